/*
 * Shows the score for a finished quiz from the correct, wrong and skipped counts passed in the
 * launching Intent. A new result is first sent to the server by submitQuizResultToServer. Both its
 * success and failure paths store the counts through saveResultInDB, with a flag for whether the
 * server accepted them, and then call setScore, which fills the views and marks the sub-topic's
 * quiz as done. An already stored result is scored at once. Review and replay each finish with
 * RESULT_OK and an extra naming the choice, and replay first deletes the stored result. One Realm
 * instance opened in onCreate serves every local read and write.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.study.rankers.R;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.CancelClickInterface;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.models.QuizResultRealm;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class QuizResultActivity extends AppCompatActivity {

    ProgressBar pb_quiz_result;
    TextView quiz_result_tv_result_percentage, quiz_result_tv_review, quiz_result_tv_comment,
            quiz_result_tv_correct, quiz_result_tv_skipped, quiz_result_tv_incorrect, quiz_result_tv_reAttempt,
            quiz_result_tv_congrats;
    /**
     * Answer counts read from the Intent, defaulting to 0. They feed the displayed score, the
     * stored record and the server request.
     */
    int correct = 0;
    int wrong = 0;
    int skipped = 0;
    String score = "";
    Realm mRealm;
    /**
     * Key of the stored QuizResultRealm record, and the quiz identifier sent to the server.
     */
    String mQuizId = "";
    /**
     * Stays null when the Intent carries no sub_topic_id, and updateProgress then does nothing.
     */
    String mSubTopicId = "";
    /**
     * True when the result is already stored. onCreate then scores it without submitting, and
     * initUi hides the review option.
     */
    boolean mResultExist = false;
    /**
     * Whether the server accepted the result. It comes from the Intent for a stored result, and
     * otherwise it is set by the server callback.
     */
    boolean isResultUpdated = false;
    LinearLayout quiz_result_ll_main;
    /**
     * Blocks a second replay dialog while one is open. resetQuizResult sets it, and either dialog
     * button clears it.
     */
    boolean isAlertShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        // Opened before any read, so saveResultInDB, updateProgress and the replay delete all
        // share this instance.
        mRealm = Realm.getDefaultInstance();

        correct = getIntent().getIntExtra("correct",0);
        wrong = getIntent().getIntExtra("wrong",0);
        skipped = getIntent().getIntExtra("skipped",0);
        mQuizId = getIntent().getStringExtra("quiz_id");
        mSubTopicId = getIntent().getStringExtra("sub_topic_id");
        mResultExist = getIntent().getBooleanExtra("result_exist", false);
        isResultUpdated = getIntent().getBooleanExtra("quiz_result_updated", false);

        initUi();
        initListener();

        // A new attempt is scored only once the request answers. A stored one is scored at once,
        // and if it never reached the server, a snackbar offers RETRY.
        if (!mResultExist) {
            submitQuizResultToServer();
        } else {
            setScore();

            if (!isResultUpdated)
                showSnackBar(getString(R.string.result_not_submitted));
        }

    }

    void initUi() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Result");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);;

        pb_quiz_result = findViewById(R.id.pb_quiz_result);
        quiz_result_tv_result_percentage = findViewById(R.id.quiz_result_tv_result_percentage);
        quiz_result_tv_review = findViewById(R.id.quiz_result_tv_review);
        quiz_result_tv_comment = findViewById(R.id.quiz_result_tv_comment);
        quiz_result_tv_correct = findViewById(R.id.quiz_result_tv_correct);
        quiz_result_tv_skipped = findViewById(R.id.quiz_result_tv_skipped);
        quiz_result_tv_incorrect = findViewById(R.id.quiz_result_tv_incorrect);
        quiz_result_tv_reAttempt = findViewById(R.id.quiz_result_tv_reAttempt);
        quiz_result_ll_main = findViewById(R.id.quiz_result_ll_main);
        quiz_result_tv_congrats = findViewById(R.id.quiz_result_tv_congrats);

        if (mResultExist)
            quiz_result_tv_review.setVisibility(View.GONE);

    }

    /**
     * Upserts the one record for mQuizId inside a single transaction. It creates an object when
     * none matches and otherwise takes the first match, then overwrites all three counts and the
     * flag. Setting quiz_id here is what lets later lookups find a newly created record.
     */
    private void saveResultInDB(boolean isUpdated) {

        mRealm.beginTransaction();

        QuizResultRealm quizResultRealm;

        if( mRealm.where(QuizResultRealm.class).equalTo("quiz_id",mQuizId).count() == 0){
            quizResultRealm = mRealm.createObject(QuizResultRealm.class);
        } else {
            quizResultRealm = mRealm.where(QuizResultRealm.class).equalTo("quiz_id",mQuizId).findFirst();
        }
        quizResultRealm.setCorrect(correct);
        quizResultRealm.setWrong(wrong);
        quizResultRealm.setSkipped(skipped);
        quizResultRealm.setQuiz_id(mQuizId);
        quizResultRealm.setResultUpdated(isUpdated);

        mRealm.commitTransaction();

    }

    /**
     * Derives the total and the percentage, picks a comment band, fills the views and finally
     * marks sub-topic progress. Example: 5 correct, 2 wrong and 3 skipped give a total of 10, a
     * score of "5/10", 50.0 percent and the "You did a good job." band.
     */
    void setScore() {

        int total = correct + wrong + skipped;
        score = "" + correct + "/" + total;

        // Both operands are cast first, so the division is in floating point. Integer division
        // would give 0 for every score below full marks.
        float result_percentage = (((float) correct / (float) total) * 100);

        String result_comment = "You did it.";
        // Bands are tested in order, each closed at its upper end: below 33, 33 to 50, above 50 to
        // 70, above 70 to 90, and above 90 to 100. A score of exactly 70 therefore gets "You are
        // awesome". Only the top band reveals the congratulations view.
        if (result_percentage < 33)
            result_comment = "Better luck next time.";
        else if (result_percentage >= 33 && result_percentage <= 50)
            result_comment = "You did a good job.";
        else if (result_percentage > 50 && result_percentage <= 70)
            result_comment = "You are awesome";
        else if (result_percentage > 70 && result_percentage <= 90)
            result_comment = "You are really good in this.";
        else if (result_percentage > 90 && result_percentage <= 100) {
            quiz_result_tv_congrats.setVisibility(View.VISIBLE);
            result_comment = "This is amazing.";

        }

        // Rounds to at most two decimals, e.g. 66.6667 becomes 66.67. The value is parsed back to
        // a float, so a whole score shows as "70.0 %". The format writes a decimal point whatever
        // the device's locale, as the parse expects.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        float result_p = Float.valueOf(df.format(result_percentage));

        quiz_result_tv_correct.setText(""+correct);
        quiz_result_tv_skipped.setText(""+skipped);
        quiz_result_tv_incorrect.setText(""+wrong);
        // The bar shows correct answers against a maximum of total, so 5 of 10 fills half of it.
        pb_quiz_result.setProgress(correct);
        pb_quiz_result.setMax(total);
        quiz_result_tv_comment.setText(result_comment);
        quiz_result_tv_result_percentage.setText(result_p + " %");

        updateProgress();
    }

    /**
     * Marks the matching SubTopicProgress as having its quiz done. An id with no match still opens
     * and commits an empty transaction.
     */
    void updateProgress() {
        if(mSubTopicId != null){
            mRealm.beginTransaction();
            SubTopicProgress subTopicProgress = mRealm.where(SubTopicProgress.class)
                    .equalTo("sub_topic_id",mSubTopicId)
                    .findFirst();

            if(subTopicProgress != null)
                subTopicProgress.setIs_quiz(true);

            mRealm.commitTransaction();
        }
    }

    void initListener() {

        quiz_result_tv_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviewQuiz();
            }
        });

        quiz_result_tv_reAttempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while a replay dialog is already open.
                if (!isAlertShowing)
                    resetQuizResult();
            }
        });
    }

    /**
     * Asks the user to confirm a replay. Only Proceed deletes the stored result. Cancel just
     * closes the dialog and clears the flag.
     */
    void resetQuizResult() {

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.showDialog();
        customAlertDialog.setCancelable(true);
        customAlertDialog.changeTitle("Replay this quiz");
        customAlertDialog.changeDesc("Replaying this quiz will reset your currently stored quiz result.");
        customAlertDialog.changeImage(R.drawable.ic_warning);
        customAlertDialog.changeOkText("Proceed");
        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {

                // The dialog is closed only when the flag says it is open, and the flag is cleared
                // for the next tap.
                if(isAlertShowing)
                    customAlertDialog.closeDialog();

                isAlertShowing = false;

                // Delete Quiz Result from Database and force re attempt from result screen
                mRealm.beginTransaction();
                QuizResultRealm quizResultRealm = mRealm.where(QuizResultRealm.class)
                        .equalTo("quiz_id", mQuizId).findFirst();
                if (quizResultRealm != null)
                    quizResultRealm.deleteFromRealm();
                mRealm.commitTransaction();

                // Replaying from a stored result also starts the quiz screen directly, besides
                // returning the replay extra.
                if (mResultExist) {
                    Intent mIntent = new Intent(QuizResultActivity.this, QuizActivity.class);
                    mIntent.putExtra("quiz_id", mQuizId);
                    startActivity(mIntent);

                }

                // The extra tells the caller that this screen ended by replay. reviewQuiz sends
                // quiz_review in the same way.
                Intent intent = new Intent();
                intent.putExtra("quiz_re_attempt", true);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        customAlertDialog.setCancelListener(new CancelClickInterface() {
            @Override
            public void cancelClick() {
                customAlertDialog.closeDialog();
                isAlertShowing = false;
            }
        });

        // Set only after the dialog is shown and both listeners are attached.
        isAlertShowing = true;
    }

    /**
     * Ends this screen with RESULT_OK and quiz_review set, for the caller to act on.
     */
    private void reviewQuiz() {

        Intent intent = new Intent();
        intent.putExtra("quiz_review", true);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Shows the loader, then sends the counts with the stored access token. Either callback
     * dismisses the loader, stores the counts with the outcome and scores the quiz, so a result
     * shows whether or not the server took it.
     */
    private void submitQuizResultToServer() {

        Loader.getLoader().showLoader(this);

        String accessToken = new GetRealmData(this).getUserProfile().getAccess_token();
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                Loader.getLoader().dismissLoader();
                isResultUpdated = true;
                saveResultInDB(isResultUpdated);
                setScore();
            }

            @Override
            public void onFailure(String error) {
                Loader.getLoader().dismissLoader();
                isResultUpdated = false;
                saveResultInDB(isResultUpdated);
                setScore();

                // An error code of "0" is reported as no internet. Any other code gets the generic
                // not-submitted message.
                if (error.equals("0"))
                    showSnackBar(getString(R.string.no_internet));
                else
                    showSnackBar(getString(R.string.result_not_submitted));
            }
        };

        // Each count becomes its decimal string by concatenation, so 3 becomes "3".
        new RetroServices(this).submitQuizResult(accessToken, mQuizId, wrong+"", correct+"", skipped+"", networkInterface);

    }

    /**
     * Each message carries a RETRY action that resubmits the same counts. A retry stores the
     * result again and rescores it.
     */
    void showSnackBar(String msg) {

        Snackbar snackbar = Snackbar.make(quiz_result_ll_main, msg, Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitQuizResultToServer();
                    }
                });

        snackbar.show();

    }

    /**
     * The toolbar's up arrow behaves like back. Other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id){
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
