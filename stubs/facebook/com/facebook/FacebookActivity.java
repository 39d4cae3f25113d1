// Stand-in for the Facebook SDK's login screen (com.facebook.FacebookActivity), which needs the Facebook app or web login.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The login screen that LoginManager opens. No Facebook account is signed in on this device, so
 * by itself it closes without one (RESULT_CANCELED); loginResult is the result it gives when the
 * user logs in.
 */
public class FacebookActivity extends Activity {

    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_DECLINED_PERMISSIONS = "declined_permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The result Intent for a login with every permission granted: the token "email|name". */
    public static Intent loginResult(String email, String name) {
        return new Intent().putExtra(EXTRA_ACCESS_TOKEN, email + "|" + name);
    }
}
