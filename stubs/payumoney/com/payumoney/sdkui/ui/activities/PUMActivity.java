// Stand-in for PayUmoney's payment screen (com.payumoney.sdkui.ui.activities), the payment gateway SDK, which can't be had here.
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.core.response.PayumoneyError;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * The payment screen. It checks the payment's parameters (a ResultModel error when one is
 * missing), then answers with a TransactionResponse: FAILED, since no payment can be made here,
 * or SUCCESSFUL when a test has called PayUmoneyFlowManager.payNextPaymentForTests.
 */
public class PUMActivity extends Activity {

    public static final String EXTRA_PARAMS = "payment_params";
    private static final String[] REQUIRED = {"key", "txnid", "amount", "productinfo", "firstname", "email",
            "phone", "surl", "furl", "hash"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        Intent data = new Intent();
        try {
            String missing = missingParam(params);
            if (missing != null) {
                data.putExtra("result", new ResultModel(new PayumoneyError(
                        new JSONObject().put("status", "failure").put("error_Message", missing + " is missing").toString())));
            } else {
                // No payment is made: the result is FAILED unless a test set the switch, whereas
                // the real screen takes the payment through the PayUmoney gateway.
                data.putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, PayUmoneyFlowManager.takePaidSwitch()
                        ? new TransactionResponse(TransactionResponse.TransactionStatus.SUCCESSFUL, reply(params, "success", null))
                        : new TransactionResponse(TransactionResponse.TransactionStatus.FAILED,
                                reply(params, "failure", "The payment could not be made.")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static String missingParam(Map<String, String> params) {
        for (String name : REQUIRED) {
            if (params == null || params.get(name) == null || params.get(name).isEmpty()) {
                return name;
            }
        }
        return null;
    }

    /** The gateway's reply: {"status": ..., "result": {the transaction}}. */
    private static String reply(Map<String, String> params, String status, String errorMessage) throws JSONException {
        JSONObject result = new JSONObject()
                .put("status", status)
                .put("txnid", params.get("txnid"))
                .put("amount", params.get("amount"))
                .put("productinfo", params.get("productinfo"))
                .put("createdOn", String.valueOf(System.currentTimeMillis()));
        if (errorMessage != null) {
            result.put("error_Message", errorMessage);
        } else {
            // The payment id and bank reference are made up here from random UUIDs, with no
            // gateway issuing them.
            result.put("paymentId", String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L)))
                    .put("bank_ref_num", UUID.randomUUID().toString().substring(0, 12));
        }
        return new JSONObject().put("status", status).put("result", result).toString();
    }
}
