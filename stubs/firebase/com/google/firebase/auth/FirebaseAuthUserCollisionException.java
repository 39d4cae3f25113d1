// Stands in for com.google.firebase.auth.FirebaseAuthUserCollisionException (Firebase Authentication).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** An account already uses the email address that a new account is made with. */
public class FirebaseAuthUserCollisionException extends FirebaseException {

    /**
     * No error code, email or updated credential, unlike the SDK.
     */
    FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
