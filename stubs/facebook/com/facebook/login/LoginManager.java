// Stand-in for the Facebook SDK's LoginManager (com.facebook.login), which needs the Facebook app or web login.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Opens the login screen for a result; the result, handed to the registered CallbackManager,
 * completes the login with the token it carries, or cancels it when it carries none.
 */
public class LoginManager {

    /** The Facebook SDK's request code for its login screen. */
    static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager sInstance;

    public static LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    /**
     * Ignores the permissions; the SDK rejects publish permissions and requests these ones.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
                // Never reaches onError, unlike the SDK, which reports login errors there.
                if (resultCode != Activity.RESULT_OK || token == null) {
                    callback.onCancel();
                    return true;
                }
                String[] declined = data.getStringArrayExtra(FacebookActivity.EXTRA_DECLINED_PERMISSIONS);
                HashSet<String> declinedSet = declined == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(declined));
                callback.onSuccess(new LoginResult(new AccessToken(token, declinedSet)));
                return true;
            }
        });
    }
}
