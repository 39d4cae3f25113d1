// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin), which needs Play services.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** Google's status code for a sign-in that the user left without choosing an account. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /** The chooser has no account to offer, so what the options ask of one changes nothing here. */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /**
     * The account that the chooser's result carries; without one, a failed Task whose exception
     * is an ApiException.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountChooserActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "No account was chosen")));
        }
        // The ID token is the chooser's plain text, not a token signed by Google as the real
        // library returns.
        return Tasks.forResult(new GoogleSignInAccount(email,
                data.getStringExtra(AccountChooserActivity.EXTRA_DISPLAY_NAME),
                data.getStringExtra(AccountChooserActivity.EXTRA_ID_TOKEN)));
    }
}
