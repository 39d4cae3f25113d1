/*
 * Checks how FirebaseListeners reacts to a user's profile node in Firebase Realtime Database. An
 * access token different from the stored one reports an expired session, user_type "2" reports an
 * expired plan, and each also sets a flag in shared preferences. The listen helper stores a
 * subscribed profile in Realm, writes the server node, registers the callback interface, attaches
 * the profile listener, and idles the main looper so the first snapshot is delivered. Every
 * callback is recorded in order as a string, so the tests compare the exact sequence.
 */
package com.study.rankers.networkcalls;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.models.ProfileRealm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseListenersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The package-named preferences file, where the session_expire and plan_expired flags are
     * checked.
     */
    private final SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    /**
     * One string per callback, in the order they arrive.
     */
    private final List<String> calls = new ArrayList<>();

    /** A signed-in, subscribed user whose server profile holds serverToken; the app's listener attached. */
    private DatabaseReference listen(String uid, String storedToken, String serverToken) {
        // The profile is stored before the listener is attached because the outcome depends on how
        // the server token compares with the stored one; the two tests differ in exactly that.
        Realm.init(context);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ProfileRealm profile = realm.createObject(ProfileRealm.class);
        profile.setUser_id(uid);
        profile.setAccess_token(storedToken);
        profile.setUser_type("1");
        profile.setSubscribed(true);
        realm.commitTransaction();

        DatabaseReference server = FirebaseDatabase.getInstance().getReference("profile").child(uid);
        Map<String, Object> node = new HashMap<>();
        node.put("access_token", serverToken);
        node.put("user_type", "1");
        server.setValue(node);

        // initListener has to run before getListenerClass, which returns the instance the
        // interface and listener are set on.
        FirebaseListeners.initListener(context);
        FirebaseListeners listeners = FirebaseListeners.getListenerClass(context);
        listeners.setmProfileListenersInterface(new FirebaseListeners.ProfileListenersInterface() {
            @Override public void onProfileChange(boolean isSessionExpire) { calls.add("session expired " + isSessionExpire); }
            @Override public void onProfileChange() { calls.add("profile changed"); }
            @Override public void onPlanExpire(boolean isPlanExpire) { calls.add("plan expired " + isPlanExpire); }
        });
        listeners.setProfileListener(uid);
        // Idling delivers the initial snapshot of the node written above, so the first callbacks
        // have already happened when listen returns.
        shadowOf(Looper.getMainLooper()).idle();
        return server;
    }

    @Test
    public void anotherTokenExpiresTheSessionAndUserType2ExpiresThePlan() {
        DatabaseReference server = listen("uid-other-device", "token-here", "token-elsewhere");
        // The first snapshot, whose token differs from the stored one, gives one session-expired
        // call and sets only the session flag, because user_type is still "1".
        assertEquals(asList("session expired true"), calls);
        assertTrue(sp.getBoolean("session_expire", false));
        assertFalse(sp.getBoolean("plan_expired", false));

        // Changing only user_type to "2" appends a plan-expired call. The session call is not
        // repeated, since the list holds exactly two entries.
        server.child("user_type").setValue("2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("session expired true", "plan expired true"), calls);
        assertTrue(sp.getBoolean("plan_expired", false));
    }

    @Test
    public void theStoredTokenReportsNothing() {
        DatabaseReference server = listen("uid-this-device", "token-here", "token-here");
        Map<String, Object> presence = new HashMap<>();
        presence.put("online", false);
        presence.put("last_seen", "1700000000000");
        // Only presence fields change here. With a matching token and user_type "1", neither the
        // initial snapshot nor this update produces a callback or writes either flag.
        server.updateChildren(presence);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());
        assertFalse(sp.contains("session_expire"));
        assertFalse(sp.contains("plan_expired"));
    }
}
