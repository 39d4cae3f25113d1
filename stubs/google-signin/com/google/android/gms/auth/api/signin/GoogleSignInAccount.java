// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms.auth.api.signin), which needs Play services.
package com.google.android.gms.auth.api.signin;

/** A signed-in Google account as the chooser returned it. */
public class GoogleSignInAccount {

    private final String mEmail;
    private final String mDisplayName;
    private final String mIdToken;

    GoogleSignInAccount(String email, String displayName, String idToken) {
        mEmail = email;
        mDisplayName = displayName;
        mIdToken = idToken;
    }

    /** The token that GoogleAuthProvider.getCredential signs in with: "email|display name". */
    public String getIdToken() {
        return mIdToken;
    }
}
