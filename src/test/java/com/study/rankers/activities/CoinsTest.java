/*
 * Drives the referral and voucher screens under Robolectric against the local test backend,
 * checking both what the screens show and what the server stores. Each test first signs in through
 * RetroServices.loginUser so the stored profile holds the server's coins and referral code, then
 * opens ReferEarnActivity or RedeemVoucherActivity and waits with TestBackend.idleUntil for
 * answers. Coin totals are read back from the backend's users table to confirm each change reached
 * the server. The loader dialogs, reached through static accessors, and the Realm rows are cleared
 * after every test.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.Profile;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;

import io.realm.Realm;

/** Redeem a referral code, buy vouchers with coins, follow their status. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * The Robolectric application, used as the context for intents, RetroServices and the loader.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = TestBackend.start();
        backend.reset();
        ManifestProviders.install();
    }

    @After
    public void close() {
        // Both loaders come from static getLoader() calls, so dismissing them keeps a dialog left
        // open by one test from showing in the next.
        Loader.getLoader().dismissLoader();
        LoadingDialog.getLoader().dismissLoader();
        Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());
    }

    /** A signed-in user as LoginActivity leaves one: LOGIN has stored the server's columns (coins, referral code). */
    private void signIn(String userId) {
        Profile profile = SignedIn.as(userId);
        // A one-element array because the anonymous callback cannot assign a local variable;
        // idleUntil polls it.
        boolean[] done = {false};
        new RetroServices(app).loginUser(userId, profile.getName(), profile.getEmail(), "", "", new NetworkInterface() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String error) {
                // A login failure fails the test instead of leaving the wait to run on.
                throw new AssertionError(error);
            }
        });
        TestBackend.idleUntil(() -> done[0]);
    }

    private <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String coins(String userId) {
        // Reads the server's copy, not the screen's, so a test can tell that a purchase or
        // referral reached the backend; returns null if the user has no row.
        for (JsonElement row : TestBackend.start().rows("users")) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return row.getAsJsonObject().get("r_coins").getAsString();
            }
        }
        return null;
    }

    /** Types code into the referral dialog, submits it and waits for an answer. */
    private static String submit(Dialog dialog, String code) {
        TextInputLayout layout = dialog.findViewById(R.id.refer_il_code);
        // Cleared first so the wait below sees only the answer to this submit, not the error left
        // by the previous one.
        layout.setError(null);
        ((EditText) dialog.findViewById(R.id.refer_et_code)).setText(code);
        dialog.findViewById(R.id.tv_submit_refer_code).performClick();
        // A success closes the dialog without setting an error, so null stands for success: ASHA10
        // returns null, while DEV40, Dev's own code, returns Invalid Code.
        TestBackend.idleUntil(() -> layout.getError() != null || !dialog.isShowing());
        return layout.getError() == null ? null : layout.getError().toString();
    }

    @Test
    public void redeemReferralCodeEarnsCoins() {
        signIn("uid_dev");
        ReferEarnActivity activity = start(ReferEarnActivity.class);
        assertEquals("DEV40", text(activity.getWindow().getDecorView(), R.id.refer_tv_referral_code));
        assertEquals("500 Coins", text(activity.getWindow().getDecorView(), R.id.refer_tv_coins));

        activity.findViewById(R.id.refer_tv_got_referrral_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A blank code is refused with Enter Code; every attempt uses the same dialog, since a
        // refused code leaves it open.
        assertEquals("Enter Code", submit(dialog, " "));
        assertEquals("Invalid Code", submit(dialog, "DEV40"));
        assertEquals("Invalid Code", submit(dialog, "NOPE"));
        assertEquals(null, submit(dialog, "ASHA10"));

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("You have earned 50 coins and they are added to your account.", text(alert.getWindow().getDecorView(), R.id.tv_dg_custom_desc));
        // Dev goes from 500 to 550 coins, the 50 named in the alert, and the entry for a code is
        // hidden once one is applied.
        assertEquals("550 Coins", text(activity.getWindow().getDecorView(), R.id.refer_tv_coins));
        assertEquals(View.GONE, activity.findViewById(R.id.refer_tv_got_referrral_code).getVisibility());
        assertEquals("200", coins("uid_asha"));
        alert.findViewById(R.id.ll_dg_custom_ok).performClick();
        // Confirming the alert moves on to the voucher screen.
        assertEquals(RedeemVoucherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeAlreadyAppliedHidesTheEntry() {
        signIn("uid_ben");
        ReferEarnActivity activity = start(ReferEarnActivity.class);
        // Ben has a code applied already, so the entry is hidden from the start; the toolbar's
        // redeem link still opens the voucher screen.
        assertEquals(View.GONE, activity.findViewById(R.id.refer_tv_got_referrral_code).getVisibility());
        activity.findViewById(R.id.toolbar_refer_tv_redeem).performClick();
        assertEquals(RedeemVoucherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView list(Activity activity, int id, int count) {
        // The null check covers a list not yet created; the wait ends only when it holds exactly
        // count items.
        TestBackend.idleUntil(() -> {
            RecyclerView rv = activity.findViewById(id);
            return rv != null && rv.getAdapter().getItemCount() == count;
        });
        RecyclerView rv = activity.findViewById(id);
        // Measured and laid out at a fixed 1000 by 3000 pixels so its rows exist as children and
        // getChildAt(i) can reach them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    @Test
    public void buyVoucherThenSeeItsStatus() {
        signIn("uid_dev");
        RedeemVoucherActivity activity = start(RedeemVoucherActivity.class);
        assertEquals("500 Coins", text(activity.getWindow().getDecorView(), R.id.tv_redeem_coins));
        RecyclerView rewards = list(activity, R.id.rv_redeem_rewards, 3);

        // 5000 coins: more than Dev has, refused before any call.
        rewards.getChildAt(2).findViewById(R.id.tv_buy).performClick();
        // Read with no wait, since the refusal is shown without any network call.
        assertEquals("Sufficient coins are not available to buy this voucher.", ShadowToast.getTextOfLatestToast());

        rewards.getChildAt(1).findViewById(R.id.tv_buy).performClick();
        // Buying child 1 takes Dev from 500 to 300 coins, so that voucher costs 200; the screen
        // and the server both hold the new total.
        TestBackend.idleUntil(() -> "300 Coins".equals(text(activity.getWindow().getDecorView(), R.id.tv_redeem_coins)));
        assertEquals("300", coins("uid_dev"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Your request for this voucher is registered. Please wait for 3-4 working days.",
                text(done.getWindow().getDecorView(), R.id.tv_dg_custom_desc));
        done.findViewById(R.id.ll_dg_custom_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog moves the pager to its second page, where the status list lies.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.redeem_view_pager)).getCurrentItem());

        // The purchase above is the only status row, shown as in progress.
        RecyclerView status = list(activity, R.id.rv_redeem_status, 1);
        assertEquals("Stationery voucher", text(status.getChildAt(0), R.id.status_tv_voucher_title));
        assertEquals("In progress", text(status.getChildAt(0), R.id.status_tv_processing));
    }

    @Test
    public void failuresThatComeAfterTheRedeemScreenIsClosedAreDropped() throws Exception {
        signIn("uid_dev");
        // Holds the two accepted connections so the test can fail each request later by closing
        // it.
        Socket[] calls = new Socket[2];
        ActivityController<RedeemVoucherActivity> screen;
        // A server that takes both tabs' requests and does not answer while the user leaves.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The ten-second accept timeout keeps the test from hanging if a request never
            // arrives.
            silent.setSoTimeout(10_000);
            System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            screen = Robolectric.buildActivity(RedeemVoucherActivity.class, new Intent(app, RedeemVoucherActivity.class)).setup();
            // Idling lets the screen send its requests, which are then accepted and left
            // unanswered.
            shadowOf(Looper.getMainLooper()).idle();
            calls[0] = silent.accept();
            calls[1] = silent.accept();
        }
        // The listening socket is already closed but the accepted connections stay open; the
        // backend URL is restored before the screen is destroyed.
        TestBackend.start();
        screen.pause().stop().destroy();
        // Each failure first dismisses the loader; then the tab, gone, is left alone.
        for (Socket call : calls) {
            // A fresh loader is shown before each close so the wait can see the failure handler
            // dismiss it after the activity is gone.
            LoadingDialog.getLoader().showLoader(app);
            Dialog loader = ShadowDialog.getLatestDialog();
            call.close();
            TestBackend.idleUntil(() -> !loader.isShowing());
        }
    }

    @Test
    public void notEnoughCoinsOnTheServerAndNoStatusYet() {
        signIn("uid_asha");
        RedeemVoucherActivity activity = start(RedeemVoucherActivity.class);
        RecyclerView rewards = list(activity, R.id.rv_redeem_rewards, 3);
        // The status page lies next to the rewards: Asha has bought nothing yet.
        TestBackend.idleUntil(() -> activity.findViewById(R.id.rv_redeem_status) != null
                && activity.findViewById(R.id.rv_redeem_status).getVisibility() == View.GONE);

        // Child 0 passes the local price check, so the refusal comes from the server's 204 answer
        // to the next BUY_VOUCHERS call.
        backend.failNext(ServerAPIs.BUY_VOUCHERS, 204);
        rewards.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        TestBackend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Sufficient coins are not available to buy this voucher.", ShadowToast.getTextOfLatestToast());
        // The button is enabled again after the refusal, and Asha's coins on the server stay at
        // 150.
        assertTrue(rewards.getChildAt(0).findViewById(R.id.tv_buy).isEnabled());
        assertEquals("150", coins("uid_asha"));
        assertEquals(1, backend.rows("voucher_purchases").size());
    }
}
