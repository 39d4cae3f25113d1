package com.study.rankers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.study.rankers.R;
import com.study.rankers.adapters.CardStackAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.QuizChoice;
import com.study.rankers.models.QuizChoiceRealm;
import com.study.rankers.models.QuizQuestion;
import com.study.rankers.models.QuizQuestionRealm;
import com.study.rankers.models.QuizResultRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A quiz (quiz_id, and sub_topic_id/topic_id from a lesson), one question card at a time. Each
 * card is answered by tapping an option (QuizOptionsRvAdapter writes it into mAnswersMap, question
 * position to option position) or skipped; after the last card the counts go to
 * QuizResultActivity, which answers with quiz_review (the cards again, with the solutions and the
 * right and chosen options marked: isThisReview, read by the adapters) or quiz_re_attempt (the
 * quiz from the start). A quiz with a stored result opens on that result instead; its re-attempt
 * is started by QuizResultActivity itself.
 */
public class QuizActivity extends BaseActivity {

    /**
     * True while the cards show the review of an attempt. CardStackAdapter and
     * QuizOptionsRvAdapter read it when they bind.
     */
    public static boolean isThisReview = false;

    static final int REQUEST_QUIZ_RESULT = 131;

    ViewPager2 quiz_vp_cards;
    TextView quiz_tv_count, quiz_tv_skip, quiz_tv_next;
    LinearLayout ll_quiz_container;
    Realm mRealm;
    String mQuizId, mSubTopicId, mTopicId;
    boolean isOfflineDataAvailable = false;
    ArrayList<HashMap<String, Object>> mQuizList;
    HashMap<Integer, Integer> mAnswersMap;
    CardStackAdapter cardStackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isThisReview = false;

        mRealm = Realm.getDefaultInstance();
        mQuizId = getIntent().getStringExtra("quiz_id");
        mSubTopicId = getIntent().getStringExtra("sub_topic_id");
        mTopicId = getIntent().getStringExtra("topic_id");

        QuizResultRealm quizResultRealm = mRealm.where(QuizResultRealm.class).equalTo("quiz_id", mQuizId).findFirst();
        if (quizResultRealm != null) {
            showStoredResult(quizResultRealm);
            return;
        }

        setContentView(R.layout.activity_quiz);
        initUi();
        initEmptyState();
        loadDataFromRealm();
        loadDataFromServer();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Quiz");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ll_quiz_container = findViewById(R.id.ll_quiz_container);
        quiz_tv_count = findViewById(R.id.quiz_tv_count);
        quiz_tv_skip = findViewById(R.id.quiz_tv_skip);
        quiz_tv_next = findViewById(R.id.quiz_tv_next);
        quiz_vp_cards = findViewById(R.id.quiz_vp_cards);

