/*
 * Shows the grades stored in Realm, refreshes them from the server, and saves a tapped grade in
 * three steps that run strictly in order: the server call, then the Firebase profile update, then
 * the Realm profile and notification topics, after which Home is restarted. Each step starts only
 * from the previous one's callback, so a server failure ends the chain with the loader dismissed
 * and nothing written locally. mGrades is shared by the list and its click handler. The
 * empty-state helpers come from BaseActivity and cover the list when there is nothing to show.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.R;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.Grades;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;

/**
 * Lists the grades and stores the chosen one on the profile: first after sign-in, and again from
 * Home's drawer ("change_class"). A user without an access token yet (a new sign-up) is
 * registered on the server with the grade; the others change their grade there.
 */
public class GradesListActivity extends BaseActivity {

    ListView grades_lv;
    LinearLayout llMain;
    Realm mRealm;
    /**
     * Read once in onCreate and changed in place by saveGradeIntoRealm; its access token decides
     * between registering and changing the grade.
     */
    ProfileRealm mProfileRealm;
    /**
     * Reassigned on every Realm load together with the adapter, so the click handler always
     * indexes the same query the visible names came from.
     */
    RealmResults<Grades> mGrades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grades_list);

        // Kept for the activity's life; the grade query and the profile transaction both run on
        // it.
        mRealm = Realm.getDefaultInstance();
        mProfileRealm = new GetRealmData(this).getUserProfile();

        // initUi must run before the loads because they set the list's adapter, and the Realm load
        // comes before the server call so mGrades already tells whether cached grades are showing.
        initUi();
        initEmptyState();
        loadDataFromRealm();
        loadDataFromServer();
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Select your class");
        // Only a user who already has a class may leave without choosing one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(mProfileRealm.isClass_selected());

        llMain = findViewById(R.id.ll_main);
        grades_lv = findViewById(R.id.grades_lv);
        grades_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto mGrades because the names array was filled from
                // it in the same order.
                Grades grade = mGrades.get(position);
                saveGradeOnServer(grade.getGrade_id(), grade.getGrade_name());
            }
        });
    }

    void loadDataFromRealm() {
        // No sort is applied, so grades appear in Realm's own order.
        mGrades = mRealm.where(Grades.class).findAll();
        String[] names = new String[mGrades.size()];
        for (int i = 0; i < mGrades.size(); i++) {
            names[i] = mGrades.get(i).getGrade_name();
        }
        // A new adapter each time; with no grades the list is just empty and the empty state
        // covers it.
        grades_lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    void loadDataFromServer() {
        // The full-screen loader shows only when nothing is cached; with cached grades the list
        // stays usable while the request runs.
        showEsLoader(mGrades.isEmpty());
        new RetroServices(this).getGrades(new NetworkInterface() {
            @Override
            public void onSuccess() {
                showEsLoader(false);
                showEsMain(false);
                // onSuccess carries no data, so re-reading Realm is how the fetched grades reach
                // the list.
                loadDataFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                // With cached grades an error is only a message over the list; without them the
                // empty state explains it: "0" shows no-internet, "204" no-content, any other code
                // the server-error view.
                if (!mGrades.isEmpty()) {
                    CustomAlerts.codeError(GradesListActivity.this, llMain, errorCode);
                } else {
                    showEsMain(true);
                    if (errorCode.equals("0")) {
                        setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                    } else if (errorCode.equals("204")) {
                        setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
                    } else {
                        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                    }
                }
            }
        });
    }

    void saveGradeOnServer(String gradeId, String gradeName) {
        // The loader stays up across the whole save chain and is dismissed only on a server
        // failure or at the end of saveGradeIntoRealm.
        LoadingDialog.getLoader().showLoader(this);
        // One listener serves both calls, so registration and a grade change continue the same
        // way.
        NetworkInterface listener = new NetworkInterface() {
            @Override
            public void onSuccess() {
                saveGradeInFirebase(gradeId, gradeName);
            }

            @Override
            public void onFailure(String errorCode) {
                LoadingDialog.getLoader().dismissLoader();
                CustomAlerts.codeError(GradesListActivity.this, llMain, errorCode);
            }
        };
        String accessToken = mProfileRealm.getAccess_token();
        // A null or empty token means registration: a first sign-in whose profile has no token yet
        // sends the profile's id, name and email with the grade and the stored push token, or an
        // empty string when none is stored.
        if (accessToken == null || accessToken.isEmpty()) {
            new RetroServices(this).registerUser(mProfileRealm.getUser_id(), mProfileRealm.getName(),
                    mProfileRealm.getEmail(), gradeId, sp.getString("push_token", ""), listener);
        } else {
            // A user with a token only moves to the new grade, authorised by that token.
            new RetroServices(this).changeGrade(accessToken, gradeId, listener);
        }
    }

    /**
     * The access token goes along, since a new registration has just received its first one and
     * the session check compares profile/uid/access_token with the local one.
     */
    void saveGradeInFirebase(String gradeId, String gradeName) {
        HashMap<String, Object> update = new HashMap<>();
        update.put("class_selected", true);
        update.put("grade_id", gradeId);
        update.put("grade_name", gradeName);
        update.put("access_token", mProfileRealm.getAccess_token());
        // updateChildren writes only these four keys and leaves the rest of profile/uid as it is.
        FirebaseDatabase.getInstance().getReference("profile").child(mProfileRealm.getUser_id())
                .updateChildren(update).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        saveGradeIntoRealm(gradeId, gradeName);
                    }
                });
    }

    /**
     * Moves the grade's topic subscription and opens a new Home for the grade.
     */
    void saveGradeIntoRealm(String gradeId, String gradeName) {
        // Both are captured before the transaction because the setters below overwrite them.
        boolean wasSelected = mProfileRealm.isClass_selected();
        String oldGradeId = mProfileRealm.getGrade_id();

        mRealm.beginTransaction();
        mProfileRealm.setClass_selected(true);
        mProfileRealm.setGrade_id(gradeId);
        mProfileRealm.setGrade_name(gradeName);
        mRealm.commitTransaction();

        // Example: a user moving from grade "A" to "B" leaves topic "A" and joins "B"; a first
        // choice instead joins "Free" and "all" as well as the grade.
        if (wasSelected && oldGradeId != null) {
            Constants.unsubscribeToTopicNoti(oldGradeId);
        } else {
            Constants.subscribeToTopicNoti("Free");
            Constants.subscribeToTopicNoti("all");
        }
        Constants.subscribeToTopicNoti(gradeId);

        LoadingDialog.getLoader().dismissLoader();
        Intent intent = new Intent(GradesListActivity.this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops the old Home and everything under it, so Home starts
        // fresh with the new grade.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up just closes the screen; initUi shows it only when a class was already chosen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
