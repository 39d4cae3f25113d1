/*
 * Runs the sign-in screen. On creation it goes straight to the home or grade-selection screen when
 * preferences say the user is logged in and a local Realm profile exists; otherwise it shows the
 * sign-up fragment. The fragment reports taps back through onClick(HashMap, int), which starts
 * email sign-up, email login, Google, Facebook, the phone-number bottom sheet or a password reset.
 * Each sign-in path ends in Firebase Auth. New users get a profile written under the "profile"
 * node. Returning users have theirs read, are refreshed through the server login when a class is
 * already selected, and are written back. saveProfileIntoRealm then sets the logged-in flag and
 * opens the next screen. The push token, the database reference, the country code and the shared
 * loading dialog are state used across these asynchronous steps; the loader is shown when a path
 * starts and dismissed on each branch that ends it.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.study.rankers.R;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.fragments.SignUpFragment;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OnClickInterface;
import com.study.rankers.interfaces.UserCheckInterface;
import com.study.rankers.models.Profile;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.FirebaseListeners;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.BaseClass;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Takes two kinds of click: View clicks from the phone-number bottom sheet, and flag-coded
 * callbacks carrying form values from the hosted fragment.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, OnClickInterface
{
    /**
     * Assigned only in initDialogUI, so the OTP click path reads it only after the bottom sheet
     * has been built.
     */
    EditText etNumber;

    GoogleSignInClient mGoogleSignInClient;
    BottomSheetBehavior sheetBehavior;
    FirebaseAuth mAuth;
    DatabaseReference mDatabaseReference;
    Realm mRealm;
    LinearLayout llFacebook, llGoogle, llMain, llBottomSheet;
    FrameLayout flContainer;
    LinearLayout llLoginEmail, llLoginOTP;
    TextView tvRegister, tvCountryCode;
    EditText etEmail, etPassword;

    /**
     * Log tag for the instance-id failure and the Facebook cancel and error callbacks.
     */
    public static final String TAG = "FBTAG";
    /**
     * Flag values the fragment passes to onClick(HashMap, int); only some of them have a case in
     * that switch.
     */
    public static final int CLICK_REGISTER = 1;
    public static final int CLICK_LOGIN = 2;
    public static final int CLICK_GOOGLE = 3;
    public static final int CLICK_FACEBOOK = 4;
    public static final int CLICK_FRAGMENT_LOGIN = 5;
    public static final int CLICK_MOBILE_USER = 6;
    public static final int CLICK_FORGOT = 7;
    public static final int CLICK_RESET_PASSWORD = 8;
    /**
     * Request codes that onActivityResult uses to tell picker and Google results apart; any other
     * code is handed to the Facebook callback manager.
     */
    public static final int RC_GOOGLE = 53;
    public static final int RC_COUNTRY_CODE = 101;

    FirebaseDatabase firebaseDatabase;
    /**
     * Seeded from the stored "push_token" in onCreate and overwritten when the instance-id task
     * completes; the server login and the profile writes send whichever value it holds at that
     * moment.
     */
    String mPushToken;
    /**
     * Recreated on each facebookLogin call and fed results by onActivityResult.
     */
    CallbackManager mCallbackManager;
    /**
     * Default country prefix. The SIM lookup in getCountryCode or the picker result can replace
     * it, and loginWithEmail sets it back to this value.
     */
    String mCountryCode = "+91";
    /**
     * Full number, prefix followed by digits, recorded by getOTP.
     */
    String mPhoneNumber;
    /**
     * Digits of the last number accepted for an OTP request, without the prefix.
     */
    String mNumber;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // "logged_in" is written only by saveProfileIntoRealm, so this shortcut applies only after
        // a completed sign-in on this device.
        if(sp.getBoolean("logged_in", false))
        {
            ProfileRealm profile = new GetRealmData(this).getUserProfile();
            if(profile!=null)
            {
                if(profile.isClass_selected())
                {
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    // Passes the extras this activity was started with on to the home screen.
                    if(getIntent().getExtras()!=null) intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                    // finish() does not stop onCreate; the setup below still runs before the
                    // activity goes away.
                    finish();
                }
                else
                {
                    Intent intent = new Intent(LoginActivity.this, GradesListActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            else
            {
                // The flag says logged in but Realm has no profile, so every preference is wiped,
                // logged_in included, and a second editor restores first_launch as true.
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.apply();
                SharedPreferences.Editor ed = sp.edit();
                ed.putBoolean("first_launch", true);
                ed.apply();
            }
        }

        mRealm = Realm.getDefaultInstance();
        mAuth = FirebaseAuth.getInstance();
        firebaseDatabase = FirebaseDatabase.getInstance();

        // Fetches the push token asynchronously. On success it is stored under "push_token" and
        // copied into mPushToken; on failure only a warning is logged and the earlier value stays.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener((new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putString("push_token", token);
                        ed.apply();
                        mPushToken = token;

                        Log.d("PUSHCHECK", "login: "+token);
                    }
                }));
        // The completion callback is delivered later, so this read runs first and yields the token
        // saved on an earlier launch, or "" on the first one.
        mPushToken = sp.getString("push_token", "");

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // requestIdToken is needed because handleSignInResult turns the account's ID token into a
        // Firebase credential.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Views are looked up before the fragment is added; the phone bottom-sheet views are bound
        // separately, only when that sheet opens.
        initUI();
        initListeners();
        startFragment();
    }

    /**
     * Adds SignUpFragment into the container under the tag "SignUpFragment"; its user actions come
     * back through onClick(HashMap, int).
     */
    private void startFragment()
    {
        SignUpFragment loginFragment = new SignUpFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_login_fragment_container, loginFragment, "SignUpFragment").commit();
    }

    @Override protected void onStart()
    {
        super.onStart();
    }

    /**
     * Closes the Realm opened in onCreate, which getProfileFromFirebase writes into while a login
     * is running.
     */
    @Override protected void onDestroy()
    {
        super.onDestroy();
        mRealm.close();
    }

    /**
     * Expands the sheet from any state other than expanded, and collapses it when already
     * expanded.
     */
    public void toggleBottomSheet()
    {
        if(sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void initUI()
    {
        flContainer = findViewById(R.id.fl_login_fragment_container);
        llMain = findViewById(R.id.ll_main);
    }

    private void initListeners()
    {

    }

    /**
     * Handles taps on the bottom-sheet views; initDialogUI registers this activity as their
     * listener.
     */
    @Override public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_get_otp:
                String mNumber = etNumber.getText().toString();
                // Only the length is checked: "98765" (5 chars) gets the error, while "9876543"
                // (7) goes on to the existence check with the current prefix.
                if(mNumber.length()>=7)
                {
                    // The local variable shadows the field, so the field is set through this.
                    this.mNumber = mNumber;
                    checkIfUserExists(mCountryCode, mNumber);
                }
                else
                {
                    etNumber.setError("Enter Phone Number");
                }
                break;

            case R.id.tv_country_code:
                Intent intent = new Intent(LoginActivity.this, CountryCodeActivity.class);
                // The chosen code comes back in onActivityResult under RC_COUNTRY_CODE.
                startActivityForResult(intent, RC_COUNTRY_CODE);
                break;
        }
    }

    private void googleLogin()
    {
        // The picked account comes back in onActivityResult under RC_GOOGLE.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GOOGLE);
    }

    private void facebookLogin()
    {
        // A new manager per attempt. Login is requested before the callback is registered, which
        // still works because the outcome arrives later through onActivityResult.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        loginManager.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override public void onSuccess(LoginResult loginResult)
            {
                // If the user declined the email permission, login is requested again with the
                // same permissions; the lines after this still sign in with the token just
                // received.
                if (loginResult.getAccessToken() != null && loginResult.getAccessToken().getDeclinedPermissions().contains("email"))
                    LoginManager.getInstance().logInWithReadPermissions(
                            LoginActivity.this, Arrays.asList("public_profile", "email")
                    );

                AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
                // Login type "2" marks Facebook; saveProfileInFirebase uses it to pick the profile
                // picture URL.
                signInwithCredential(credential, "2");
            }

            @Override public void onCancel()
            {
                Log.d(TAG, "facebook:onCancel");
            }

            @Override public void onError(FacebookException error)
            {
                Log.d(TAG, "facebook:onError", error);
            }
        });
    }

    /**
     * Shared final step for Facebook ("2"), Google ("3") and phone ("4"). On success a new account
     * gets a profile built from its display name, while an existing one has its profile loaded.
     * The loader stays up through those chains, and only the failure branch dismisses it here.
     */
    void signInwithCredential(AuthCredential credential, String loginType)
    {
        LoadingDialog.getLoader().showLoader(LoginActivity.this);
        mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>()
        {
            @Override public void onComplete(@NonNull Task<AuthResult> task)
            {
                if (task.isSuccessful())
                {
                    FirebaseUser user = mAuth.getCurrentUser();
                    if(task.getResult().getAdditionalUserInfo().isNewUser())
                        saveProfileInFirebase(user, user.getDisplayName(), loginType);
                    else getProfileFromFirebase(user.getUid());
                }
                else
                {
                    LoadingDialog.getLoader().dismissLoader();
                    Toast.makeText(LoginActivity.this, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the "email" and "password" keys. On success it goes straight to loading the stored
     * profile with no new-user branch, because email accounts get their profile written during
     * signupWithEmail.
     */
    private void loginWithEmail(HashMap<String, String> params)
    {
        String email = params.get("email"), pswd = params.get("password");
        // Email login resets the country code to its default and clears the phone number left
        // from an earlier phone attempt.
        mCountryCode = "+91";
        mPhoneNumber = "";
        // A local instance shadows the field; getInstance returns the same default FirebaseAuth.
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        LoadingDialog.getLoader().showLoader(this);
        mAuth.signInWithEmailAndPassword(email, pswd).addOnCompleteListener(new OnCompleteListener<AuthResult>()
        {
            @Override public void onComplete(@NonNull Task<AuthResult> task)
            {
                if(task.isSuccessful())
                {
                    FirebaseUser user = task.getResult().getUser();
                    getProfileFromFirebase(user.getUid());
                }
                else
                {
                    LoadingDialog.getLoader().dismissLoader();
                    CustomAlerts.showMsg(LoginActivity.this, llMain, task.getException().getMessage());
                }
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored for every request code.
        if(resultCode==RESULT_OK && data!=null)
        {
            if(requestCode==RC_COUNTRY_CODE)
            {
                // A missing or empty code leaves both the prefix and its label unchanged.
                if (data.getStringExtra("Country_code") != null && !data.getStringExtra("Country_code").equals(""))
                {
                    mCountryCode = data.getStringExtra("Country_code");
                    tvCountryCode.setText(data.getStringExtra("Country_code"));
                }
            }
            else
            {
                // A Google result is decoded here; any request code that is neither the picker nor
                // Google is passed to the Facebook callback manager.
                if (requestCode == RC_GOOGLE)
                {
                    // The Task returned from this call is always completed, no need to attach a listener.
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    handleSignInResult(task);
                }
                else mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    /**
     * getResult(ApiException.class) rethrows a failed sign-in as ApiException, which is shown as a
     * toast. On success the Google ID token becomes a Firebase credential with no access token and
     * goes to the shared sign-in as type "3".
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask)
    {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
            signInwithCredential(credential, "3");

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Toast.makeText(LoginActivity.this, "Google Login Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Derives the prefix from the SIM. The SIM ISO code becomes a Locale whose display country
     * name is searched linearly in CountryName, and the entry at the same index of CountryCode
     * gets a "+" in front: a CountryCode entry "44" would give "+44". An empty display name shows
     * the current prefix instead. A name with no match leaves mCountryCode and the label as they
     * were.
     */
    void getCountryCode()
    {
        CountryCodeActivity ccp = new CountryCodeActivity();
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String iso = tm.getSimCountryIso();
        Locale loc = new Locale("", iso);
        if (!loc.getDisplayCountry().equals(""))
        {
            for (int i=0; i<ccp.CountryName.length; i++)
            {
                if (ccp.CountryName[i].equals(loc.getDisplayCountry()))
                {
                    mCountryCode = "+" + ccp.CountryCode[i];
                    tvCountryCode.setText(mCountryCode);
                    break;
                }
            }
        }
        else tvCountryCode.setText(mCountryCode);
    }

    /**
     * Shows the loader, then looks the user up by prefix and digits joined, e.g. "+91" and
     * "9876543210" give "+919876543210". A found user moves on to getOTP with the loader still up;
     * otherwise the loader is dismissed and a toast asks them to register.
     */
    private void checkIfUserExists(String code, String phoneNumber)
    {
        LoadingDialog.getLoader().showLoader(LoginActivity.this);
        UserCheckInterface listener = new UserCheckInterface() {
            @Override public void userExists(boolean exists) {
                if(exists)
                {
                    getOTP(code, phoneNumber);
                }
                else
                {
                    LoadingDialog.getLoader().dismissLoader();
                    Toast.makeText(LoginActivity.this, "User doesn't exist. Please register to login.", Toast.LENGTH_SHORT).show();
                }
            }
        };
        FirebaseListeners.getListenerClass(LoginActivity.this)
                .checkIfUserExists(code + phoneNumber, listener);
    }

    /**
     * Starts phone verification with a 60-second timeout. Instant verification signs in at once as
     * type "4". Failure dismisses the loader and shows the message. When a code is sent, the
     * resend token is kept in BaseClass.mToken and OtpVerification is opened with the prefix, the
     * digits, the verification id and source "login".
     */
    private void getOTP(String code, String phoneNumber)
    {
        mPhoneNumber = code + phoneNumber;
        PhoneAuthProvider.getInstance().verifyPhoneNumber(code + phoneNumber, 60, TimeUnit.SECONDS, this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks()
                {
                    @Override public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential)
                    {
                        signInwithCredential(phoneAuthCredential, "4");
                    }

                    @Override public void onVerificationFailed(FirebaseException e)
                    {
                        LoadingDialog.getLoader().dismissLoader();
                        CustomAlerts.showMsg(LoginActivity.this, llMain, ""+e.getMessage());
                    }

                    @Override public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken)
                    {
                        super.onCodeSent(verificationId, forceResendingToken);
                        BaseClass.mToken = forceResendingToken;

                        LoadingDialog.getLoader().dismissLoader();
                        Intent intent = new Intent(LoginActivity.this, OtpVerification.class);
                        intent.putExtra("country_code", code);
                        intent.putExtra("phone_number", phoneNumber);
                        intent.putExtra("verification_id", verificationId);
                        intent.putExtra("resend_token", forceResendingToken);
                        intent.putExtra("intent_source", "login");
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                });

    }

    /**
     * Reads profile/<uid> once. It sets mDatabaseReference, which saveProfileIntoFirebase reuses,
     * so it has to run first on that path. A found profile first gets a Realm object holding only
     * its user id, committed in its own transaction. It then goes to the server login when a class
     * is selected, or straight to saveProfileIntoRealm when not. A missing profile or a cancelled
     * read dismisses the loader with a message.
     */
    void getProfileFromFirebase(String uid)
    {
        mDatabaseReference = firebaseDatabase.getReference("profile");
        mDatabaseReference.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Profile profile = dataSnapshot.getValue(Profile.class);
                if(profile!=null)
                {
                    mRealm.beginTransaction();
                    ProfileRealm realmProfile = mRealm.createObject(ProfileRealm.class);
                    realmProfile.setUser_id(profile.getUser_id());
                    mRealm.commitTransaction();

                    if(profile.isClass_selected()) loginOnServer(profile.getUser_id(), profile);
                    else saveProfileIntoRealm(profile.getUser_id(), profile);
                }
                else
                {
                    LoadingDialog.getLoader().dismissLoader();
                    Toast.makeText(LoginActivity.this, "Problem occurred while accessing your account." +
                            " Contact the support team.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override public void onCancelled(@NonNull DatabaseError databaseError) {
                LoadingDialog.getLoader().dismissLoader();
                Toast.makeText(LoginActivity.this, ""+ databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the uid and current push token through RetroServices.loginUser, with the other
     * arguments left empty. On success the flow moves to saveProfileIntoFirebase, which takes the
     * access token from the locally stored profile. Failure dismisses the loader and maps "500"
     * and any other unmatched code to the server-error text, and "0" to the no-internet text.
     */
    void loginOnServer(String uid, Profile profile)
    {
        NetworkInterface listener = new NetworkInterface() {
            @Override public void onSuccess()
            {
                Log.d("LOGINTEST", "old accesstoken: "+profile.getAccess_token()+" , new accesstoken: "+new GetRealmData(LoginActivity.this).getUserProfile().getAccess_token());
                saveProfileIntoFirebase(profile, uid);
            }

            @Override public void onFailure(String message) {
                LoadingDialog.getLoader().dismissLoader();
                if(message.equals("500"))
                {
                    CustomAlerts.showMsg(LoginActivity.this, llMain, getString(R.string.error_server));
                }
                else if(message.equals("0"))
                {
                    CustomAlerts.showMsg(LoginActivity.this, llMain, getString(R.string.no_internet));
                }
                else CustomAlerts.showMsg(LoginActivity.this, llMain, getString(R.string.error_server));
            }
        };
        RetroServices services = new RetroServices(LoginActivity.this);
        services.loginUser(uid, "", "", mPushToken, "", listener);
    }

    /**
     * Copies the access token from the local profile and the current push token into the profile.
     * It then rewrites it at the reference set by getProfileFromFirebase, and goes on to
     * saveProfileIntoRealm once the write completes, whether or not it succeeded.
     */
    void saveProfileIntoFirebase(Profile profile, String uid)
    {
        profile.setAccess_token(new GetRealmData(this).getUserProfile().getAccess_token());
        profile.setPush_token(mPushToken);
        mDatabaseReference.child(uid).setValue(profile).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override public void onComplete(@NonNull Task<Void> task) {
                saveProfileIntoRealm(uid, profile);
            }
        });
    }

    /**
     * Hands the profile to Constants.convertProfile, then sets the "logged_in" flag that onCreate
     * checks on the next launch. With a class selected it subscribes to the grade id, "Free" and
     * "all" topics and opens home; otherwise it opens grade selection. finishAffinity then closes
     * this activity and the ones below it in the task.
     */
    void saveProfileIntoRealm(String uid, Profile profile)
    {
        Constants.convertProfile(profile, uid);

        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("logged_in", true);
        ed.apply();

        LoadingDialog.getLoader().dismissLoader();
        if(profile.isClass_selected())
        {
            Constants.subscribeToTopicNoti(profile.getGrade_id());
            Constants.subscribeToTopicNoti("Free");
            Constants.subscribeToTopicNoti("all");

            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(LoginActivity.this, GradesListActivity.class);
            startActivity(intent);
        }
        finishAffinity();
    }

    /**
     * Dispatches the fragment's flag. Flags without a case here, such as CLICK_FRAGMENT_LOGIN and
     * CLICK_FORGOT, do nothing.
     */
    @Override public void onClick(HashMap<String, String> params, int flag)
    {

        switch (flag)
        {
            case CLICK_REGISTER:
                signupWithEmail(params);
                break;

            case CLICK_LOGIN:
                loginWithEmail(params);
                break;

            case CLICK_GOOGLE:
                googleLogin();
                break;

            case CLICK_FACEBOOK:
                facebookLogin();
                break;

            case CLICK_MOBILE_USER:
                showBottomSheetDialog();
                break;

            case CLICK_RESET_PASSWORD:
                resetPassword(params);
        }
    }

    /**
     * Sends a reset link to the "email" value. The loader is dismissed before either the success
     * text or Firebase's error message is shown.
     */
    private void resetPassword(HashMap<String, String> params) //Reset Password
    {
        LoadingDialog.getLoader().showLoader(LoginActivity.this);
        String email = params.get("email");
        mAuth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override public void onComplete(@NonNull Task<Void> task) {
                LoadingDialog.getLoader().dismissLoader();
                if(task.isSuccessful())
                {
                    CustomAlerts.showMsg(LoginActivity.this, llMain, "Password reset link sent. Please check your email.");
                }
                else
                {
                    CustomAlerts.showMsg(LoginActivity.this, llMain, task.getException().getMessage());
                }
            }
        });
    }

    /**
     * Reads the "name", "email" and "password" keys. On success it sends a verification email
     * before the profile is written. A cancelled task or an email collision gets a fixed message,
     * and any other failure shows Firebase's message.
     */
    private void signupWithEmail(HashMap<String, String> params)
    {
        String name = params.get("name"), email = params.get("email"), pswd = params.get("password");
        LoadingDialog.getLoader().showLoader(LoginActivity.this);
        mAuth.createUserWithEmailAndPassword(email, pswd).addOnCompleteListener(new OnCompleteListener<AuthResult>()
        {
            @Override public void onComplete(@NonNull Task<AuthResult> task)
            {
                if(task.isSuccessful())
                {
                    FirebaseUser user = task.getResult().getUser();
                    sendEmailVerification(user, name);
                }
                else if(task.isCanceled() || task.getException() instanceof FirebaseAuthUserCollisionException)
                {
                    LoadingDialog.getLoader().dismissLoader();
                    CustomAlerts.showMsg(LoginActivity.this, llMain,
                            "An account is already associated with this email address.");
                }
                else
                {
                    LoadingDialog.getLoader().dismissLoader();
                    CustomAlerts.showMsg(LoginActivity.this, llMain, task.getException().getMessage());
                }
            }
        });
    }

    /**
     * Builds a fresh profile with both verified flags false and the current push token.
     * String.valueOf turns a missing photo URL into the text "null". For Facebook ("2"),
     * "?height=500" is appended, so a URL ending "/picture" becomes "/picture?height=500". Once
     * the write completes, successful or not, the flow goes on to saveProfileIntoRealm.
     */
    void saveProfileInFirebase(FirebaseUser user, String name, String loginType)
    {
        mDatabaseReference = firebaseDatabase.getReference("profile");
        Profile profile = new Profile();
        profile.setUser_id(user.getUid());
        profile.setName(name);
        profile.setEmail(user.getEmail());
        profile.setEmail_verified(false);
        profile.setPhone_verified(false);
        profile.setPush_token(mPushToken);
        String fbPicUrl = String.valueOf(user.getPhotoUrl());
        profile.setUser_image(loginType.equals("2") ?
                fbPicUrl+"?height=500" : fbPicUrl);
        profile.setLogin_type(loginType);
        mDatabaseReference.child(user.getUid()).setValue(profile)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override public void onComplete(@NonNull Task<Void> task) {
                        saveProfileIntoRealm(profile.getUser_id(), profile);
                    }
                });
    }

    /**
     * Writes the profile as login type "1" only after the verification email is sent; otherwise
     * the loader is dismissed and the profile is not written.
     */
    void sendEmailVerification(FirebaseUser user, String name)
    {
        user.sendEmailVerification().addOnCompleteListener(new OnCompleteListener<Void>()
        {
            @Override public void onComplete(@NonNull Task<Void> task)
            {
                if(task.isSuccessful()) saveProfileInFirebase(user, name, "1");
                else
                {
                    LoadingDialog.getLoader().dismissLoader();
                    Toast.makeText(LoginActivity.this, "There was a problem while sending verification email," +
                            " try later.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Bottom sheet Dialog
    public void showBottomSheetDialog()
    {
        // Inflated without a parent; the dialog supplies the container when the view is set.
        View bottomView = getLayoutInflater().inflate(R.layout.bottom_sheet_mobile_user, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(bottomView);
        dialog.show();
        // Rebinds the fields each time a sheet opens, so tvCountryCode, etNumber and llLoginOTP
        // always refer to the newest dialog's views.
        initDialogUI(dialog);
    }

    private void initDialogUI(BottomSheetDialog dialog)
    {
        tvCountryCode = dialog.findViewById(R.id.tv_country_code);
        etNumber = dialog.findViewById(R.id.et_mobile_number);
        llLoginOTP = dialog.findViewById(R.id.ll_get_otp);

        llLoginOTP.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);
        // Runs after tvCountryCode is bound, because getCountryCode writes the prefix into that
        // label.
        getCountryCode();
    }
}
