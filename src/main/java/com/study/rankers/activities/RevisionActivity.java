/*
 * Shows the revision notes already stored in Realm under note_id straight away, then asks the
 * server for them and reloads from Realm when the call succeeds. The request goes through
 * RetroServices.getRevisionNotes with a NetworkInterface callback; onSuccess carries no data, so
 * the cards shown afterwards are whatever Realm then holds under note_id. isOfflineDataAvailable,
 * set on every Realm load, decides whether a failure replaces the screen with an empty state or
 * only shows an error alert over the cards.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.study.rankers.R;
import com.study.rankers.adapters.RevisionCardStackAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.RevisionNotesModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The revision notes of a revision topic (note_id, note_title) as flip cards, one at a time: swipe
 * to the next card, flip it to see the answer. The stored notes show first, then the server's.
 */
public class RevisionActivity extends BaseActivity {

    ViewPager2 revision_vp_cards;
    TextView revision_tv_count;
    View llMain;
    Realm mRealm;
    /**
     * Either may be null if its extra is missing; a null title makes the toolbar fall back to
     * "Revision Notes".
     */
    String mNoteId, mNoteTitle;
    /**
     * True when the most recent Realm load found at least one note.
     */
    boolean isOfflineDataAvailable = false;
    ArrayList<RevisionNotesModel> mNotesList;
    RevisionCardStackAdapter revisionCardStackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revision);

        mRealm = Realm.getDefaultInstance();
        mNoteId = getIntent().getStringExtra("note_id");
        mNoteTitle = getIntent().getStringExtra("note_title");

        initUi();
        initEmptyState();
        loadDataFromRealm();
        loadDataFromServer();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(mNoteTitle != null ? mNoteTitle : "Revision Notes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        revision_tv_count = findViewById(R.id.revision_tv_count);
        revision_vp_cards = findViewById(R.id.revision_vp_cards);

        mNotesList = new ArrayList<>();
        revisionCardStackAdapter = new RevisionCardStackAdapter(this, mNotesList);
        revision_vp_cards.setAdapter(revisionCardStackAdapter);
        // The counter is refreshed on every page change so that it follows swipes.
        revision_vp_cards.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showCount();
            }
        });
    }

    void showCount() {
        // Shows the 1-based position over the total; for example, current item 2 with five notes
        // gives "3/5".
        revision_tv_count.setText((revision_vp_cards.getCurrentItem() + 1) + "/" + mNotesList.size());
    }

    void loadDataFromRealm() {
        // Clearing and refilling the adapter's own list keeps the adapter bound to it across
        // reloads.
        mNotesList.clear();
        mNotesList.addAll(mRealm.where(RevisionNotesModel.class).equalTo("note_id", mNoteId).findAll());
        revisionCardStackAdapter.notifyDataSetChanged();
        isOfflineDataAvailable = mNotesList.size() > 0;
        // The count is skipped when there are no notes, which would otherwise read "1/0".
        if (isOfflineDataAvailable)
            showCount();
    }

    void loadDataFromServer() {
        // The loader covers the screen only when nothing is stored; otherwise the stored cards
        // stay visible during the request.
        if (!isOfflineDataAvailable)
            showEsLoader(true);

        String accessToken = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // The loader and the empty state are hidden and the cards shown before the reload,
                // so a first visit that began under the loader ends on the cards.
                showEsLoader(false);
                showEsMain(false);
                llMain.setVisibility(View.VISIBLE);
                loadDataFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                // With stored cards on screen, a failure only raises CustomAlerts.codeError over
                // llMain and leaves the cards in place.
                if (isOfflineDataAvailable) {
                    CustomAlerts.codeError(RevisionActivity.this, llMain, errorCode);
                    return;
                }
                llMain.setVisibility(View.GONE);
                showEsMain(true);
                // Code "0" gets the no-internet state, "204" gets the no-content state, and any
                // other code gets the server-error state.
                if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else if (errorCode.equals("204")) {
                    setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };

        new RetroServices(this).getRevisionNotes(accessToken, mNoteId, networkInterface);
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
