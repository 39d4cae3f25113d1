// Stand-in for PayUmoney's PayumoneyError (com.payumoney.core.response), the payment gateway SDK, which can't be had here.
package com.payumoney.core.response;

/** Why a payment could not be made; its transaction response is the gateway's reply text. */
public class PayumoneyError {

    private final String mTransactionResponse;

    public PayumoneyError(String transactionResponse) {
        mTransactionResponse = transactionResponse;
    }

    public String getTransactionResponse() {
        return mTransactionResponse;
    }
}
