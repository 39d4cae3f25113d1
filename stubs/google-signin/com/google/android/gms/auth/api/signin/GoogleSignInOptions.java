// Stand-in for Google Sign-In's GoogleSignInOptions (com.google.android.gms.auth.api.signin), which needs Play services.
package com.google.android.gms.auth.api.signin;

/** What the sign-in asks of the account: an ID token for a server client, the e-mail. */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            // The server client ID is ignored here, where the real builder records it.
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
