/*
 * Keeps one list, newsModelArrayList, shared by the activity and its adapter: loadDataFromRealm
 * refills it from Realm and notifies the adapter, and a successful server fetch calls it again, so
 * server data reaches the screen only through Realm. isOfflineDataAvailable, set on each Realm
 * load, decides whether a failure is a passing message or the full empty state. newsDate turns the
 * stored millisecond times into dates for this list and for NewsDescActivity.
 */
package com.study.rankers.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.NewsModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * News and announcements (drawer "News"), newest first. The stored news show first, then the
 * server's list replaces them. A row opens NewsDescActivity with its news_id.
 */
public class NewsActivity extends BaseActivity {

    RecyclerView news_rv;
    View llMain;
    Realm mRealm;
    /**
     * True when the last Realm load found at least one item; both server callbacks read it.
     */
    boolean isOfflineDataAvailable = false;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    ArrayList<NewsModel> newsModelArrayList;
    NewsRvAdapter newsRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        mRealm = Realm.getDefaultInstance();

        // initUi creates the list and adapter that loadDataFromRealm fills, and the Realm load
        // runs before the server call so loadDataFromServer knows whether anything is cached.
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
        news_rv = findViewById(R.id.news_rv);

        newsModelArrayList = new ArrayList<>();
        newsRvAdapter = new NewsRvAdapter(this, newsModelArrayList);
        news_rv.setLayoutManager(new LinearLayoutManager(this));
        news_rv.setAdapter(newsRvAdapter);
    }

    void loadDataFromRealm() {
        // clear plus addAll keeps the adapter's reference valid; Realm's order is kept as it is.
        newsModelArrayList.clear();
        newsModelArrayList.addAll(mRealm.where(NewsModel.class).findAll());
        newsRvAdapter.notifyDataSetChanged();
        // Set after the refill, so it reflects what is on screen now.
        isOfflineDataAvailable = newsModelArrayList.size() > 0;
    }

    void loadDataFromServer() {
        // With cached news the list stays visible during the request instead of the loader.
        if (!isOfflineDataAvailable)
            showEsLoader(true);

        // The token is read from the stored profile again on every call.
        String accessToken = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                showEsLoader(false);
                showEsMain(false);
                // Shows the list again in case an earlier failure hid it.
                llMain.setVisibility(View.VISIBLE);
                loadDataFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                // Cached items stay on screen and only a message reports the error.
                if (isOfflineDataAvailable) {
                    CustomAlerts.codeError(NewsActivity.this, llMain, errorCode);
                    return;
                }
                // Hidden so the empty state has the screen; onSuccess makes it visible again.
                llMain.setVisibility(View.GONE);
                showEsMain(true);
                // "0" shows no-internet, "204" a no-news state, and any other code the
                // server-error view.
                if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else if (errorCode.equals("204")) {
                    setEsText("No news yet", "News and announcements will show here.", "", R.drawable.es_no_content);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };

        new RetroServices(this).getNews(accessToken, networkInterface);
    }

    /**
     * "dd MMM yyyy" of a time in milliseconds; "" when it is not a number.
     */
    static String newsDate(String time) {
        // Formats in the device's default locale and time zone; a non-numeric value such as "abc"
        // throws NumberFormatException and yields "", and so does null, since Long.parseLong(null)
        // throws that same exception.
        try {
            return new SimpleDateFormat("dd MMM yyyy").format(new Date(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            return "";
        }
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

    /**
     * One row per news item: image, title and date.
     */
    static class NewsRvAdapter extends RecyclerView.Adapter<NewsRvAdapter.NewsViewHolder> {

        Context mContext;
        ArrayList<NewsModel> newsModelArrayList;

        /**
         * Keeps the caller's list itself, so the activity's clear, addAll and notifyDataSetChanged
         * are what update the rows.
         */
        NewsRvAdapter(Context context, ArrayList<NewsModel> newsModels) {
            this.mContext = context;
            this.newsModelArrayList = newsModels;
        }

        @NonNull
        @Override
        public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_news, parent, false);
            return new NewsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
            final NewsModel newsModel = newsModelArrayList.get(position);
            holder.news_tv_title.setText(newsModel.getNews_title());
            holder.news_tv_time.setText(newsDate(newsModel.getTime()));
            // An empty URL skips Picasso; the placeholder covers the time a real image takes to
            // load.
            if (!newsModel.getNews_image().isEmpty())
                Picasso.get().load(newsModel.getNews_image()).placeholder(R.drawable.ph_banner).into(holder.news_iv_image);

            // The listener captures this row's item, so rebinding a recycled holder also replaces
            // the news_id it opens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewsDescActivity.class);
                    // NewsDescActivity looks the item up by this id, both in Realm and on the
                    // server.
                    intent.putExtra("news_id", newsModel.getNews_id());
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the shared list, so it follows every refill once the adapter is notified.
            return newsModelArrayList.size();
        }

        class NewsViewHolder extends RecyclerView.ViewHolder {

            ImageView news_iv_image;
            TextView news_tv_title, news_tv_time;

            NewsViewHolder(@NonNull View itemView) {
                super(itemView);
                news_iv_image = itemView.findViewById(R.id.news_iv_image);
                news_tv_title = itemView.findViewById(R.id.news_tv_title);
                news_tv_time = itemView.findViewById(R.id.news_tv_time);
            }
        }
    }
}
