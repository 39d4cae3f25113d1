/*
 * Starts a PayUmoney payment in two steps. First, an asynchronous form POST sends the user's
 * access token and the payment's details to the server. Then, on the main thread, the SDK flow is
 * built from the key, merchant id and hash the server returns. A failure at either step ends in a
 * Toast instead of the flow. The same constructor values go into both the POST and the SDK
 * parameters.
 */
package com.study.rankers.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.study.rankers.R;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.networkcalls.ServerAPIs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One plan payment through PayUmoney. The server (PAYU_HASH) answers the merchant's key, id and
 * hash of the payment, which never live in the app; then PayUmoney's screen takes the payment and
 * answers the activity's onActivityResult with REQUEST_CODE_PAYMENT.
 */
public class PayUPayment {

    private Activity mActivity;
    private String mName, mEmail, mPhone, mTransactionId, mProductName, mAmount;

    public PayUPayment(Activity activity, String name, String email, String phone, String transactionId, String productName, String amount) {
        mActivity = activity;
        mName = name;
        mEmail = email;
        mPhone = phone;
        mTransactionId = transactionId;
        mProductName = productName;
        mAmount = amount;
    }

    public void launchPayUMoneyFlow() {
        // The access token comes from the stored profile, so a user must be signed in before this
        // is called.
        ProfileRealm profile = new GetRealmData(mActivity).getUserProfile();
        FormBody form = new FormBody.Builder()
                .add("access_token", profile.getAccess_token())
                .add("txnid", mTransactionId)
                .add("amount", mAmount)
                .add("productinfo", mProductName)
                .add("firstname", mName)
                .add("email", mEmail)
                .build();
        // When the system property is set (the test start sets it to its stub backend), it
        // replaces the built-in base URL.
        String url = System.getProperty(RetroServices.BASE_URL_PROPERTY, ServerAPIs.BASE_URL) + ServerAPIs.PAYU_HASH;
        // OkHttp runs callbacks on its own threads, but the Toast and the SDK screen must start on
        // the main thread, so both are posted through this Handler.
        final Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> showError(mActivity.getString(R.string.no_internet)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread, where blocking is allowed, before
                // posting. A missing body becomes "" and then fails as JSON.
                String body = response.body() == null ? "" : response.body().string();
                main.post(() -> {
                    try {
                        // A non-2xx answer becomes a JSONException, so it shares the no_server
                        // message with an unreadable body.
                        if (!response.isSuccessful()) {
                            throw new JSONException("HTTP " + response.code());
                        }
                        // Expects {"response": {"key", "merchant_id", "hash"}}. A missing field
                        // throws from startFlow and ends in the same message.
                        startFlow(new JSONObject(body).getJSONObject("response"));
                    } catch (JSONException e) {
                        showError(mActivity.getString(R.string.no_server));
                    }
                });
            }
        });
    }

    private void startFlow(JSONObject merchant) throws JSONException {
        PayUmoneySdkInitializer.PaymentParam paymentParam = new PayUmoneySdkInitializer.PaymentParam.Builder()
                .setKey(merchant.getString("key"))
                .setMerchantId(merchant.getString("merchant_id"))
                .setTxnId(mTransactionId)
                .setAmount(mAmount)
                .setProductName(mProductName)
                .setFirstName(mName)
                .setEmail(mEmail)
                .setPhone(mPhone)
                .setsUrl(ServerAPIs.PAYU_SURL)
                .setfUrl(ServerAPIs.PAYU_FURL)
                .setIsDebug(false)
                .build();
        // The hash comes only from the server's answer and is set after build.
        paymentParam.setMerchantHash(merchant.getString("hash"));
        PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam, mActivity, R.style.AppTheme, false);
    }

    private void showError(String message) {
        // The message passed in is a string resource and follows this fixed prefix.
        Toast.makeText(mActivity, "Payment could not be started. " + message, Toast.LENGTH_LONG).show();
    }
}
