// Stand-in for the caller-id SDK's scope (com.truecaller.android.sdk), which needs the caller-id app.
package com.truecaller.android.sdk;

import android.content.Context;

/** The SDK's set-up: the callback for profiles and the options (SDK_OPTION_WITH_OTP for the OTP flow). */
public class TruecallerSdkScope {

    public static final int SDK_OPTION_WITH_OTP = 32;

    final ITrueCallback callback;
    final int sdkOptions;

    private TruecallerSdkScope(ITrueCallback callback, int sdkOptions) {
        this.callback = callback;
        this.sdkOptions = sdkOptions;
    }

    /** Consent mode, title and footer shape the caller-id app's consent screen, which this device has not. */
    public static class Builder {
        private final ITrueCallback mCallback;
        private int mSdkOptions;

        /**
         * The context argument is ignored in this stub, unlike the SDK's builder, which keeps it
         * in the scope it builds.
         */
        public Builder(Context context, ITrueCallback callback) {
            mCallback = callback;
        }

        public Builder consentMode(int consentMode) {
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public Builder sdkOptions(int sdkOptions) {
            mSdkOptions = sdkOptions;
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(mCallback, mSdkOptions);
        }
    }
}
