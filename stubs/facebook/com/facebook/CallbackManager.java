// Stand-in for the Facebook SDK's CallbackManager (com.facebook), which needs the Facebook app or web login.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/** Hands an Activity result to the callback registered for its request code. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
