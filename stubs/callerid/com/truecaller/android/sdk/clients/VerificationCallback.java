// Stand-in for the caller-id SDK's VerificationCallback (com.truecaller.android.sdk.clients), which needs the caller-id app.
package com.truecaller.android.sdk.clients;

import com.truecaller.android.sdk.TrueException;

/** The steps of a number verification; implementations use the request types unqualified. */
public interface VerificationCallback {

    int TYPE_MISSED_CALL_INITIATED = 1;
    int TYPE_MISSED_CALL_RECEIVED = 2;
    int TYPE_OTP_INITIATED = 3;
    int TYPE_OTP_RECEIVED = 4;
    int TYPE_VERIFICATION_COMPLETE = 5;
    int TYPE_PROFILE_VERIFIED_BEFORE = 6;

    void onRequestSuccess(int requestType, VerificationDataBundle bundle);

    void onRequestFailure(int requestType, TrueException trueException);
}
