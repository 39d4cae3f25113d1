/*
 * Opens BooksActivity and QuesAnsActivity with Intent extras and waits on the main looper for
 * their lists and texts to come from the test backend. It then checks what reaches the screen,
 * Realm, the preferences and the backend's reports table. Network trouble is staged by pointing
 * RetroServices at a closed port or at a socket that never answers, or by a failNext on the
 * backend. TestBackend.start() puts the real address back.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.RecentTopicModel;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import io.realm.Realm;

/** A subject's books and chapters, question banks and reports, through the app's own Application, signed in as Asha. */
@RunWith(RobolectricTestRunner.class)
public class BooksJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened when the test instance is created and closed in clearRealm, so one instance serves
     * setup, checks and cleanup.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @Before
    public void signIn() throws Exception {
        // The backend is reset before SignedIn.as reads Asha's row from it.
        TestBackend.start().reset();
        ManifestProviders.install();
        SignedIn.as("uid_asha");
    }

    @After
    public void clearRealm() {
        realm.executeTransaction(r -> r.deleteAll());
        realm.close();
    }

    private <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(app, screen);
        // Extras come as key, value pairs; an odd count makes extras[i + 1] run past the end and
        // throw.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // A view holder at the last position means the rows are laid out, so row() can read any of
        // them.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Only valid after list() has waited for the position; an unbound position has no holder
        // and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for a Snackbar with this text; the clock moves on meanwhile, so that one shown before can go first. */
    private static void snackbar(Activity activity, String expected) {
        TestBackend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return hasText(activity.getWindow().getDecorView(), expected);
        });
    }

    private static boolean hasText(View view, String expected) {
        // Only the Snackbar's own text view is compared; any other TextView with the same words
        // does not count.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) return ((TextView) view).getText().toString().equals(expected);
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), expected)) return true;
        }
        return false;
    }

    private static void noNetwork() throws Exception {
        // Port 0 gets a free port from the system. The socket closes when the try ends, so calls
        // to that port are refused until TestBackend.start() restores the address.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/api/");
        }
    }

    private static QuesAnsActivity questionBank(QuesAnsActivity activity) {
        // "1/2" means the bank has loaded two questions and shows the first.
        TestBackend.idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.ques_ans_tv_quesCount).equals("1/2"));
        return activity;
    }

    @Test
    public void aSubjectsBooksOpenTheirContentTypesAndChapters() {
        BooksActivity books = start(BooksActivity.class, "subject_id", "s1001", "subject_name", "Mathematics");
        RecyclerView bookList = list(books, R.id.rv_books, 1);
        assertEquals("Maths Textbook 10", text(row(bookList, 0), R.id.books_tv_book_name));

        row(bookList, 0).performClick();
        // Clicking the book fills two lists: its content types and the chapters of the selected
        // type.
        RecyclerView options = list(books, R.id.rv_books_options, 2);
        RecyclerView chapters = list(books, R.id.rv_chapters, 2);
        assertEquals("Ebooks", text(row(options, 1), R.id.options_tv_name));
        assertEquals("Polynomials", text(row(chapters, 1), R.id.chapter_tv_name));
        row(chapters, 0).performClick();
        // A chapter of the first content type opens its question bank, passing its id.
        assertEquals("qb1001", shadowOf(books).getNextStartedActivity().getStringExtra("question_bank_id"));

        // Choosing Ebooks replaces the chapter list with that type's single chapter.
        row(options, 1).findViewById(R.id.options_ll_adapter).performClick();
        chapters = list(books, R.id.rv_chapters, 1);
        row(chapters, 0).performClick();
        Intent ebook = shadowOf(books).getNextStartedActivity();
        assertEquals(EbookActivity.class.getName(), ebook.getComponent().getClassName());
        assertEquals("eb1001", ebook.getStringExtra("ebook_id"));
        assertEquals("Real Numbers (ebook)", ebook.getStringExtra("ebook_title"));
        assertTrue(ebook.getStringExtra("ebook_url").endsWith("/media/ebook/eb1001.pdf"));
        // A free user's interstitial was shown, so no other one shows today.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
                app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("ad_reappear_time", ""));
    }

    @Test
    public void aSubjectWithoutBooksOrNetworkSaysSo() throws Exception {
        BooksActivity books = start(BooksActivity.class, "subject_id", "s404", "subject_name", "Art");
        // s404 has no books, so the empty state shows with the no-content title.
        TestBackend.idleUntil(() -> books.findViewById(R.id.ll_no_book_selected).getVisibility() == View.VISIBLE);
        assertEquals(books.getString(R.string.no_content_available), text(books.findViewById(R.id.ll_no_book_selected), R.id.tv_no_book_title));

        // The closed port stays in the property for the rest of this test; the next test's signIn
        // restores it through TestBackend.start().
        noNetwork();
        BooksActivity offline = start(BooksActivity.class, "subject_id", "s1002", "subject_name", "Science");
        // The same empty-state view is now titled no_internet, because the request cannot connect.
        TestBackend.idleUntil(() -> text(offline.findViewById(R.id.ll_no_book_selected), R.id.tv_no_book_title).equals(offline.getString(R.string.no_internet)));
    }

    @Test
    public void aQuestionBankPagesThroughItsQuestionsAndItsIndex() {
        QuesAnsActivity questions = questionBank(start(QuesAnsActivity.class, "question_bank_id", "qb1001"));
        assertEquals("Mathematics > Real Numbers", text(questions.findViewById(R.id.ll_main), R.id.ques_ans_tv_subBookName));

        // Next moves from 1/2 to 2/2; picking the first chip in the index below moves back to 1/2.
        questions.findViewById(R.id.tv_ques_next).performClick();
        assertEquals("2/2", text(questions.findViewById(R.id.ll_main), R.id.ques_ans_tv_quesCount));
        shadowOf(questions).clickMenuItem(R.id.menu_questions_index);
        // The index lists one exercise, with one chip for each of its two questions.
        View exercise = row(list(questions, R.id.ques_ans_rv_custom_view, 1), 0);
        assertEquals("Exercise 1.1", text(exercise, R.id.ques_drawer_tv_exercise));
        assertEquals("Page 7", text(exercise, R.id.ques_drawer_tv_page));
        ChipGroup numbers = exercise.findViewById(R.id.ques_drawer_cg_numbers);
        assertEquals(2, numbers.getChildCount());
        numbers.getChildAt(0).performClick();
        assertEquals("1/2", text(questions.findViewById(R.id.ll_main), R.id.ques_ans_tv_quesCount));

        // Opening the bank also stored it in Realm as a recent Chapter, with the chapter, subject
        // and book names it came from.
        RecentTopicModel recent = realm.where(RecentTopicModel.class).equalTo("type", "Chapter").findFirst();
        assertEquals("qb1001", recent.getRecent_item_id());
        assertEquals("Real Numbers", recent.getTitle_name());
        assertEquals("Mathematics > Maths Textbook 10", recent.getSubject_name() + " > " + recent.getBook_name());
    }

    @Test
    public void aQuestionBankThatFailsToLoadShowsWhy() {
        QuesAnsActivity unknown = start(QuesAnsActivity.class, "question_bank_id", "qb404");
        // qb404 does not load, so the main layout is hidden and the empty state shows
        // no_content_available.
        TestBackend.idleUntil(() -> unknown.findViewById(R.id.ll_main).getVisibility() == View.GONE);
        assertEquals(unknown.getString(R.string.no_content_available), text(unknown.getWindow().getDecorView(), R.id.tv_empty_state_title));
        // Its index has no questions to list.
        shadowOf(unknown).clickMenuItem(R.id.menu_questions_index);
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.ques_ans_rv_custom_view)).getAdapter().getItemCount());

        // This first, successful load is what lets the later screen still show 1/2 when its own
        // request fails.
        questionBank(start(QuesAnsActivity.class, "question_bank_id", "qb1001"));
        // The backend answers the next request to that endpoint with a 500, which the screen
        // reports as no_server.
        TestBackend.start().failNext(ServerAPIs.GET_QUESTIONS_BANK_DATA, 500);
        QuesAnsActivity cached = start(QuesAnsActivity.class, "question_bank_id", "qb1001");
        snackbar(cached, cached.getString(R.string.no_server));
        assertEquals("1/2", text(cached.findViewById(R.id.ll_main), R.id.ques_ans_tv_quesCount));
    }

    @Test
    public void aQuestionBankOpensWithoutAStoredProfile() {
        // Only the stored profile is removed; the rest of Realm and the logged_in preference stay.
        realm.executeTransaction(r -> r.delete(ProfileRealm.class));
        QuesAnsActivity questions = start(QuesAnsActivity.class, "question_bank_id", "qb1001");
        // Passes only if the screen, with no ProfileRealm to read, settles with ll_main hidden
        // within 10 s.
        TestBackend.idleUntil(() -> questions.findViewById(R.id.ll_main).getVisibility() == View.GONE);
    }

    @Test
    public void aFreeUserGetsOneInterstitialOnTheLastQuestion() {
        QuesAnsActivity questions = questionBank(start(QuesAnsActivity.class, "question_bank_id", "qb1001"));
        // A swipe to the last question that goes on a little past it, then another tug at it.
        ViewPager pager = questions.findViewById(R.id.ques_ans_viewpager);
        for (int steps : new int[]{10, 2}) {
            pager.beginFakeDrag();
            // Each step drags an eighth of the pager's width toward the next page. Ten steps make
            // 1.25 widths, past the second and last question. The two extra steps then pull a
            // quarter width further against the end.
            for (int step = 0; step < steps; step++) pager.fakeDragBy(-pager.getWidth() / 8f);
            pager.endFakeDrag();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2/2", text(questions.findViewById(R.id.ll_main), R.id.ques_ans_tv_quesCount));
        // Both drags end on the last question, yet the Ads log holds one "shown" entry, so the
        // second pull shows no ad.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.contains("shown")).count());
    }

    @Test
    public void aQuestionIsReportedWithTheChosenProblem() throws Exception {
        QuesAnsActivity questions = questionBank(start(QuesAnsActivity.class, "question_bank_id", "qb1001"));
        View page = null;
        // The pager keeps neighbouring pages alive, so the page showing Question 1 is picked out
        // by its text.
        for (Fragment fragment : questions.getSupportFragmentManager().getFragments()) {
            if (text(fragment.getView(), R.id.ques_tv_quesNum).equals("Question 1")) page = fragment.getView();
        }

        noNetwork();
        // The first report cannot connect, which gives no_internet. Once start() points
        // RetroServices back at the backend, the same page reports again and succeeds.
        report(page);
        snackbar(questions, questions.getString(R.string.no_internet));
        TestBackend.start();
        report(page);
        snackbar(questions, "Report Submitted");

        // Only the second attempt reached the backend, so the row read here comes from it.
        JsonObject report = TestBackend.start().rows("reports").get(0).getAsJsonObject();
        assertEquals("q3", report.get("post_id").getAsString());
        assertEquals("3", report.get("post_type").getAsString());
        assertEquals("3", report.get("report_type").getAsString());
    }

    @Test
    public void aReportThatFailsAfterTheQuestionsAreClosedIsDropped() throws Exception {
        ActivityController<QuesAnsActivity> screen = Robolectric.buildActivity(QuesAnsActivity.class,
                new Intent(app, QuesAnsActivity.class).putExtra("question_bank_id", "qb1001")).setup();
        questionBank(screen.get());
        Dialog loader;
        // A server that takes the report and does not answer while the user leaves.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Nothing ever accepts on this socket, so the request connects and then gets no
            // answer.
            System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            report(screen.get().getSupportFragmentManager().getFragments().get(0).getView());
            shadowOf(Looper.getMainLooper()).idle();
            loader = ShadowDialog.getLatestDialog();
            // The screen is destroyed while the report is still waiting; closing the socket at the
            // end of the try then ends that call with an error.
            screen.pause().stop().destroy();
        }
        TestBackend.start();
        // The loader must stop showing once the dropped call has failed, even though its screen is
        // gone.
        TestBackend.idleUntil(() -> !loader.isShowing());
    }

    /** Reports the page's question as "Wrong question", the first problem the dialog offers. */
    private static void report(View page) {
        page.findViewById(R.id.ques_ans_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The submit button is disabled until a problem is picked; the first item is chosen before
        // it is clicked.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        assertEquals("Wrong question", shadowOf(dialog).getItems()[0].toString());
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
