// Stand-in for the caller-id SDK's profile callback (com.truecaller.android.sdk), which needs the caller-id app.
package com.truecaller.android.sdk;

public interface ITrueCallback {

    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
