// Stand-in for the caller-id SDK's TrueError (com.truecaller.android.sdk), which needs the caller-id app.
package com.truecaller.android.sdk;

public class TrueError {

    /** The caller-id app is not installed on this device. */
    public static final int ERROR_TYPE_APP_NOT_INSTALLED = 1;

    private final int mErrorType;

    TrueError(int errorType) {
        mErrorType = errorType;
    }

    public int getErrorType() {
        return mErrorType;
    }
}
