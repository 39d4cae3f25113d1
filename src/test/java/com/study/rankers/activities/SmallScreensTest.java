/*
 * Starts each small activity with the intent extras its callers send and checks what it shows or
 * returns: the chosen dialling code, the WebView's URL, an image fetched from the test backend, a
 * payment receipt, and the notifications list with its Firebase badge. A plain Application is
 * configured, so the app's own start-up doesn't run, and the tests that need the backend or Realm
 * set them up themselves.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.TestBackend;
import com.study.rankers.models.ProfileRealm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import io.realm.Realm;

/** The small screens, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass keeps the caller's extras and points the intent at the screen being built;
        // setup() runs it through create, start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    @Test
    public void countryCodeReturnsTheChosenCountrysDiallingCode() {
        // LoginActivity and EditProfileActivity find the SIM's country by name in a new instance.
        int india = Arrays.asList(new CountryCodeActivity().CountryName).indexOf(new Locale("", "IN").getDisplayCountry());
        CountryCodeActivity activity = start(CountryCodeActivity.class, new Intent());

        ListView list = activity.findViewById(R.id.country_code_lv);
        // The position doubles as the row id, and no view is passed.
        list.performItemClick(null, india, india);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("+91", shadowOf(activity).getResultIntent().getStringExtra("Country_code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewOpensTheBannersUrl() {
        WebViewActivity activity = start(WebViewActivity.class, new Intent().putExtra("web_url", "https://example.com/offer"));

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("https://example.com/offer", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void imageViewShowsThePostedImage() throws Exception {
        ManifestProviders.install();
        // The image is served by the test backend at its media path, reached by swapping the /api/
        // suffix of the backend's base URL.
        String url = TestBackend.start().baseUrl().replace("/api/", "/media/image/user_asha.png");
        ImageViewActivity activity = start(ImageViewActivity.class, new Intent().putExtra("image_url", url));

        ImageView image = activity.findViewById(R.id.image_view_iv);
        // Picasso hands its results over in batches after 200 ms of the (Robolectric) clock.
        TestBackend.idleUntil(() -> {
            // Each round moves the clock 200 ms and then checks whether the drawable has been set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return image.getDrawable() != null;
        });
    }

    @Test
    public void receiptShowsThePayment() {
        // created_at is epoch milliseconds as a string; only the year is checked, so the time zone
        // and date format don't matter.
        ReceiptActivity activity = start(ReceiptActivity.class, new Intent().putExtra("created_at", "1700000000000")
                .putExtra("transaction_id", "T123").putExtra("payment_id", "P456").putExtra("amount", "499"));

        assertEquals("T123", ((TextView) activity.findViewById(R.id.receipt_tv_transaction_id)).getText().toString());
        assertEquals("P456", ((TextView) activity.findViewById(R.id.receipt_tv_payment_id)).getText().toString());
        // The amount gains a rupee sign and a space.
        assertEquals("₹ 499", ((TextView) activity.findViewById(R.id.receipt_tv_amount)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.receipt_tv_date)).getText().toString().contains("2023"));
        activity.findViewById(R.id.receipt_tv_done).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationsListTheUsersNewestFirstAndClearTheBadge() {
        TestBackend.start();
        // The plain Application doesn't set up Realm, so the test does it before writing the
        // signed-in profile.
        Realm.init(app);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        // The notifications screen reads the user and token from this profile row.
        ProfileRealm profile = realm.createObject(ProfileRealm.class);
        profile.setUser_id("uid_asha");
        profile.setAccess_token("token-asha");
        realm.commitTransaction();
        DatabaseReference badge = FirebaseDatabase.getInstance().getReference("notifications").child("uid_asha").child("notif_available");
        // The badge is set true first, so reading false afterwards shows that the screen cleared
        // it.
        badge.setValue(true);

        NotificationActivity activity = start(NotificationActivity.class, new Intent());

        ListView list = activity.findViewById(R.id.notification_lv);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Item 0 is the newer of the two; the adapter's items are maps holding the title.
        assertEquals("Ben Thomas accepted your friend request", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("title"));
        // A one-element array lets the listener write the value that the test then waits on.
        Boolean[] available = new Boolean[1];
        badge.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                available[0] = (Boolean) snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        TestBackend.idleUntil(() -> available[0] != null);
        assertFalse(available[0]);
    }
}
