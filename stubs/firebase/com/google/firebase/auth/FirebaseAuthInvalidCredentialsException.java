// Stands in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (Firebase Authentication).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** A badly formed email or phone number, a wrong password, or a wrong or used verification code. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    /**
     * Takes no error code, unlike the SDK's (code, message) constructor.
     */
    FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
