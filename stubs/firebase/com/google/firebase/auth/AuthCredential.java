// Stands in for com.google.firebase.auth.AuthCredential (Firebase Authentication).
package com.google.firebase.auth;

/** A sign-in proof: the provider's id and the token that carries the account (see FirebaseAuth). */
public class AuthCredential {

    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
