/*
 * Shows the subjects of the user's grade in a two-column grid, first from the CRSubject rows
 * already stored in Realm and then after a classroom request sent through RetroServices. The grade
 * id is read from the stored profile in onCreate and used both to filter the Realm query and in
 * the request. On success the callback hides the empty state and re-reads Realm rather than using
 * any response value. isOfflineDataAvailable, set by loadDataFromRealm, decides whether a failure
 * replaces the whole screen with an empty state or only raises an alert over the cached list. The
 * Realm instance is opened in onCreate and closed in onDestroy.
 */
package com.study.rankers.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.study.rankers.R;
import com.study.rankers.activities.RecentTopicsActivity;
import com.study.rankers.adapters.ClassSubjectsRvAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.CRSubject;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Class Room
 *
 */

public class ClassFragment extends BaseFragment {

    /**
     * Becomes true once Realm has returned at least one subject for this grade; nothing here sets
     * it back to false.
     */
    boolean isOfflineDataAvailable = false;
    /**
     * Flipped by onAttach and onDetach and checked by both network callbacks before they touch any
     * view.
     */
    boolean isDetach;
    RecyclerView class_rv_subjects;
    SwipeRefreshLayout mSwipeRefreshLayout;
    MaterialCardView cvRecentlyViewed;
    LinearLayout llMain;
    /**
     * Stays empty when no profile is stored; the same value filters the Realm query and is sent
     * with the request.
     */
    String mGradeId = "";
    /**
     * The same list instance is handed to the adapter in onCreateView, so clearing and refilling
     * it followed by notifyDataSetChanged redraws the grid.
     */
    ArrayList<CRSubject> crSubjectList;
    ClassSubjectsRvAdapter classSubjectsRvAdapter;
    Realm mRealm;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isDetach = false;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        isDetach = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every Realm read in loadDataFromRealm goes through this instance until onDestroy closes
        // it.
        mRealm = Realm.getDefaultInstance();
        crSubjectList = new ArrayList<>();
        ProfileRealm profileRealm = new GetRealmData(getActivity()).getUserProfile();
        if (profileRealm != null) {
            mGradeId = profileRealm.getGrade_id();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);

        class_rv_subjects = view.findViewById(R.id.class_rv_subjects);
        mSwipeRefreshLayout = view.findViewById(R.id.class_swipeToRefresh);
        cvRecentlyViewed = view.findViewById(R.id.cv_class_recently_viewed);
        llMain = view.findViewById(R.id.ll_main);
        classSubjectsRvAdapter = new ClassSubjectsRvAdapter(getContext(), crSubjectList);
        // A span count of 2 lays the subject cards out two per row.
        class_rv_subjects.setLayoutManager(new GridLayoutManager(getContext(), 2));
        class_rv_subjects.setAdapter(classSubjectsRvAdapter);
        initEmptyState(view);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataFromServer();
                // The swipe spinner stops at once; while the request runs, progress shows only
                // through the empty-state loader, and only when nothing is cached.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        cvRecentlyViewed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecentTopicsActivity.class);
                intent.putExtra("intent_source", "ClassFragment");
                startActivity(intent);
            }
        });
        // Reading Realm first fills the grid immediately and sets isOfflineDataAvailable before
        // loadDataFromServer decides whether to show the loader.
        loadDataFromRealm();
        loadDataFromServer();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    /**
     * The full-screen loader appears only when no cached subjects were found.
     */
    private void loadDataFromServer() {
        if (!isOfflineDataAvailable) {
            showEsLoader(true);
        }
        // With no stored profile, as in onCreate, the request goes without a session token.
        ProfileRealm profileRealm = new GetRealmData(getActivity()).getUserProfile();
        String authToken = profileRealm != null ? profileRealm.getAccess_token() : "";
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // Like onFailure, an answer that arrives after detach is ignored: mRealm is closed.
                if (!isDetach) {
                    showEsMain(false);
                    showEsLoader(false);
                    llMain.setVisibility(View.VISIBLE);
                    loadDataFromRealm();
                }
            }

            @Override
            public void onFailure(String code) {
                if (!isDetach) {
                    if (!isOfflineDataAvailable) {
                        showEsLoader(false);
                        showEsMain(true);
                        llMain.setVisibility(View.GONE);
                        // "0" shows the no-internet state, "500" the server-error state and "204"
                        // the no-classroom state; any other code leaves the empty-state panel
                        // visible with whatever text it already had.
                        if (code.equals("0")) {
                            setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                        } else if (code.equals("500")) {
                            setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                        } else if (code.equals("204")) {
                            llMain.setVisibility(View.GONE);
                            showEsMain(true);
                            setEsText(getString(R.string.no_classroom), getString(R.string.no_classroom_desc), "", R.drawable.es_no_content);
                        }
                    } else {
                        // With cached data, only a 204 hides the list; every other code shows an
                        // alert and keeps the cached subjects on screen.
                        if (code.equals("204")) {
                            llMain.setVisibility(View.GONE);
                            showEsMain(true);
                            setEsText(getString(R.string.no_classroom), getString(R.string.no_classroom_desc), "", R.drawable.es_no_content);
                        } else {
                            CustomAlerts.codeError(getActivity(), llMain, code);
                        }
                    }

                }
            }
        };
        new RetroServices(getActivity()).getClassRoom(authToken, mGradeId, networkInterface);
    }


    private void loadDataFromRealm() {
        RealmResults<CRSubject> results = mRealm.where(CRSubject.class).equalTo("grade_id", mGradeId).findAll();
        // With no rows the list, the adapter and the flag are left as they were.
        if (results != null && results.size() > 0) {
            isOfflineDataAvailable = true;
            if (crSubjectList.size() > 0) {
                // Clearing first stops the second load after a successful request from appending
                // duplicates; with 3 stored rows the list ends with exactly 3 entries.
                crSubjectList.clear();
            }
            for (CRSubject crSubject : results) {
                // Only colour, name, icon and id are copied into new objects, so the list holds
                // plain objects not tied to mRealm.
                CRSubject newSubject = new CRSubject();
                newSubject.setColor_code(crSubject.getColor_code());
                newSubject.setSubject_name(crSubject.getSubject_name());
                newSubject.setSubject_icon(crSubject.getSubject_icon());
                newSubject.setSubject_id(crSubject.getSubject_id());
                crSubjectList.add(newSubject);
            }
            classSubjectsRvAdapter.notifyDataSetChanged();
        }
    }
}
