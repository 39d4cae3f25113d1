/*
 * Loads one NewsModel by mNewsId from Realm into the views, then asks the server for the same id
 * and, on success, reads Realm again, so the server's copy reaches the screen only through the
 * stored one. isOfflineDataAvailable, set by each Realm read, keeps an error to a short message
 * while a stored copy is shown and otherwise turns it into the full empty state.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.NewsModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

/**
 * One news item (news_id), from NewsActivity or a news push. The stored item shows first, then the
 * server's copy.
 */
public class NewsDescActivity extends BaseActivity {

    ImageView news_desc_iv_image;
    TextView news_desc_tv_title, news_desc_tv_time, news_desc_tv_desc;
    View llMain;
    Realm mRealm;
    /**
     * Taken from the intent before any load; the Realm query and the server request both use it.
     */
    String mNewsId;
    boolean isOfflineDataAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_desc);

        mRealm = Realm.getDefaultInstance();
        mNewsId = getIntent().getStringExtra("news_id");

        initUi();
        initEmptyState();
        loadDataFromRealm();
        loadDataFromServer();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("News");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        news_desc_iv_image = findViewById(R.id.news_desc_iv_image);
        news_desc_tv_title = findViewById(R.id.news_desc_tv_title);
        news_desc_tv_time = findViewById(R.id.news_desc_tv_time);
        news_desc_tv_desc = findViewById(R.id.news_desc_tv_desc);
    }

    void loadDataFromRealm() {
        // findFirst gives null when no stored item has this id; the views then stay empty until
        // the server answers.
        NewsModel newsModel = mRealm.where(NewsModel.class).equalTo("news_id", mNewsId).findFirst();
        isOfflineDataAvailable = newsModel != null;
        if (newsModel == null)
            return;

        news_desc_tv_title.setText(newsModel.getNews_title());
        // Uses NewsActivity's formatter, so the list and this screen show dates the same way.
        news_desc_tv_time.setText(NewsActivity.newsDate(newsModel.getTime()));
        news_desc_tv_desc.setText(newsModel.getNews_desc());
        if (!newsModel.getNews_image().isEmpty())
            Picasso.get().load(newsModel.getNews_image()).placeholder(R.drawable.ph_banner).into(news_desc_iv_image);
    }

    void loadDataFromServer() {
        // With nothing stored, the content is hidden behind the loader instead of showing blank
        // views.
        if (!isOfflineDataAvailable) {
            llMain.setVisibility(View.GONE);
            showEsLoader(true);
        }

        String accessToken = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                showEsLoader(false);
                showEsMain(false);
                // Shows the content again, since it was hidden when nothing was stored.
                llMain.setVisibility(View.VISIBLE);
                loadDataFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                if (isOfflineDataAvailable) {
                    CustomAlerts.codeError(NewsDescActivity.this, llMain, errorCode);
                    return;
                }
                showEsMain(true);
                // "0" shows no-internet, "404" a not-found state, and any other code the
                // server-error view.
                if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else if (errorCode.equals("404")) {
                    setEsText("News not found", "This news is no longer available.", "", R.drawable.es_no_content);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };

        new RetroServices(this).getNewsDetail(accessToken, mNewsId, networkInterface);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
