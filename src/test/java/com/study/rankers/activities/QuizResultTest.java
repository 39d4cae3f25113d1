/*
 * Drives QuizResultActivity under Robolectric with the extras a finished three-question quiz
 * passes, against a reset test backend and an emptied Realm holding one SubTopicProgress row,
 * signed in as uid_ben. Each test builds the screen through result(), waits with
 * TestBackend.idleUntil for the server's quiz_results rows or the local QuizResultRealm row, then
 * checks the score text, progress bar, comment and the result intent handed back. The last test
 * runs the other way, finishing the quiz in QuizActivity and feeding a review result back to it.
 */
package com.study.rankers.activities;

import static com.study.rankers.activities.ClassroomTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.models.QuizResultRealm;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.utils.BaseClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import io.realm.Realm;

/** The quiz's result: submitted and stored, reviewed, replayed. */
@RunWith(RobolectricTestRunner.class)
public class QuizResultTest {

    private Backend backend;
    private Realm realm;

    @Before
    public void start() throws Exception {
        backend = TestBackend.start();
        backend.reset();
        ManifestProviders.install();
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.deleteAll();
            // The row the result screen marks as quizzed; the first test checks its flag after
            // submitting.
            r.createObject(SubTopicProgress.class).setSub_topic_id("st1002");
        });
        SignedIn.as("uid_ben");
    }

    @After
    public void stop() {
        // Started again, as the offline test does before its retry, so no test leaves the next
        // without a backend.
        TestBackend.start();
        realm.close();
    }

    /** QuizResultActivity as QuizActivity starts it at the end of "HCF Quiz" (3 questions). */
    private static QuizResultActivity result(int correct, int wrong, int skipped, boolean stored, boolean updated) {
        // The counts always sum to the quiz's 3 questions; stored says a result already sits in
        // Realm, and updated says whether it reached the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResultActivity.class)
                .putExtra("correct", correct).putExtra("wrong", wrong).putExtra("skipped", skipped)
                .putExtra("quiz_id", "qz1002").putExtra("sub_topic_id", "st1002")
                .putExtra("result_exist", stored).putExtra("quiz_result_updated", updated);
        // setup() takes the activity through create, start and resume before the tests look at it.
        return Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ClassroomTest.text(screen.getWindow().getDecorView(), id);
    }

    private QuizResultRealm stored() {
        // Null until the screen saves the result locally; the tests wait on that.
        return realm.where(QuizResultRealm.class).equalTo("quiz_id", "qz1002").findFirst();
    }

    @Test
    public void aFreshResultIsSubmittedScoredAndReviewed() {
        QuizResultActivity screen = result(2, 1, 0, false, false);
        // The test needs both the server row and the local row, so it waits for each.
        TestBackend.idleUntil(() -> backend.rows("quiz_results").size() == 1);
        TestBackend.idleUntil(() -> stored() != null);

        JsonObject sent = backend.rows("quiz_results").get(0).getAsJsonObject();
        assertEquals("uid_ben qz1002 2 1", sent.get("user_id").getAsString() + " " + sent.get("quiz_id").getAsString() + " "
                + sent.get("correct").getAsString() + " " + sent.get("wrong").getAsString());
        // True only once the server has taken the row; offline it stays false, as the third test
        // shows.
        assertTrue(stored().isResultUpdated());
        // 2 correct of 3 is 66.666…, shown rounded to two places with a space before the percent
        // sign.
        assertEquals("66.67 %", text(screen, R.id.quiz_result_tv_result_percentage));
        ProgressBar bar = screen.findViewById(R.id.pb_quiz_result);
        // Progress is the correct count out of correct, wrong and skipped: 2 of 2+1+0.
        assertEquals("2/3", bar.getProgress() + "/" + bar.getMax());
        assertEquals("You are awesome", text(screen, R.id.quiz_result_tv_comment));
        // Congratulations stay hidden below full marks; the 3-of-3 test shows them.
        assertEquals(View.GONE, screen.findViewById(R.id.quiz_result_tv_congrats).getVisibility());
        assertTrue(realm.where(SubTopicProgress.class).equalTo("sub_topic_id", "st1002").findFirst().isIs_quiz());

        // Review finishes the screen with quiz_review set in the result, which QuizActivity acts
        // on in the last test.
        screen.findViewById(R.id.quiz_result_tv_review).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("quiz_review", false));
    }

    @Test
    public void aPartScoreShowsWhereTheLocaleWritesDecimalCommas() {
        Locale locale = Locale.getDefault();
        // Germany writes 66,67; the assertion pins the dot, so the percentage does not follow the
        // default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("66.67 %", text(result(2, 1, 0, true, true), R.id.quiz_result_tv_result_percentage));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aResultThatCantBeSubmittedIsKeptAndRetried() throws Exception {
        ClassroomTest.offline();
        QuizResultActivity screen = result(0, 2, 1, false, false);
        TestBackend.idleUntil(() -> stored() != null);
        assertEquals("No Internet Connection", snackbar(screen));
        assertFalse(stored().isResultUpdated());
        // 0 of 3 shows as 0.0, with one decimal place, unlike the two places of a part score.
        assertEquals("0.0 %", text(screen, R.id.quiz_result_tv_result_percentage));
        assertEquals("Better luck next time.", text(screen, R.id.quiz_result_tv_comment));

        // The backend comes back before the Snackbar's retry action is clicked, so the
        // resubmission can succeed.
        TestBackend.start();
        screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        TestBackend.idleUntil(() -> stored().isResultUpdated());
        assertEquals("0", backend.rows("quiz_results").get(0).getAsJsonObject().get("correct").getAsString());
    }

    @Test
    public void aStoredResultShowsAtOnceAndIsReplayed() {
        // A stored result of 3 correct, as when the screen opens for a quiz already taken.
        realm.executeTransaction(r -> {
            QuizResultRealm earlier = r.createObject(QuizResultRealm.class);
            earlier.setQuiz_id("qz1002");
            earlier.setCorrect(3);
        });
        QuizResultActivity screen = result(3, 0, 0, true, false);
        // 3 of 3 shows 100.0 at once, with no wait on the backend.
        assertEquals("100.0 %", text(screen, R.id.quiz_result_tv_result_percentage));
        assertEquals("This is amazing.", text(screen, R.id.quiz_result_tv_comment));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.quiz_result_tv_congrats).getVisibility());
        // Review is hidden for a stored result, and the Snackbar says it wasn't submitted because
        // updated is false.
        assertEquals(View.GONE, screen.findViewById(R.id.quiz_result_tv_review).getVisibility());
        assertEquals(screen.getString(R.string.result_not_submitted), snackbar(screen));

        screen.findViewById(R.id.quiz_result_tv_reAttempt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Replay this quiz", ClassroomTest.text(dialog.getWindow().getDecorView(), R.id.tv_dg_custom_title));
        // Confirming deletes the stored results (the count falls to 0), starts QuizActivity for
        // the same quiz and sets quiz_re_attempt in the result; nothing goes to the server.
        dialog.findViewById(R.id.ll_dg_custom_ok).performClick();
        assertEquals(0, realm.where(QuizResultRealm.class).count());
        Intent replay = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("qz1002", replay.getStringExtra("quiz_id"));
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("quiz_re_attempt", false));
        assertEquals(0, backend.rows("quiz_results").size());
    }

    @Test
    public void theReviewAtNightShowsEachSolutionOnce() {
        BaseClass.getInstance().setIsNightModeEnabled(true);
        QuizActivity quiz = ClassroomTest.open(QuizActivity.class, new Intent().putExtra("quiz_id", "qz1002"));
        ViewPager2 cards = quiz.findViewById(R.id.quiz_vp_cards);
        TestBackend.idleUntil(() -> cards.getAdapter().getItemCount() == 3);
        // Skipping all three cards ends the quiz and starts QuizResultActivity, whose intent is
        // taken next.
        for (int card = 0; card < 3; card++) quiz.findViewById(R.id.quiz_tv_skip).performClick();
        Intent result = shadowOf(quiz).getNextStartedActivity();
        // Hands QuizActivity the result that a review click gives, without running the result
        // screen.
        shadowOf(quiz).receiveResult(result, Activity.RESULT_OK, new Intent().putExtra("quiz_review", true));

        WebView question = ClassroomTest.row((RecyclerView) cards.getChildAt(0), 0).findViewById(R.id.quiz_wv_question);
        String html = shadowOf(question).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("HCF of 12 and 18?"));
        // Splitting on the marker gives one piece more than there are matches: "q Solution: a"
        // makes 2 pieces, so 1 match.
        assertEquals(html, 1, html.split("Solution:").length - 1);
    }
}
