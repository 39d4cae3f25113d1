/*
 * Drives the plans list, coupon entry and PayUmoney payment screens through Robolectric against
 * the test backend. Before each test the backend is started and reset. After each test both loader
 * dialogs are dismissed and Realm is emptied, so neither leaks into the next test. Small helpers
 * build an activity, read a TextView, find the newest Snackbar text in a view tree, and find a
 * backend table row by a field value. The payment tests feed the PayUmoney activity's result back
 * into the confirmation screen by hand, then check the receipt intent and the rows the backend
 * wrote.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.payumoney.sdkui.ui.activities.PUMActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.networkcalls.ServerAPIs;
import com.study.rankers.utils.Loader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import io.realm.Realm;

/** The plans, the coupon, the PayUmoney payment and its receipt. */
@RunWith(RobolectricTestRunner.class)
public class PlansPaymentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() {
        backend = TestBackend.start();
        // Resetting per test is what lets payWithCouponThenReceipt expect an empty transactions
        // table and a single coupon use for its user.
        backend.reset();
    }

    @After
    public void close() {
        // Both loaders are obtained statically, not from an activity, so they are dismissed here
        // explicitly.
        Loader.getLoader().dismissLoader();
        LoadingDialog.getLoader().dismissLoader();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass changes the caller's intent and returns it, so the activity is started with
        // exactly the extras given, aimed at screen.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree. Children are visited from last to first, so a Snackbar
     * added later is found before an older one. Returns null when no snackbar_text view exists.
     */
    static String snackbar(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                String text = snackbar(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /**
     * Linear scan of a JSON array of objects that returns the first row whose key field equals
     * value, or null if none matches. Every row must carry key, because get(key).getAsString() is
     * called on each one.
     */
    private static JsonElement row(JsonElement table, String key, String value) {
        for (JsonElement row : table.getAsJsonArray()) {
            if (value.equals(row.getAsJsonObject().get(key).getAsString())) return row;
        }
        return null;
    }

    @Test
    public void plansListThenContinueGoesToProfileOrPayment() {
        SignedIn.as("uid_asha");
        PlansActivity activity = start(PlansActivity.class, new Intent().putExtra("plans", true));
        RecyclerView plans = activity.findViewById(R.id.plans_rv);
        // Waits until both plans from the backend are bound to the adapter.
        TestBackend.idleUntil(() -> plans.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand so that child views exist; without this,
        // getChildAt(1) has no view to click.
        plans.measure(0, 0);
        plans.layout(0, 0, 2000, 800);

        // Selects the second plan. The assertions below show it is p2, "Yearly", priced 799.
        plans.getChildAt(1).performClick();
        activity.findViewById(R.id.plans_tv_continue).performClick();
        // Asha's phone is not verified yet: the profile first, for this plan.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p2", next.getStringExtra("plan_id"));
        assertEquals("plans", next.getStringExtra("intent_source"));

        // Marking the phone as verified in Realm is the only change between the two Continue
        // clicks, and it switches the target from the profile screen to payment.
        Realm.getDefaultInstance().executeTransaction(r -> r.where(ProfileRealm.class).findFirst().setPhone_verified(true));
        activity.findViewById(R.id.plans_tv_continue).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("799", next.getStringExtra("plan_price"));
        assertEquals("Yearly", next.getStringExtra("plan_name"));
    }

    @Test
    public void plansErrorsShowTheEmptyState() throws Exception {
        SignedIn.as("uid_asha");
        // A 204 answer to the plans request must produce the "no plan found" empty state.
        backend.failNext(ServerAPIs.GET_PLANS, 204);
        PlansActivity activity = start(PlansActivity.class, new Intent());
        TestBackend.idleUntil(() -> activity.findViewById(R.id.ll_empty_state_main).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_plan_found), text(activity, R.id.tv_empty_state_title));

        // Binding port 0 obtains a free port. Closing the socket leaves nothing listening there,
        // so requests to that base URL fail to connect, which the screen reports as no internet.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/api/");
        // A new activity is built because the base URL property is read after it changes. The
        // first activity was created before the change.
        PlansActivity offline = start(PlansActivity.class, new Intent());
        TestBackend.idleUntil(() -> offline.findViewById(R.id.ll_empty_state_main).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_internet), text(offline, R.id.tv_empty_state_title));
    }

    private PaymentConfirmationActivity confirm() {
        // A Monthly plan p1 at 99 with an empty transaction id, the starting state for the coupon
        // and payment tests.
        return start(PaymentConfirmationActivity.class, new Intent().putExtra("plan_id", "p1")
                .putExtra("plan_price", "99").putExtra("plan_name", "Monthly").putExtra("transaction_id", ""));
    }

    /** Applies code and waits until the screen shows shown (the newest Snackbar, or the Apply button's text). */
    private static void applyCoupon(PaymentConfirmationActivity activity, String code, String shown) {
        ((EditText) activity.findViewById(R.id.confirm_pay_et_coupon_code)).setText(code);
        activity.findViewById(R.id.confirm_pay_tv_apply).performClick();
        View root = activity.getWindow().getDecorView();
        // Either signal counts, because some outcomes appear as a Snackbar and others as the Apply
        // button's label.
        TestBackend.idleUntil(() -> shown.equals(snackbar(root)) || shown.equals(text(activity, R.id.confirm_pay_tv_apply)));
    }

    @Test
    public void couponsAreCheckedOnTheServer() {
        SignedIn.as("uid_ben");
        PaymentConfirmationActivity activity = confirm();
        // An empty code is answered with "Enter Code".
        applyCoupon(activity, "", "Enter Code");
        // uid_ben's backend data has HALF marked as already used.
        applyCoupon(activity, "HALF", "Already Used");
        applyCoupon(activity, "NOPE", "Invalid Coupon Code");
        // After only rejected coupons, the total stays at the plan price of 99.
        assertEquals("₹ 99", text(activity, R.id.confirm_pay_tv_tota_amount));
    }

    /** Pay Now: the server's hash, then PayUmoney's screen, whose answer comes back as the activity result. */
    private static void payOnce(PaymentConfirmationActivity activity) {
        activity.findViewById(R.id.confirm_pay_tv_payNow).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Pay Now first fetches the server's hash; the PayUmoney screen is started for a result
        // only after that response arrives.
        TestBackend.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadow.getNextStartedActivityForResult();
        // Robolectric also records a started-for-result intent among the plain started activities.
        // Popping it here means the later peekNextStartedActivity sees only the receipt.
        shadow.getNextStartedActivity();
        assertEquals(PayUmoneyFlowManager.REQUEST_CODE_PAYMENT, payment.requestCode);
        PUMActivity payU = Robolectric.buildActivity(PUMActivity.class, payment.intent).setup().get();
        // The PayUmoney activity's own result code and data are delivered to onActivityResult, and
        // the main looper is then idled so that work posted by that result runs.
        shadow.receiveResult(payment.intent, shadowOf(payU).getResultCode(), shadowOf(payU).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payWithCouponThenReceipt() {
        SignedIn.as("uid_asha");
        PaymentConfirmationActivity activity = confirm();
        applyCoupon(activity, "SAVE10", "Applied");
        // SAVE10 takes 10 off the 99 plan, giving 89.
        assertEquals("₹ 89", text(activity, R.id.confirm_pay_tv_tota_amount));

        // No payment can be made here: PayUmoney answers FAILED.
        payOnce(activity);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("Transaction Failed", ((TextView) failed.findViewById(R.id.tv_dg_custom_title)).getText().toString());
        assertEquals("The payment could not be made.", ((TextView) failed.findViewById(R.id.tv_dg_custom_desc)).getText().toString());
        // A failed payment writes no transaction.
        assertEquals(0, backend.rows("transactions").size());

        // Afterwards the next payOnce ends on the receipt screen, unlike the first attempt.
        PayUmoneyFlowManager.payNextPaymentForTests();
        payOnce(activity);
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt carries the discounted amount of 89, not the plan price.
        assertEquals("89", receipt.getStringExtra("amount"));
        JsonElement paid = row(backend.rows("transactions"), "user_id", "uid_asha");
        assertEquals("SAVE10", paid.getAsJsonObject().get("coupon_code").getAsString());
        assertEquals(receipt.getStringExtra("payment_id"), paid.getAsJsonObject().get("payment_id").getAsString());
        assertEquals("1", row(backend.rows("users"), "user_id", "uid_asha").getAsJsonObject().get("user_type").getAsString());
        assertTrue(row(backend.rows("coupon_uses"), "user_id", "uid_asha") != null);
    }
}
