// Stand-in for the caller-id SDK's TrueException (com.obromex.android.sdk), which needs the caller-id app.
package com.obromex.android.sdk;

public class TrueException extends Exception {

    TrueException(String message) {
        super(message);
    }

    public String getExceptionMessage() {
        return getMessage();
    }
}
