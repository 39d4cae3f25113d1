/*
 * Tests the Discussion tab of HomeActivity, covering paging, error and empty states, tag and order
 * filters, the search dialog, and the verified-phone gate on writing a post. Filters reach
 * DiscussionFragment through its static fields, which the test sets before handing back a
 * FilterDiscussionActivity result. Network faults come from pointing the RetroServices base-URL
 * property at a closed port (offline) or at a server that never answers (silent); tests call
 * TestBackend.start() again before they expect answers. The small-screen qualifier lets only part
 * of the feed lay out until scrollToEnd lays it out tall.
 */
package com.study.rankers.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.activities.DiscussionCommentActivity;
import com.study.rankers.activities.EditProfileActivity;
import com.study.rankers.activities.FilterDiscussionActivity;
import com.study.rankers.activities.HomeActivity;
import com.study.rankers.activities.WritePostActivity;
import com.study.rankers.backend.Backend;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.TagsModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.networkcalls.ServerAPIs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayDeque;

import io.realm.Realm;

/** The discussion feed on HomeActivity's Discussion tab, signed in as Ben: 7 seed posts, d1 pinned, 5 a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h240dp")
public class DiscussionFeedTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    /**
     * The controller is kept so tests can pause, resume or destroy HomeActivity.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Root view of DiscussionFragment; feed, chips and empty-state views are found inside it.
     */
    private View tab;
    private RecyclerView feed;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        backend.reset();
        ManifestProviders.install();
        SignedIn.as("uid_ben");
        // These fields are static, so values a test sets would otherwise carry into the next test.
        DiscussionFragment.filterSelectedTagsArraylist.clear();
        DiscussionFragment.mOrder = "";
        DiscussionFragment.mSortId = "";
        DiscussionFragment.isFilterClear = false;
    }

    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        home.get().findViewById(R.id.navigation_discussion).performClick();
        // The tab switch commits the fragment on the main looper; idling it first lets the
        // fragment loop below find DiscussionFragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscussionFragment) tab = fragment.getView();
        }
        feed = tab.findViewById(R.id.discuss_rv);
    }

    /** Lays the feed out on a tall screen, where its last row shows: the feed then loads more. */
    private void scrollToEnd() {
        // EXACTLY specs force a 1000 by 100000 box, tall enough for every row to get a holder,
        // which keeps card() and title() from reading null holders.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1000, 100000);
    }

    /** A row's own card (the pinned cards come first in row 0). */
    private View card(int position) {
        scrollToEnd();
        // A row's child 0 holds the pinned cards, which appear only in row 0, and child 1 is the
        // post's own card.
        return ((ViewGroup) feed.findViewHolderForAdapterPosition(position).itemView).getChildAt(1);
    }

    private String title(int position) {
        return ((TextView) card(position).findViewById(R.id.disc_tv_title)).getText().toString();
    }

    private String emptyState() {
        return ((TextView) tab.findViewById(R.id.tv_empty_state_title)).getText().toString();
    }

    /** FilterDiscussionActivity's answer to request 121, after it has set the statics. */
    private void filterReturns(int result) {
        tab.findViewById(R.id.discuss_iv_filter).performClick();
        // The filter icon starts FilterDiscussionActivity for a result; the test checks the
        // target, then returns the result with an empty intent, and the fragment reads the statics
        // set beforehand.
        ShadowActivity.IntentForResult filter = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(FilterDiscussionActivity.class.getName(), filter.intent.getComponent().getClassName());
        shadowOf(home.get()).receiveResult(filter.intent, result, new Intent());
    }

    @Test
    public void theFeedShowsThePinnedPostAndPagesOnToTheEnd() {
        open();
        // The first page holds 5 rows, as the server pages 5 at a time.
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        assertEquals("Tips for the English paper", title(0));
        View first = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Welcome to discussions", ((TextView) first.findViewById(R.id.disc_ll_pinned)
                .findViewById(R.id.disc_tv_title)).getText().toString());

        // Its last row shown, the feed loads page 1, then an empty page 2 ends it.
        scrollToEnd();
        // 7 seed posts less pinned d1 leave 6: 5 on page 0 and 1 on page 1. Requiring view type 0
        // at index 5 means a post fills that slot and not a row of another type.
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 6 && feed.getAdapter().getItemViewType(5) == 0);
        assertEquals("How do I find an HCF quickly?", title(5));
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 6);
        // Laid out again after the empty page 2; the count must stay at 6.
        scrollToEnd();
        assertEquals(6, feed.getAdapter().getItemCount());

        // Row 4 is the fifth post, d3, and its card opens the thread with that disc_id.
        card(4).performClick();
        Intent thread = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DiscussionCommentActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("d3", thread.getStringExtra("disc_id"));
    }

    @Test
    public void loadingMoreRetriesAfterNoNetworkAndStopsAtNoMoreContent() {
        open();
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        // Going offline before the scroll makes the load-more call fail; the rows stay at 5 and
        // the snackbar reports no_internet.
        offline();
        scrollToEnd();
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5 && !snack().isEmpty());
        assertEquals(app.getString(R.string.no_internet), snack());

        TestBackend.start();
        // A 204 answer on the next feed call ends paging with no_more_content; the later scroll
        // and idle must add no row.
        backend.failNext(ServerAPIs.GET_ALL_DISCUSSIONS, 204);
        scrollToEnd();
        TestBackend.idleUntil(() -> app.getString(R.string.no_more_content).equals(snack()));
        scrollToEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, feed.getAdapter().getItemCount());
    }

    /** Points RetroServices at a server that takes each call and answers none until it closes. */
    private static ServerSocket silent() throws IOException {
        // Port 0 takes a free ephemeral port; connections wait in the backlog with no reply until
        // try-with-resources closes the socket.
        ServerSocket silent = new ServerSocket(0);
        System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
        return silent;
    }

    @Test
    public void aReloadWhileMoreIsLoadingKeepsItsOwnPage() throws Exception {
        open();
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        try (ServerSocket silent = silent()) {
            // The load-more request goes to the silent server. The reload started by the filter
            // result, sent after TestBackend.start(), comes back with 5 rows.
            scrollToEnd();
            TestBackend.start();
            filterReturns(Activity.RESULT_OK);
            TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        }
        // Page 1 failed after the reload: the reloaded page keeps its rows and pages on to page 1
        // once the user scrolls up and down to its end again.
        TestBackend.idleUntil(() -> {
            // Each poll first lays the feed out 10 px tall so its end is off screen, then tall
            // again, imitating a scroll up and down until page 1 is loaded and its last row is the
            // HCF post.
            feed.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1000, 10);
            scrollToEnd();
            int last = feed.getAdapter().getItemCount() - 1;
            return feed.getAdapter().getItemViewType(last) == 0 && "How do I find an HCF quickly?".equals(title(last));
        });
        // 5 reloaded rows plus the one page-1 post.
        assertEquals(6, feed.getAdapter().getItemCount());
    }

    @Test
    public void moreThatFailsAfterHomeIsClosedIsDropped() throws Exception {
        open();
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        try (ServerSocket silent = silent()) {
            scrollToEnd();
            // A sixth row appears as soon as more is requested, while page 1 is still pending.
            assertEquals(6, feed.getAdapter().getItemCount());
            // Home is destroyed while the request hangs; closing the silent server then fails that
            // request.
            home.pause().stop().destroy();
        }
        TestBackend.start();
        // After the failure the count returns to 5, with the pending row removed.
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
    }

    @Test
    public void theFirstPageTellsNoNetworkNoServerAndNoContent() {
        // Offline before open, so the first page itself fails: the empty state shows no_internet
        // and the list is hidden.
        offline();
        open();
        TestBackend.idleUntil(() -> emptyState().equals(app.getString(R.string.no_internet)));
        assertEquals(View.GONE, feed.getVisibility());

        TestBackend.start();
        // Each queued status is paired with a filter reload: 500 yields no_server, and 204 yields
        // no_content_available.
        backend.failNext(ServerAPIs.GET_ALL_DISCUSSIONS, 500);
        filterReturns(Activity.RESULT_OK);
        TestBackend.idleUntil(() -> emptyState().equals(app.getString(R.string.no_server)));
        backend.failNext(ServerAPIs.GET_ALL_DISCUSSIONS, 204);
        filterReturns(Activity.RESULT_OK);
        TestBackend.idleUntil(() -> emptyState().equals(app.getString(R.string.no_content_available)));
    }

    @Test
    public void theChosenTagsAndOrderFilterTheFeedUntilCleared() {
        open();
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        TagsModel maths = new TagsModel();
        maths.setTag_id("1");
        maths.setTag_name("Maths");
        // Tag id 1 with sort id 4 narrows the feed to 3 posts, and the HCF post sorts first.
        DiscussionFragment.filterSelectedTagsArraylist.add(maths);
        DiscussionFragment.mOrder = "Most comments";
        DiscussionFragment.mSortId = "4";
        filterReturns(Activity.RESULT_OK);

        ChipGroup chips = tab.findViewById(R.id.discuss_cg_tags);
        // Chips list the tags first and the order last, so index 1 is the order chip.
        assertEquals("Maths", ((Chip) chips.getChildAt(0)).getText().toString());
        assertEquals("Most comments", ((Chip) chips.getChildAt(1)).getText().toString());
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 3);
        assertEquals("How do I find an HCF quickly?", title(0));

        // Closing the order's chip keeps the tag, newest first.
        ((Chip) chips.getChildAt(1)).performCloseIconClick();
        TestBackend.idleUntil(() -> "Polynomial graphs".equals(title(0)));
        assertEquals(1, chips.getChildCount());

        // Clear on the filter screen empties the statics and raises isFilterClear.
        DiscussionFragment.filterSelectedTagsArraylist.clear();
        DiscussionFragment.mOrder = "";
        DiscussionFragment.mSortId = "";
        DiscussionFragment.isFilterClear = true;
        filterReturns(Activity.RESULT_CANCELED);
        // The test pauses and resumes Home before expecting the full 5-row feed, hidden chips and
        // the flag lowered again.
        home.pause().resume();
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, chips.getVisibility());
        assertFalse(DiscussionFragment.isFilterClear);
    }

    @Test
    public void searchCountsTheMatchesAndLeavesTheFeedItsOwn() {
        open();
        TestBackend.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
        tab.findViewById(R.id.discuss_mcv_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        EditText term = search.findViewById(R.id.dialog_discuss_et_search);
        TextView found = search.findViewById(R.id.search_discussion_tv_search_result);
        TextView empty = search.findViewById(R.id.dialog_discuss_es_title);
        RecyclerView results = search.findViewById(R.id.dialog_discuss_rv);

        // An empty term shows no_search_yet.
        search.findViewById(R.id.dialog_discuss_iv_search).performClick();
        assertEquals(app.getString(R.string.no_search_yet), empty.getText().toString());

        // The upper-case term finds 2 posts and shows the results list.
        term.setText("ZERO");
        search.findViewById(R.id.dialog_discuss_iv_search).performClick();
        TestBackend.idleUntil(() -> "Result Found: 2".equals(found.getText().toString()));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(2, results.getAdapter().getItemCount());

        term.setText("photosynthesis");
        search.findViewById(R.id.dialog_discuss_iv_search).performClick();
        TestBackend.idleUntil(() -> "Result Found: 0".equals(found.getText().toString()));
        assertEquals(app.getString(R.string.no_search_results), empty.getText().toString());

        // Offline while the dialog is open, the dialog's own empty state shows no_internet.
        offline();
        term.setText("zero");
        search.findViewById(R.id.dialog_discuss_iv_search).performClick();
        TestBackend.idleUntil(() -> app.getString(R.string.no_internet).equals(empty.getText().toString()));
        TestBackend.start();
        search.findViewById(R.id.dialog_discuss_iv_back).performClick();
        assertFalse(search.isShowing());

        // The feed still shows its own reloads.
        DiscussionFragment.mOrder = "Oldest first";
        DiscussionFragment.mSortId = "2";
        filterReturns(Activity.RESULT_OK);
        TestBackend.idleUntil(() -> "How do I find an HCF quickly?".equals(title(0)));
    }

    @Test
    public void writingAPostAsksForAVerifiedPhoneFirst() {
        open();
        // The seed profile is not phone-verified, so Write Post opens EditProfileActivity marked
        // as coming from WritePost; once Realm says verified, the same item opens
        // WritePostActivity.
        shadowOf(home.get()).clickMenuItem(R.id.write_post);
        Intent verify = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("WritePost", verify.getStringExtra("intent_source"));

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(ProfileRealm.class).findFirst().setPhone_verified(true));
        shadowOf(home.get()).clickMenuItem(R.id.write_post);
        assertEquals(WritePostActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Points RetroServices at a closed port: no network ("0"). The port is below the ephemeral
     * range, where no server started on port 0 (another JVM's stubs/backend) can take it meanwhile.
     */
    public static void offline() {
        // Counts up from 20000 until a bind succeeds; the socket closes on return, leaving that
        // port unbound. A taken port throws and the loop tries the next.
        for (int port = 20000; ; port++) {
            try (ServerSocket free = new ServerSocket(port)) {
                System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/api/");
                return;
            } catch (IOException taken) {
                // the next one
            }
        }
    }

    private String snack() {
        return snack(home.get());
    }

    /** The text of the last Snackbar shown, or "". */
    public static String snack(Activity activity) {
        // Breadth-first walk over the window's views. Every match overwrites text, so the last
        // snackbar_text in walk order wins, and "" comes back when there is none.
        String text = "";
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                text = ((TextView) view).getText().toString();
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return text;
    }
}
