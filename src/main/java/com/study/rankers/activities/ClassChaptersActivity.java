/*
 * Lists a subject's chapters with their topics, under a header whose colour, icon and name come
 * from intent extras. The screen first shows whatever Realm already holds, then always asks the
 * server for the subject's topics and, on success, rebuilds the list from Realm.
 * isOfflineDataAvailable, set once Realm yields chapters, decides how a failed request is shown.
 * With nothing cached it shows a full empty-state page; with cached rows it shows a CustomAlerts
 * message over the existing list. mChaptersList and mTopicsMap are handed to the adapter once and
 * refilled in place.
 */
package com.study.rankers.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.adapters.ClassChaptersRvAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.CRChapters;
import com.study.rankers.models.Topics;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassChaptersActivity extends BaseActivity {

    Realm mRealm;
    /**
     * isOfflineDataAvailable turns true once loadDataFromRealm finds any chapter for the subject.
     * It is never reset, even if none of those chapters has topics.
     */
    boolean isOfflineDataAvailable = false, isSubscribed = false;
    LinearLayout llMain;
    RecyclerView class_chapters_rv;

    String mSubjectId, mSubjectName, mColorCode, mSubjectIcon;
    ClassChaptersRvAdapter mClassChaptersRvAdapter;
    ArrayList<CRChapters> mChaptersList;
    /**
     * Maps chapter_id to that chapter's topics. Its keys are exactly the chapters held in
     * mChaptersList.
     */
    HashMap<String, ArrayList<Topics>> mTopicsMap;

    LinearLayout llBackground;
    ImageView ivIcon;

    TextView tvChapterName, tvChapterCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_chapters);

        mChaptersList = new ArrayList<>();
        mTopicsMap = new HashMap<>();
        mRealm = Realm.getDefaultInstance();
        // Read from the stored profile and passed to the adapter in initUi.
        isSubscribed = new GetRealmData(this).getUserProfile().isSubscribed();

        mSubjectName = getIntent().getStringExtra("subject_name");
        mSubjectIcon = getIntent().getStringExtra("subject_image");
        mColorCode = getIntent().getStringExtra("color_code");
        mSubjectId = getIntent().getStringExtra("subject_id");


        // initUi must come first, because it creates the adapter that loadDataFromRealm notifies
        // and finds the views the network callbacks change.
        initUi();
        initEmptyState();
        // Realm is read before the request, so isOfflineDataAvailable is already set when
        // loadDataFromServer decides whether to show the loader.
        loadDataFromRealm();
        loadDataFromServer();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(mSubjectName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        class_chapters_rv = findViewById(R.id.class_chapters_rv);

        llBackground = findViewById(R.id.ll_class_chapters_bg);
        ivIcon = findViewById(R.id.iv_class_chapters_icon);
        tvChapterName = findViewById(R.id.tv_class_chapters_name);
        tvChapterCount = findViewById(R.id.tv_class_chapters_count);
        llMain = findViewById(R.id.ll_main);

        // Color.parseColor throws on a string it cannot read. The exception is swallowed, so the
        // layout's own background stays.
        try {
            if (mColorCode != null && !mColorCode.isEmpty()) {
                llBackground.setBackgroundColor(Color.parseColor(mColorCode));
            }
        } catch (Exception e) {}

        tvChapterName.setText(mSubjectName);

        // Without an icon URL, the image view keeps what the layout gives it.
        if (mSubjectIcon != null && !mSubjectIcon.isEmpty()) {
            Picasso.get().load(mSubjectIcon).placeholder(R.drawable.ph_class_subject).into(ivIcon);
        }

        mClassChaptersRvAdapter = new ClassChaptersRvAdapter(this, mChaptersList, mTopicsMap, isSubscribed);
        class_chapters_rv.setLayoutManager(new LinearLayoutManager(this));
        class_chapters_rv.setAdapter(mClassChaptersRvAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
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
        // Closes the instance opened in onCreate. The managed chapters and topics held in the
        // lists cannot be read after this.
        mRealm.close();
    }

    void loadDataFromServer() {
        // When cached rows are already on screen, the loader is skipped so they stay visible
        // during the refresh.
        if (!isOfflineDataAvailable)
            showEsLoader(true);

        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // An answer that comes after the screen is gone, its Realm closed, is not shown.
                if (isDestroyed())
                    return;
                showEsLoader(false);
                llMain.setVisibility(View.VISIBLE);
                loadDataFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                // With nothing cached, the list is hidden and the empty state gets text for "204",
                // "500" or "0"; other codes set no text here. With cached data, the list stays and
                // the code goes to CustomAlerts.codeError.
                if (!isOfflineDataAvailable) {
                    showEsLoader(false);
                    showEsMain(true);
                    llMain.setVisibility(View.GONE);
                    if (errorCode.equals("204")) {
                        setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
                    } else if (errorCode.equals("500")) {
                        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                    } else if (errorCode.equals("0")) {
                        setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                    }
                } else {
                    CustomAlerts.codeError(ClassChaptersActivity.this, llMain, errorCode);
                }
            }
        };

        new RetroServices(this).getTopics(access_token, mSubjectId, networkInterface);
    }

    /**
     * For each Realm chapter of the subject, it queries that chapter's topics, copies them into a
     * new list and keeps the chapter only if it has any. If Realm has no chapters for the subject,
     * the lists and the flag stay as they were, and the count line reads "0 Chapters | 0 Topics".
     */
    private void loadDataFromRealm() {
        RealmResults<CRChapters> tempChaptersRealm =
                mRealm.where(CRChapters.class)
                        .equalTo("subject_id", mSubjectId)
                        .findAll();

        int topicCount = 0;
        if (tempChaptersRealm.size() > 0) {
            isOfflineDataAvailable = true;
            if (mChaptersList.size() > 0) {
                mChaptersList.clear();
            }

            if (mTopicsMap.size() > 0) {
                mTopicsMap.clear();
            }

            for (int chapterStart = 0; chapterStart < tempChaptersRealm.size(); chapterStart++) {
                CRChapters crChapters = tempChaptersRealm.get(chapterStart);

                RealmResults<Topics> tempSubRealm =
                        mRealm.where(Topics.class)
                                .equalTo("chapter_id", crChapters.getChapter_id())
                                .findAll();

                // Only chapters that have topics are listed
                if (tempSubRealm.size() > 0) {
                    ArrayList<Topics> topicsTemp = new ArrayList<>();
                    topicsTemp.addAll(tempSubRealm);
                    mChaptersList.add(crChapters);
                    mTopicsMap.put(crChapters.getChapter_id(), topicsTemp);
                    topicCount = topicCount + topicsTemp.size();
                }
            }

            mClassChaptersRvAdapter.notifyDataSetChanged();
        }

        // The chapter count includes every Realm chapter of the subject, while topics are summed
        // only over listed chapters. For example, three chapters with 4, 2 and 0 topics show "3
        // Chapters | 6 Topics" while only two rows are listed.
        tvChapterCount.setText(tempChaptersRealm.size() + " " + "Chapters | "
                + topicCount + " " + "Topics");
    }
}
