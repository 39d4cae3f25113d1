package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import io.realm.Realm;

/** J44: EditProfileActivity as its callers start it, signed in as Asha (phone not verified). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private Realm realm;

    @Before
    public void signIn() throws Exception {
        TestBackend.start().reset();
        ManifestProviders.install();
        realm = Realm.getDefaultInstance();
        wipeRealm();
        SignedIn.as("uid_asha");
    }

    @After
    public void signOut() {
        TestBackend.start();
        wipeRealm();
    }

    private void wipeRealm() {
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    private static EditProfileActivity start(Intent intent) {
        return Robolectric.buildActivity(EditProfileActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup().get();
    }

    private static EditText field(EditProfileActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void save(EditProfileActivity activity) {
        activity.findViewById(R.id.edit_profile_tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject asha() {
        for (JsonElement row : TestBackend.start().rows("users")) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals("uid_asha")) return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void editsFromMyProfileReachTheServerFirebaseAndRealm() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProfileActivity.class).putExtra("user_id", "uid_asha")).setup().get();
        profile.findViewById(R.id.profile_tv_edit).performClick();
        EditProfileActivity activity = start(shadowOf(profile).getNextStartedActivity());
        assertEquals("Asha Rao", field(activity, R.id.edit_profile_et_name).getText().toString());

        field(activity, R.id.edit_profile_et_bio).setText("Physics too");
        field(activity, R.id.edit_profile_et_school).setText("Hill School");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        save(activity);

        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("Physics too", asha().get("bio").getAsString());
        assertEquals("9876543210", asha().get("phone_number").getAsString());
        Object[] phone = new Object[1];
        FirebaseDatabase.getInstance().getReference("profile").child("uid_asha").child("phone_number")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        phone[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        TestBackend.idleUntil(() -> phone[0] != null);
        assertEquals("+919876543210", phone[0]);
        ProfileRealm stored = new GetRealmData(activity).getUserProfile();
        assertEquals("Hill School", stored.getSchool());
        // Editing from the profile asks no verification, so the phone stays unverified.
        assertFalse(stored.isPhone_verified());
    }

    @Test
    public void theWritePostGateChecksEachFieldAndWithoutTheCallerIdAppSavesNothing() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home.get().findViewById(R.id.navigation_discussion).performClick();
        shadowOf(home.get()).clickMenuItem(R.id.write_post);
        Intent gate = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        assertEquals("WritePost", gate.getStringExtra("intent_source"));
        EditProfileActivity activity = start(gate);

        int[] ids = {R.id.edit_profile_et_name, R.id.edit_profile_et_bio, R.id.edit_profile_et_location, R.id.edit_profile_et_school};
        String[] errors = {"Enter your name", "Enter your Bio", "Enter your location", "Enter your school"};
        for (int i = 0; i < ids.length; i++) {
            String before = field(activity, ids[i]).getText().toString();
            field(activity, ids[i]).setText("");
            save(activity);
            assertEquals(errors[i], field(activity, ids[i]).getError().toString());
            field(activity, ids[i]).setText(before);
        }
        field(activity, R.id.edit_profile_et_phone).setText("1234567");
        save(activity);
        assertEquals("Enter valid phone number", field(activity, R.id.edit_profile_et_phone).getError().toString());

        // Verification is required and the caller-id SDK is not usable here: nothing happens.
        field(activity, R.id.edit_profile_et_name).setText("Asha R");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        save(activity);
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Asha Rao", asha().get("name").getAsString());
    }

    @Test
    public void aVerifiedUserFromPlansHasThePhoneLockedAndNoNetworkKeepsTheScreen() throws Exception {
        realm.beginTransaction();
        new GetRealmData(RuntimeEnvironment.getApplication()).getUserProfile().setPhone_verified(true);
        realm.commitTransaction();
        EditProfileActivity plans = start(new Intent().putExtra("plan_id", "p1").putExtra("plan_price", "99")
                .putExtra("plan_name", "Monthly").putExtra("intent_source", "plans"));
        assertEquals("Proceed to Payment", ((TextView) plans.findViewById(R.id.edit_profile_tv_save)).getText().toString());
        assertFalse(plans.findViewById(R.id.edit_profile_et_phone).isEnabled());
        assertFalse(plans.findViewById(R.id.edit_profile_tv_country_code).isEnabled());

        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/api/");
        EditProfileActivity activity = start(new Intent().putExtra("intent_source", "profile").putExtra("is_verification_required", false));
        field(activity, R.id.edit_profile_et_bio).setText("Physics too");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        save(activity);
        TestBackend.idleUntil(() -> activity.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.no_internet),
                ((TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals("Maths fan", new GetRealmData(activity).getUserProfile().getBio());
    }
}
