/*
 * Application subclass that sets up app-wide services at start and owns session-level actions.
 * onCreate initialises Realm and installs the default configuration that other components open. It
 * also keeps one Realm instance for the logout wipe, loads the night-mode flag and caches the push
 * token in the package-named preferences. checkSession creates mGetRealmData and attaches the
 * Firebase profile listener, whose callbacks are forwarded to the registered HomeActivity. Logout
 * runs logOutUser, then the server call, then deleteData, which clears Firebase presence, then
 * removeData, which wipes local state and returns to LoginActivity.
 */
package com.study.rankers.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.study.rankers.R;
import com.study.rankers.activities.HomeActivity;
import com.study.rankers.activities.LoginActivity;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OnRefreshInterface;
import com.study.rankers.networkcalls.FirebaseListeners;
import com.study.rankers.networkcalls.RetroServices;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Date;
import java.util.HashMap;

public class BaseClass extends Application {

    public static boolean isThisDoubtsActivity = false;
    /**
     * Holds the running Application once onCreate has run; removeData reaches the Firebase
     * listeners through it via getInstance.
     */
    public static BaseClass base;
    public static PhoneAuthProvider.ForceResendingToken mToken;
    Context mContext;
    GetRealmData mGetRealmData;
    public SharedPreferences sp;


    /**
     * Mirrors the night_mode preference. It is loaded in onCreate and written back whenever
     * setIsNightModeEnabled changes it.
     */
    private boolean isNightModeEnabled = false;

    public static BaseClass getInstance(){
        if(base == null){
            base = new BaseClass();
        }
        return base;
    }

    private OnRefreshInterface mOnRefreshInterface;
    Realm mRealm;
    FirebaseListeners.ProfileListenersInterface mProfileChangeInterface;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        mContext = this;

        // Realm.init must come before any RealmConfiguration is built or any instance is opened.
        Realm.init(this);
        base = this;

        sp = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        isNightModeEnabled = sp.getBoolean("night_mode", false);

        // deleteRealmIfMigrationNeeded makes a schema change erase the local database instead of
        // failing to open it, so stored profile data does not survive such a change.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        // Installed as the default so that Realm.getDefaultInstance elsewhere, for example in the
        // messaging service, opens this same database.
        Realm.setDefaultConfiguration(realmConfiguration);

        // This instance is not closed anywhere in this class; removeData uses it to delete every
        // stored object on logout.
        mRealm = Realm.getInstance(realmConfiguration);
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        EmojiManager.install(new GoogleEmojiProvider());

