/*
 * Drives the classroom screens under Robolectric against a local test backend and a Realm database
 * that every test starts empty: the classroom tab of HomeActivity, the chapter list, the sub-topic
 * list, a lesson's cards and the revision cards. Each test signs a user in with SignedIn.as and
 * opens a screen with an Intent carrying the extras it reads. It then waits with
 * TestBackend.idleUntil for network answers before asserting on views, started Intents and stored
 * Realm rows. Static helpers find list rows, empty states and snackbars, cut the network by
 * pointing the base URL property at a closed port, and fire a pull to refresh directly.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.fragments.ClassFragment;
import com.study.rankers.models.RecentTopicModel;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.models.SubTopics;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.networkcalls.ServerAPIs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

import io.realm.Realm;

/** The Classroom: subjects, chapters and topics, sub-topics, lessons, revision cards. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    /**
     * Handle on the test server, used to reset it, make its next answer fail and read the rows it
     * has stored.
     */
    private Backend backend;
    private Realm realm;

    /**
     * The backend is started and reset before any screen calls it, and Realm is emptied so rows
     * written by one test, such as recent topics or progress, cannot change the counts asserted in
     * the next.
     */
    @Before
    public void start() throws Exception {
        backend = TestBackend.start();
        backend.reset();
        ManifestProviders.install();
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
    }

    @After
    public void stop() {
        // Started again so that a base URL sent to a closed port by offline() does not carry over
        // into the next test; the first test makes the same call to come back online.
        TestBackend.start();
        realm.close();
    }

    /**
     * setClass fills in the component, so callers pass only extras; setup() runs create, start and
     * resume before the activity is returned.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The next screen that from started, which must be screen. */
    static Intent started(Activity from, Class<?> screen) {
        // If nothing was started the next Intent is null and of fails with an exception; if
        // another screen was started the class name assertion fails.
        return of(screen, shadowOf(from).getNextStartedActivity());
    }

    static Intent of(Class<?> screen, Intent next) {
        // Compares class names, so the check does not depend on Intent equality or extras.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static View row(RecyclerView list, int position) {
        // Waits until the adapter has more than position items, then scrolls and waits again,
        // because findViewHolderForAdapterPosition returns null until the row is laid out.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds row from's holder to row to, as the list does when it reuses a holder on a scroll. */
    @SuppressWarnings("unchecked")
    public static View recycled(RecyclerView list, int from, int to) {
        // The holder must currently be shown at position from, or this is null. Binding it to
        // position to without a scroll checks that binding clears what the earlier row set, such
        // as checks or the ad button; the unchecked cast lets bindViewHolder accept the holder,
        // since getAdapter is typed with a wildcard.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, to);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The title of the empty state once it shows. */
    static String emptyState(View screen) {
        // Waits for the container to become visible rather than reading the title at once, since
        // the empty state appears only after the request fails or comes back empty.
        TestBackend.idleUntil(() -> screen.findViewById(R.id.ll_empty_state_main).getVisibility() == View.VISIBLE);
        return text(screen, R.id.tv_empty_state_title);
    }

    static void offline() throws Exception {
        // Port 0 asks the system for a free port; closing the socket when the block ends leaves
        // nothing listening there, so requests to this base URL are refused instead of answered.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/api/");
        }
    }

    /** The text of the latest snackbar the screen shows, or null. */
    static String snackbar(Activity screen) {
        // Runs pending main-thread work first so a snackbar posted by a failed request is attached
        // before the view tree is searched.
        shadowOf(getMainLooper()).idle();
        return snackbar(screen.getWindow().getDecorView(), null);
    }

    private static String snackbar(View view, String last) {
        // Depth-first walk: a snackbar_text view returns its own text, and each child's result
        // replaces last, so the last match in tree order wins; with no match the result is the
        // null passed in.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            last = snackbar(((ViewGroup) view).getChildAt(i), last);
        }
        return last;
    }

    /** A pull to refresh: the listener that SwipeRefreshLayout calls once its spinner settles. */
    private static void pull(View tab) throws Exception {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // which skips the swipe gesture and spinner; if the field is absent this throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.class_swipeToRefresh))).onRefresh();
    }

    @Test
    public void theClassroomTabListsTheGradesSubjectsAfterNoNetworkAndNoClassroom() throws Exception {
        SignedIn.as("uid_asha");
        // offline() comes after sign-in and before the screen opens, so the first classroom
        // request already meets the closed port.
        offline();
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.findViewById(R.id.navigation_class).performClick();
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassFragment).findFirst().get().getView();
        assertEquals("No Internet Connection", emptyState(tab));

        // Back online, a pull brings the subjects in place of the empty state.
        TestBackend.start();
        pull(tab);
        RecyclerView subjects = tab.findViewById(R.id.class_rv_subjects);
        // row waits for the pulled data to fill the adapter, so this read also waits for the
        // refresh to finish.
        assertEquals("Science", text(row(subjects, 1), R.id.tv_class_subject_name));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_empty_state_main).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_main).getVisibility());
        row(subjects, 0).performClick();
        Intent chapters = started(home, ClassChaptersActivity.class);
        // The tapped subject's id and colour are handed to the chapter screen as extras.
        assertEquals("s1001", chapters.getStringExtra("subject_id"));
        assertEquals("#E91E63", chapters.getStringExtra("color_code"));

        // A class without a classroom says so, even over the subjects stored before.
        backend.failNext(ServerAPIs.CLASSROOM, 204);
        pull(tab);
        assertEquals("No Classroom", emptyState(tab));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_main).getVisibility());
    }

    /**
     * The image is empty and the name and colour fixed, so only the subject id changes what the
     * backend returns; s999, for example, has no chapters.
     */
    static Intent chapters(String subjectId) {
        return new Intent().putExtra("subject_image", "").putExtra("subject_name", "Subject")
                .putExtra("color_code", "#E91E63").putExtra("subject_id", subjectId);
    }

    /** Taps topic t of chapter c and returns the screen it started. */
    static Intent tapTopic(ClassChaptersActivity screen, int c, int t) {
        RecyclerView chapters = screen.findViewById(R.id.class_chapters_rv);
        // Topics are a nested RecyclerView inside each chapter row, so row is used twice, first
        // for the chapter and then for its topic. Returns null if the tap started nothing.
        row(row(chapters, c).findViewById(R.id.class_chapters_rv_topics), t).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void chaptersListTheirTopicsAndEachTopicTypeOpensItsScreen() {
        SignedIn.as("uid_ben");
        ClassChaptersActivity maths = open(ClassChaptersActivity.class, chapters("s1001"));
        TextView count = maths.findViewById(R.id.tv_class_chapters_count);
        // The count text is built from the loaded data: two chapters holding five topics in all
        // for s1001.
        TestBackend.idleUntil(() -> count.getText().toString().equals("2 Chapters | 5 Topics"));
        String launch = text(row(maths.findViewById(R.id.class_chapters_rv), 1), R.id.tv_class_chapters_time);
        // Only the shape is checked, for example starts on 05 Mar, 09:30 AM, so the test does not
        // depend on the actual time sent.
        assertTrue(launch, launch.matches("starts on \\d\\d \\w+, \\d\\d:\\d\\d [AP]M"));

        // Positions 0 to 3 of the first chapter open the sub-topics, ebook, quiz and revision
        // notes; Ben's taps open these screens, where Asha's send her to the plans.
        assertTrue(of(ClassSubTopicActivity.class, tapTopic(maths, 0, 0)).getBooleanExtra("is_subscribed", false));
        assertTrue(of(EbookActivity.class, tapTopic(maths, 0, 1)).getStringExtra("ebook_url").endsWith("/media/ebook/te1001.pdf"));
        assertEquals("qz1001", of(QuizActivity.class, tapTopic(maths, 0, 2)).getStringExtra("quiz_id"));
        assertEquals("rn1001", of(RevisionActivity.class, tapTopic(maths, 0, 3)).getStringExtra("note_id"));
        // The second chapter's topic passes on the chapter's launch time, that is the shown text
        // with its leading starts on cut off.
        assertEquals(launch.substring("starts on ".length()), tapTopic(maths, 1, 0).getStringExtra("launch_date"));

        // Recently viewed keeps five topics a day: a sixth puts out the first.
        assertEquals(5, realm.where(RecentTopicModel.class).equalTo("type", "Topic").count());
        tapTopic(open(ClassChaptersActivity.class, chapters("s1002")), 0, 0);
        assertEquals(5, realm.where(RecentTopicModel.class).equalTo("type", "Topic").count());
        // t1001 was the first topic tapped, so it is the one dropped, while t1003 keeps its stored
        // title.
        assertNull(realm.where(RecentTopicModel.class).equalTo("recent_item_id", "t1001").findFirst());
        assertEquals("Chemical Equations", realm.where(RecentTopicModel.class).equalTo("recent_item_id", "t1003").findFirst().getTitle_name());
    }

    @Test
    public void aFreeUserIsSentToThePlansForEbookQuizAndNotes() {
        SignedIn.as("uid_asha");
        ClassChaptersActivity maths = open(ClassChaptersActivity.class, chapters("s1001"));
        // Topics 1 to 3 are the ebook, quiz and notes, each of which sends Asha to PlansActivity.
        for (int t = 1; t <= 3; t++) {
            of(PlansActivity.class, tapTopic(maths, 0, t));
        }
        assertFalse(tapTopic(maths, 0, 0).getBooleanExtra("is_subscribed", true));
        // Only the sub-topic tap stored a recent topic; the three redirects to the plans stored
        // none.
        assertEquals(1, realm.where(RecentTopicModel.class).count());
    }

    @Test
    public void chaptersSayWhenThereAreNoneOrNoNetwork() throws Exception {
        SignedIn.as("uid_asha");
        // s999 has no chapters on the backend, so the no-content state shows while still online,
        // before offline() is called.
        assertEquals("No Content Available", emptyState(open(ClassChaptersActivity.class, chapters("s999")).getWindow().getDecorView()));
        offline();
        ClassChaptersActivity unreachable = open(ClassChaptersActivity.class, chapters("s1001"));
        assertEquals("No Internet Connection", emptyState(unreachable.getWindow().getDecorView()));
        assertEquals(View.GONE, unreachable.findViewById(R.id.ll_main).getVisibility());
    }

    /**
     * Extras for the sub-topic list of topic t1001; a non-empty launchDate is shown in the launch
     * notice and an empty one hides it.
     */
    private static Intent subTopics(boolean subscribed, String launchDate) {
        return new Intent().putExtra("topic_id", "t1001").putExtra("topic_name", "Euclid's Division Lemma")
                .putExtra("is_subscribed", subscribed).putExtra("launch_date", launchDate);
    }

    @Test
    public void subTopicsShowLocksAndChecksAndTellTheServerOfACompletedOne() {
        SignedIn.as("uid_ben");
        // Ben has watched the video and taken the quiz of "Finding the HCF" (its two parts).
        realm.executeTransaction(r -> {
            // Written before the screen opens, so the list finds this progress when it binds its
            // rows.
            SubTopicProgress progress = r.createObject(SubTopicProgress.class);
            progress.setSub_topic_id("st1002");
            progress.setIs_video(true);
            progress.setIs_quiz(true);
        });
        ClassSubTopicActivity screen = open(ClassSubTopicActivity.class, subTopics(true, "01 Jan, 10:00 AM"));
        RecyclerView list = screen.findViewById(R.id.class_topics_rv);
        // Both the server report and the Realm completion flag arrive asynchronously, so the test
        // waits for two progress rows on the server and for st1002 to be marked completed.
        TestBackend.idleUntil(() -> backend.rows("progress").size() == 2);
        TestBackend.idleUntil(() -> realm.where(SubTopics.class).equalTo("sub_topic_id", "st1002").findFirst().isIs_completed());

        // The launch date from the extras follows a fixed sentence and a line break.
        assertEquals("This chapter's content will be available on \n01 Jan, 10:00 AM",
                text(screen.getWindow().getDecorView(), R.id.tv_class_sub_topic_launch_date));
        View hcf = row(list, 1);
        assertEquals(View.VISIBLE, hcf.findViewById(R.id.iv_sub_topics_quiz_check).getVisibility());
        assertEquals(View.GONE, hcf.findViewById(R.id.iv_sub_topics_ebook).getVisibility());
        // Row 2 is locked, so tapping it starts nothing, while the completed row opens its lesson
        // with is_complete set.
        row(list, 2).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        hcf.performClick();
        Intent lesson = started(screen, ClassTopicSubDetailActivity.class);
        assertEquals("st1002", lesson.getStringExtra("sub_topic_id"));
        assertTrue(lesson.getBooleanExtra("is_complete", false));
        // Its holder reused for "Practice", which has no progress, shows no checks.
        assertEquals(View.GONE, recycled(list, 1, 2).findViewById(R.id.iv_sub_topics_quiz_check).getVisibility());
    }

    @Test
    public void aFreeUserUnlocksASubTopicByWatchingAnAd() {
        SignedIn.as("uid_asha");
        // Asha is not subscribed and the launch date is empty, so the notice is hidden and a
        // locked row sends her to the plans.
        ClassSubTopicActivity screen = open(ClassSubTopicActivity.class, subTopics(false, ""));
        RecyclerView list = screen.findViewById(R.id.class_topics_rv);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_class_sub_topic_launch_date).getVisibility());
        row(list, 1).performClick();
        started(screen, PlansActivity.class);

        // The ad reward is stored per sub-topic in Realm: after the ad row 1 reads Unlocked while
        // row 0 still offers the ad, and row 1 then opens its lesson instead of the plans.
        assertEquals("Watch Ad to Unlock", text(row(list, 1), R.id.tv_sub_topics_load_ad));
        row(list, 1).findViewById(R.id.tv_sub_topics_load_ad).performClick();
        TestBackend.idleUntil(() -> text(row(list, 1), R.id.tv_sub_topics_load_ad).equals("Unlocked"));
        assertTrue(realm.where(SubTopics.class).equalTo("sub_topic_id", "st1002").findFirst().isAdsRewardEarned());
        assertEquals("Watch Ad to Unlock", text(row(list, 0), R.id.tv_sub_topics_load_ad));
        row(list, 1).performClick();
        assertEquals("st1002", started(screen, ClassTopicSubDetailActivity.class).getStringExtra("sub_topic_id"));
        // Its holder reused for the locked row neither offers the ad nor opens the unlocked lesson.
        View locked = recycled(list, 1, 2);
        assertEquals(View.GONE, locked.findViewById(R.id.tv_sub_topics_load_ad).getVisibility());
        locked.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static Intent lesson(String subTopicId, boolean complete) {
        return new Intent().putExtra("sub_topic_id", subTopicId).putExtra("sub_topic_name", "Finding the HCF")
                .putExtra("is_complete", complete).putExtra("topic_id", "t1001");
    }

    @Test
    public void aLessonShowsItsCardsAndOpensTheVideoAndTheQuiz() {
        SignedIn.as("uid_ben");
        ClassTopicSubDetailActivity screen = open(ClassTopicSubDetailActivity.class, lesson("st1002", false));
        TextView video = screen.findViewById(R.id.tv_sub_topic_detail_video_title);
        // Waits for the lesson's cards from the backend; the video and quiz titles come from
        // there, and st1002 has no ebook card.
        TestBackend.idleUntil(() -> video.getText().toString().equals("Finding the HCF (video)"));
        assertEquals("HCF Quiz", text(screen.getWindow().getDecorView(), R.id.tv_sub_topic_detail_quiz_title));
        assertEquals(View.GONE, screen.findViewById(R.id.cv_sub_topic_detail_ebook).getVisibility());
        // The progress row the lesson's screens mark; the video's check follows it at once.
        View check = screen.findViewById(R.id.iv_sub_topic_detail_video_check);
        assertEquals(View.GONE, check.getVisibility());
        // Changing is_video in Realm and idling the main looper is enough to show the check, so
        // the screen follows the progress row rather than reading it once.
        realm.executeTransaction(r -> r.where(SubTopicProgress.class).equalTo("sub_topic_id", "st1002").findFirst().setIs_video(true));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, check.getVisibility());

        screen.findViewById(R.id.cv_sub_topic_detail_video).performClick();
        Intent play = started(screen, VideoActivity.class);
        assertEquals("v1002", play.getStringExtra("video_id"));
        // primary_video is a full URL ending in the 360 file of video v1002.
        assertTrue(play.getStringExtra("primary_video").endsWith("/media/video/v1002_360.mp4"));
        screen.findViewById(R.id.cv_sub_topic_detail_quiz).performClick();
        Intent quiz = started(screen, QuizActivity.class);
        assertEquals("qz1002", quiz.getStringExtra("quiz_id"));
        assertEquals("st1002", quiz.getStringExtra("sub_topic_id"));
    }

    @Test
    public void aClosedLessonNoLongerFollowsItsProgress() {
        SignedIn.as("uid_ben");
        // Built through a controller rather than open() so the test can drive the activity through
        // pause, stop and destroy.
        ActivityController<ClassTopicSubDetailActivity> screen = Robolectric.buildActivity(ClassTopicSubDetailActivity.class,
                lesson("st1002", false).setClass(RuntimeEnvironment.getApplication(), ClassTopicSubDetailActivity.class)).setup();
        // Waits for the loaded cards so the screen is fully shown before it is closed.
        TestBackend.idleUntil(() -> screen.get().findViewById(R.id.cv_sub_topic_detail_quiz).getVisibility() == View.VISIBLE);
        View check = screen.get().findViewById(R.id.iv_sub_topic_detail_video_check);
        // After destroy, a change to the same progress row must no longer reach the old check
        // view, which stays hidden.
        screen.pause().stop().destroy();
        realm.executeTransaction(r -> r.where(SubTopicProgress.class).equalTo("sub_topic_id", "st1002").findFirst().setIs_video(true));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, check.getVisibility());
    }

    @Test
    public void aLessonSaysWhenItHasNoContentAndKeepsItsCardsWithoutNetwork() throws Exception {
        SignedIn.as("uid_ben");
        // st999 has no content, so the no-content state shows while online.
        assertEquals("No Content Available", emptyState(open(ClassTopicSubDetailActivity.class, lesson("st999", false)).getWindow().getDecorView()));
        ClassTopicSubDetailActivity done = open(ClassTopicSubDetailActivity.class, lesson("st1002", true));
        // This online open loads st1002 so its cards are stored; the next open runs with the
        // network cut.
        TestBackend.idleUntil(() -> done.findViewById(R.id.cv_sub_topic_detail_quiz).getVisibility() == View.VISIBLE);
        offline();
        ClassTopicSubDetailActivity cached = open(ClassTopicSubDetailActivity.class, lesson("st1002", true));
        // The ebook check shows at once from the stored data, and the failed request is reported
        // in a snackbar rather than an empty state.
        assertEquals(View.VISIBLE, cached.findViewById(R.id.iv_sub_topic_detail_ebook_check).getVisibility());
        TestBackend.idleUntil(() -> "No Internet Connection".equals(snackbar(cached)));
    }

    @Test
    public void revisionNotesFromTheTopicListFlipEachCardToItsAnswer() {
        SignedIn.as("uid_ben");
        // The notes screen is opened with the exact Intent the topic list produced, so its extras
        // are exercised along with the cards.
        RevisionActivity notes = open(RevisionActivity.class, tapTopic(open(ClassChaptersActivity.class, chapters("s1001")), 0, 3));
        ViewPager2 cards = notes.findViewById(R.id.revision_vp_cards);
        for (int card = 0; card < 2; card++) {
            // A ViewPager2's first child is its internal RecyclerView, so row can find each page
            // by position.
            View page = row((RecyclerView) cards.getChildAt(0), card);
            cards.setCurrentItem(card, false);
            page.findViewById(R.id.quiz_tv_show_answer).performClick();
            // Advances the main looper's clock by one second so the flip animation runs to its
            // end; both alphas are then compared with zero tolerance.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("card " + card, 1f, page.findViewById(R.id.card_back).getAlpha(), 0f);
            assertEquals("card " + card, 0f, page.findViewById(R.id.card_front).getAlpha(), 0f);
        }
    }
}
