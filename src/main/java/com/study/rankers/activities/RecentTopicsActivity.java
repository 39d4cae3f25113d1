/*
 * Reads RecentTopicModel entries from the default Realm, filters them on the type field according
 * to where the screen was opened from, and lists them newest first in a RecyclerView. The adapter
 * holds recentTopicModelArrayList itself, so each load clears and refills that same list and then
 * notifies the adapter; swapping in a new list would leave the adapter showing the old one.
 * onCreate sets up the views and the empty state once, and all loading happens in onResume, which
 * also covers the first open.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.RecentTopicsRvAdapter;
import com.study.rankers.models.RecentTopicModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The recently opened items, newest first. From the classroom (intent_source "ClassFragment") the
 * classroom topics ("Topic" entries); from Home the videos and question banks (the other types).
 * Rows open through RecentTopicsRvAdapter. The list is read again on every resume, since the
 * screens opened from here record entries too.
 */
public class RecentTopicsActivity extends BaseActivity {

    RecyclerView recent_topics_rv;
    View llMain;
    /**
     * Opened in onCreate and used for every query; the rows hold the Realm objects that these
     * queries return.
     */
    Realm mRealm;
    boolean isClassroom;
    ArrayList<RecentTopicModel> recentTopicModelArrayList;
    RecentTopicsRvAdapter recentTopicsRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_topics);

        mRealm = Realm.getDefaultInstance();
        // True only when intent_source equals exactly "ClassFragment"; a missing extra gives
        // false, so Home's filter is the default.
        isClassroom = "ClassFragment".equals(getIntent().getStringExtra("intent_source"));

        initUi();
        initEmptyState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDataFromRealm();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(isClassroom ? "Recently Viewed" : "Recent Topics");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        recent_topics_rv = findViewById(R.id.recent_topics_rv);

        recentTopicModelArrayList = new ArrayList<>();
        recentTopicsRvAdapter = new RecentTopicsRvAdapter(this, recentTopicModelArrayList);
        recent_topics_rv.setLayoutManager(new LinearLayoutManager(this));
        recent_topics_rv.setAdapter(recentTopicsRvAdapter);
    }

    void loadDataFromRealm() {
        // The classroom keeps only type "Topic" and Home keeps every other type, so each entry
        // appears on exactly one of the two screens.
        RealmResults<RecentTopicModel> results = isClassroom
                ? mRealm.where(RecentTopicModel.class).equalTo("type", "Topic").findAll()
                : mRealm.where(RecentTopicModel.class).notEqualTo("type", "Topic").findAll();

        // Entries are stored in the order they were made, so the newest is last.
        recentTopicModelArrayList.clear();
        recentTopicModelArrayList.addAll(results);
        Collections.reverse(recentTopicModelArrayList);
        recentTopicsRvAdapter.notifyDataSetChanged();

        // When empty, the list container is hidden and the empty state is shown; otherwise the
        // reverse. A list that fills up after a return from another screen therefore switches back
        // to the rows.
        boolean isEmpty = recentTopicModelArrayList.isEmpty();
        llMain.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        showEsMain(isEmpty);
        if (isEmpty)
            setEsText("Nothing here yet", isClassroom ? "The topics you open in your classroom show here."
                    : "The videos and question banks you open show here.", "", R.drawable.es_no_content);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow does the same as the back button.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
