// Stand-in for the caller-id SDK's VerificationDataBundle (com.truecaller.android.sdk.clients), which needs the caller-id app.
package com.truecaller.android.sdk.clients;

/** Extra data of a verification step; the OTP flow here has none to give. */
public class VerificationDataBundle {

    private VerificationDataBundle() {
    }
}
