/*
 * Shows a checkout screen for one plan, whose id, name and price arrive as intent extras, and lets
 * the user apply a coupon before paying. The fields are shared state between the steps:
 * mTotalAmount starts equal to mAmount and is replaced by getTotalAmount once a coupon is
 * accepted, and coupon_code and coupon_used go with every purchase record. Pay Now either records
 * a zero-amount purchase directly or launches the payment flow, whose result comes back through
 * onActivityResult. Both paths end in savePaymentDataOnServer, which opens ReceiptActivity on
 * success; failures and cancellations end in a dialog that closes the screen.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.study.rankers.R;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.CouponStatusInterface;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;
import com.study.rankers.utils.PayUPayment;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmationActivity extends BaseActivity {

    TextView confirm_pay_tv_plan_name,confirm_pay_tv_trans_id,confirm_pay_tv_sub_total,confirm_pay_tv_amount
            ,confirm_pay_tv_apply,confirm_pay_tv_payNow,confirm_pay_tv_discount,confirm_pay_tv_tota_amount;
    EditText confirm_pay_et_coupon_code;
    LinearLayout confirm_pay_ll_main;

    /**
     * Amounts are kept as strings. Pay Now compares mTotalAmount textually with "0", so the total
     * must stay a whole-number string like the one getTotalAmount produces.
     */
    String mAmount ="0",mDiscount="0",mTotalAmount ="0";
    String mPlanId, mPlanName, mTransId,mCouponCode;

    /**
     * These two fields go to the server with every purchase. They stay "0" unless checkCoupon
     * receives status "1".
     */
    String coupon_code = "0";
    String coupon_used = "0";
    /**
     * These fields are filled either by startZeroPayment or by parsePaymentResponse before
     * savePaymentDataOnServer reads them.
     */
    String mOrder_id ="",mPayment_id="",mCreated_at="",mUpdated_at="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_confirmation);

        mPlanId = getIntent().getStringExtra("plan_id");
        mPlanName = getIntent().getStringExtra("plan_name");
        mAmount = getIntent().getStringExtra("plan_price");
        mTotalAmount = mAmount;
        // The generated id is shown on screen and passed to the payment flow. parsePaymentResponse
        // later overwrites it with the txnid that the flow returns.
        mTransId = transactionIdGenerator();

        initUi();
    }

    void initUi(){

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Payment Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        confirm_pay_tv_payNow = findViewById(R.id.confirm_pay_tv_payNow);
        confirm_pay_tv_plan_name = findViewById(R.id.confirm_pay_tv_plan_name);
        confirm_pay_tv_trans_id = findViewById(R.id.confirm_pay_tv_trans_id);
        confirm_pay_tv_amount = findViewById(R.id.confirm_pay_tv_amount);

        confirm_pay_et_coupon_code = findViewById(R.id.confirm_pay_et_coupon_code);
        confirm_pay_tv_apply = findViewById(R.id.confirm_pay_tv_apply);
        confirm_pay_tv_sub_total = findViewById(R.id.confirm_pay_tv_sub_total);
        confirm_pay_tv_discount = findViewById(R.id.confirm_pay_tv_discount);
        confirm_pay_tv_tota_amount = findViewById(R.id.confirm_pay_tv_tota_amount);
        confirm_pay_ll_main = findViewById(R.id.confirm_pay_ll_main);

        confirm_pay_tv_payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is an exact string match, so only a total of "0" skips the payment flow,
                // for example after a 100% coupon.
                if(mTotalAmount.equals("0")){
                    startZeroPayment();
                }else {
                    startPaymentProcess();
                }

            }
        });

        confirm_pay_tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponCode =confirm_pay_et_coupon_code.getText().toString();
                if(mCouponCode.equals("")){
                    Snackbar.make(confirm_pay_ll_main,"Enter Code",Snackbar.LENGTH_SHORT).show();
                }else {
                    checkCoupon();
                }

            }
        });

        confirm_pay_tv_plan_name.setText(mPlanName);
        confirm_pay_tv_trans_id.setText(mTransId);
        confirm_pay_tv_amount.setText("₹ "+mAmount);
        confirm_pay_tv_sub_total.setText("₹ "+mAmount);
        confirm_pay_tv_tota_amount.setText("₹ "+mTotalAmount);
    }

    /**
     * Fills the payment fields with fixed markers, using the current epoch milliseconds as both
     * the created and updated time. It then records the purchase with no payment round trip.
     */
    private void startZeroPayment() {

        mOrder_id = "0";
        mPayment_id = "Zero-Payment";
        mCreated_at = String.valueOf(new Date().getTime());
        mUpdated_at =mCreated_at;

        savePaymentDataOnServer();

    }

    private void startPaymentProcess() {

        ProfileRealm profileRealm = new GetRealmData(this).getUserProfile();

        // The phone number is passed as the country code followed by the number. The outcome of
        // the launched flow arrives later in onActivityResult.
        new PayUPayment(this,profileRealm.getName(),profileRealm.getEmail(),profileRealm.getCountry_code()+profileRealm.getNumber(),mTransId,mPlanName,mTotalAmount).launchPayUMoneyFlow();

    }

    /**
     * Sends the entered code with the user's token and the current epoch milliseconds, and keeps
     * the loader visible until either callback dismisses it. Status "1" applies the code, locks
     * the input field and recomputes the total. Status "2" and "3" only show a message. Any other
     * status, or a null response, changes nothing.
     */
    private void checkCoupon() {
        String updated_at = String.valueOf(new java.util.Date().getTime());
        String user_token = new GetRealmData(this).getUserProfile().getAccess_token();
        Loader.getLoader().showLoader(this);

        CouponStatusInterface couponStatusInterface = new CouponStatusInterface() {
            @Override
            public void onSuccess(RetroResponse.CheckCouponResponse.Response successResponse) {

                Loader.getLoader().dismissLoader();

                if(successResponse!=null){
                    if(successResponse.status.equals("1")){
                        coupon_code = mCouponCode;
                        coupon_used = "1";
                        mDiscount = successResponse.discount;

                        confirm_pay_tv_apply.setText("Applied");
                        confirm_pay_et_coupon_code.setText("");
                        confirm_pay_et_coupon_code.setEnabled(false);

                        getTotalAmount();


                    }else if(successResponse.status.equals("2")){
                        Snackbar.make(confirm_pay_ll_main,"Already Used",Snackbar.LENGTH_SHORT).show();
                    }else if(successResponse.status.equals("3")){
                        Snackbar.make(confirm_pay_ll_main,"Invalid Coupon Code",Snackbar.LENGTH_SHORT).show();
                    }

                }


            }

            @Override
            public void onFailure(String err) {

                Loader.getLoader().dismissLoader();

                confirm_pay_et_coupon_code.setText("");
                // An error of "0" means there was no connection. Any other value is reported as a
                // server error.
                if(err.equals("0")) {
                    Snackbar.make(confirm_pay_ll_main,getString(R.string.internet_error__title),Snackbar.LENGTH_SHORT).show();
                }else {
                    Snackbar.make(confirm_pay_ll_main,getString(R.string.server_error_title),Snackbar.LENGTH_SHORT).show();
                }
            }
        };

        new RetroServices(this).checkCoupon(user_token,mCouponCode,updated_at,couponStatusInterface);

    }


    /**
     * Treats mDiscount as a percentage of mAmount and rounds the result to the nearest whole
     * rupee. For example, a price of "499" with a discount of "10" takes off 49.9, which leaves
     * 449.1 and rounds to "449". A discount of "100" gives "0", which sends Pay Now to
     * startZeroPayment. mAmount is parsed as an int here, so it must be a whole-number string.
     */
    void getTotalAmount(){
        float discount_amound = Float.parseFloat(mDiscount)/100 * Integer.parseInt(mAmount);
        mTotalAmount = String.valueOf(Math.round(Float.parseFloat(mAmount) - discount_amound));

        confirm_pay_tv_discount.setText("- "+mDiscount+" %");
        confirm_pay_tv_tota_amount.setText("₹ "+mTotalAmount);
    }




    /**
     * Only a result that carries the payment request code, RESULT_OK and data is examined.
     * Anything else, including backing out of the flow, shows the cancelled dialog. A successful
     * transaction shows the loader and hands the raw response to parsePaymentResponse. Any other
     * transaction status is passed to getFailureMessage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("PaymentConfirmationAct","request code "+ requestCode + " resultcode " +resultCode );

        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);

            ResultModel resultModel = data.getParcelableExtra("result");

            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                if(transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)){
                    String result = transactionResponse.getPayuResponse();
                    Log.e("PAYU RESPONSE",result);

                    Loader.getLoader().showLoader(this);
                    parsePaymentResponse(result);

                }else {
                    getFailureMessage(transactionResponse.getPayuResponse());
                }

            } else if (resultModel != null && resultModel.getError() != null) {

                getFailureMessage(" Transaction has failed. Please try again.");
                Log.d("Payment Confirm", "Error response : " + resultModel.getError().getTransactionResponse());
            }
        } else {
            showFailureDialog(getString(R.string.transaction_cancelled));
            Log.d("PaymentConfirmationAct","request code "+ requestCode + " resultcode " +resultCode );

        }
    }


    /**
     * Expects JSON text with a "result" object holding "error_Message", and shows that message in
     * the failure dialog. If the text does not have this shape, the exception is only printed and
     * no dialog is shown.
     */
    private void getFailureMessage(String s) {

        try {
            JSONObject data = new JSONObject(s);
            JSONObject result = data.getJSONObject("result");
            final String ERROR_MSG = result.getString("error_Message");

            showFailureDialog(ERROR_MSG);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the bank reference, txnid, paymentId and createdOn from the "result" object, and uses
     * the current epoch milliseconds as the updated time. savePaymentDataOnServer runs even if
     * parsing throws, using whichever fields were set before the key that failed.
     */
    void parsePaymentResponse(String result){
        try {
            JSONObject data = new JSONObject(result);
            JSONObject response = data.getJSONObject("result");

            mOrder_id= response.getString("bank_ref_num");
            mTransId = response.getString("txnid");
            mPayment_id = response.getString("paymentId");
            mCreated_at= response.getString("createdOn");
            mUpdated_at = String.valueOf(new java.util.Date().getTime());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        savePaymentDataOnServer();
    }

    /**
     * Sends the plan, payment and coupon fields to the server, together with mTotalAmount.
     */
    private void savePaymentDataOnServer() {


        ProfileRealm profileRealm = new GetRealmData(this).getUserProfile();
        String user_token = profileRealm.getAccess_token();
        String user_id = profileRealm.getUser_id();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {

                Loader.getLoader().dismissLoader();

                // Moves the device's notification topic from "Free" to "Premium" once the purchase
                // is recorded.
                Constants.unsubscribeToTopicNoti("Free");
                Constants.subscribeToTopicNoti("Premium");

                Intent intent = new Intent(PaymentConfirmationActivity.this,ReceiptActivity.class);
                intent.putExtra("created_at",mCreated_at);
                intent.putExtra("transaction_id",mTransId);
                intent.putExtra("payment_id",mPayment_id);
                intent. putExtra("amount",mTotalAmount);
                startActivity(intent);
                // Finishing here means that pressing back from the receipt does not return to
                // checkout.
                finish();
            }

            @Override
            public void onFailure(String err) {

            }
        };


        new RetroServices(this).plan_transaction(user_id,mOrder_id,mTransId,mPayment_id,user_token,mPlanId,mCreated_at,mUpdated_at,mTotalAmount,coupon_code,coupon_used,networkInterface);

    }


    void showFailureDialog(String desc){
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.showDialog();
        // desc may contain HTML, so it is converted to plain text before it is shown.
        customAlertDialog.changeDesc(Html.fromHtml(desc).toString());
        customAlertDialog.changeTitle("Transaction Failed");
        customAlertDialog.changeImage(R.drawable.ic_failed);

        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                customAlertDialog.closeDialog();
                // Confirming the dialog closes the checkout screen, so every failure or
                // cancellation ends this screen.
                finish();
            }
        });
    }



    /**
     * Builds a numeric id from the hash code of a random UUID. Removing "-" drops the sign of a
     * negative hash, so the result is a string of at most 10 digits. For example, a hash of
     * -123456789 becomes "123456789".
     */
    String transactionIdGenerator(){
        String uniqueID = UUID.randomUUID().toString();
        String transID = uniqueID.hashCode()+"";
        transID = transID.replaceAll("-","");

        return transID;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves the same as the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
