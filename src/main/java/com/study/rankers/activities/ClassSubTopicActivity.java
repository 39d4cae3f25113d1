/*
 * Shows the sub-topics of one topic, whose id, name, launch date and subscription flag come from
 * the intent. It first shows the rows Realm has cached, then requests the topic's sub-topics from
 * the server and reads Realm again on success. isOfflineDataAvailable chooses between a full empty
 * state and a CustomAlerts message when the request fails. The adapter can start the request again
 * through an OnRefreshInterface, and onResume redraws its rows.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.SubTopicAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OnRefreshInterface;
import com.study.rankers.models.SubTopics;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ClassSubTopicActivity extends BaseActivity {

    Realm mRealm;
    /**
     * isSubscribed comes from the intent rather than the stored profile, and is false when the
     * extra is absent.
     */
    boolean isOfflineDataAvailable = false, isSubscribed = false;
    String mTopicName, mTopicId, mLaunchDate = "";

    RecyclerView class_topics_rv;
    ArrayList<SubTopics> mSubTopicsList;
    SubTopicAdapter mSubTopicAdapter;
    LinearLayout llMain;

    TextView tvLaunchDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_sub_topics);

        mSubTopicsList = new ArrayList<>();
        mRealm = Realm.getDefaultInstance();

        mTopicId = getIntent().getStringExtra("topic_id");
        mTopicName = getIntent().getStringExtra("topic_name");
        isSubscribed = getIntent().getBooleanExtra("is_subscribed", false);
        // A non-empty launch date makes initUi show the availability notice; an absent or empty
        // one hides it.
        mLaunchDate = getIntent().getStringExtra("launch_date");

        initUi();
        initEmptyState();
        loadDataFromRealm();
        loadDataFromServer();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(mTopicName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        class_topics_rv = findViewById(R.id.class_topics_rv);
        tvLaunchDate = findViewById(R.id.tv_class_sub_topic_launch_date);

        if (mLaunchDate != null && !mLaunchDate.isEmpty()) {
            tvLaunchDate.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the <br/> as a line break and the date in bold.
            String launchTxt = "This chapter's content will be available on <br/> " +
                    "<b> " + mLaunchDate + "</b>";
            tvLaunchDate.setText(Html.fromHtml(launchTxt));
        } else {
            tvLaunchDate.setVisibility(View.GONE);
        }

        // Handed to the adapter so it can run loadDataFromServer again; the loader appears only if
        // nothing was cached.
        OnRefreshInterface onRefreshInterface = new OnRefreshInterface() {
            @Override
            public void onRefresh() {
                loadDataFromServer();
            }
        };

        mSubTopicAdapter = new SubTopicAdapter(this, mSubTopicsList, llMain, onRefreshInterface, isSubscribed);
        class_topics_rv.setLayoutManager(new LinearLayoutManager(this));
        class_topics_rv.setAdapter(mSubTopicAdapter);

    }

    void loadDataFromServer() {
        if (!isOfflineDataAvailable)
            showEsLoader(true);

        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // Success hides both the loader and the empty state, then refills from Realm. An
                // answer that comes after the screen is gone, its Realm closed, is not shown.
                if (isDestroyed())
                    return;
                showEsLoader(false);
                showEsMain(false);
                loadDataFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                // With nothing cached, the list is hidden and the empty state gets text for "204",
                // "500" or "0" only. With cached rows, the list stays and the code goes to
                // CustomAlerts.codeError.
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
                    CustomAlerts.codeError(ClassSubTopicActivity.this, llMain, errorCode);
                }
            }
        };

        new RetroServices(this).getSubTopics(access_token, mTopicId, networkInterface);
    }

    /**
     * Replaces the list with the Realm rows for mTopicId, but only when there are some. An empty
     * result leaves the earlier rows and isOfflineDataAvailable untouched. The list holds the
     * managed Realm objects themselves, which are read through mRealm.
     */
    private void loadDataFromRealm() {
        RealmResults<SubTopics> tempSubRealm =
                mRealm.where(SubTopics.class)
                        .equalTo("topic_id", mTopicId)
                        .findAll();

        if (tempSubRealm.size() > 0) {
            isOfflineDataAvailable = true;
            if (mSubTopicsList.size() > 0) {
                mSubTopicsList.clear();
            }
            mSubTopicsList.addAll(tempSubRealm);
            mSubTopicAdapter.notifyDataSetChanged();
        }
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
    protected void onResume() {
        super.onResume();
        // Rebinds every row from the current list each time the screen returns to the front.
        mSubTopicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, after which the managed rows in mSubTopicsList can
        // no longer be read.
        mRealm.close();
    }
}
