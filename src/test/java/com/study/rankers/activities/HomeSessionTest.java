/*
 * Robolectric tests for what HomeActivity runs while a user is signed in. That covers the Firebase
 * session watcher, log out, forced re-sign-in, the update prompt, the promo redirect, the drawer
 * and the tabs. Each test signs in through SignedIn, then either changes server values through
 * setOnServer or preloads SharedPreferences before home() builds the activity. Both helpers drain
 * the main looper so that Firebase listeners and posted work run before anything is asserted.
 * close() must run between users: it destroys the activity, dismisses the shared loader and wipes
 * Realm. The drawer test calls it mid-test to switch users.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.networkcalls.FirebaseListeners;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


/** What HomeActivity serves: the session watcher, log out, the update prompt, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeSessionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file named after the package. The tests preload it and read back
     * flags such as session_expire, logged_in and plan_expired.
     */
    private final SharedPreferences sp = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    /**
     * The controller is kept so that close() can destroy the activity and detach its listeners
     * after each test.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void backend() throws Exception {
        TestBackend.start().reset();
        ManifestProviders.install();
        // One FirebaseListeners per process; this JVM runs many Applications one after another.
        FirebaseListeners.initListener(app);
    }

    @After
    public void close() {
        // Destroying the activity first stops its listeners from reacting to the next test's
        // server writes.
        if (controller != null) controller.destroy();
        controller = null;
        // The loader is a shared singleton, so one left showing would carry over into the next
        // test.
        LoadingDialog.getLoader().dismissLoader();
        LoginJobsTest.wipeRealm();
    }

    /** HomeActivity as LoginActivity opens it for a signed-in user. */
    private HomeActivity home() {
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // setup() alone leaves Firebase callbacks and posted work queued. Idling runs them before
        // the test looks at dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void setOnServer(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        // Idling delivers the change to every attached listener, so a dialog it triggers exists
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        // Starts can follow asynchronous backend replies, so the helper waits with peek and then
        // takes the intent off the queue.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aSignInElsewhereEndsThisSessionAndOkLogsOut() {
        SignedIn.as("uid_asha");
        HomeActivity home = home();
        // No dialog may appear at start-up, so a dialog found later comes from the token change.
        assertNull(ShadowDialog.getLatestDialog());

        // A different access token on the server means the account signed in on another phone.
        setOnServer("profile/uid_asha/access_token", "token-of-another-phone");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.session_expired), text(dialog, R.id.tv_dg_custom_title));
        // Without a cancel button and not cancelable, the dialog can only be left through OK,
        // which logs out.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dg_custom_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(sp.getBoolean("session_expire", false));

        dialog.findViewById(R.id.ll_dg_custom_ok).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Log out clears the server token and push token, sets the user offline, deletes the Realm
        // profile, signs out of Firebase and resets the prefs, with first_launch back to true.
        assertEquals("", LoginJobsTest.serverToken("uid_asha"));
        assertEquals(false, LoginJobsTest.firebase("profile/uid_asha/online"));
        assertEquals("", LoginJobsTest.firebase("profile/uid_asha/push_token"));
        assertNull(new GetRealmData(app).getUserProfile());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(sp.getBoolean("logged_in", false));
        assertFalse(sp.getBoolean("session_expire", false));
        assertTrue(sp.getBoolean("first_launch", false));

        // The signed-out user's profile is no longer watched.
        setOnServer("profile/uid_asha/access_token", "token-of-a-third-phone");
        assertFalse(sp.getBoolean("session_expire", false));
    }

    @Test
    public void aPromoOpensOnceAndNotAgainWhenHomeIsRecreated() {
        SignedIn.as("uid_asha");
        // The promo_type extra sends the user straight on to the plans screen.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("promo_type", "plans")).setup();
        assertEquals(PlansActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After recreation the same extra is still on the intent, yet no second start may happen.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUpgradeOrAnExpiredPlanForcesANewSignIn() {
        SignedIn.as("uid_asha");
        home();
        // Changing user_type on the server is expected to raise the profile-change dialog.
        setOnServer("profile/uid_asha/user_type", "1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.profile_change), text(dialog, R.id.tv_dg_custom_title));

        // With no network the user stays signed in and is told why.
        System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:1/api/");
        try {
            dialog.findViewById(R.id.ll_dg_custom_ok).performClick();
            assertEquals("No Internet Connection!", LoginJobsTest.snackbar(controller.get()));
            assertNotNull(new GetRealmData(app).getUserProfile());
            assertTrue(dialog.isShowing());
        } finally {
            // TestBackend.start() sits in finally so that it runs even when an assertion above
            // fails.
            TestBackend.start();
        }
        controller.destroy();
        controller = null;

        // A plan that ran out while the app was closed: the next start shows it and checks nothing else.
        sp.edit().putBoolean("plan_expired", true).commit();
        home();
        // With plan_expired set, the plan-expired dialog is the one expected, and it cannot be
        // dismissed.
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.plan_expire), text(dialog, R.id.tv_dg_custom_title));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.ll_dg_custom_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming the expired plan logs out the same way, clearing the server token.
        assertEquals("", LoginJobsTest.serverToken("uid_asha"));
    }

    @Test
    public void anAnnouncedUpdateOpensTheStore() {
        SignedIn.as("uid_ben");
        // As a HOME reply leaves them: a newer version than this one (32), required.
        sp.edit().putBoolean("update_available", true).putString("version_code", "33").putBoolean("force_update", true).commit();
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_alert), text(dialog, R.id.tv_dg_custom_title));
        assertEquals("Update", text(dialog, R.id.tv_dg_custom_ok));
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dg_custom_cancel).getVisibility());
        dialog.findViewById(R.id.ll_dg_custom_ok).performClick();
        assertEquals("market://details?id=com.study.rankers", nextStarted().getDataString());
        // A forced update keeps the dialog up after sending the user to the store.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aClosedProfileNoLongerHearsThatUsersBlocks() {
        SignedIn.as("uid_asha");
        ActivityController<ProfileActivity> ben = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app, ProfileActivity.class).putExtra("user_id", "uid_ben")).setup();
        // Ben's profile is opened and destroyed first. Its block listener must be gone before
        // Ben's block is written below.
        ben.destroy();
        ActivityController<ProfileActivity> open = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app, ProfileActivity.class).putExtra("user_id", "uid_chen")).setup();
        ProfileActivity chen = open.get();
        TextView blocked = chen.findViewById(R.id.profile_tv_blocked);
        // The message button shows once Chen's profile has loaded, and the block watch is set up
        // by then.
        TestBackend.idleUntil(() -> chen.findViewById(R.id.profile_tv_message).getVisibility() == View.VISIBLE);

        setOnServer("blocked/uid_asha/uid_ben/blocked_by", "uid_ben");
        // A block from Ben arrives after Ben's screen closed, so it must not change the open Chen
        // profile.
        assertEquals(View.GONE, blocked.getVisibility());
        setOnServer("blocked/uid_asha/uid_chen/blocked_by", "uid_chen");
        // A block from the shown user replaces the profile with the unavailable text.
        assertEquals("This user is not available.", blocked.getText().toString());
        open.destroy();
    }

    /** The drawer's row at position, scrolled into view (the drawer's list is longer than this screen). */
    private static View row(HomeActivity home, int position) {
        RecyclerView rows = home.findViewById(R.id.home_drawer_rv);
        // Rows past the screen's height have no holder until the list scrolls to them. The 100 ms
        // idle lets the scroll and layout run, so the holder is not null.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(HomeActivity home, int position) {
        row(home, position).performClick();
        // Idling runs the work the click posts, such as tab changes and activity starts, before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerAndTheToolbarLeadToEachPlace() {
        SignedIn.as("uid_asha");
        HomeActivity home = home();
        assertEquals("Class 10", ((TextView) home.findViewById(R.id.home_drawer_tv_class)).getText().toString());

        // Each tab shows its own toolbar actions; the drawer's Home goes back to the first tab.
        BottomNavigationView tabs = home.findViewById(R.id.main_navigation_bar);
        tabs.setSelectedItemId(R.id.navigation_chat);
        // The menus are static fields of HomeActivity. Their items' visibility follows the
        // selected tab.
        assertTrue(HomeActivity.mMenuNewMessage.findItem(R.id.mewnu_new_message).isVisible());
        assertTrue(HomeActivity.mMenuSearch.findItem(R.id.menu_search).isVisible());
        tabs.setSelectedItemId(R.id.navigation_discussion);
        assertTrue(HomeActivity.mMenuDiscuss.findItem(R.id.write_post).isVisible());
        assertFalse(HomeActivity.mMenuSearch.findItem(R.id.menu_search).isVisible());
        // Drawer row 0 returns to the first page and hides the discussion tab's write action.
        clickRow(home, 0);
        assertEquals(0, HomeActivity.main_viewpager.getCurrentItem());
        assertFalse(HomeActivity.mMenuDiscuss.findItem(R.id.write_post).isVisible());

        // Index i is the screen drawer row i opens. Slot 0 is null because row 0 only changes the
        // tab and is checked above, so the loop starts at 1.
        Class<?>[] opens = {null, ProfileActivity.class, GradesListActivity.class, NewsActivity.class,
                SettingsActivity.class, ReferEarnActivity.class};
        for (int position = 1; position < opens.length; position++) {
            clickRow(home, position);
            assertEquals(opens[position].getName(), nextStarted().getComponent().getClassName());
        }
        // Rows 1 and 2 are clicked again to check their extras: the profile of the signed-in user,
        // and the grade list opened to change class.
        clickRow(home, 1);
        assertEquals("uid_asha", nextStarted().getStringExtra("user_id"));
        clickRow(home, 2);
        assertEquals("change_class", nextStarted().getStringExtra("intent_source"));
        home.findViewById(R.id.home_drawer_tv_class).performClick();
        assertEquals(GradesListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Rows 6 and 7 start external intents, a store page and a mail to the contact address,
        // rather than app screens.
        clickRow(home, 6);
        assertEquals("market://details?id=com.study.rankers", nextStarted().getDataString());
        clickRow(home, 7);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.contact_us), mail.getDataString());

        // A subscriber keeps the grade of the plan: no "Change Class" row.
        close();
        SignedIn.as("uid_ben");
        home = home();
        // For Ben, a subscriber, row 2 ("Change Class") is hidden and the premium badge shows.
        assertEquals(View.GONE, row(home, 2).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_drawer_iv_premium).getVisibility());
    }
}