        mQuizList = new ArrayList<>();
        mAnswersMap = new HashMap<>();
        cardStackAdapter = new CardStackAdapter(this, mQuizList, mAnswersMap, ll_quiz_container);
        quiz_vp_cards.setAdapter(cardStackAdapter);
        // While answering, the cards move only through Skip and Next.
        quiz_vp_cards.setUserInputEnabled(false);
        quiz_vp_cards.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
            }
        });

        quiz_tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnswersMap.remove(quiz_vp_cards.getCurrentItem());
                nextCard();
            }
        });
        quiz_tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextCard();
            }
        });
    }

    /**
     * Opens the stored result of this quiz in place of the quiz.
     */
    void showStoredResult(QuizResultRealm quizResultRealm) {
        Intent intent = new Intent(this, QuizResultActivity.class);
        intent.putExtra("correct", quizResultRealm.getCorrect());
        intent.putExtra("wrong", quizResultRealm.getWrong());
        intent.putExtra("skipped", quizResultRealm.getSkipped());
        intent.putExtra("quiz_id", mQuizId);
        intent.putExtra("sub_topic_id", mSubTopicId);
        intent.putExtra("result_exist", true);
        intent.putExtra("quiz_result_updated", quizResultRealm.isResultUpdated());
        startActivity(intent);
        finish();
    }

    /**
     * Builds the cards from the stored questions of the quiz: each entry holds "quiz_question" and
     * its "quiz_choice" list, as CardStackAdapter and QuizOptionsRvAdapter read them.
     */
    void loadDataFromRealm() {
        RealmResults<QuizQuestionRealm> questions = mRealm.where(QuizQuestionRealm.class).equalTo("quiz_id", mQuizId).findAll();
        mQuizList.clear();
        for (QuizQuestionRealm questionRealm : questions) {
            QuizQuestion quizQuestion = new QuizQuestion();
            quizQuestion.setQuizQuesId(questionRealm.getQuizQuesId());
            quizQuestion.setQuestionTitle(questionRealm.getQuestionTitle());
            quizQuestion.setQuestionDesc(questionRealm.getQuestionDesc());
            quizQuestion.setChoiceType(questionRealm.getChoiceType());

            ArrayList<QuizChoice> quizChoices = new ArrayList<>();
            for (QuizChoiceRealm choiceRealm : mRealm.where(QuizChoiceRealm.class).equalTo("quizQuesId", questionRealm.getQuizQuesId()).findAll()) {
                QuizChoice quizChoice = new QuizChoice();
                quizChoice.setChoice(choiceRealm.getChoice());
                quizChoice.setChoiceImage(choiceRealm.getChoiceImage());
                quizChoice.setIsRightChoice(choiceRealm.getIsRightChoice());
                quizChoices.add(quizChoice);
            }

            HashMap<String, Object> quizMap = new HashMap<>();
            quizMap.put("quiz_question", quizQuestion);
            quizMap.put("quiz_choice", quizChoices);
            mQuizList.add(quizMap);
        }
        cardStackAdapter.notifyDataSetChanged();
        isOfflineDataAvailable = mQuizList.size() > 0;
        if (isOfflineDataAvailable)
            updateButtons();
    }

    /**
     * The server's copy is stored for the next time; the cards are built from it only when none
     * were stored, so an attempt in progress is never reset.
     */
    void loadDataFromServer() {
        if (!isOfflineDataAvailable)
            showEsLoader(true);

        String accessToken = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                showEsLoader(false);
                if (!isOfflineDataAvailable) {
                    ll_quiz_container.setVisibility(View.VISIBLE);
                    loadDataFromRealm();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                if (isOfflineDataAvailable)
                    return;
                ll_quiz_container.setVisibility(View.GONE);
                showEsMain(true);
                if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else if (errorCode.equals("204") || errorCode.equals("404")) {
                    setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };

        new RetroServices(this).getQuiz(accessToken, mQuizId, networkInterface);
    }

    void updateButtons() {
        int position = quiz_vp_cards.getCurrentItem();
        boolean isLast = position == mQuizList.size() - 1;
        quiz_tv_count.setText((position + 1) + "/" + mQuizList.size());
        quiz_tv_skip.setVisibility(isThisReview ? View.GONE : View.VISIBLE);
        quiz_tv_next.setText(isLast ? (isThisReview ? "Close" : "Finish") : "Next");
    }

    void nextCard() {
        int position = quiz_vp_cards.getCurrentItem();
        if (position < mQuizList.size() - 1) {
            quiz_vp_cards.setCurrentItem(position + 1);
        } else if (isThisReview) {
            finish();
        } else {
            finishQuiz();
        }
    }

    /**
     * Counts the answers (an unanswered card is skipped; an answer is right when its option's
     * isRightChoice is "1") and opens the result, which is new, so QuizResultActivity submits it.
     */
    void finishQuiz() {
        int correct = 0, wrong = 0, skipped = 0;
        for (int i = 0; i < mQuizList.size(); i++) {
            Integer answer = mAnswersMap.get(i);
            if (answer == null) {
                skipped++;
                continue;
            }
            ArrayList<QuizChoice> quizChoices = (ArrayList<QuizChoice>) mQuizList.get(i).get("quiz_choice");
            if ("1".equals(quizChoices.get(answer).getIsRightChoice()))
                correct++;
            else
                wrong++;
        }

        Intent intent = new Intent(this, QuizResultActivity.class);
        intent.putExtra("correct", correct);
        intent.putExtra("wrong", wrong);
        intent.putExtra("skipped", skipped);
        intent.putExtra("quiz_id", mQuizId);
        intent.putExtra("sub_topic_id", mSubTopicId);
        intent.putExtra("result_exist", false);
        intent.putExtra("quiz_result_updated", false);
        startActivityForResult(intent, REQUEST_QUIZ_RESULT);
    }

    /**
     * Review shows the cards again with the solutions; re-attempt clears the answers. Leaving the
     * result any other way leaves the quiz too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_QUIZ_RESULT)
            return;

        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("quiz_review", false)) {
            showCards(true);
        } else if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("quiz_re_attempt", false)) {
            mAnswersMap.clear();
            showCards(false);
        } else {
            finish();
        }
    }

    void showCards(boolean review) {
        isThisReview = review;
        getSupportActionBar().setTitle(review ? "Review" : "Quiz");
        quiz_vp_cards.setUserInputEnabled(review);
        cardStackAdapter.notifyDataSetChanged();
        quiz_vp_cards.setCurrentItem(0, false);
        updateButtons();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
