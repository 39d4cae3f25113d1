/*
 * Runs the Home tab of HomeActivity and the screens it leads to, using the app's own Application,
 * signed in through SignedIn.as, against TestBackend. One Realm instance per test lets a test seed
 * cached subjects, banners or recents before the screen opens; clearRealm wipes and closes it
 * afterwards. The home field is reassigned as a test moves on to SearchHomeActivity,
 * QuesAnsActivity or RecentTopicsActivity, so list, row, started and snackbar always act on the
 * current screen. Network failures come from failNext on the backend or from noNetwork, which
 * points the RetroServices base-URL property at an unused port.
 */
package com.study.rankers.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.activities.ClassroomTest;
import com.study.rankers.activities.HomeActivity;
import com.study.rankers.activities.PlansActivity;
import com.study.rankers.activities.QuesAnsActivity;
import com.study.rankers.activities.QuizActivity;
import com.study.rankers.activities.RecentTopicsActivity;
import com.study.rankers.activities.RevisionActivity;
import com.study.rankers.activities.SearchHomeActivity;
import com.study.rankers.activities.SubjectsActivity;
import com.study.rankers.activities.WebViewActivity;
import com.study.rankers.activities.YoutubeVideoActivity;
import com.study.rankers.models.BannerRealm;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.RecentTopicModel;
import com.study.rankers.models.SubjectsRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.networkcalls.ServerAPIs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import io.realm.Realm;

