// Stand-in for the Facebook SDK's AccessToken (com.facebook), which needs the Facebook app or web login.
package com.facebook;

import java.util.Collections;
import java.util.Set;

/** The token of a Facebook login: "email|name" of the account, which the Firebase stand-in signs in. */
public final class AccessToken {

    private final String mToken;
    private final Set<String> mDeclinedPermissions;

    /**
     * The SDK's constructor also takes the app and user ids.
     */
    public AccessToken(String token, Set<String> declinedPermissions) {
        mToken = token;
        mDeclinedPermissions = Collections.unmodifiableSet(declinedPermissions);
    }

    public String getToken() {
        return mToken;
    }

    public Set<String> getDeclinedPermissions() {
        return mDeclinedPermissions;
    }
}
