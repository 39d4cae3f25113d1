// Stand-in for the caller-id SDK (com.truecaller.android.sdk), which needs the caller-id app.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.truecaller.android.sdk.clients.VerificationCallback;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * The caller-id SDK as on a device without the caller-id app: no profile can be shared, and a
 * number is verified by OTP (isUsable() is true only with that option). The OTP is "sent" by
 * writing it to the log under the tag "CallerIdSdk" (the message ends with the 6-digit code);
 * verifyOtp accepts only that code. Callbacks arrive on the main looper.
 */
public class TruecallerSDK {

    public static final String LOG_TAG = "CallerIdSdk";

    private static TruecallerSDK sInstance;

    private final TruecallerSdkScope mScope;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPendingOtp;

    private TruecallerSDK(TruecallerSdkScope scope) {
        mScope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        sInstance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("The caller-id SDK is not initialised: call TruecallerSDK.init first");
        }
        return sInstance;
    }

    public boolean isUsable() {
        return (mScope.sdkOptions & TruecallerSdkScope.SDK_OPTION_WITH_OTP) != 0;
    }

    /** Without the caller-id app no profile is shared: the number must be verified (OTP option) or it fails. */
    public void getUserProfile(Activity activity) {
        final TrueError error = new TrueError(TrueError.ERROR_TYPE_APP_NOT_INSTALLED);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ((mScope.sdkOptions & TruecallerSdkScope.SDK_OPTION_WITH_OTP) != 0) {
                    mScope.callback.onVerificationRequired(error);
                } else {
                    mScope.callback.onFailureProfileShared(error);
                }
            }
        });
    }

    /** No consent screen of the caller-id app was opened, so no result is its. */
    public boolean onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        return false;
    }

    public void requestVerification(String countryIso, String phoneNumber, VerificationCallback callback, Activity activity) {
        String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("[\\s-]", "");
        if (!digits.matches("\\+?[0-9]{7,15}")) {
            fail(callback, VerificationCallback.TYPE_OTP_INITIATED, "invalid phone number");
            return;
        }
        mPendingOtp = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
        Log.i(LOG_TAG, "Verification code for " + countryIso + " " + digits + ": " + mPendingOtp);
        succeed(callback, VerificationCallback.TYPE_OTP_INITIATED);
    }

    public void verifyOtp(TrueProfile profile, String otp, VerificationCallback callback) {
        if (mPendingOtp == null) {
            fail(callback, VerificationCallback.TYPE_VERIFICATION_COMPLETE, "no verification was requested");
        } else if (!mPendingOtp.equals(otp)) {
            fail(callback, VerificationCallback.TYPE_VERIFICATION_COMPLETE, "invalid otp");
        } else {
            mPendingOtp = null;
            succeed(callback, VerificationCallback.TYPE_VERIFICATION_COMPLETE);
        }
    }

    /** Only OTPs are sent here: no missed call was placed, so none can be verified. */
    public void verifyMissedCall(TrueProfile profile, VerificationCallback callback) {
        fail(callback, VerificationCallback.TYPE_MISSED_CALL_RECEIVED, "missed call timed out, please try again");
    }

    private void succeed(final VerificationCallback callback, final int requestType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The bundle is always null in this stub, unlike the SDK, which hands a
                // VerificationDataBundle to some steps, such as one carrying the time-to-live when
                // an OTP has been sent.
                callback.onRequestSuccess(requestType, null);
            }
        });
    }

    private void fail(final VerificationCallback callback, final int requestType, String message) {
        final TrueException exception = new TrueException(message);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestFailure(requestType, exception);
            }
        });
    }
}
