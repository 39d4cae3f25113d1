/*
 * Drives each learning screen through Robolectric, started with the extras its caller would pass,
 * and checks what the screen shows and which screen it opens next, against the test backend and a
 * fresh default Realm. signIn resets the backend, installs the manifest providers, sets up Realm
 * and signs in a fixed uid before any screen is built. signOut empties and closes that Realm, so
 * rows written by one test never reach the next. start builds an activity and runs it to resumed
 * in one step. rowText and the idleUntil waits let the asynchronous loads settle before any row is
 * read.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.models.Question;
import com.study.rankers.models.QuizResultRealm;
import com.study.rankers.models.RecentTopicModel;
import com.study.rankers.models.YoutubeVideosRealm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The learning screens, each started as its caller starts it, against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LearningScreensTest {

    /**
     * Default Realm of the test thread, opened in signIn and closed in signOut; tests write
     * fixture rows through it and read back the rows the screens store.
     */
    private Realm realm;

    @Before
    public void signIn() throws Exception {
        TestBackend.start().reset();
        ManifestProviders.install();
        Realm.init(RuntimeEnvironment.getApplication());
        // deleteRealmIfMigrationNeeded makes a schema change drop the stored file instead of
        // failing the open, so setup never needs a migration.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        realm = Realm.getDefaultInstance();
        SignedIn.as("uid_asha");
    }

    @After
    public void signOut() {
        // Every stored row is deleted before closing, so fixtures written in one test, such as
        // recent topics or a stored quiz result, can't change what the next test's screens show.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * extras are read as name/value pairs, so they must come in an even count: start(X.class,
     * "note_id", "rn1001", "note_title", "T") puts two string extras. setup() carries the activity
     * through create, start and resume, so its views exist when it returns.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A row's holder exists only once the list has laid it out after the asynchronous load, so the
     * helper waits for it before reading that row's text view.
     */
    private static String rowText(RecyclerView list, int position, int textId) {
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void youtubeVideosShowOneRowPerSubjectOfTheGrade() {
        YoutubeVideoActivity activity = start(YoutubeVideoActivity.class);
        RecyclerView list = activity.findViewById(R.id.youtube_video_rv);
        // Two rows are expected, one for each subject of the signed-in grade.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Mathematics", rowText(list, 0, R.id.youtube_main_tv_title));
        assertEquals("Science", rowText(list, 1, R.id.youtube_main_tv_title));
        // After the load, exactly one video row is stored for subject s1001.
        assertEquals(1, realm.where(YoutubeVideosRealm.class).equalTo("subject_id", "s1001").count());

        // Science without stored videos: the Mathematics row's holder reused for it lists none.
        realm.executeTransaction(r -> r.where(YoutubeVideosRealm.class).equalTo("subject_id", "s1002").findFirst().deleteFromRealm());
        View science = ClassroomTest.recycled(list, 0, 1);
        // A null adapter on the inner list is how a row without videos shows; an empty adapter
        // would fail this check.
        assertNull(((RecyclerView) science.findViewById(R.id.youtube_main_rv_videos)).getAdapter());
    }

    @Test
    public void revisionNotesShowAsCardsOfTheTopic() {
        RevisionActivity activity = start(RevisionActivity.class, "note_id", "rn1001", "note_title", "Real Numbers Revision");
        ViewPager2 cards = activity.findViewById(R.id.revision_vp_cards);
        // The adapter holds one page per revision card, so a count of two means the cards of
        // rn1001 have arrived.
        TestBackend.idleUntil(() -> cards.getAdapter().getItemCount() == 2);

        // The counter reads current/total, so the first of two cards gives "1/2".
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.revision_tv_count)).getText().toString());
        // The action bar title equals the note_title extra passed to start.
        assertEquals("Real Numbers Revision", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void newsListOpensTheNewestItem() {
        NewsActivity activity = start(NewsActivity.class);
        RecyclerView list = activity.findViewById(R.id.news_rv);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // Row 0 holds the newest item, so the click below must pass on its id, n2.
        assertEquals("New revision notes", rowText(list, 0, R.id.news_tv_title));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity pops the intent that the click recorded, and it returns null if
        // the click started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDescActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n2", next.getStringExtra("news_id"));
    }

    @Test
    public void newsPushOpensTheItem() {
        // Started the way a push opens it: only the news_id extra, with no list screen before it.
        NewsDescActivity activity = start(NewsDescActivity.class, "news_id", "n1");
        TextView title = activity.findViewById(R.id.news_desc_tv_title);
        // The title is filled after the item loads, so an empty title means the fetch hasn't
        // arrived yet.
        TestBackend.idleUntil(() -> title.getText().length() > 0);

        assertEquals("Board exam dates announced", title.getText().toString());
        assertEquals("The board exams start on the first of March.",
                ((TextView) activity.findViewById(R.id.news_desc_tv_desc)).getText().toString());
    }

    @Test
    public void subjectsListTheGradesSubjectsAndOpenTheirBooks() {
        SubjectsActivity activity = start(SubjectsActivity.class);
        RecyclerView list = activity.findViewById(R.id.subjects_rv);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("Mathematics", rowText(list, 0, R.id.home_tv_subject_name));
        // Position 1 is the second subject, so the BooksActivity it starts must carry s1002.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BooksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1002", next.getStringExtra("subject_id"));
    }

    @Test
    public void recentTopicsOfTheClassroomAreTheTopicsOnly() {
        realm.beginTransaction();
        // Two recent entries of different types, a Topic and a Chapter. The classroom source keeps
        // only the Topic. The list opened without intent_source has the Chapter entry at row 0.
        for (String[] entry : new String[][]{{"Topic", "t1001", "Euclid's Division Lemma"}, {"Chapter", "qb1001", "Real Numbers"}}) {
            RecentTopicModel recent = realm.createObject(RecentTopicModel.class);
            recent.setType(entry[0]);
            recent.setRecent_item_id(entry[1]);
            recent.setTitle_name(entry[2]);
            recent.setTopic_type("1");
            recent.setTopic_icon("");
            recent.setSubject_name("Mathematics");
        }
        realm.commitTransaction();

        RecentTopicsActivity classroom = start(RecentTopicsActivity.class, "intent_source", "ClassFragment");
        RecyclerView list = classroom.findViewById(R.id.recent_topics_rv);
        // No idle wait is needed here: the count is already 1 once setup returns, because the list
        // comes from the Realm rows written above.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(classroom).getNextStartedActivity();
        assertEquals(ClassSubTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1001", next.getStringExtra("topic_id"));

        // Started with no intent_source extra at all.
        RecentTopicsActivity home = start(RecentTopicsActivity.class);
        assertEquals("Real Numbers", rowText(home.findViewById(R.id.recent_topics_rv), 0, R.id.recent_tv_title));
    }

    @Test
    public void freeSearchOpensTheMatchingQuestionsOfAChapter() {
        // search_text carries the query that the screen searches when it starts.
        SearchHomeActivity activity = start(SearchHomeActivity.class, "search_text", "euclid");
        RecyclerView list = activity.findViewById(R.id.search_rv);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals("Real Numbers", rowText(list, 0, R.id.search_tv_title));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuesAnsActivity.class.getName(), next.getComponent().getClassName());
        // The matching questions travel as one JSON array in the ques extra, and the only match
        // for "euclid" in that chapter is q3.
        Question[] questions = new Gson().fromJson(next.getStringExtra("ques"), Question[].class);
        assertEquals(1, questions.length);
        assertEquals("q3", questions[0].getQuestion_id());
    }

    /**
     * Picks an option on the quiz card that is showing now. The first child of ViewPager2 is its
     * internal RecyclerView, so the current card's holder is looked up there, then the option's
     * holder inside the card's own options list. Each lookup is awaited, because neither holder
     * exists until it has been laid out.
     */
    private static void chooseOption(ViewPager2 cards, int option) {
        RecyclerView pages = (RecyclerView) cards.getChildAt(0);
        int card = cards.getCurrentItem();
        TestBackend.idleUntil(() -> pages.findViewHolderForAdapterPosition(card) != null);
        RecyclerView options = pages.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.quiz_rv_options);
        TestBackend.idleUntil(() -> options.findViewHolderForAdapterPosition(option) != null);
        options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.ll_quiz_option_container).performClick();
    }

    @Test
    public void quizAnsweredRightWrongAndSkippedOpensTheResultAndItsReview() {
        // quiz_id selects the quiz, and the sub_topic_id extra is later passed on to the result
        // screen.
        QuizActivity activity = start(QuizActivity.class, "quiz_id", "qz1002", "sub_topic_id", "st1002", "topic_id", "t1001");
        ViewPager2 cards = activity.findViewById(R.id.quiz_vp_cards);
        TestBackend.idleUntil(() -> cards.getAdapter().getItemCount() == 3);

        // Card 1 is answered with option 0, which counts as correct, and card 2 with option 1,
        // which counts as wrong. Card 3 is skipped. The result extras below therefore expect
        // exactly one of each.
        chooseOption(cards, 0);
        activity.findViewById(R.id.quiz_tv_next).performClick();
        chooseOption(cards, 1);
        activity.findViewById(R.id.quiz_tv_next).performClick();
        // Skipping the last card ends the quiz and starts QuizResultActivity with the tallies.
        activity.findViewById(R.id.quiz_tv_skip).performClick();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("correct", -1));
        assertEquals(1, result.getIntExtra("wrong", -1));
        assertEquals(1, result.getIntExtra("skipped", -1));
        assertEquals("st1002", result.getStringExtra("sub_topic_id"));
        // result_exist is false because this result is new, not one read from Realm as in
        // quizWithAStoredResultOpensThatResult.
        assertFalse(result.getBooleanExtra("result_exist", true));

        // Feeds back the result screen's answer with quiz_review set. Review mode then hides skip
        // and puts the count back at the first of three cards.
        shadowOf(activity).receiveResult(result, Activity.RESULT_OK, new Intent().putExtra("quiz_review", true));
        // isThisReview is a static field, so it stays set for every QuizActivity in the process
        // until something clears it.
        assertTrue(QuizActivity.isThisReview);
        assertEquals(View.GONE, activity.findViewById(R.id.quiz_tv_skip).getVisibility());
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.quiz_tv_count)).getText().toString());
    }

    @Test
    public void quizWithAStoredResultOpensThatResult() {
        realm.beginTransaction();
        // A stored result for qz1002 with resultUpdated true makes the quiz screen forward
        // straight to the result, with the stored score of 3.
        QuizResultRealm stored = realm.createObject(QuizResultRealm.class);
        stored.setQuiz_id("qz1002");
        stored.setCorrect(3);
        stored.setResultUpdated(true);
        realm.commitTransaction();

        QuizActivity activity = start(QuizActivity.class, "quiz_id", "qz1002");
        // No idle is needed: the forward and finish() happen during setup, before any question is
        // shown.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("result_exist", false));
        assertEquals(3, result.getIntExtra("correct", -1));
        assertTrue(activity.isFinishing());
    }
}
