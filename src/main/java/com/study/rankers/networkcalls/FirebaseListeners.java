/*
 * Watches a signed-in user's profile node and a block node in Firebase Realtime Database and
 * reports changes through two callback interfaces. One shared instance comes from initListener or
 * getListenerClass. Callers set a ProfileListenersInterface or BlockListenerInterface, attach
 * listeners with setProfileListener or setBlockStatusListener, and later detach them with
 * removeAllListeners or removeBlockListeners. The profile listener compares the remote
 * access_token with the token in the locally stored profile and reacts to user_type values. It
 * writes session_expire or plan_expired to the app's SharedPreferences before notifying. Callbacks
 * call the interfaces directly, so the interface must be set before listeners are attached.
 */
package com.study.rankers.networkcalls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.study.rankers.interfaces.UserCheckInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.util.ArrayList;

public class FirebaseListeners {

    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * setProfileListener replaces this with profile/<user_id>, and removeAllListeners detaches
     * only from whichever node was set last.
     */
    DatabaseReference mProfileReference = firebaseDatabase.getReference("profile").getRef();
    /**
     * setBlockStatusListener replaces this with blocked/<currentUser>/<otherUser>, and
     * removeBlockListeners detaches only from the last node set.
     */
    DatabaseReference mBlockReference = firebaseDatabase.getReference("blocked").getRef();

    ProfileListenersInterface mProfileListenersInterface;
    /**
     * Records attached profile listeners for removal; the same listener object is added on every
     * setProfileListener call, so two calls store it twice.
     */
    ArrayList<ChildEventListener> mProfileListenerList = new ArrayList<ChildEventListener>();

    BlockListenerInterface mBlockListenerInterface;
    ArrayList<ValueEventListener> mBlockListenerList = new ArrayList<ValueEventListener>();


    Context con;
    SharedPreferences mSharedprePreferences;
    /**
     * Opened when the object is built and used only by changeSubscribeStatus; a Realm instance
     * belongs to the thread that opened it.
     */
    Realm mRealm = Realm.getDefaultInstance();
    GetRealmData mGetRealmData;


    /**
     * Firebase calls onChildAdded once for each existing child when the listener is attached, so
     * the initial access_token and user_type are checked right away, not just later changes.
     */
    ChildEventListener mProfileChildListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            if (dataSnapshot.getKey().equals("access_token")) {
                String old_acess_token = new GetRealmData(con).getUserProfile().getAccess_token();
                Log.d("ACCESSCHECK","access token received");
                // Any mismatch marks the session expired: for example, a remote "abc" against a
                // stored "abd" stores session_expire=true and then calls onProfileChange(true).
                if (!dataSnapshot.getValue().equals(old_acess_token)) {
                    SharedPreferences.Editor editor = mSharedprePreferences.edit();
                    editor.putBoolean("session_expire", true);
                    editor.apply();
                    mProfileListenersInterface.onProfileChange(true);
                }
            }
            else if(dataSnapshot.getKey().equals("user_type")){
                // On attach only "1" is handled, firing the no-argument onProfileChange when the
                // local profile is not subscribed; a starting value of "2" is ignored here.
                if (dataSnapshot.getValue().equals("1")) {
                    ProfileRealm userProfile = new GetRealmData(con).getUserProfile();
                    if (!userProfile.isSubscribed())
                      mProfileListenersInterface.onProfileChange();
                }
            }

        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            if (dataSnapshot.getKey().equals("access_token")) {
                String old_acess_token = new GetRealmData(con).getUserProfile().getAccess_token();
                Log.d("ACCESSCHECK","access token changed");
                if (!dataSnapshot.getValue().equals(old_acess_token)) {
                    SharedPreferences.Editor editor = mSharedprePreferences.edit();
                    editor.putBoolean("session_expire", true);
                    editor.apply();
                    mProfileListenersInterface.onProfileChange(true);
                }
            } else if (dataSnapshot.getKey().equals("user_type")){
                // A change to "2" is the only path that stores plan_expired=true and calls
                // onPlanExpire(true); a "2" already present at attach time goes through
                // onChildAdded and is not reported.
                if (dataSnapshot.getValue().equals("2")) {
                    SharedPreferences.Editor editor = mSharedprePreferences.edit();
                    editor.putBoolean("plan_expired", true);
                    editor.apply();
                    mProfileListenersInterface.onPlanExpire(true);
                } else if (dataSnapshot.getValue().equals("1")) {
                    // Same rule as on add: "1" notifies only while the local profile is
                    // unsubscribed.
                    ProfileRealm userProfile = new GetRealmData(con).getUserProfile();
                    if (!userProfile.isSubscribed()) {
                        mProfileListenersInterface.onProfileChange();
                    }
                }
            }
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * Watches a single blocked/<currentUser>/<otherUser> node: any value means blocked, and an
     * absent or deleted node reports onUnBlock, including on the first read after attaching.
     */
    ValueEventListener mBlockEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

            if(dataSnapshot.getValue()!=null){
                // String.valueOf turns a missing blocked_by child into the text "null" rather than
                // a null reference.
                String blocked_by_id = String.valueOf(dataSnapshot.child("blocked_by").getValue());
                mBlockListenerInterface.onBlock(blocked_by_id);
            }
            else{
                mBlockListenerInterface.onUnBlock();
            }

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * Shared instance, created from the first Context passed in and never cleared in this class.
     */
    static FirebaseListeners mListeners;

