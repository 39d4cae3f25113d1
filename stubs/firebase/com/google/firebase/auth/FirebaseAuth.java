// Stands in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication).
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The sign-in stand-in: accounts live in memory for the process. Email accounts are made with a
 * password; Google and Facebook credentials carry their account as "email|display name" (an
 * optional "|photo url" after it) and sign in the account of that email, making it on first use;
 * a phone credential signs in only with the code that PhoneAuthProvider wrote to the log (tag
 * TAG) for its verification id, once. Tasks complete at once; their listeners run on the main
 * looper.
 */
public class FirebaseAuth {

    /** The log tag of the "sent" phone codes and mails. */
    public static final String TAG = "FirebaseAuth";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    private final Map<String, FirebaseUser> byPhone = new HashMap<>();
    private final Map<String, String[]> verifications = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Null after each process start, since nothing is stored; the SDK keeps the signed-in user
     * across restarts.
     */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Empty input fails the returned task here, where the SDK throws IllegalArgumentException
        // from the call itself; the same holds for the sign-in and reset calls below.
        if (isEmpty(email) || isEmpty(password)) return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        if (!isEmail(email)) return invalid("The email address is badly formatted.");
        // A short password fails here with the base credentials exception, where the SDK uses its
        // subclass FirebaseAuthWeakPasswordException.
        if (password.length() < 6) return invalid("The given password is invalid. [ Password should be at least 6 characters ]");
        if (byEmail.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("The email address is already in use by another account."));
        }
        FirebaseUser user = newUser(email, null, null, null, "password");
        user.password = password;
        return signedIn(user, true);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (isEmpty(email) || isEmpty(password)) return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        if (!isEmail(email)) return invalid("The email address is badly formatted.");
        FirebaseUser user = byEmail.get(key(email));
        if (user == null) return noUser();
        if (!password.equals(user.password)) return invalid("The password is invalid or the user does not have a password.");
        return signedIn(user, false);
    }

    /** There is no mail here: the "sent" reset mail is written to the log under TAG. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (isEmpty(email)) return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        if (!isEmail(email)) return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
        if (!byEmail.containsKey(key(email))) return Tasks.forException(new FirebaseException(NO_USER));
        Log.i(TAG, "Password reset email sent to " + email);
        return Tasks.forResult(null);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            String verificationId = ((PhoneAuthCredential) credential).verificationId;
            String[] sent = verifications.get(verificationId);
            if (sent == null) return invalid("The verification ID used to create the phone auth credential is invalid.");
            if (!sent[1].equals(credential.token)) {
                return invalid("The sms verification code used to create the phone auth credential is invalid. "
                        + "Please resend the verification code sms and be sure to use the verification code provided by the user.");
            }
            verifications.remove(verificationId);
            FirebaseUser user = byPhone.get(sent[0]);
            if (user != null) return signedIn(user, false);
            return signedIn(newUser(null, null, null, sent[0], "phone"), true);
        }
        String[] account = credential.token == null ? new String[0] : credential.token.split("\\|", -1);
        if (account.length < 2 || !isEmail(account[0])) {
            return invalid("The supplied auth credential is malformed or has expired.");
        }
        FirebaseUser user = byEmail.get(key(account[0]));
        if (user == null) {
            String photo = account.length > 2 && !account[2].isEmpty() ? account[2] : null;
            return signedIn(newUser(account[0], account[1], photo, null, credential.provider), true);
        }
        // Google vouches for its email, so it signs in (and joins) an account of that email;
        // another provider may only sign in an account that it made or joined before.
        if (!user.providers.contains(credential.provider) && !credential.provider.equals("google.com")) {
            // A plain FirebaseException here, where the SDK gives
            // FirebaseAuthUserCollisionException for an email already used with another provider.
            return Tasks.forException(new FirebaseException("An account already exists with the same email address "
                    + "but different sign-in credentials. Sign in using a provider associated with this email address."));
        }
        user.providers.add(credential.provider);
        return signedIn(user, false);
    }

    /** Starts a phone verification: returns its id and its 6-digit code, and logs the code. */
    synchronized String startVerification(String phoneNumber) {
        String verificationId = randomId(36);
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        verifications.put(verificationId, new String[]{phoneNumber, code});
        Log.i(TAG, "Verification code for " + phoneNumber + ": " + code);
        return verificationId;
    }

    private FirebaseUser newUser(String email, String name, String photo, String phone, String provider) {
        FirebaseUser user = new FirebaseUser(randomId(28), email, name, photo, phone);
        user.providers.add(provider);
        if (email != null) byEmail.put(key(email), user);
        if (phone != null) byPhone.put(phone, user);
        return user;
    }

    private Task<AuthResult> signedIn(FirebaseUser user, boolean isNewUser) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user, isNewUser));
    }

    private static final String NO_USER =
            "There is no user record corresponding to this identifier. The user may have been deleted.";

    /**
     * An unknown email fails with a plain FirebaseException here and in sendPasswordResetEmail,
     * where the SDK gives FirebaseAuthInvalidUserException.
     */
    private static Task<AuthResult> noUser() {
        return Tasks.forException(new FirebaseException(NO_USER));
    }

    private static Task<AuthResult> invalid(String message) {
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(message));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static boolean isEmail(String text) {
        return text.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.US);
    }

    private static String randomId(int length) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }
}
