/*
 * Builds the signed-in state from the backend's own seed data, so the Profile a test gets back is
 * the one the backend serves for that uid.
 */
package com.study.rankers;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.study.rankers.models.Profile;
import com.study.rankers.utils.Constants;

import org.robolectric.RuntimeEnvironment;

/**
 * Leaves a seed user of stubs/backend signed in as LoginActivity does at the end of a sign-in:
 * the profile in Firebase profile/{uid} and in Realm, and "logged_in" set.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static Profile as(String userId) {
        Profile profile = null;
        for (JsonElement row : TestBackend.start().rows("users")) {
            // userId must match some row's user_id; with no match profile stays null and the next
            // step throws NullPointerException, and with several matches the last one wins.
            if (row.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                profile = new Gson().fromJson(row, Profile.class);
            }
        }
        profile.setClass_selected(true);
        // Only user_type "1" counts as subscribed; any other value, null included, leaves the user
        // free.
        profile.setSubscribed("1".equals(profile.getUser_type()));
        FirebaseDatabase.getInstance().getReference("profile").child(userId).setValue(profile);
        Constants.convertProfile(profile, userId);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("logged_in", true).commit();
        return profile;
    }
}
