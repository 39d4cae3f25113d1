/*
 * Drives the account screens the way a user would. A Firebase phone verification produces a code,
 * which the test reads back from the log and enters into OtpVerification. The test then follows
 * the started Intents into GradesListActivity, HomeActivity or back to LoginActivity. Every test
 * starts from a reset backend and an empty Realm. Outcomes are checked in Realm and in the
 * backend's users and blocks rows as well as on screen.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.GetRealmData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

/** Phone sign-in, the grade choice and log-out, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    /**
     * A one-element array so the anonymous callback can set the verification id that sendCode
     * waits for; token is filled by the same callback.
     */
    private final String[] sent = new String[1];
    private PhoneAuthProvider.ForceResendingToken token;

    @Before
    public void setUp() throws Exception {
        // Providers come first, then the backend is reset and Realm wiped, so each test begins
        // with only the seed data and no stored profile.
        ManifestProviders.install();
        backend = TestBackend.start();
        backend.reset();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /** What LoginActivity.onCodeSent does: a code is sent and OtpVerification opens with its extras. */
    private OtpVerification sendCode(String number) {
        // The +91 prefix matches the country_code extra put on the Intent below.
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+91" + number, 60, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken resendToken) {
                        sent[0] = verificationId;
                        token = resendToken;
                    }
                });
        // Blocks until onCodeSent has run on the main looper, failing after 10 s if no code is
        // sent.
        TestBackend.idleUntil(() -> sent[0] != null);
        Intent intent = new Intent(app, OtpVerification.class).putExtra("country_code", "+91").putExtra("phone_number", number)
                .putExtra("verification_id", sent[0]).putExtra("resend_token", token).putExtra("intent_source", "login");
        // Cleared so the next sendCode waits for its own onCodeSent instead of returning at once
        // with this id.
        sent[0] = null;
        return Robolectric.buildActivity(OtpVerification.class, intent).setup().get();
    }

    /** The code the stand-in "sent", read from the log as a user reads the SMS. */
    private static String loggedCode() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FirebaseAuth.TAG)) {
            // The code is the message's last six characters. The loop keeps going, so the latest
            // message wins, which is why a second sign-in in one test reads its fresh code. If
            // nothing was logged, the result is null.
            if (item.msg.startsWith("Verification code for ")) code = item.msg.substring(item.msg.length() - 6);
        }
        return code;
    }

    private static Intent enterCode(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.otp_et_code)).setText(code);
        activity.findViewById(R.id.otp_tv_verify).performClick();
        // Either outcome ends the wait: the screen finishing after a good code, or an error on the
        // code field after a bad one.
        TestBackend.idleUntil(() -> activity.isFinishing() || ((EditText) activity.findViewById(R.id.otp_et_code)).getError() != null);
        // Null when nothing was started, which is what a wrong code yields.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void phoneSignInChoosesAGradeThenSignsInToHome() {
        // A new phone user is asked for a grade first.
        OtpVerification otp = sendCode("9123456789");
        Intent next = enterCode(otp, loggedCode());
        assertEquals(GradesListActivity.class.getName(), next.getComponent().getClassName());

        GradesListActivity grades = Robolectric.buildActivity(GradesListActivity.class, next).setup().get();
        ListView list = grades.findViewById(R.id.grades_lv);
        // Waits until the adapter is set and holds all three grades, so position 2 exists when it
        // is clicked.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Position 2 is the third grade, which the checks below expect to be grade_id "10".
        list.performItemClick(null, 2, 2);
        TestBackend.idleUntil(grades::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(grades).getNextStartedActivity().getComponent().getClassName());
        ProfileRealm profile = new GetRealmData(app).getUserProfile();
        assertTrue(profile.isClass_selected());
        assertEquals("10", profile.getGrade_id());
        // The new user is the last users row, and the token the app stored must be the one the
        // backend holds for it.
        assertEquals(profile.getAccess_token(), backend.rows("users").get(backend.rows("users").size() - 1)
                .getAsJsonObject().get("access_token").getAsString());

        // Signed out, the same number signs in again straight to Home.
        FirebaseAuth.getInstance().signOut();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        // With Realm emptied as well as Firebase signed out, the grade seen after this sign-in can
        // only come from the backend's record.
        otp = sendCode("9123456789");
        next = enterCode(otp, loggedCode());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", new GetRealmData(app).getUserProfile().getGrade_id());
    }

    @Test
    public void changeClassMovesTheUserToTheChosenGrade() {
        SignedIn.as("uid_asha");
        // The change_class source opens the list for an already signed-in account; the checks
        // below expect the choice to reach both Realm and the backend.
        Intent intent = new Intent(app, GradesListActivity.class).putExtra("intent_source", "change_class");
        GradesListActivity grades = Robolectric.buildActivity(GradesListActivity.class, intent).setup().get();
        ListView list = grades.findViewById(R.id.grades_lv);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Position 1, the second of three grades, is grade_id "9"; uid_asha is the first users
        // row, which is why row 0 is checked.
        list.performItemClick(null, 1, 1);
        TestBackend.idleUntil(grades::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(grades).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9", new GetRealmData(app).getUserProfile().getGrade_id());
        assertEquals("9", backend.rows("users").get(0).getAsJsonObject().get("grade_id").getAsString());
    }

    @Test
    public void aWrongCodeShowsTheCodesError() {
        OtpVerification otp = sendCode("9123456780");
        // Picks whichever of two fixed codes differs from the real one: if the logged code is
        // 000000 the test enters 111111, otherwise 000000.
        String wrong = loggedCode().equals("000000") ? "111111" : "000000";

        // A wrong code starts no activity, so enterCode returns null and the screen stays open
        // with the field's error set.
        assertNull(enterCode(otp, wrong));
        assertTrue(((EditText) otp.findViewById(R.id.otp_et_code)).getError().toString().contains("invalid"));
    }

    @Test
    public void settingsUnblockAUserAndLogOutToLogin() {
        SignedIn.as("uid_asha");
        // uid_dev blocked from his profile, as ProfileActivity writes it.
        Map<String, Object> block = new HashMap<>();
        // Both directions under blocked/ go in one updateChildren call, so they are written
        // together.
        block.put("uid_asha/uid_dev", Collections.singletonMap("blocked_by", "uid_asha"));
        block.put("uid_dev/uid_asha", Collections.singletonMap("blocked_by", "uid_asha"));
        FirebaseDatabase.getInstance().getReference("blocked").updateChildren(block);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup();
        SettingsActivity settings = controller.get();
        RecyclerView blocked = settings.findViewById(R.id.settings_rv_blocked_users);
        // The child count is checked too, since the row's view must exist before its unblock
        // button can be found.
        TestBackend.idleUntil(() -> blocked.getAdapter().getItemCount() == 1 && blocked.getChildCount() == 1);
        blocked.getChildAt(0).findViewById(R.id.blocked_user_tv_unblock).performClick();
        TestBackend.idleUntil(() -> blocked.getAdapter().getItemCount() == 0);
        // Unblocking also removes the pair from the backend's blocks table.
        assertEquals(0, backend.rows("blocks").size());
        // His profile then offers Add Friend and Message again.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(app, ProfileActivity.class).putExtra("user_id", "uid_dev")).setup().get();
        TestBackend.idleUntil(() -> "Dev Kumar".equals(((TextView) profile.findViewById(R.id.profile_tv_name)).getText().toString()));
        assertEquals(View.GONE, profile.findViewById(R.id.profile_tv_blocked).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_tv_friend).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_tv_message).getVisibility());

        // In night mode the screen comes back dark, with light text (set for this screen alone: the
        // switch's default mode would recreate every screen that the test JVM left open).
        settings.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // Running the looper lets the mode change and the recreation it causes finish before the
        // screen is read through the controller again.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsActivity night = controller.get();
        // Luminance below 0.1 is near black for the window background; above 0.5 the switch's text
        // is light.
        assertTrue(Color.luminance(((ColorDrawable) night.getWindow().getDecorView().getBackground()).getColor()) < 0.1);
        assertTrue(Color.luminance(((TextView) night.findViewById(R.id.settings_switch_night_mode)).getCurrentTextColor()) > 0.5);

        night.findViewById(R.id.settings_tv_logout).performClick();
        // Logout asks for confirmation in a custom dialog, and its OK view carries the logout out.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dg_custom_ok).performClick();
        Intent[] next = new Intent[1];
        // Polled on the Application's shadow, where the LoginActivity start is recorded, until it
        // appears.
        TestBackend.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(new GetRealmData(app).getUserProfile());
        // Logging out blanks the user's access token on the backend as well as clearing Realm.
        assertEquals("", backend.rows("users").get(0).getAsJsonObject().get("access_token").getAsString());
    }
}
