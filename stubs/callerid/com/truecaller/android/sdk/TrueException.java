// Stand-in for the caller-id SDK's TrueException (com.truecaller.android.sdk), which needs the caller-id app.
package com.truecaller.android.sdk;

public class TrueException extends Exception {

    TrueException(String message) {
        super(message);
    }

    public String getExceptionMessage() {
        return getMessage();
    }
}
