/*
 * Shows the grade's subjects from the local Realm store in a three-column grid, and calls the
 * server only when the store holds none for that grade. onCreate reads the grade from the stored
 * profile and builds the grid around one shared list. It then tries loadDataFromRealm, and on a
 * false result loadDataFromServer runs the home call, whose success simply rereads the store. A
 * failure, or a success that still leaves no subjects, replaces the grid with the empty-state
 * panel through showError.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.SubjectsRvAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.Subjects;
import com.study.rankers.models.SubjectsRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * All subjects of the user's grade in a grid ("more subjects" on Home). A subject opens
 * BooksActivity through SubjectsRvAdapter. The subjects are the ones Home stored; only when none
 * are stored yet are they fetched with the home call.
 */
public class SubjectsActivity extends BaseActivity {

    RecyclerView subjects_rv;
    View llMain;
    Realm mRealm;
    String mGradeId;
    /**
     * The adapter holds this same list instance, which is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged is enough to redraw.
     */
    ArrayList<Subjects> subjectsArrayList;
    SubjectsRvAdapter subjectsRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects);

        mRealm = Realm.getDefaultInstance();
        // The grade id selects which stored subjects belong on this screen and is also sent with
        // the home call.
        mGradeId = new GetRealmData(this).getUserProfile().getGrade_id();

        initUi();
        // The empty-state views are prepared before either load can show the loader or an error.
        initEmptyState();
        if (!loadDataFromRealm())
            loadDataFromServer();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Subjects");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        subjects_rv = findViewById(R.id.subjects_rv);

        subjectsArrayList = new ArrayList<>();
        subjectsRvAdapter = new SubjectsRvAdapter(this, subjectsArrayList);
        subjects_rv.setLayoutManager(new GridLayoutManager(this, 3));
        subjects_rv.setAdapter(subjectsRvAdapter);
    }

    /**
     * Fills the grid from the stored subjects of the grade; false when none are stored.
     */
    boolean loadDataFromRealm() {
        // The grade_id filter keeps subjects stored for another grade off this screen.
        RealmResults<SubjectsRealm> subjectsRealms = mRealm.where(SubjectsRealm.class).equalTo("grade_id", mGradeId).findAll();
        // Clearing first means the second call, made from onSuccess after an empty first attempt,
        // does not append duplicates.
        subjectsArrayList.clear();
        for (SubjectsRealm subjectsRealm : subjectsRealms) {
            // Each managed Realm row is copied into a plain Subjects object, the type the adapter
            // takes.
            Subjects subjects = new Subjects();
            subjects.setSubject_icon(subjectsRealm.getSubject_icon());
            subjects.setSubject_id(subjectsRealm.getSubject_id());
            subjects.setSubject_name(subjectsRealm.getSubject_name());
            subjectsArrayList.add(subjects);
        }
        subjectsRvAdapter.notifyDataSetChanged();
        // False means nothing is stored for this grade, for example before Home has saved any
        // subjects, and the caller then asks the server.
        return subjectsArrayList.size() > 0;
    }

    void loadDataFromServer() {
        showEsLoader(true);
        ProfileRealm profile = new GetRealmData(this).getUserProfile();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                showEsLoader(false);
                // The callback carries no data, so the subjects are read back from the store; if
                // the response stored none for this grade, the no-content state is shown through
                // the same "204" code.
                if (!loadDataFromRealm())
                    showError("204");
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                showError(errorCode);
            }
        };

        new RetroServices(this).home(profile.getAccess_token(), mGradeId, networkInterface);
    }

    /**
     * "0" shows the no-internet state, "204" no content, "425" an expired plan and any other code
     * the server-error state; in every case the grid is hidden behind the empty-state panel.
     */
    void showError(String errorCode) {
        llMain.setVisibility(View.GONE);
        showEsMain(true);
        if (errorCode.equals("0")) {
            setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
        } else if (errorCode.equals("204")) {
            setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
        } else if (errorCode.equals("425")) {
            setEsText(getString(R.string.plan_expire), getString(R.string.plan_expire_desc), "", R.drawable.es_no_server);
        } else {
            setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like Back and returns to the previous screen.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