/** The Home tab's jobs, through the app's own Application, HomeActivity started as LoginActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened when the test instance is made, shared with the screens for seeding and assertions,
     * and closed in clearRealm.
     */
    private final Realm realm = Realm.getDefaultInstance();
    /** The screen under test: HomeActivity, or the one it led to. */
    private Activity home;

    @Before
    public void signIn() throws Exception {
        // Chained reset, so every test begins from the seed data.
        TestBackend.start().reset();
        ManifestProviders.install();
    }

    @After
    public void clearRealm() {
        // Emptied in a transaction before close, so cached rows and recents from this test do not
        // reach the next.
        realm.executeTransaction(r -> r.deleteAll());
        realm.close();
    }

    /**
     * Tests that change Realm or the network between sign-in and start call SignedIn.as and start
     * themselves.
     */
    private void openHome(String userId) {
        SignedIn.as(userId);
        start();
    }

    private void start() {
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    /** The Home tab's own views: the other tabs and HomeActivity reuse some of its ids. */
    private View tab() {
        return home.findViewById(R.id.home_swipeToRefresh);
    }

    private RecyclerView list(int id, int count) {
        RecyclerView list = home.findViewById(id);
        // Waits for the count and also for the last holder, so row() is non-null for every
        // position below count; for count 2 that means position 1 is laid out.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The Snackbar's text once shown; the clock moves on meanwhile, so that one left from an earlier screen can go first. */
    private String snackbar() {
        // Each poll moves the main clock 100 ms, letting an earlier snackbar time out and the new
        // one appear.
        TestBackend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.findViewById(com.google.android.material.R.id.snackbar_text) != null;
        });
        return text(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    /** A pull on the screen ends in SwipeRefreshLayout's listener (its spinner animation does not run here). */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field read by reflection; calling onRefresh directly stands in
        // for the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static void noNetwork() throws Exception {
        // Binds a free port, records it in the property and closes it on leaving the try, so calls
        // go to a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/api/");
        }
    }

    @Test
    public void homeShowsTheGradesSubjectsBannersAndFreeVideos() {
        openHome("uid_asha");
        RecyclerView subjects = list(R.id.home_rv_subjects, 2);

        assertEquals("Mathematics", text(row(subjects, 0), R.id.home_tv_subject_name));
        assertEquals("Science", text(row(subjects, 1), R.id.home_tv_subject_name));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_banner_viewpager)).getAdapter().getCount());
        assertEquals("How to study for boards", text(row(list(R.id.home_rv_youtube, 2), 0), R.id.tv_video_title));
        // The two subjects are also cached in Realm under grade 10.
        assertEquals(2, realm.where(SubjectsRealm.class).equalTo("grade_id", "10").count());

        row(subjects, 1).performClick();
        Intent books = started();
        // The second row is Science, id s1002; both extras go to the started screen.
        assertEquals("s1002", books.getStringExtra("subject_id"));
        assertEquals("Science", books.getStringExtra("subject_name"));
    }

    @Test
    public void withoutCacheAFailedLoadShowsItsEmptyStateAndPullToRefreshRecovers() throws Exception {
        SignedIn.as("uid_asha");
        noNetwork();
        start();
        // With no cache and no network, the main content hides and the empty state shows
        // no_internet; after the backend restarts, a pull loads both subjects and shows it again.
        TestBackend.idleUntil(() -> tab().findViewById(R.id.ll_main).getVisibility() == View.GONE);
        assertEquals(home.getString(R.string.no_internet), text(tab(), R.id.tv_empty_state_title));

        TestBackend.start();
        pullToRefresh(home.findViewById(R.id.home_swipeToRefresh));
        list(R.id.home_rv_subjects, 2);
        assertEquals(View.VISIBLE, tab().findViewById(R.id.ll_main).getVisibility());
    }

    @Test
    public void anExpiredPlanIsFlaggedAndShown() {
        SignedIn.as("uid_chen");
        // As sign-up leaves a profile without a photo (the seed's "" makes Picasso throw in HomeActivity).
        realm.executeTransaction(r -> r.where(ProfileRealm.class).findFirst().setUser_image("null"));
        start();
        // The wait is for the plan-expiry dialog; its title, the tab's empty state and the
        // plan_expired flag in the package-named preferences all record the expiry.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(home.getString(R.string.plan_expire), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dg_custom_title));
        assertEquals(home.getString(R.string.plan_expire), text(tab(), R.id.tv_empty_state_title));
        assertTrue(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("plan_expired", false));
    }

    @Test
    public void bannersOpenTheirScreenOrPage() {
        openHome("uid_asha");
        list(R.id.home_rv_subjects, 2);
        ViewPager banners = home.findViewById(R.id.home_banner_viewpager);

        // The seed's first banner opens PlansActivity, and the second opens WebViewActivity with a
        // web_url ending in the page path.
        banners.getChildAt(0).findViewById(R.id.banner_image).performClick();
        assertEquals(PlansActivity.class.getName(), started().getComponent().getClassName());
        banners.getChildAt(1).findViewById(R.id.banner_image).performClick();
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/media/page/exam_tips.html"));
    }

    @Test
    public void cachedHomeStaysOnAFailedRefreshAndItsBannersStillOpen() {
        String page = "https://example.com/offer";
        realm.executeTransaction(r -> {
            SubjectsRealm subject = r.createObject(SubjectsRealm.class);
            subject.setSubject_id("s1001");
            subject.setSubject_name("Mathematics");
            subject.setGrade_id("10");
            // Banner type "1" names an activity that does not exist and gives a toast; type "3"
            // opens the url through ACTION_VIEW.
            String[][] rows = {{"1", "NoSuchActivity"}, {"3", page}};
            for (String[] row : rows) {
                BannerRealm banner = r.createObject(BannerRealm.class);
                banner.setType(row[0]);
                banner.setUrl(row[1]);
            }
        });
        // The home call fails with 500, so the snackbar reports no_server while the cached subject
        // and banners stay on screen.
        TestBackend.start().failNext(ServerAPIs.HOME, 500);
        openHome("uid_asha");

        assertEquals(home.getString(R.string.no_server), snackbar());
        assertEquals(View.VISIBLE, tab().findViewById(R.id.ll_main).getVisibility());
        assertEquals("Mathematics", text(row(list(R.id.home_rv_subjects, 1), 0), R.id.home_tv_subject_name));
        ViewPager banners = home.findViewById(R.id.home_banner_viewpager);
        banners.getChildAt(0).findViewById(R.id.banner_image).performClick();
        assertEquals("Couldn't open this activity", ShadowToast.getTextOfLatestToast());
        banners.getChildAt(1).findViewById(R.id.banner_image).performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page, view.getDataString());
    }

    @Test
    public void searchFromHomeOpensTheFoundQuestionsAndAnEmptyBoxAsksForText() {
        openHome("uid_asha");
        EditText box = home.findViewById(R.id.home_et_search);

        // With an empty box the search icon only shows "Enter text".
        home.findViewById(R.id.home_iv_search).performClick();
        assertEquals("Enter text", snackbar());
        box.setText("euclid");
        // Enter in the box also searches, starting SearchHomeActivity with the typed text.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent search = started();
        assertEquals(SearchHomeActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("euclid", search.getStringExtra("search_text"));

        // A found chapter hands its questions to QuesAnsActivity inline, with no question bank to load.
        home = Robolectric.buildActivity(SearchHomeActivity.class, search).setup().get();
        row(list(R.id.search_rv, 1), 0).performClick();
        home = Robolectric.buildActivity(QuesAnsActivity.class, started()).setup().get();
        // One inline question gives the count 1/1.
        assertEquals("1/1", text(home.findViewById(R.id.ll_main), R.id.ques_ans_tv_quesCount));
        assertEquals("Mathematics > Real Numbers", text(home.findViewById(R.id.ll_main), R.id.ques_ans_tv_subBookName));
    }

    @Test
    public void homeLinksOpenAllSubjectsAllVideosRecentsAndTheShareSheet() {
        openHome("uid_asha");

        home.findViewById(R.id.home_tv_more_subjects).performClick();
        assertEquals(SubjectsActivity.class.getName(), started().getComponent().getClassName());
        home.findViewById(R.id.home_tv_more_youtube).performClick();
        assertEquals(YoutubeVideoActivity.class.getName(), started().getComponent().getClassName());
        home.findViewById(R.id.home_cardView_recentTopics).performClick();
        assertEquals(RecentTopicsActivity.class.getName(), started().getComponent().getClassName());
        home.findViewById(R.id.home_cardView_shareApp).performClick();
        // The share card starts a chooser; the ACTION_SEND intent is inside its EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.study.rankers"));
    }

    @Test
    public void aFreeVideoOpensInYoutubeAndIsKeptAmongAtMostFiveRecentsADay() {
        // Same dd/MM/yyyy form as save_date, so the seeded rows count as today's.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        realm.executeTransaction(r -> {
            for (int i = 0; i < 4; i++) {
                RecentTopicModel chapter = r.createObject(RecentTopicModel.class);
                chapter.setType("Chapter");
                chapter.setRecent_item_id("qb" + i);
                chapter.setSave_date(today);
            }
        });
        openHome("uid_asha");
        RecyclerView videos = list(R.id.home_rv_youtube, 2);

        row(videos, 0).performClick();
        // A free video opens through a vnd.youtube URI built from its id.
        assertEquals("vnd.youtube:Qm3xT8vKp2A", started().getDataString());
        row(videos, 1).performClick();
        row(videos, 1).performClick();

        // Four seeded chapters plus the clicked videos pass five, yet today's count stays 5, and
        // qb0, the oldest, is the row removed.
        assertEquals(5, realm.where(RecentTopicModel.class).equalTo("save_date", today).count());
        assertEquals(0, realm.where(RecentTopicModel.class).equalTo("recent_item_id", "qb0").count());
        // The second video is kept as a Video recent with its title and watch URL.
        RecentTopicModel video = realm.where(RecentTopicModel.class).equalTo("recent_item_id", "hv2").findFirst();
        assertEquals("Video", video.getType());
        assertEquals("Time table tips", video.getTitle_name());
        assertEquals("https://www.youtube.com/watch?v=Lr7bN4wYc9E", video.getVideo_url());
    }
    @Test
    public void recentTopicsReopenTheLastQuestionBankAndVideo() {
        openHome("uid_asha");
        row(list(R.id.home_rv_youtube, 2), 0).performClick();
        // Consumes the YouTube intent, so the recents card's intent is the next one started.
        started();
        // Opening the question bank directly records it as a Chapter recent; the wait is for that
        // row.
        Robolectric.buildActivity(QuesAnsActivity.class, new Intent(app, QuesAnsActivity.class).putExtra("question_bank_id", "qb1001")).setup();
        TestBackend.idleUntil(() -> realm.where(RecentTopicModel.class).equalTo("type", "Chapter").count() == 1);

        home.findViewById(R.id.home_cardView_recentTopics).performClick();
        home = Robolectric.buildActivity(RecentTopicsActivity.class, started()).setup().get();
        // The chapter comes first and the video second; clicks reopen each by its question_bank_id
        // or its vnd.youtube URI.
        RecyclerView recents = list(R.id.recent_topics_rv, 2);
        assertEquals("Real Numbers", text(row(recents, 0), R.id.recent_tv_title));
        assertEquals("Mathematics > Maths Textbook 10", text(row(recents, 0), R.id.recent_tv_subject_book));
        assertEquals("How to study for boards", text(row(recents, 1), R.id.recent_tv_title));
        row(recents, 0).performClick();
        assertEquals("qb1001", started().getStringExtra("question_bank_id"));
        row(recents, 1).performClick();
        assertEquals("vnd.youtube:Qm3xT8vKp2A", started().getDataString());
        // The video's holder reused for the question bank shows its subject line again.
        View bank = ClassroomTest.recycled(recents, 1, 0);
        assertEquals(View.VISIBLE, bank.findViewById(R.id.recent_tv_subject_book).getVisibility());
    }

    @Test
    public void recentlyViewedClassroomTopicsReopenTheirSubTopicsQuizOrRevisionNotes() {
        SignedIn.as("uid_ben");
        realm.executeTransaction(r -> {
            // As ClassTopicsAdapter keeps opened topics: sub-topics (type 1), a quiz (3), revision notes (4).
            String[][] topics = {{"t1001", "1", "Real Numbers"}, {"qz1001", "3", "Real Numbers Quiz"}, {"rn1001", "4", "Real Numbers Revision"}};
            // Seeded t1001, qz1001, rn1001; the list shows them newest first, so row 0 is rn1001
            // and row 2 is t1001.
            for (String[] topic : topics) {
                RecentTopicModel recent = r.createObject(RecentTopicModel.class);
                recent.setType("Topic");
                recent.setRecent_item_id(topic[0]);
                recent.setTopic_type(topic[1]);
                recent.setTitle_name(topic[2]);
                recent.setTopic_icon("");
                recent.setTopic_url("");
            }
        });
        // Marked as opened from ClassFragment; the rows then open topic screens instead of
        // chapters.
        Intent fromClassroom = new Intent(app, RecentTopicsActivity.class).putExtra("intent_source", "ClassFragment");
        home = Robolectric.buildActivity(RecentTopicsActivity.class, fromClassroom).setup().get();
        RecyclerView recents = list(R.id.recent_topics_rv, 3);

        row(recents, 0).performClick();
        Intent notes = started();
        // Type 4 opens RevisionActivity with the note's id and title, and type 3 opens
        // QuizActivity with its quiz_id.
        assertEquals(RevisionActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("rn1001", notes.getStringExtra("note_id"));
        assertEquals("Real Numbers Revision", notes.getStringExtra("note_title"));
        row(recents, 1).performClick();
        Intent quiz = started();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("qz1001", quiz.getStringExtra("quiz_id"));
        row(recents, 2).performClick();
        Intent subTopics = started();
        assertEquals("t1001", subTopics.getStringExtra("topic_id"));
        // A subscriber's sub-topics open unlocked, as they do from the classroom.
        assertTrue(subTopics.getBooleanExtra("is_subscribed", false));
    }
}