        // The token arrives asynchronously and is saved under push_token, the key onNewToken also
        // writes. A failed task only logs, leaving any stored token unchanged.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("Base Class", "getInstanceId failed", task.getException());
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("push_token", token);
                editor.apply();
                Log.d("PUSHCHECK", "baseclass: "+token);

            }
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            builder.detectFileUriExposure();
    }

    public boolean isNightModeEnabled() {
        return isNightModeEnabled;
    }

    public void setIsNightModeEnabled(boolean status) {
        isNightModeEnabled = status;
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("night_mode", isNightModeEnabled);
        editor.apply();
    }

    /**
     * The two boolean callbacks are forwarded only when status is true; the no-argument one is
     * forwarded every time. Forwarding happens only while a HomeActivity is registered through
     * setProfileChangeListener. With no stored user id, the profile listener is set with an empty
     * string. Each call replaces mGetRealmData.
     */
    public void checkSession(){
        mGetRealmData = new GetRealmData(this);
        FirebaseListeners.ProfileListenersInterface profileListenersInterface = new FirebaseListeners.ProfileListenersInterface() {
            @Override
            public void onProfileChange(boolean status) {
                if (status) {
                    if(mProfileChangeInterface != null) {
                        mProfileChangeInterface.onProfileChange(status);
                    }
                }
            }

            @Override
            public void onPlanExpire(boolean status) {
                if (status) {
                    if(mProfileChangeInterface != null) {
                        mProfileChangeInterface.onPlanExpire(status);
                    }
                }
            }

            @Override
            public void onProfileChange() {
                if(mProfileChangeInterface != null) {
                    mProfileChangeInterface.onProfileChange();
                }
            }
        };
        String userId = "";
        if(mGetRealmData.getUserProfile().getUser_id() != null){
            userId = mGetRealmData.getUserProfile().getUser_id();
        }

        FirebaseListeners.getListenerClass(mContext).setProfileListener(userId);
        FirebaseListeners.getListenerClass(mContext).setmProfileListenersInterface(profileListenersInterface);

    }

    public void removeFirebaseListeners() {
        FirebaseListeners.getListenerClass(mContext).removeAllListeners();
    }

    /**
     * Only one receiver is held, so a later registration replaces the earlier one.
     */
    public void setProfileChangeListener(HomeActivity homeActivity) {
        mProfileChangeInterface = homeActivity;
    }

    public void setLocalRefreshListener(){
        if(mOnRefreshInterface != null){
            mOnRefreshInterface.onRefresh();
        }
    }

    /**
     * The server logout runs first. Success and a 401 both lead to deleteData. Error code 0 shows
     * a no-internet message and any other code a generic server error, and in both cases local
     * data is kept. The loader is dismissed on every outcome first. context must be an Activity,
     * because removeData later casts it.
     */
    public void logOutUser(Context context, CustomAlertDialog customAlertDialog, LinearLayout llMain){
        LoadingDialog.getLoader().showLoader(context);
        GetRealmData getRealmData = new GetRealmData(context);
        String accessToken = getRealmData.getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                LoadingDialog.getLoader().dismissLoader();
                deleteData(context, customAlertDialog);
            }

            @Override
            public void onFailure(String errCode) {
                LoadingDialog.getLoader().dismissLoader();
                if(errCode.equals("0")){
                    CustomAlerts.noInternetError(mContext, llMain);
                } else if(errCode.equals("401")){
                    deleteData(context, customAlertDialog);
                } else {
                    CustomAlerts.showMsg(mContext, llMain, getString(R.string.error_server));
                }
            }
        };

        RetroServices retroServices = new RetroServices(this);
        retroServices.logOutUser(accessToken, networkInterface);
    }

    void updateFirebase(boolean status){
    }

    /**
     * Clears online state and push_token in Firebase first, so the server stops targeting this
     * device. The local wipe runs only once that write completes, whether it succeeded or failed.
     * If checkSession never ran, or no profile or user id is stored, the wipe happens straight away.
     */
    public void deleteData(Context context, CustomAlertDialog customAlertDialog){

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("profile");

        // Epoch milliseconds as a decimal string, written as last_seen.
        String timestamp = String.valueOf(new Date().getTime());
        if(mGetRealmData != null) {
            if(mGetRealmData.getUserProfile() != null) {
                String userId = mGetRealmData.getUserProfile().getUser_id();
                if (userId != null) {
                    HashMap<String, Object> updateOnlineStatus = new HashMap<>();
                    updateOnlineStatus.put("online", false);
                    updateOnlineStatus.put("last_seen", timestamp);
                    updateOnlineStatus.put("push_token", "");
                    ref.child(userId).updateChildren(updateOnlineStatus).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            removeData(context, customAlertDialog);
                        }
                    });
                } else {
                    removeData(context, customAlertDialog);
                }
            } else {
                removeData(context, customAlertDialog);
            }
        } else {
            removeData(context, customAlertDialog);
        }

    }

    /**
     * context must be an Activity, because it is cast to finish every activity in its task.
     */
    private void removeData(Context context, CustomAlertDialog customAlertDialog) {
        mRealm.beginTransaction();
        mRealm.deleteAll();
        mRealm.commitTransaction();

        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();

        // first_launch is written in a second edit after the clear, so it survives the wipe.
        SharedPreferences.Editor editor2 = sp.edit();
        editor2.putBoolean("first_launch", true);
        editor2.apply();

        BaseClass.getInstance().removeFirebaseListeners();

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.signOut();
        customAlertDialog.closeDialog();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ((Activity) context).finishAffinity();
    }

    /**
     * Requires checkSession to have run, because mGetRealmData is used without a null check.
     * online and last_seen are written as two separate setValue calls, unlike the single
     * updateChildren in deleteData.
     */
    public void setOnlineStatus(boolean status){
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("profile");
        String timestamp = String.valueOf(new Date().getTime());
        if(mGetRealmData.getUserProfile() != null) {
            String userId = mGetRealmData.getUserProfile().getUser_id();
            if (userId != null) {
                ref.child(userId).child("online").setValue(status);
                ref.child(userId).child("last_seen").setValue(timestamp);
            }
        }
    }
}
