// Stands in for com.google.firebase.auth.PhoneAuthCredential (Firebase Authentication).
package com.google.firebase.auth;

/** A verification id from PhoneAuthProvider with the code the user typed. */
public class PhoneAuthCredential extends AuthCredential {

    final String verificationId;

    PhoneAuthCredential(String verificationId, String smsCode) {
        super("phone", smsCode);
        this.verificationId = verificationId;
    }
}
