// Stands in for com.google.firebase.auth.FacebookAuthProvider (Firebase Authentication).
package com.google.firebase.auth;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    /** The access token carries the Facebook account as "email|display name" or "email|display name|photo url". */
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
