// Stands in for com.google.firebase.auth.FirebaseUser (Firebase Authentication).
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

/** An account of FirebaseAuth's in-memory store. */
public class FirebaseUser {

    private final String uid;
    private final String email;
    private final String displayName;
    private final String photoUrl;
    private final String phoneNumber;
    String password;
    final Set<String> providers = new HashSet<>();

    FirebaseUser(String uid, String email, String displayName, String photoUrl, String phoneNumber) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** There is no mail here: the "sent" mail is written to the log under FirebaseAuth.TAG. */
    public Task<Void> sendEmailVerification() {
        Log.i(FirebaseAuth.TAG, "Verification email sent to " + email);
        // Completes at once, unlike Firebase, whose task completes only after the server answers.
        return Tasks.forResult(null);
    }
}
