// Stand-in for Google Sign-In's GoogleSignInClient (com.google.android.gms.auth.api.signin), which needs Play services.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {

    private final Activity mActivity;

    GoogleSignInClient(Activity activity) {
        mActivity = activity;
    }

    /** Opens the account chooser; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(mActivity, AccountChooserActivity.class);
    }
}
