// Stands in for com.google.firebase.auth.AdditionalUserInfo (Firebase Authentication).
package com.google.firebase.auth;

public class AdditionalUserInfo {

    private final boolean newUser;

    AdditionalUserInfo(boolean newUser) {
        this.newUser = newUser;
    }

    /** True when this sign-in created the account. */
    public boolean isNewUser() {
        return newUser;
    }
}
