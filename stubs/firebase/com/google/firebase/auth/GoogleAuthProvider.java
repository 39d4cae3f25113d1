// Stands in for com.google.firebase.auth.GoogleAuthProvider (Firebase Authentication).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /** The id token carries the Google account as "email|display name" or "email|display name|photo url". */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Ignores accessToken, which the SDK accepts in place of an id token.
        return new AuthCredential("google.com", idToken);
    }
}
