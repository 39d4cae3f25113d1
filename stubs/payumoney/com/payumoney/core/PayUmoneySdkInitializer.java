// Stand-in for PayUmoney's PayUmoneySdkInitializer (com.payumoney.core), the payment gateway SDK, which can't be had here.
package com.payumoney.core;

import java.util.HashMap;

public class PayUmoneySdkInitializer {

    /** The parameters of one payment, under PayU's field names. */
    public static class PaymentParam {

        private final HashMap<String, String> mParams;

        PaymentParam(HashMap<String, String> params) {
            mParams = params;
        }

        public HashMap<String, String> getParams() {
            return mParams;
        }

        /** The merchant's hash of the payment, computed by the merchant's server. */
        public void setMerchantHash(String hash) {
            mParams.put("hash", hash);
        }

        public static class Builder {

            private final HashMap<String, String> mParams = new HashMap<>();

            public Builder setKey(String key) {
                mParams.put("key", key);
                return this;
            }

            public Builder setMerchantId(String merchantId) {
                mParams.put("merchantId", merchantId);
                return this;
            }

            public Builder setTxnId(String txnId) {
                mParams.put("txnid", txnId);
                return this;
            }

            public Builder setAmount(String amount) {
                mParams.put("amount", amount);
                return this;
            }

            public Builder setProductName(String productName) {
                mParams.put("productinfo", productName);
                return this;
            }

            public Builder setFirstName(String firstName) {
                mParams.put("firstname", firstName);
                return this;
            }

            public Builder setEmail(String email) {
                mParams.put("email", email);
                return this;
            }

            public Builder setPhone(String phone) {
                mParams.put("phone", phone);
                return this;
            }

            public Builder setsUrl(String successUrl) {
                mParams.put("surl", successUrl);
                return this;
            }

            public Builder setfUrl(String failureUrl) {
                mParams.put("furl", failureUrl);
                return this;
            }

            public Builder setIsDebug(boolean isDebug) {
                mParams.put("debug", String.valueOf(isDebug));
                return this;
            }

            public PaymentParam build() {
                return new PaymentParam(new HashMap<>(mParams));
            }
        }
    }
}
