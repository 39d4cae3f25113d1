// Stand-in for the caller-id SDK's VerificationDataBundle (com.obromex.android.sdk.clients), which needs the caller-id app.
package com.obromex.android.sdk.clients;

/** Extra data of a verification step; the OTP flow here has none to give. */
public class VerificationDataBundle {

    private VerificationDataBundle() {
    }
}
