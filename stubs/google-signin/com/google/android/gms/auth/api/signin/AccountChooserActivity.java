// Stand-in for Google Sign-In's account chooser screen (com.google.android.gms.auth.api.signin), which needs Play services.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The account chooser that GoogleSignInClient.getSignInIntent opens. This device has no Google
 * account, so by itself it closes without one (RESULT_CANCELED); accountResult is the result it
 * gives when the user picks an account.
 */
public class AccountChooserActivity extends Activity {

    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_ID_TOKEN = "id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen always cancels and never offers an account, where the real Google sign-in
        // lists the device's accounts.
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The result Intent for a chosen account: its e-mail, name and ID token "email|display name". */
    public static Intent accountResult(String email, String displayName) {
        return new Intent()
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_DISPLAY_NAME, displayName)
                .putExtra(EXTRA_ID_TOKEN, email + "|" + displayName);
    }
}
