/*
 * Lets the user complete or edit their profile, then saves it to a server, a Firebase "profile"
 * node and the local Realm profile, in that order. Fields are prefilled from the stored Realm
 * profile, and the dial code comes from that profile, the SIM country or a picker screen. On save,
 * saveData validates the form and copies it into the m* fields. When verification is required, it
 * starts Truecaller SDK phone verification, whose callbacks lead to editProfileOnServer. Server
 * success chains to updateProfileInFirebase and then saveProfileIntoRealm, which finishes the
 * activity or forwards plan extras to payment confirmation.
 */
package com.study.rankers.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.R;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueException;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;
import com.truecaller.android.sdk.clients.VerificationCallback;
import com.truecaller.android.sdk.clients.VerificationDataBundle;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as a click listener, but initListeners attaches it only to the save view.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

    EditText edit_profile_et_name, edit_profile_et_bio, edit_profile_et_school, edit_profile_et_location, edit_profile_et_phone;
    TextView edit_profile_tv_save, edit_profile_tv_country_code;
    ImageView profile_iv_edit_user_pic;
    LinearLayout llMain;

    /**
     * Loaded in onCreate and read by updateView. saveProfileIntoRealm mutates it inside a Realm
     * transaction and creates a new managed object if it is null.
     */
    ProfileRealm mProfileRealm;
    /**
     * Default Realm opened in onCreate and used for the write transaction in saveProfileIntoRealm.
     */
    Realm mRealm;

    /**
     * The form values are copied here by saveData, and every later step (server call, Firebase
     * map, Realm write, OTP and missed-call profiles) reads these fields rather than the views.
     * mCountryCode starts as a fixed dial code and is replaced by the stored code, the SIM lookup
     * or the picker result. The plan fields come from intent extras and are null when the activity
     * is not opened for a plan.
     */
    String mName = "", mSchool = "", mLocation = "", mPhoneNumber = "",
            mBio = "", mCountryCode= "+91", mPlanId, mPlanName, mAmount;

    /**
     * Set true when showAlert opens a dialog and false when its OK button closes it.
     */
    boolean isAlertShowing = false;
    /**
     * Read from the "is_verification_required" extra, which defaults to true. When false, saveData
     * skips the Truecaller SDK, and neither Firebase nor Realm gets phone_verified set.
     */
    boolean isVerificationRequired = true;

    /**
     * Identifies the CountryCodeActivity result; onActivityResult hands every other result to the
     * Truecaller SDK.
     */
    public static final int REQUEST_COUNTRY_CODE = 101;
    /**
     * Only forwarded as the "transaction_id" extra by startNewIntent.
     */
    String mTransId;

    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabaseReference;
    /**
     * Normalised to "" in initUi so the equals checks against "plans" never meet null.
     */
    String mIntentSource = "";

    /**
     * The dialog is shown before its title, text and image are set. OK is its only listener and
     * closes it.
     */
    void showAlert(String title, String desc) {

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(EditProfileActivity.this);
        customAlertDialog.showDialog();

        customAlertDialog.changeTitle(title);
        customAlertDialog.changeDesc(desc);
        customAlertDialog.changeImage(R.drawable.ic_warning);
        customAlertDialog.setCancelable(true);

        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                customAlertDialog.closeDialog();
                isAlertShowing = false;
            }
        });

        isAlertShowing = true;


    }

    /**
     * Prompts for the code after the SDK reports TYPE_OTP_INITIATED. The dialog cannot be
     * cancelled and offers only a Verify button.
     */
    void showEnterOtpDialog() {

        View mainView = LayoutInflater.from(EditProfileActivity.this).inflate(R.layout.dialog_enter_otp,null);

        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this, R.style.CustomDialogTheme);

        builder.setView(mainView);

        final EditText otp_et = mainView.findViewById(R.id.otp_et);
        builder.setCancelable(false).setPositiveButton("Verify", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                String otp = otp_et.getText().toString();

                if(otp.isEmpty())
                    return;

                // Codes shorter than six characters return without calling verifyOtp, e.g. "12345"
                // is ignored.
                if(otp.length()<6)
                    return;

                verifyOtp(otp);

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Handles the non-Truecaller-user path started by requestVerification. A received missed call
     * triggers verifyCall, an initiated OTP opens the OTP dialog, and completion runs the server
     * update.
     */
    VerificationCallback verificationCallback = new VerificationCallback() {
        @Override
        public void onRequestSuccess(int requestType, @Nullable VerificationDataBundle bundle) {
            if (requestType == TYPE_MISSED_CALL_INITIATED) {
                //Request to verify a missed call is initiated. Focus on the UI as needed.
                Log.d("Main", "TYPE_MISSED_CALL_INITIATED");
            }
            if (requestType == TYPE_MISSED_CALL_RECEIVED) {
                //Request to verify a missed call was successful.  Focus on the UI as needed.
                Log.d("Main", "TYPE_MISSED_CALL_RECEIVED");
                // Completes missed-call verification with a profile built from mName.
                verifyCall();
            }
            if (requestType == TYPE_OTP_INITIATED) {
                //Request to verify an OTP is initiated. Focus on the UI as needed.
                Log.d("Main", "TYPE_OTP_INITIATED");
                showEnterOtpDialog();
            }
            if (requestType == TYPE_OTP_RECEIVED) {
                //Request to verify an OTP was successful. Focus on the UI as needed.
                Log.d("Main", "TYPE_OTP_RECEIVED");
            }
            if (requestType == TYPE_VERIFICATION_COMPLETE) {
                //Request to verify user is complete. Focus on the UI as needed.
                Log.d("Main", "TYPE_VERIFICATION_COMPLETE");
                // Joins the same server, Firebase and Realm chain that a successful profile share
                // uses.
                editProfileOnServer();

            }
            if (requestType == TYPE_PROFILE_VERIFIED_BEFORE) {
                //user was verified prior. Focus on the UI as needed.
                Log.d("Main", "TYPE_PROFILE_VERIFIED_BEFORE");

                // A user already verified and coming from plans goes straight to payment, skipping
                // the server, Firebase and Realm updates.
                if(mIntentSource.equals("plans")) {
                    startNewIntent();
                }
                else {
                    editProfileOnServer();
                }

            }
        }

        // Matches exact SDK message strings. Any other message is only logged and shows nothing to
        // the user.
        @Override
        public void onRequestFailure(final int requestCode, @NonNull final TrueException trueException) {
            Log.d("Main", "OnFailureApiCallback: " + trueException.getExceptionMessage());

            if(trueException.getExceptionMessage().equals("user reached the limit")) {
                showAlert("Warning", "Your phone verification has reached its limit. Please try after 24 hours.");
            }
            else if(trueException.getExceptionMessage().equals("invalid phone number")) {
                showAlert("Invalid Number", "The phone number you have entered is incorrect. Please enter correct number.");
            }
            else if(trueException.getExceptionMessage().equals("missed call timed out, please try again")) {
                showAlert("Timed Out", "Phone verification has timed out. Make sure incoming calls and sms are active.");
            }
            else if(trueException.getExceptionMessage().equals("Something went wrong: Failed to create installation.")) {
                CustomAlerts.showMsg(EditProfileActivity.this,llMain,"Something went wrong.");
            }
        }
    };

    /**
     * Result handler registered in the TruecallerSdkScope; getUserProfile in saveData leads here.
     */
    ITrueCallback sdkCallback = new ITrueCallback() {
        @Override
        public void onSuccessProfileShared(@NonNull final TrueProfile trueProfile) {
            Log.d("Main", "Verified without OTP! (Truecaller User): " + trueProfile.firstName);
            // Drops as many leading characters as mCountryCode has and overwrites the typed
            // number. For example, "+919876543210" with "+91" gives "9876543210", so the shared
            // number must start with a code of that same length.
            mPhoneNumber = trueProfile.phoneNumber.substring(mCountryCode.length());
            editProfileOnServer();
        }

        @Override
        public void onFailureProfileShared(@NonNull final TrueError trueError) {
            Log.d("Main", "onFailureProfileShared: " + trueError.getErrorType());
            Toast.makeText(EditProfileActivity.this, "Truecaller verification failed.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVerificationRequired(TrueError trueError) {

            // Falls back to missed-call or OTP verification of the typed number under a fixed
            // country ISO code. Results arrive in verificationCallback.
            TruecallerSDK.getInstance().requestVerification("IN", mPhoneNumber,
                    verificationCallback, EditProfileActivity.this);
        }
    };

    /**
     * Carries the plan extras read in onCreate. finish keeps this screen off the back stack.
     */
    void startNewIntent() {
        Intent  intent = new Intent(EditProfileActivity.this,PaymentConfirmationActivity.class);
        intent.putExtra("plan_id", mPlanId);
        intent.putExtra("plan_price", mAmount);
        intent.putExtra("plan_name", mPlanName);
        intent.putExtra("transaction_id", mTransId);

        startActivity(intent);

        finish();
    }

    /**
     * Refills the fields from mProfileRealm, both at start and after saving, so they show the
     * committed values. A stored country code overrides the current mCountryCode. A present plan
     * id relabels the save button.
     */
    void updateView() {

        edit_profile_et_name.setText(mProfileRealm.getName());
        edit_profile_et_bio.setText(mProfileRealm.getBio());
        edit_profile_et_school.setText(mProfileRealm.getSchool());
        edit_profile_et_location.setText(mProfileRealm.getLocation());
        edit_profile_et_phone.setText(mProfileRealm.getNumber());

        if(mProfileRealm.getCountry_code() != null) {
            mCountryCode = mProfileRealm.getCountry_code();
            edit_profile_tv_country_code.setText(mCountryCode);
        }
        else {
            edit_profile_tv_country_code.setText(mCountryCode);
        }

        if(mPlanId != null) {
            edit_profile_tv_save.setText("Proceed to Payment");
        }

    }

    /**
     * The SDK is initialised before any getInstance call in saveData or the callbacks. The profile
     * and plan extras are loaded before initUi because updateView reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // SDK_OPTION_WITH_OTP enables the OTP path that verificationCallback handles.
        TruecallerSdkScope trueSDKScope = new TruecallerSdkScope.Builder(EditProfileActivity.this, sdkCallback)
                .consentMode(4)
                .consentTitleOption(3)
                .footerType(2)
                .sdkOptions(TruecallerSdkScope.SDK_OPTION_WITH_OTP)
                .build();

        TruecallerSDK.init(trueSDKScope);

        mRealm = Realm.getDefaultInstance();

        // initUi and the country-code check below dereference this without a null check, so a
        // stored profile is expected.
        mProfileRealm = new GetRealmData(EditProfileActivity.this).getUserProfile();

        firebaseDatabase = FirebaseDatabase.getInstance();
        mDatabaseReference = firebaseDatabase.getReference("profile");

        mPlanId = getIntent().getStringExtra("plan_id");
        mPlanName = getIntent().getStringExtra("plan_name");
        mAmount = getIntent().getStringExtra("plan_price");
        mTransId = getIntent().getStringExtra("transaction_id");

        initUi();
        initListeners();
        // The SIM's country fills in a country code only where the profile stores none.
        if (mProfileRealm.getCountry_code() == null)
            getCountryCode();

    }

    private void initListeners() {
        edit_profile_tv_save.setOnClickListener(this);
    }

    /**
     * Must run after mProfileRealm and the plan extras are set, since updateView reads them.
     */
    void initUi() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Complete Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);

        edit_profile_tv_save = findViewById(R.id.edit_profile_tv_save);
        edit_profile_et_name = findViewById(R.id.edit_profile_et_name);
        edit_profile_et_bio = findViewById(R.id.edit_profile_et_bio);
        edit_profile_et_school = findViewById(R.id.edit_profile_et_school);
        edit_profile_et_location = findViewById(R.id.edit_profile_et_location);
        profile_iv_edit_user_pic = findViewById(R.id.profile_iv_edit_user_pic);

        edit_profile_tv_country_code = findViewById(R.id.edit_profile_tv_country_code);
        edit_profile_et_phone = findViewById(R.id.edit_profile_et_phone);

        isVerificationRequired = getIntent().getBooleanExtra( "is_verification_required", true);

        mIntentSource = getIntent().getStringExtra("intent_source");

        if(mIntentSource == null) {
            mIntentSource = "";
        }

        updateView();

        // Once the phone is verified, the number and dial code can no longer be edited here.
        if(mProfileRealm.isPhone_verified()) {
            edit_profile_et_phone.setEnabled(false);
            edit_profile_tv_country_code.setEnabled(false);
        }

        edit_profile_tv_country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditProfileActivity.this, CountryCodeActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
            }
        });

    }

    /**
     * Turns the SIM ISO code into a display country name through Locale. It then searches
     * CountryCodeActivity's parallel CountryName and CountryCode arrays, where index i of one
     * matches index i of the other. The instance is created only to read those arrays.
     */
    void getCountryCode() {
        CountryCodeActivity countryCodeActivity = new CountryCodeActivity();

        String iso = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
                .getSimCountryIso();

        Locale loc = new Locale("", iso);
        String country = loc.getDisplayCountry();

        // An empty ISO yields an empty display name and takes the else branch. A name that matches
        // nothing leaves the default code and the label unchanged.
        if(!country.equals("")) {
            String[] name = countryCodeActivity.CountryName;
            String[] code = countryCodeActivity.CountryCode;
            for (int i = 0; i < name.length; i++) {
                if (name[i].equals(loc.getDisplayCountry())) {
                    // If name[i] matches, the code becomes "+" followed by code[i], so an entry
                    // "91" gives "+91".
                    mCountryCode = "+" + code[i];
                    edit_profile_tv_country_code.setText(mCountryCode);
                    break;
                }
            }
        }
        else {
            edit_profile_tv_country_code.setText(mCountryCode);
        }
    }

    /**
     * Checks name, bio, location, school and phone in that order. Only the first empty field gets
     * an error and later ones are not checked. The phone needs at least eight characters because
     * of length greater than 7.
     */
    void saveData() {
        mName = edit_profile_et_name.getText().toString();
        mBio = edit_profile_et_bio.getText().toString();
        mLocation = edit_profile_et_location.getText().toString();
        mSchool = edit_profile_et_school.getText().toString();
        mPhoneNumber = edit_profile_et_phone.getText().toString();

        if(mName.length()>0){
            if(mBio.length()>0){
                if(mLocation.length()>0){
                    if(mSchool.length()>0){
                        if(mPhoneNumber.length()>7){

                            if(isVerificationRequired) {
                                // When the SDK reports that it is not usable, the save does
                                // nothing further. Otherwise the result arrives through
                                // onActivityResult and sdkCallback.
                                if (TruecallerSDK.getInstance().isUsable()) {
                                    TruecallerSDK.getInstance().getUserProfile(EditProfileActivity.this);
                                }
                            }
                            else {
                                editProfileOnServer();
                            }

                        }
                        else {
                            edit_profile_et_phone.setError("Enter valid phone number");
                        }
                    }
                    else {
                        edit_profile_et_school.setError("Enter your school");
                    }
                }
                else {
                    edit_profile_et_location.setError("Enter your location");
                }
            }
            else {
                edit_profile_et_bio.setError("Enter your Bio");
            }
        }
        else {
            edit_profile_et_name.setError("Enter your name");
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Toolbar up arrow behaves like the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The loader shown here stays up until saveProfileIntoRealm or a failure handler dismisses it.
     * The access token is read fresh from Realm on each call.
     */
    private void editProfileOnServer() {

        Loader.getLoader().showLoader(EditProfileActivity.this);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                updateProfileInFirebase();
            }

            @Override
            public void onFailure(String msg) {

                Loader.getLoader().dismissLoader();
                showEsLoader(false);
                showEsMain(true);

                // A "0" message shows the no-internet text; any other message shows the
                // server-error text.
                if (msg.equals("0")) {
                    CustomAlerts.showMsg(EditProfileActivity.this, llMain, getString(R.string.no_internet));
                } else {
                    CustomAlerts.showMsg(EditProfileActivity.this, llMain, getString(R.string.no_server));
                }

            }
        };

        RetroServices retroServices = new RetroServices(this);
        retroServices.editProfile(mName, mBio, mSchool, mLocation,
                mCountryCode, mPhoneNumber, access_token, networkInterface);

    }

    private void updateProfileInFirebase() {

        // This local variable shadows the field and is used only for the user id of the Firebase
        // child.
        ProfileRealm mProfileRealm = new GetRealmData(this).getUserProfile();

        Map<String, Object> updatedProfile = new HashMap<>();
        updatedProfile.put("name", mName);
        updatedProfile.put("bio", mBio);
        updatedProfile.put("location", mLocation);
        updatedProfile.put("country_code", mCountryCode);
        updatedProfile.put("number", mPhoneNumber);

        // phone_verified is only ever written as true, never cleared, when verification ran.
        if(isVerificationRequired) {
            updatedProfile.put("phone_verified", true);
        }

        // Stored both split and joined. For example, "+91" plus "9876543210" gives
        // "+919876543210".
        updatedProfile.put("phone_number", mCountryCode + mPhoneNumber);
        updatedProfile.put("school", mSchool);
        // updateChildren changes only the listed keys under profile/<user_id> and keeps the
        // others.
        mDatabaseReference.child(mProfileRealm.getUser_id()).updateChildren(updatedProfile, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                // On a Firebase error, the Realm write is skipped.
                if (databaseError != null) {
                    Loader.getLoader().dismissLoader();
                    CustomAlerts.showMsg(EditProfileActivity.this, llMain, getString(R.string.no_server));
                    return;
                }
                saveProfileIntoRealm();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result with a missing or empty code leaves the current code as it is.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK && data != null) {

            if (data.getStringExtra("Country_code") != null && !data.getStringExtra("Country_code").equals("")) {
                mCountryCode = data.getStringExtra("Country_code");
                edit_profile_tv_country_code.setText(mCountryCode);
            }

        }
        else {
            // Every result not matching all three conditions, including a cancelled picker, goes
            // to the SDK so its consent screen can report to sdkCallback.
            TruecallerSDK.getInstance().onActivityResultObtained(this, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Setters on the managed profile need an open transaction, so every write sits between begin
     * and commit.
     */
    void saveProfileIntoRealm() {

        mRealm.beginTransaction();

        if(mProfileRealm == null)
            mProfileRealm = mRealm.createObject(ProfileRealm.class);

        mProfileRealm.setName(mName);
        mProfileRealm.setCountry_code(mCountryCode);
        mProfileRealm.setBio(mBio);
        mProfileRealm.setNumber(mPhoneNumber);
        mProfileRealm.setLocation(mLocation);
        mProfileRealm.setSchool(mSchool);

        if(isVerificationRequired) {
            mProfileRealm.setPhone_verified(true);
        }

        mProfileRealm.setPhone_number(mCountryCode + mPhoneNumber);

        mRealm.commitTransaction();

        updateView();

        Loader.getLoader().dismissLoader();

        // The payment activity is started only when verification ran and the source is "plans".
        // The message and finish below run in every case.
        if(isVerificationRequired && mIntentSource.equals("plans")) {

            startNewIntent();

        }

        CustomAlerts.showMsg(EditProfileActivity.this, llMain,"Profile Updated.");

        finish();

    }


    /**
     * Builds a profile from mName with an empty last name.
     */
    void verifyCall() {
        TrueProfile trueProfile = new TrueProfile.Builder(mName, "").build();
        TruecallerSDK.getInstance().verifyMissedCall(trueProfile, verificationCallback);
    }

    /**
     * Submits the code entered in the OTP dialog with the same name-only profile; the result comes
     * back in verificationCallback.
     */
    void verifyOtp(String otp) {

        TrueProfile trueProfile = new TrueProfile.Builder(mName, "").build();
        TruecallerSDK.getInstance().verifyOtp(trueProfile, otp, verificationCallback);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the save view is registered, so every handled click runs saveData.
            case R.id.edit_profile_tv_save:
                saveData();
                break;

            default:
                break;
        }
    }

}
