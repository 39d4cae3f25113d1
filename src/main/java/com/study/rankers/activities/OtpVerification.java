/*
 * Holds the verification id and resend token passed from LoginActivity, and a successful resend
 * replaces both, so Verify always checks the code against the latest sending. A verified
 * credential flows from signInWithCredential to saveProfileInFirebase for a new user, or to
 * getProfileFromFirebase and then loginOnServer for a returning user with a class, and always ends
 * in saveProfileIntoRealm. Each step starts from the previous one's callback, and the loader
 * opened at sign-in stays up until an error or the end. mDatabaseReference is set by either
 * profile method and then reused by loginOnServer.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.study.rankers.R;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.Profile;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.BaseClass;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

/**
 * Takes the code sent to the number LoginActivity verified, signs in with it as login type "4" and
 * then goes on as LoginActivity's sign-in does: a new user gets a profile in Firebase, a returning
 * one is read from profile/uid and, with a class chosen, logged in on the server.
 */
public class OtpVerification extends BaseActivity implements View.OnClickListener {

    EditText otp_et_code;
    TextView otp_tv_desc, otp_tv_verify, otp_tv_resend;
    LinearLayout llMain;

    FirebaseAuth mAuth;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabaseReference;
    Realm mRealm;
    /**
     * Country code and number are kept apart and joined only where a full number is needed.
     */
    String mCountryCode, mPhoneNumber, mVerificationId, mPushToken;
    PhoneAuthProvider.ForceResendingToken mResendToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);

        mRealm = Realm.getDefaultInstance();
        mAuth = FirebaseAuth.getInstance();
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Read once and reused for the new profile, the server login and the rewritten profile.
        mPushToken = sp.getString("push_token", "");

        mCountryCode = getIntent().getStringExtra("country_code");
        mPhoneNumber = getIntent().getStringExtra("phone_number");
        mVerificationId = getIntent().getStringExtra("verification_id");
        mResendToken = getIntent().getParcelableExtra("resend_token");
        // With no token in the intent, the last one kept in BaseClass is used.
        if (mResendToken == null) mResendToken = BaseClass.mToken;

        initUi();
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Verify Phone Number");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        otp_et_code = findViewById(R.id.otp_et_code);
        otp_tv_desc = findViewById(R.id.otp_tv_desc);
        otp_tv_verify = findViewById(R.id.otp_tv_verify);
        otp_tv_resend = findViewById(R.id.otp_tv_resend);

        otp_tv_desc.setText("Enter the code sent to " + mCountryCode + " " + mPhoneNumber);
        otp_tv_verify.setOnClickListener(this);
        otp_tv_resend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.otp_tv_verify:
                String code = otp_et_code.getText().toString().trim();
                // Only the length is checked here; a wrong code of the right length is rejected by
                // the sign-in itself. Example: "12345" gets the field error and no request is
                // made.
                if (code.length() < 6) {
                    otp_et_code.setError("Enter the 6-digit code");
                } else {
                    signInWithCredential(PhoneAuthProvider.getCredential(mVerificationId, code));
                }
                break;

            case R.id.otp_tv_resend:
                resendCode();
                break;
        }
    }

    /**
     * Sends a new code with the resend token; the new verification id replaces the old one.
     */
    private void resendCode() {
        LoadingDialog.getLoader().showLoader(this);
        // The two parts are joined with nothing between them, and a new code is requested with a
        // 60-second timeout.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(mCountryCode + mPhoneNumber, 60, TimeUnit.SECONDS, this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                        // When the device verifies the number by itself, that credential signs in
                        // directly without a typed code.
                        signInWithCredential(phoneAuthCredential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        LoadingDialog.getLoader().dismissLoader();
                        CustomAlerts.showMsg(OtpVerification.this, llMain, "" + e.getMessage());
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                        super.onCodeSent(verificationId, forceResendingToken);
                        // The id must be replaced, because a code from the new message matches
                        // only the new verification id; BaseClass.mToken is updated too so a later
                        // screen without the intent extra can resend.
                        mVerificationId = verificationId;
                        mResendToken = forceResendingToken;
                        BaseClass.mToken = forceResendingToken;
                        LoadingDialog.getLoader().dismissLoader();
                        CustomAlerts.showMsg(OtpVerification.this, llMain, "A new code has been sent.");
                    }
                }, mResendToken);
    }

    /**
     * A wrong or expired code fails the sign-in, and its message is shown on the code field.
     */
    void signInWithCredential(AuthCredential credential) {
        LoadingDialog.getLoader().showLoader(this);
        mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    FirebaseUser user = mAuth.getCurrentUser();
                    // isNewUser picks between writing a new profile and reading the existing one.
                    if (task.getResult().getAdditionalUserInfo().isNewUser()) saveProfileInFirebase(user);
                    else getProfileFromFirebase(user.getUid());
                } else {
                    LoadingDialog.getLoader().dismissLoader();
                    otp_et_code.setError("" + task.getException().getMessage());
                }
            }
        });
    }

    /**
     * A new phone user's profile, as LoginActivity writes one, with the verified number.
     */
    void saveProfileInFirebase(FirebaseUser user) {
        // Sets the shared reference that the other profile steps also write through.
        mDatabaseReference = firebaseDatabase.getReference("profile");
        Profile profile = new Profile();
        profile.setUser_id(user.getUid());
        profile.setName(user.getDisplayName());
        profile.setEmail(user.getEmail());
        profile.setEmail_verified(false);
        profile.setPhone_verified(true);
        profile.setCountry_code(mCountryCode);
        profile.setNumber(mPhoneNumber);
        profile.setPhone_number(mCountryCode + mPhoneNumber);
        profile.setPush_token(mPushToken);
        // String.valueOf turns a missing photo URL into the text "null".
        profile.setUser_image(String.valueOf(user.getPhotoUrl()));
        profile.setLogin_type("4");
        mDatabaseReference.child(user.getUid()).setValue(profile).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Continues with the in-memory profile; nothing here sets class_selected, and that
                // value decides in saveProfileIntoRealm where the user goes.
                saveProfileIntoRealm(profile.getUser_id(), profile);
            }
        });
    }

    void getProfileFromFirebase(String uid) {
        mDatabaseReference = firebaseDatabase.getReference("profile");
        mDatabaseReference.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getValue maps the node onto Profile and gives null when nothing is stored at
                // profile/uid.
                Profile profile = dataSnapshot.getValue(Profile.class);
                if (profile != null) {
                    // Creates a stored profile holding only the uid before the server step;
                    // loginOnServer's success then reads the access token through GetRealmData.
                    mRealm.beginTransaction();
                    ProfileRealm realmProfile = mRealm.createObject(ProfileRealm.class);
                    realmProfile.setUser_id(profile.getUser_id());
                    mRealm.commitTransaction();

                    // Only a user who already has a class is logged in on the server; others go
                    // straight on to Realm and the grade list.
                    if (profile.isClass_selected()) loginOnServer(profile.getUser_id(), profile);
                    else saveProfileIntoRealm(profile.getUser_id(), profile);
                } else {
                    LoadingDialog.getLoader().dismissLoader();
                    Toast.makeText(OtpVerification.this, "Problem occurred while accessing your account." +
                            " Contact the support team.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                LoadingDialog.getLoader().dismissLoader();
                Toast.makeText(OtpVerification.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void loginOnServer(String uid, Profile profile) {
        NetworkInterface listener = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // Copies the access token now in the stored profile and the current push token
                // into the Firebase profile before it is written back.
                profile.setAccess_token(new GetRealmData(OtpVerification.this).getUserProfile().getAccess_token());
                profile.setPush_token(mPushToken);
                // setValue replaces the whole profile/uid node with this object, unlike an
                // updateChildren call.
                mDatabaseReference.child(uid).setValue(profile).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        saveProfileIntoRealm(uid, profile);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                LoadingDialog.getLoader().dismissLoader();
                // "0" shows the no-internet message, any other code the server-error one.
                if (message.equals("0")) {
                    CustomAlerts.showMsg(OtpVerification.this, llMain, getString(R.string.no_internet));
                } else {
                    CustomAlerts.showMsg(OtpVerification.this, llMain, getString(R.string.error_server));
                }
            }
        };
        // Only the uid and the push token are sent; the other fields go as empty strings.
        new RetroServices(this).loginUser(uid, "", "", mPushToken, "", listener);
    }

    /**
     * As in LoginActivity: the profile goes to Realm, "logged_in" is set, and the user goes Home
     * or, with no class chosen yet, to GradesListActivity, with login and this screen closed.
     */
    void saveProfileIntoRealm(String uid, Profile profile) {
        Constants.convertProfile(profile, uid);

        SharedPreferences.Editor ed = sp.edit();
        // The flag is written before leaving, so the next start knows a user is signed in.
        ed.putBoolean("logged_in", true);
        ed.apply();

        LoadingDialog.getLoader().dismissLoader();
        if (profile.isClass_selected()) {
            // The same three topics a first grade choice joins in GradesListActivity: the grade,
            // "Free" and "all".
            Constants.subscribeToTopicNoti(profile.getGrade_id());
            Constants.subscribeToTopicNoti("Free");
            Constants.subscribeToTopicNoti("all");
            startActivity(new Intent(OtpVerification.this, HomeActivity.class));
        } else {
            startActivity(new Intent(OtpVerification.this, GradesListActivity.class));
        }
        finishAffinity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes only this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
