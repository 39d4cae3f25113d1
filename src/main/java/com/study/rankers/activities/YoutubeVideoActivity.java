/*
 * Shows the free videos grouped by subject, drawing the stored SubjectsYoutubeRealm rows at once
 * and then asking the server. isOfflineDataAvailable is set by each store read. It decides whether
 * the full-screen loader and error panel are used, or whether the stored rows stay visible and
 * only a message appears. A successful getYoutubeVideos call rereads the store into the same list
 * the adapter holds.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.YoutubeVideoMainRvAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.SubjectsYoutubeRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The free videos of the user's grade, one row per subject ("more videos" on Home). The stored
 * subjects and videos show first, then the server's list replaces them.
 */
public class YoutubeVideoActivity extends BaseActivity {

    RecyclerView youtube_video_rv;
    View llMain;
    Realm mRealm;
    /**
     * True when the last store read found at least one row.
     */
    boolean isOfflineDataAvailable = false;
    ArrayList<SubjectsYoutubeRealm> subjectsYoutubeRealmArrayList;
    YoutubeVideoMainRvAdapter youtubeVideoMainRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);

        mRealm = Realm.getDefaultInstance();

        initUi();
        initEmptyState();
        // The store is read first so that isOfflineDataAvailable is set before loadDataFromServer
        // checks it.
        loadDataFromRealm();
        loadDataFromServer();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        youtube_video_rv = findViewById(R.id.youtube_video_rv);

        subjectsYoutubeRealmArrayList = new ArrayList<>();
        youtubeVideoMainRvAdapter = new YoutubeVideoMainRvAdapter(this, subjectsYoutubeRealmArrayList);
        youtube_video_rv.setLayoutManager(new LinearLayoutManager(this));
        youtube_video_rv.setAdapter(youtubeVideoMainRvAdapter);
    }

    void loadDataFromRealm() {
        subjectsYoutubeRealmArrayList.clear();
        // Every stored row is taken, with no grade filter, and the list holds the Realm objects
        // themselves rather than copies.
        subjectsYoutubeRealmArrayList.addAll(mRealm.where(SubjectsYoutubeRealm.class).findAll());
        youtubeVideoMainRvAdapter.notifyDataSetChanged();
        isOfflineDataAvailable = subjectsYoutubeRealmArrayList.size() > 0;
    }

    void loadDataFromServer() {
        // When stored rows are already on screen, the fetch runs without the full-screen loader.
        if (!isOfflineDataAvailable)
            showEsLoader(true);

        ProfileRealm profile = new GetRealmData(this).getUserProfile();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                showEsLoader(false);
                // Hides any empty-state panel from an earlier failure and shows the list again
                // before refilling it from the store.
                showEsMain(false);
                llMain.setVisibility(View.VISIBLE);
                loadDataFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                // With stored rows already visible, only a message is shown and the list stays as
                // it is.
                if (isOfflineDataAvailable) {
                    CustomAlerts.codeError(YoutubeVideoActivity.this, llMain, errorCode);
                    return;
                }
                llMain.setVisibility(View.GONE);
                showEsMain(true);
                // "0" shows the no-internet state, "204" no content and any other code the
                // server-error state.
                if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else if (errorCode.equals("204")) {
                    setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };

        new RetroServices(this).getYoutubeVideos(profile.getAccess_token(), profile.getGrade_id(), networkInterface);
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
