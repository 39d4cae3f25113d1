// Stand-in for PayUmoney's PayUmoneyFlowManager (com.payumoney.sdkui.ui.utils), the payment gateway SDK, which can't be had here.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.activities.PUMActivity;

/**
 * Starts the payment screen for a result (REQUEST_CODE_PAYMENT). No payment can be made here, so
 * the screen answers that the payment failed, unless a test has called payNextPaymentForTests.
 */
public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    private static boolean sPayNext;

    private PayUmoneyFlowManager() {
    }

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity,
                                          int style, boolean overrideResultScreen) {
        // style and overrideResultScreen are ignored, so the screen's look and its result screen
        // never change.
        activity.startActivityForResult(new Intent(activity, PUMActivity.class)
                .putExtra(PUMActivity.EXTRA_PARAMS, paymentParam.getParams()), REQUEST_CODE_PAYMENT);
    }

    /** For tests only: the next payment screen answers that the payment was made. */
    public static void payNextPaymentForTests() {
        sPayNext = true;
    }

    /** Whether this payment is paid; the test switch holds for one payment. */
    public static boolean takePaidSwitch() {
        boolean paid = sPayNext;
        sPayNext = false;
        return paid;
    }
}
