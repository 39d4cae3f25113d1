// Stands in for com.google.firebase.auth.PhoneAuthProvider (Firebase Authentication).
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

/**
 * No SMS here: verifyPhoneNumber writes the 6-digit code to the log (tag FirebaseAuth.TAG, text
 * "Verification code for +919876543210: 123456"), as a user reads an SMS, and calls onCodeSent on
 * the main looper; it never completes the verification by itself.
 */
public class PhoneAuthProvider {

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /**
     * Lacks the SDK's onCodeAutoRetrievalTimeOut callback.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException e);

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
        }
    }

    /** Asks verifyPhoneNumber for a new code for the same number. */
    public static class ForceResendingToken implements Parcelable {

        private final String phoneNumber;

        ForceResendingToken(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phoneNumber);
        }

        public static final Creator<ForceResendingToken> CREATOR = new Creator<ForceResendingToken>() {
            @Override
            public ForceResendingToken createFromParcel(Parcel source) {
                return new ForceResendingToken(source.readString());
            }

            @Override
            public ForceResendingToken[] newArray(int size) {
                return new ForceResendingToken[size];
            }
        };
    }

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /** A number must be in E.164 form (+, country code, number); each call sends a new code. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        // Timeout, unit, activity and token go unused here, so nothing times out, where the SDK
        // calls onCodeAutoRetrievalTimeOut once the timeout ends.
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+[1-9][0-9]{6,14}")) {
            FirebaseException error = new FirebaseAuthInvalidCredentialsException("The format of the phone number "
                    + "provided is incorrect. Enter it in E.164 format: [+][country code][subscriber number].");
            main.post(() -> callbacks.onVerificationFailed(error));
            return;
        }
        String verificationId = FirebaseAuth.getInstance().startVerification(phoneNumber);
        ForceResendingToken resendToken = new ForceResendingToken(phoneNumber);
        main.post(() -> callbacks.onCodeSent(verificationId, resendToken));
    }
}