    /**
     * Creates the instance if needed, then always rebinds its Context and SharedPreferences to the
     * one given.
     */
    public static void initListener(Context con) {
        if (mListeners == null)
            mListeners = new FirebaseListeners(con);

        mListeners.initDefaults(con);
    }



    /**
     * Returns an existing instance unchanged; the Context argument is used only when the instance
     * is first created.
     */
    public static FirebaseListeners getListenerClass(Context con) {
        if (mListeners != null)
            return mListeners;
        else {
            mListeners = new FirebaseListeners(con);
            return mListeners;
        }
    }

    public FirebaseListeners(Context con) {
        this.con = con;
        // Preferences use a file named after the package in private mode; initDefaults reopens the
        // same file with a newer Context.
        this.mSharedprePreferences = this.con.getSharedPreferences(this.con.getPackageName(), Context.MODE_PRIVATE);
        this.mGetRealmData =  new GetRealmData(this.con);
    }

    void initDefaults(Context con) {
        mSharedprePreferences = con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE);
        this.con = con;
    }


    public void checkIfUserExists(String phoneNumber, final UserCheckInterface userCheckInterface) {

        Query reference = firebaseDatabase.getReference("profile").orderByChild("phone_number").equalTo(phoneNumber);
        // A single-value read: the callback runs once with the query result, then the listener is
        // not called again.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                // A user exists when a profile's phone_number child equals the number. On cancellation neither
                // callback is invoked.
                if(dataSnapshot.exists()){
                    userCheckInterface.userExists(true);
                }
                else{
                    userCheckInterface.userExists(false);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }


    /**
     * Attaches a listener under profile/<uid> that only logs changes and is not stored in any
     * list, so removeAllListeners cannot detach it.
     */
    public void sessionCheck(String uid) {
        Query usersRef = firebaseDatabase.getReference("profile").child(uid).orderByChild("access_token");

        usersRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.d("FIRETAG", "access token changed");
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

    }


    /**
     * Wraps the update in a Realm write transaction that is committed even when nothing changes.
     * With true, the local profile matching the current user_id is marked unsubscribed with
     * user_type "2"; with false, no data is changed.
     */
    void changeSubscribeStatus(boolean _isSubscribe) {
        mRealm.beginTransaction();
        // Checking both the helper and its profile lets a missing local profile skip the query
        // instead of failing on getUser_id.
        if (mGetRealmData != null && mGetRealmData.getUserProfile() != null) {
            ProfileRealm profileRealm = mRealm.where(ProfileRealm.class).equalTo("user_id", mGetRealmData.getUserProfile().getUser_id()).findFirst();
            if (profileRealm != null && _isSubscribe) {
                profileRealm.setSubscribed(false);
                profileRealm.setUser_type("2");
            }
        }
        mRealm.commitTransaction();
    }

    /**
     * Call setmProfileListenersInterface first, because onChildAdded fires for existing children
     * as soon as the listener is attached.
     */
    public void setProfileListener(String user_id){
        mProfileReference = firebaseDatabase.getReference("profile").child(user_id);
        mProfileReference.addChildEventListener(mProfileChildListener);
        mProfileListenerList.add(mProfileChildListener);
    }

    public void setmProfileListenersInterface(ProfileListenersInterface profileListenersInterface){
        this.mProfileListenersInterface = profileListenersInterface;
    }

    /**
     * Call setBlockStatusInterface first, because the value listener fires with the current node
     * state right after it is attached.
     */
    public void setBlockStatusListener(String currentUser,String otherUser){
        mBlockReference = firebaseDatabase.getReference("blocked").child(currentUser).child(otherUser);
        mBlockReference.addValueEventListener(mBlockEventListener);
        mBlockListenerList.add(mBlockEventListener);
    }

    public void setBlockStatusInterface(BlockListenerInterface blockListenerInterface){
        this.mBlockListenerInterface = blockListenerInterface;
    }

    /**
     * Removal targets only the current mProfileReference, so listeners attached to an earlier
     * user's node stay attached.
     */
    public void removeAllListeners(){
        for (ChildEventListener eventListener :  mProfileListenerList){
            mProfileReference.removeEventListener(eventListener);
        }

        mProfileListenerList.clear();
    }


    /**
     * Like removeAllListeners, this detaches only from the most recently set block node before
     * clearing the list.
     */
    public void removeBlockListeners(){
        for (ValueEventListener eventListener :  mBlockListenerList){
            mBlockReference.removeEventListener(eventListener);
        }
        mBlockListenerList.clear();
    }


    /**
     * Callbacks for session expiry, subscription and plan changes on the user's profile
     */
    public interface ProfileListenersInterface{
        /**
         * Called with true after session_expire is stored, when the remote access token differs
         * from the local one.
         */
        public void onProfileChange(boolean isSessionExpire);
        /**
         * Called when user_type is "1" while the local profile is not subscribed.
         */
        public void onProfileChange();
        /**
         * Called with true after plan_expired is stored, when user_type changes to "2".
         */
        public void onPlanExpire(boolean isPlanExpire);
    }

    /**
     * Receives the block state for the user pair passed to setBlockStatusListener.
     */
    public interface BlockListenerInterface{
        /**
         * blocker_id is the text "null" when the block node exists but has no blocked_by child.
         */
        public void onBlock(String blocker_id);
        public void onUnBlock();
    }

}
