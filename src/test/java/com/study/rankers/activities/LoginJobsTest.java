/*
 * Covers the launcher's routing by stored session and every sign-in path of LoginActivity: email
 * sign-up, email log-in, forgotten password, Google, Facebook and the mobile-number sheet. Each
 * test starts signed out of Firebase with a reset backend. Teardown dismisses the process-wide
 * loader and wipes the default Realm. Outcomes are observed from outside the screen: the next
 * started intent, snackbar or toast text, field errors, the stored ProfileRealm, the package-named
 * preferences, values read back from the Firebase database and the access token in the backend's
 * users table. wipeRealm, snackbar, firebase and serverToken are package-private statics, so other
 * tests can use them.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.AccountChooserActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonElement;
import com.study.rankers.R;
import com.study.rankers.TestBackend;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.Profile;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.BaseClass;
import com.study.rankers.utils.GetRealmData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** The launcher's routing and every way in from LoginActivity, through BaseClass. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's preferences file, named after the package; it holds the logged_in, first_launch
     * and push_token keys that the routing test sets and checks.
     */
    private final SharedPreferences sp = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

    @Before
    public void signedOut() {
        TestBackend.start().reset();
        // Firebase auth state outlives a single test, so each test begins with no current user.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void signOut() {
        // The loader is one per process: none may outlive this test's windows.
        LoadingDialog.getLoader().dismissLoader();
        wipeRealm();
    }

    /**
     * Empties the default Realm in one transaction; teardown calls it, and tests call it mid-way
     * to drop a stored profile.
     */
    static void wipeRealm() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    private static LoginActivity launch(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static LoginActivity launch() {
        // Launched as the system launcher would launch it, with ACTION_MAIN and CATEGORY_LAUNCHER.
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper after the click runs whatever the click posted, such as fragment
        // switches, before the test looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        return field;
    }

    /** The field's error after typing text into it and pressing button. */
    private static String refused(Activity activity, int field, String text, int button) {
        type(activity, field, text);
        click(activity, button);
        // String.valueOf turns a missing error into "null", so a field that was accepted fails the
        // equality instead of throwing.
        return String.valueOf(((EditText) activity.findViewById(field)).getError());
    }

    /** The screen opened for a result (also taken off the list of started screens). */
    private static IntentForResult startedForResult(Activity activity) {
        // A start for result is also recorded as a plain start. Popping that plain start first
        // keeps later nextStarted calls from returning it.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Intent nextStarted(Activity activity) {
        // peek doesn't consume the intent, so the wait ends only once an intent exists, and it is
        // taken exactly once.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String snackbar(Activity activity) {
        // Polls until some snackbar shows text, because the message arrives after asynchronous
        // work.
        TestBackend.idleUntil(() -> !snackbarText(activity.getWindow().getDecorView()).isEmpty());
        return snackbarText(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search of the view tree for the material snackbar's text view. Returns the first
     * non-empty text, or "" when none is found.
     */
    private static String snackbarText(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = snackbarText(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) return text;
        }
        return "";
    }

    private static String toast() {
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The server's copy of a Firebase path, read as the app reads it. */
    static Object firebase(String path) {
        // Slot 0 holds the value and slot 1 marks arrival, since the value itself is null for an
        // empty path. Arrays let the anonymous listener write from its callback.
        Object[] value = {null, null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                value[1] = true;
            }

            @Override public void onCancelled(DatabaseError error) {
            }
        });
        TestBackend.idleUntil(() -> value[1] != null);
        return value[0];
    }

    static String serverToken(String uid) {
        // Scans the backend's users table for the uid and returns null when no row matches.
        for (JsonElement user : TestBackend.start().rows("users")) {
            if (user.getAsJsonObject().get("user_id").getAsString().equals(uid)) return user.getAsJsonObject().get("access_token").getAsString();
        }
        return null;
    }

    private static ProfileRealm storedProfile() {
        return new GetRealmData(RuntimeEnvironment.getApplication()).getUserProfile();
    }

    /**
     * A minimal stored profile with a uid and the class_selected flag, which decides whether
     * launch goes home or to the grades list.
     */
    private static void storeProfile(String uid, boolean classSelected) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ProfileRealm profile = realm.createObject(ProfileRealm.class);
        profile.setUser_id(uid);
        profile.setClass_selected(classSelected);
        realm.commitTransaction();
    }

    @Test
    public void launchRoutesByTheStoredSession() {
        LoginActivity fresh = launch();
        // Without a session the sign-up fragment shows and nothing else is started.
        assertNotNull(fresh.getSupportFragmentManager().findFragmentByTag("SignUpFragment"));
        assertNotNull(fresh.findViewById(R.id.et_signup_name));
        assertNull(shadowOf(fresh).getNextStartedActivity());

        // A tapped promo notification opens the launcher with its data; Home gets it.
        sp.edit().putBoolean("logged_in", true).commit();
        // A profile with a chosen grade, together with logged_in, routes to HomeActivity, and the
        // promo extra is passed through.
        storeProfile("uid_route", true);
        LoginActivity home = launch(new Intent(Intent.ACTION_MAIN).putExtra("promo_type", "plans"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("plans", started.getStringExtra("promo_type"));
        assertTrue(home.isFinishing());

        wipeRealm();
        // The same session but without a chosen grade routes to GradesListActivity instead.
        storeProfile("uid_route", false);
        LoginActivity grades = launch();
        assertEquals(GradesListActivity.class.getName(), shadowOf(grades).getNextStartedActivity().getComponent().getClassName());

        // logged_in left without a profile: everything but first_launch is wiped, sign-up shows.
        wipeRealm();
        sp.edit().putString("push_token", "old").commit();
        LoginActivity stale = launch();
        // first_launch survives the wipe and logged_in doesn't; the launcher stays open on
        // sign-up.
        assertFalse(sp.getBoolean("logged_in", false));
        assertTrue(sp.getBoolean("first_launch", false));
        assertFalse(stale.isFinishing());
        assertNotNull(stale.findViewById(R.id.et_signup_name));
    }

    @Test
    public void signUpChecksTheFieldsThenSavesTheProfileAndOpensGrades() {
        LoginActivity activity = launch();
        // Each refusal is checked in field order, and every earlier field is made valid before the
        // next one is tested. An address with no dot after the @ is refused as an email.
        assertEquals("Enter Valid Name", refused(activity, R.id.et_signup_name, "", R.id.ll_signup_register));
        type(activity, R.id.et_signup_name, "Ravi Kumar");
        assertEquals("Enter Valid Email Address", refused(activity, R.id.et_signup_email, "ravi@example", R.id.ll_signup_register));
        type(activity, R.id.et_signup_email, "ravi.signup@example.com");
        assertEquals("Enter your password", refused(activity, R.id.et_signup_password, "", R.id.ll_signup_register));

        type(activity, R.id.et_signup_password, "secret12");
        click(activity, R.id.ll_signup_register);
        // A new account has no grade yet, so sign-up ends at the grades list.
        assertEquals(GradesListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("Ravi Kumar", firebase("profile/" + uid + "/name"));
        // login_type "1" marks email sign-up; the Facebook and Google tests below expect "2" and
        // "3".
        assertEquals("1", firebase("profile/" + uid + "/login_type"));
        assertEquals(false, firebase("profile/" + uid + "/email_verified"));
        assertEquals(uid, storedProfile().getUser_id());
        assertEquals("ravi.signup@example.com", storedProfile().getEmail());
        assertTrue(sp.getBoolean("logged_in", false));

        // The same address again: the app says an account already has it.
        wipeRealm();
        LoginActivity again = launch();
        type(again, R.id.et_signup_name, "Ravi");
        type(again, R.id.et_signup_email, "ravi.signup@example.com");
        type(again, R.id.et_signup_password, "secret12");
        click(again, R.id.ll_signup_register);
        // Firebase Auth still holds the account created above, so the second sign-up fails with
        // Firebase's message and nothing is started.
        assertEquals("An account is already associated with this email address.", snackbar(again));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** An account made on another device: Firebase Auth, profile/{uid} and the server's user. */
    private static String registeredAccount(String email) {
        // getResult() throws on a Task that hasn't completed, so this line relies on account
        // creation having finished by the time it returns.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12").getResult().getUser().getUid();
        // Signed out, so the test can then log in as a returning user from a fresh launch.
        FirebaseAuth.getInstance().signOut();
        Profile profile = new Profile();
        profile.setUser_id(uid);
        profile.setName("Meera");
        // The token of an earlier session; the log-in must replace it with the backend's new
        // token.
        profile.setAccess_token("token-of-last-session");
        profile.setGrade_id("10");
        profile.setClass_selected(true);
        FirebaseDatabase.getInstance().getReference("profile").child(uid).setValue(profile);
        boolean[] done = {false};
        // Registers the user with the backend as well and waits for success; a failure throws with
        // the error code.
        new RetroServices(RuntimeEnvironment.getApplication()).registerUser(uid, "Meera", email, "10", "", new NetworkInterface() {
            @Override public void onSuccess() {
                done[0] = true;
            }

            @Override public void onFailure(String code) {
                throw new AssertionError(code);
            }
        });
        TestBackend.idleUntil(() -> done[0]);
        return uid;
    }

    private static LoginActivity logIn(String email, String password) {
        LoginActivity activity = launch();
        // Switches from the sign-up form to the log-in form.
        click(activity, R.id.tv_signup_login);
        type(activity, R.id.et_login_email, email);
        type(activity, R.id.et_login_password, password);
        click(activity, R.id.ll_login_login);
        return activity;
    }

    @Test
    public void logInGetsANewServerSessionAndOpensHome() {
        String uid = registeredAccount("meera.login@example.com");
        LoginActivity activity = logIn("meera.login@example.com", "secret12");

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The stored token and the Firebase copy both equal the one the backend now holds, not
        // token-of-last-session.
        assertEquals(serverToken(uid), storedProfile().getAccess_token());
        assertEquals(serverToken(uid), firebase("profile/" + uid + "/access_token"));
        assertTrue(storedProfile().isClass_selected());
        assertTrue(sp.getBoolean("logged_in", false));
    }

    @Test
    public void logInRefusesBadInputAndReportsEachFailure() {
        LoginActivity activity = launch();
        click(activity, R.id.tv_signup_login);
        assertEquals("Enter Valid Email Address", refused(activity, R.id.et_login_email, "meera", R.id.ll_login_login));
        type(activity, R.id.et_login_email, "meera.fail@example.com");
        assertEquals("Enter your password", refused(activity, R.id.et_login_password, "", R.id.ll_login_login));

        registeredAccount("meera.fail@example.com");
        // A wrong password brings Firebase's own message into the snackbar.
        assertEquals("The password is invalid or the user does not have a password.",
                snackbar(logIn("meera.fail@example.com", "wrong1")));

        // An Auth account whose profile node was never written (sign-up cut short).
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("no.profile@example.com", "secret12");
        logIn("no.profile@example.com", "secret12");
        // With no profile node the log-in stops with the support toast instead of opening a
        // screen.
        assertEquals("Problem occurred while accessing your account. Contact the support team.", toast());

        // Points the backend base URL at port 1 on loopback, where nothing listens, so the
        // log-in's server call fails as if there were no connection.
        System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:1/api/");
        try {
            LoginActivity offline = logIn("meera.fail@example.com", "secret12");
            assertEquals(app.getString(R.string.no_internet), snackbar(offline));
            assertNull(shadowOf(offline).getNextStartedActivity());
            assertFalse(sp.getBoolean("logged_in", false));
        } finally {
            TestBackend.start();
        }
    }

    @Test
    public void aFailedEmailLogInLeavesTheMobileSheetItsCountryCode() {
        // A profile node that holds only a phone number, under a uid with no Auth account. It is
        // removed in finally, so it never reaches later tests.
        DatabaseReference profile = FirebaseDatabase.getInstance().getReference("profile").child("uid_after_email");
        profile.child("phone_number").setValue("+919000000019");
        try {
            LoginActivity activity = logIn("nobody.here@example.com", "secret12");
            // Waits for the failed log-in's snackbar before opening the mobile sheet.
            snackbar(activity);
            click(activity, R.id.tv_login_mobile_user);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals("+91", ((TextView) sheet.findViewById(R.id.tv_country_code)).getText().toString());
            ((EditText) sheet.findViewById(R.id.et_mobile_number)).setText("9000000019");
            // +91 followed by 9000000019 matches the stored phone_number, so a code is sent and
            // OtpVerification opens.
            sheet.findViewById(R.id.ll_get_otp).performClick();
            assertEquals(OtpVerification.class.getName(), nextStarted(activity).getComponent().getClassName());
        } finally {
            profile.removeValue();
        }
    }

    @Test
    public void forgotPasswordSendsTheResetMailToAKnownAddress() {
        // Creates the known address; its Task is not awaited before the screen launches.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("forgetful@example.com", "secret12");
        LoginActivity activity = launch();
        click(activity, R.id.tv_signup_login);
        click(activity, R.id.tv_login_forgot);
        // An address without an @ is refused before any reset is attempted.
        assertEquals("Enter Valid Email Address", refused(activity, R.id.et_forgot_email, "forgetful", R.id.ll_forgot_reset));

        type(activity, R.id.et_forgot_email, "nobody@example.com");
        click(activity, R.id.ll_forgot_reset);
        assertTrue(snackbar(activity).startsWith("There is no user record"));

        type(activity, R.id.et_forgot_email, "forgetful@example.com");
        click(activity, R.id.ll_forgot_reset);
        // Waits for the reset text specifically, because the earlier "no user record" snackbar may
        // still be on screen.
        TestBackend.idleUntil(() -> snackbarText(activity.getWindow().getDecorView()).startsWith("Password reset"));
        assertEquals("Password reset link sent. Please check your email.", snackbar(activity));
    }

    @Test
    public void googleSignInMakesANewProfileOfTheChosenAccount() {
        LoginActivity activity = launch();
        click(activity, R.id.ll_signup_google);
        IntentForResult chooser = startedForResult(activity);
        assertEquals(AccountChooserActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // RC_GOOGLE is the request code under which the chooser's answer comes back.
        assertEquals(LoginActivity.RC_GOOGLE, chooser.requestCode);

        // Chosen with no account (RESULT_OK without one): the code's failure toast.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertTrue(toast().startsWith("Google Login Failed: "));

        // A chosen account makes a new user with no grade, so GradesListActivity opens, and
        // login_type "3" is written.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, AccountChooserActivity.accountResult("gita@example.com", "Gita Das"));
        assertEquals(GradesListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("3", firebase("profile/" + uid + "/login_type"));
        assertEquals("Gita Das", storedProfile().getName());
        assertEquals("gita@example.com", storedProfile().getEmail());
    }

    @Test
    public void facebookLoginMakesANewProfileAndACancelDoesNothing() {
        LoginActivity activity = launch();
        click(activity, R.id.tv_signup_login);
        click(activity, R.id.ll_login_facebook);
        IntentForResult login = startedForResult(activity);
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(64206, login.requestCode);

        // A cancelled result leaves no Firebase user.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The button is tapped again, because the earlier start was consumed above.
        click(activity, R.id.ll_login_facebook);
        login = startedForResult(activity);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, FacebookActivity.loginResult("farid@example.com", "Farid Khan"));
        assertEquals(GradesListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("2", firebase("profile/" + uid + "/login_type"));
        assertEquals("Farid Khan", firebase("profile/" + uid + "/name"));
        assertEquals(uid, storedProfile().getUser_id());
    }

    @Test
    public void mobileUserSheetTakesTheSimsCountryChecksTheNumberAndSendsTheCode() {
        // As EditProfileActivity saves a number: profile/<uid>/phone_number = code + number.
        FirebaseDatabase.getInstance().getReference("profile").child("uid_mobile_user").child("phone_number").setValue("+919000000009");
        // The SIM country sets the sheet's default code: "gb" gives +44.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("gb");
        LoginActivity activity = launch();
        click(activity, R.id.tv_signup_login);
        click(activity, R.id.tv_login_mobile_user);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView code = sheet.findViewById(R.id.tv_country_code);
        EditText number = sheet.findViewById(R.id.et_mobile_number);
        assertEquals("+44", code.getText().toString());

        // Six digits are too short, so the field shows Enter Phone Number and nothing is sent.
        number.setText("900000");
        sheet.findViewById(R.id.ll_get_otp).performClick();
        assertEquals("Enter Phone Number", String.valueOf(number.getError()));

        // Tapping the code opens the country picker for a result, and the Country_code extra of
        // its answer replaces the shown code.
        code.performClick();
        IntentForResult picker = startedForResult(activity);
        assertEquals(CountryCodeActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(LoginActivity.RC_COUNTRY_CODE, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("Country_code", "+91"));
        assertEquals("+91", code.getText().toString());

        number.setText("9000000099");
        sheet.findViewById(R.id.ll_get_otp).performClick();
        // +91 followed by 9000000099 matches no stored phone_number, so the toast shows and no OTP
        // screen starts.
        assertEquals("User doesn't exist. Please register to login.", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        number.setText("9000000009");
        sheet.findViewById(R.id.ll_get_otp).performClick();
        // The number matches the one written at the top, so the code is sent and the OTP screen
        // gets the number, the source and the verification id and resend token.
        Intent otp = nextStarted(activity);
        assertEquals(OtpVerification.class.getName(), otp.getComponent().getClassName());
        assertEquals("+91", otp.getStringExtra("country_code"));
        assertEquals("9000000009", otp.getStringExtra("phone_number"));
        assertEquals("login", otp.getStringExtra("intent_source"));
        assertNotNull(otp.getStringExtra("verification_id"));
        assertNotNull(otp.getParcelableExtra("resend_token"));
        // BaseClass.mToken is filled by the send as well.
        assertNotNull(BaseClass.mToken);
    }
}
