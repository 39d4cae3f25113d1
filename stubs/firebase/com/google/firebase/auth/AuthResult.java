// Stands in for com.google.firebase.auth.AuthResult (Firebase Authentication).
package com.google.firebase.auth;

/**
 * An interface in Firebase, but a plain class in this stub.
 */
public class AuthResult {

    private final FirebaseUser user;
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(FirebaseUser user, boolean isNewUser) {
        this.user = user;
        this.additionalUserInfo = new AdditionalUserInfo(isNewUser);
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
