/*
 * Shows one sub-topic's video, ebook and quiz cards, each opening its own screen, with check marks
 * for the parts already done. onCreate reads the ids from the intent, binds the views, fills them
 * from the local Realm store and then asks the server for the sub-topic detail. On success the
 * callback reads Realm again rather than a response body, and cards with no stored record are
 * hidden. Unless the intent marks the sub-topic complete, the check marks follow a Realm progress
 * row through a change listener, which is swapped on each reload and removed in onDestroy.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;
import com.study.rankers.R;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.Ebooks;
import com.study.rankers.models.Quiz;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.models.Videos;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;

public class ClassTopicSubDetailActivity extends BaseActivity {

    String mSubTopicId, mSubTopicName = "", mTopicId;
    /**
     * isOfflineDataAvailable becomes true once loadDataFromRealm finds any of the three records
     * and is never set back. It decides whether the loader and error states take the whole screen
     * or only an alert is shown.
     */
    boolean isCompleted,isOfflineDataAvailable=false;
    FrameLayout flMain;
    ImageView ivEbookIcon, ivVideoIcon,ivQuizIcon,ivEbookCheck,ivVideoCheck,ivQuizCheck;
    TextView tvEbookTitle,tvVideoTitle,tvQuizTitle;

    /**
     * Records from the latest Realm read. A card is visible only while its record is non-null, and
     * the click listeners read these fields at click time, so a click uses whatever the most
     * recent load found.
     */
    Videos mVideos;
    Ebooks mEbooks;
    Quiz mQuiz;
    /**
     * The progress row whose changes the check marks follow.
     */
    SubTopicProgress mSubTopicProgress;
    Realm mRealm;
    MaterialCardView class_subtopic_cv_video, class_subtopic_cv_ebook, class_subtopic_cv_quiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_topic_sub_detail);
        // This single Realm instance serves every query in the activity, including the one behind
        // the progress listener.
        mRealm = Realm.getDefaultInstance();
        mTopicId = getIntent().getStringExtra("topic_id");
        mSubTopicId = getIntent().getStringExtra("sub_topic_id");
        mSubTopicName = getIntent().getStringExtra("sub_topic_name");
        // When the extra is absent the default is false, so the progress row decides the check
        // marks.
        isCompleted = getIntent().getBooleanExtra("is_complete", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(mSubTopicName);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUi();
        // Order matters: loadDataFromRealm touches views, so initUi must run first. It also sets
        // isOfflineDataAvailable, which loadDataFromServer reads to choose between the full-screen
        // loader and a silent refresh.
        initEmptyState();
        loadDataFromRealm();
        loadDataFromServer();
    }

    void initUi() {
        ivEbookIcon = findViewById(R.id.iv_sub_topic_detail_ebook_icon);
        ivVideoIcon = findViewById(R.id.iv_sub_topic_detail_video_icon);
        ivQuizIcon = findViewById(R.id.iv_sub_topic_detail_quiz_icon);

        ivEbookCheck = findViewById(R.id.iv_sub_topic_detail_ebook_check);
        ivVideoCheck = findViewById(R.id.iv_sub_topic_detail_video_check);
        ivQuizCheck = findViewById(R.id.iv_sub_topic_detail_quiz_check);

        tvEbookTitle = findViewById(R.id.tv_sub_topic_detail_ebook_title);
        tvVideoTitle = findViewById(R.id.tv_sub_topic_detail_video_title);
        tvQuizTitle = findViewById(R.id.tv_sub_topic_detail_quiz_title);
        flMain = findViewById(R.id.fl_main);
        class_subtopic_cv_video = findViewById(R.id.cv_sub_topic_detail_video);
        class_subtopic_cv_ebook = findViewById(R.id.cv_sub_topic_detail_ebook);
        class_subtopic_cv_quiz = findViewById(R.id.cv_sub_topic_detail_quiz);

        class_subtopic_cv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassTopicSubDetailActivity.this, VideoActivity.class);
                intent.putExtra("primary_video", mVideos.getPrimary_video());
                intent.putExtra("secondary_video", mVideos.getSecondary_video());
                intent.putExtra("video_id", mVideos.getVideo_id());
                intent.putExtra("video_title", mVideos.getVideo_title());
                intent.putExtra("subtitle_url", mVideos.getSubtitle_url());
                // The sub-topic id comes from the video record here, while the other cards pass
                // mSubTopicId. The two match, because the record was queried by that same id.
                intent.putExtra("sub_topic_id", mVideos.getSub_topic_id());
                intent.putExtra("topic_id", mTopicId);
                startActivity(intent);
            }
        });

        class_subtopic_cv_ebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ClassTopicSubDetailActivity.this, EbookActivity.class);
                intent.putExtra("ebook_title", mEbooks.getEbook_title());
                intent.putExtra("ebook_url", mEbooks.getEbook_url());
                intent.putExtra("ebook_id", mEbooks.getEbook_id());
                intent.putExtra("sub_topic_id", mSubTopicId);
                intent.putExtra("topic_id", mTopicId);
                startActivity(intent);
            }
        });

        class_subtopic_cv_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quiz_id = mQuiz.getQuiz_id();
                Intent intent = new Intent(ClassTopicSubDetailActivity.this, QuizActivity.class);
                intent.putExtra("quiz_id", quiz_id);
                intent.putExtra("sub_topic_id", mSubTopicId);
                intent.putExtra("topic_id", mTopicId);
                startActivity(intent);

            }
        });
    }

    void loadDataFromServer() {

        // The full-screen loader appears only when nothing is cached. With cached data the stored
        // cards stay in view while the request runs.
        if (!isOfflineDataAvailable) {
            showEsLoader(true);
        }
        // The access token is read from the user profile stored in Realm.
        String mToken = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface mCallback = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // An answer that comes after the screen is gone is not shown, so no listener is
                // left behind it.
                if (isDestroyed())
                    return;
                // Hides the loader and empty state, then rebuilds the cards from Realm, which also
                // swaps the progress listener.
                showEsLoader(false);
                showEsMain(false);
                loadDataFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                // With nothing cached, the main frame is hidden and the empty state is filled by
                // code: "204" for no content, "500" for no server, "0" for no internet. Any other
                // code reaches no setEsText call.
                if (!isOfflineDataAvailable) {
                    showEsLoader(false);
                    showEsMain(true);
                    flMain.setVisibility(View.GONE);
                    if (errorCode.equals("204")) {
                        setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
                    } else if (errorCode.equals("500")) {
                        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);

                    } else if (errorCode.equals("0")) {
                        setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                    }
                } else {
                    // Cached cards stay visible, and the error appears only as an alert over
                    // flMain.
                    CustomAlerts.codeError(ClassTopicSubDetailActivity.this,flMain,errorCode);
                }
            }
        };

        new RetroServices(this).getSubTopicDetail(mToken, mSubTopicId,mTopicId, mCallback);
    }


    /**
     * Each query takes the first record whose sub_topic_id equals mSubTopicId, or null if there is
     * none. Called from onCreate and again after every successful server call.
     */
    private void loadDataFromRealm() {
        //load videos from realm
        mVideos = mRealm.where(Videos.class).equalTo("sub_topic_id", mSubTopicId).findFirst();
        //load ebooks from realm
        mEbooks = mRealm.where(Ebooks.class).equalTo("sub_topic_id", mSubTopicId).findFirst();
        mQuiz = mRealm.where(Quiz.class).equalTo("sub_topic_id", mSubTopicId).findFirst();

        if (mVideos != null || mEbooks != null || mQuiz != null) {
            isOfflineDataAvailable = true;
        }

        if (mVideos != null) {
            tvVideoTitle.setText(mVideos.getVideo_title());
            class_subtopic_cv_video.setVisibility(View.VISIBLE);
        } else {
            class_subtopic_cv_video.setVisibility(View.GONE);
        }

        if (mEbooks != null) {
            tvEbookTitle.setText(mEbooks.getEbook_title());
            class_subtopic_cv_ebook.setVisibility(View.VISIBLE);
        } else {
            class_subtopic_cv_ebook.setVisibility(View.GONE);
        }

        if (mQuiz != null) {
            tvQuizTitle.setText(mQuiz.getQuiz_title());
            class_subtopic_cv_quiz.setVisibility(View.VISIBLE);
        } else {
            class_subtopic_cv_quiz.setVisibility(View.GONE);
        }

        // A complete sub-topic shows all three check marks whatever the progress row says, and no
        // listener is attached.
        if (isCompleted) {
            ivEbookCheck.setVisibility(View.VISIBLE);
            ivVideoCheck.setVisibility(View.VISIBLE);
            ivQuizCheck.setVisibility(View.VISIBLE);
        } else {
            //Load progress changes. The row an earlier load followed stops being followed, so one
            // listener is left.
            if (mSubTopicProgress != null)
                mSubTopicProgress.removeAllChangeListeners();
            // If no progress row exists, no listener is added and the check marks keep their
            // current visibility.
            mSubTopicProgress = mRealm.where(SubTopicProgress.class).equalTo("sub_topic_id",mSubTopicId).findFirst();
            if(mSubTopicProgress != null){
               updateUI(mSubTopicProgress);
               // Keeps the check marks in step with later Realm writes to this progress object
               // while the activity is open; onDestroy removes the listener.
               mSubTopicProgress.addChangeListener(new RealmChangeListener<RealmModel>() {
                   @Override
                   public void onChange(RealmModel realmModel) {
                       // The object passed in is the SubTopicProgress the listener was added to,
                       // so the cast matches it.
                       updateUI((SubTopicProgress) realmModel);
                   }
               });
            }
        }
    }

    /**
     * Maps each progress flag to one check mark, VISIBLE when true and GONE when false. The
     * parameter hides the field of the same name, so the listener's object is the one read.
     */
    void updateUI(SubTopicProgress mSubTopicProgress){
        if (mSubTopicProgress.isIs_video()) {
            ivVideoCheck.setVisibility(View.VISIBLE);
        } else {
            ivVideoCheck.setVisibility(View.GONE);
        }

        if (mSubTopicProgress.isIs_ebook()) {
            ivEbookCheck.setVisibility(View.VISIBLE);
        } else {
            ivEbookCheck.setVisibility(View.GONE);
        }

        if (mSubTopicProgress.isIs_quiz()) {
            ivQuizCheck.setVisibility(View.VISIBLE);
        } else {
            ivQuizCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // The toolbar up arrow acts like the back button.
            super.onBackPressed();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener so later Realm writes no longer call updateUI on views of a destroyed
        // activity.
        if (mSubTopicProgress != null)
            mSubTopicProgress.removeAllChangeListeners();
    }
}
