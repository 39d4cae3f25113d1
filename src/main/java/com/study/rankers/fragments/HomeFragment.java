/*
 * Drives the home screen: it shows the cached subjects for the user's grade, plus banners and
 * videos from Realm, then asks the server for fresh data and redraws from Realm when that
 * succeeds. onCreate opens a Realm instance that onDestroy closes. Every Realm read goes through
 * loadDataFromRealm, which refills the plain lists the three adapters were built on in initUI.
 * Network callbacks check isDetach before touching views, and isOfflineDataAvailable decides
 * whether a failure replaces the content with an empty state or only shows an alert. A
 * handler-posted runnable pages the banner carousel every three seconds while the fragment is
 * resumed.
 */
package com.study.rankers.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.study.rankers.R;
import com.study.rankers.activities.RecentTopicsActivity;
import com.study.rankers.activities.SearchHomeActivity;
import com.study.rankers.activities.SubjectsActivity;
import com.study.rankers.activities.YoutubeVideoActivity;
import com.study.rankers.adapters.BannerViewPagerAdapter;
import com.study.rankers.adapters.RecommendationRvAdapter;
import com.study.rankers.adapters.SubjectsRvAdapter;
import com.study.rankers.adapters.YoutubeRvAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.UpdateInterface;
import com.study.rankers.models.BannerRealm;
import com.study.rankers.models.HomeYoutubeVideosRealm;
import com.study.rankers.models.Subjects;
import com.study.rankers.models.SubjectsRealm;
import com.study.rankers.models.YoutubeVideos;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    ArrayList<YoutubeVideos> youtubeVideosArrayList;
    YoutubeRvAdapter youtubeRvAdapter;
    MaterialCardView home_cardView_videos, home_cardView_recentTopics, home_cardView_shareApp;
    /**
     * Set false in onAttach and true in onDetach; the server callbacks do nothing while it is
     * true.
     */
    boolean isDetach;
    TextView home_tv_more_subjects, home_tv_more_youtube, home_tv_youtube_title;
    EditText home_et_search;
    ImageView home_iv_search;
    /**
     * The host activity, cast in onAttach. It stays unset if the host does not implement
     * UpdateInterface, which is why the update checks test it for null first.
     */
    UpdateInterface mUpdateInterface;
    SubjectsRvAdapter subjectsRvAdapter;
    RecommendationRvAdapter recommendationRvAdapter;
    /**
     * Grade of the stored user profile, read in initUI. It filters the cached subjects and is sent
     * with the home request.
     */
    String mGradeId;
    View mView;
    Realm mRealm;
    SwipeRefreshLayout home_swipeToRefresh;
    ArrayList<BannerRealm> mBannerList;
    FrameLayout home_banner_fl;
    BannerViewPagerAdapter mBannerViewPagerAdapter;
    /**
     * Becomes true once Realm holds at least one subject for mGradeId. While it is false, server
     * loads show the full-screen loader and failures replace the content with an empty state.
     */
    boolean isOfflineDataAvailable = false;
    ArrayList<Subjects> subjectsArrayList;

    LinearLayout llMain;

    /**
     * Drives the banner auto-scroll; the same handler and runnable are also passed to the banner
     * adapter.
     */
    private Handler handler = new Handler();
    private final int delay = 3000; //milliseconds
    /**
     * Index of the banner page the runnable last moved to.
     */
    private int page = 0;
    FrameLayout home_fl_youtube_title;


    ViewPager home_banner_viewpager;
    DotsIndicator home_banner_dots_indicator;
    RecyclerView home_rv_subjects, home_rv_youtube;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here and closed in onDestroy, so it lives across view re-creation and serves
        // every loadDataFromRealm call.
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        isDetach = false;
        try {
            // If the cast fails, a toast shows the exception message and the field keeps its
            // previous value.
            mUpdateInterface = (UpdateInterface) context;
        } catch (ClassCastException e) {
            Toast.makeText(context, e.getMessage() + "", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is not in front; onResume posts it again after one
        // delay.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(runnable, delay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in mView, so when the fragment's view is requested again the
        // same view is returned. initUI, with its Realm load and server request, does not run a
        // second time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
            initUI(mView);
        }
        return mView;
    }

    private void initUI(View mView) {
        home_fl_youtube_title = mView.findViewById(R.id.home_fl_youtube_title);
        home_rv_subjects = mView.findViewById(R.id.home_rv_subjects);
        home_rv_youtube = mView.findViewById(R.id.home_rv_youtube);
        home_cardView_shareApp = mView.findViewById(R.id.home_cardView_shareApp);
        home_cardView_recentTopics = mView.findViewById(R.id.home_cardView_recentTopics);
        llMain = mView.findViewById(R.id.ll_main);
        home_tv_more_subjects = mView.findViewById(R.id.home_tv_more_subjects);
        home_et_search = mView.findViewById(R.id.home_et_search);
        home_iv_search = mView.findViewById(R.id.home_iv_search);
        home_swipeToRefresh = mView.findViewById(R.id.home_swipeToRefresh);
        home_banner_viewpager = mView.findViewById(R.id.home_banner_viewpager);
        home_banner_dots_indicator = mView.findViewById(R.id.home_banner_dots_indicator);
        home_banner_fl = mView.findViewById(R.id.home_banner_fl);
        home_tv_more_youtube = mView.findViewById(R.id.home_tv_more_youtube);

        // Each adapter is given the list field it displays. loadDataFromRealm later clears and
        // refills these same list objects and notifies, so the adapters keep showing them only as
        // long as the fields are not reassigned.
        subjectsArrayList = new ArrayList<>();
        subjectsRvAdapter = new SubjectsRvAdapter(getContext(), subjectsArrayList);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        home_rv_subjects.setLayoutManager(horizontalLayoutManagaer);
        home_rv_subjects.setAdapter(subjectsRvAdapter);

        mBannerList = new ArrayList<>();
        mBannerViewPagerAdapter = new BannerViewPagerAdapter(getContext(), mBannerList, handler, runnable);

        home_banner_viewpager.setAdapter(mBannerViewPagerAdapter);
        home_banner_dots_indicator.setViewPager(home_banner_viewpager);
        // With clipping off and 40 px side padding, the neighbouring banners show at the edges of
        // the current one, separated by a 20 px page margin.
        home_banner_viewpager.setClipToPadding(false);
        home_banner_viewpager.setPadding(40, 10, 40, 20);
        home_banner_viewpager.setPageMargin(20);


        youtubeVideosArrayList = new ArrayList<>();
        youtubeRvAdapter = new YoutubeRvAdapter(getContext(), youtubeVideosArrayList);
        LinearLayoutManager horizontalLayoutManagaer1
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        home_rv_youtube.setLayoutManager(horizontalLayoutManagaer1);
        home_rv_youtube.setAdapter(youtubeRvAdapter);

        home_cardView_shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAppLink();
            }
        });


        home_cardView_recentTopics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), RecentTopicsActivity.class);
                startActivity(mIntent);
            }
        });

        home_et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a search and consumes the event; key-up and
                // all other keys return false, so the EditText still handles them.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });


        home_iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });

        home_tv_more_subjects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), SubjectsActivity.class);
                startActivity(mIntent);
            }
        });

        home_tv_more_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), YoutubeVideoActivity.class);
                startActivity(mIntent);
            }
        });

        // Read before loadDataFromRealm and loadDataFromServer, both of which depend on it.
        mGradeId = new GetRealmData(getActivity()).getUserProfile().getGrade_id();

        initEmptyState(mView);
        home_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right after the request starts, not when it ends.
                // Progress is shown through the empty-state loader, and only when nothing is
                // cached.
                loadDataFromServer();
                home_swipeToRefresh.setRefreshing(false);
            }
        });

        // Cached data is drawn first. This fills the screen and sets isOfflineDataAvailable before
        // the server request decides how to show loading and errors.
        loadDataFromRealm();

        // When the stored flags report an update, the host is told the stored version code and
        // force flag. A forced update skips the server request entirely, so only cached data is
        // shown. Example: update_available true with force_update true gives onAppUpdate(version,
        // true) and no home request.
        if (sp.getBoolean("update_available", false)) {
            if (mUpdateInterface != null) {
                mUpdateInterface.onAppUpdate(
                        sp.getString("version_code", "0"),
                        sp.getBoolean("force_update", false));
            }

            if (!sp.getBoolean("force_update", false))
                loadDataFromServer();

        } else
            loadDataFromServer();

    }

    private void startSearch() {
        String searchText = home_et_search.getText().toString();
        // Any non-empty text, even only spaces, opens the search screen with that text under
        // "search_text". Empty text shows a message anchored to llMain instead.
        if (!searchText.equals("") && searchText != null) {
            Intent mIntent = new Intent(getActivity(), SearchHomeActivity.class);
            mIntent.putExtra("search_text", searchText);
            startActivity(mIntent);
        } else {
            CustomAlerts.showMsg(getActivity(), llMain, "Enter text");
        }
    }

    void shareAppLink() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The store link is built from the running app's package name, so it always matches the
        // installed application id.
        String shareMessage = "Prepare for exams with StudyRankers. Download it now from Play Store." +
                " \n http://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + ".";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(sendIntent, "Share using"));
    }

    private void loadDataFromServer() {
        // When cached content is on screen the loader is skipped, so a refresh does not cover the
        // existing lists.
        if (!isOfflineDataAvailable)
            showEsLoader(true);

        // Access token from the stored profile, sent as the session together with the grade id.
        String session = new GetRealmData(getActivity()).getUserProfile().getAccess_token();

        NetworkInterface networkCallback = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // Hides the empty state and loader, then rebuilds the lists from Realm. The update
                // check repeats because the flags may have changed. Like failures, results that
                // arrive after detach are ignored (mRealm is closed by then).
                if (!isDetach) {
                    showEsMain(false);
                    showEsLoader(false);
                    llMain.setVisibility(View.VISIBLE);
                    loadDataFromRealm();
                    if (sp.getBoolean("update_available", false) && mUpdateInterface != null)
                        mUpdateInterface.onAppUpdate(sp.getString("version_code", "0"),
                                sp.getBoolean("force_update", false));
                }
            }

            @Override
            public void onFailure(String errorCode) {
                // Failures that arrive after detach are dropped.
                if (!isDetach) {
                    // When nothing is cached, the content is hidden and the empty state explains
                    // the error by its code. "425" is treated as an expired plan: notifications
                    // move from the Premium topic to the Free topic, plan_expired is stored and
                    // the host is told. "0" and "500" show the no-internet and no-server states.
                    // Any other code leaves the empty-state text as it was.
                    if (!isOfflineDataAvailable) {
                        showEsLoader(false);
                        showEsMain(true);
                        llMain.setVisibility(View.GONE);
                        if (errorCode.equals("425")) {
                            Constants.unsubscribeToTopicNoti("Premium");
                            Constants.subscribeToTopicNoti("Free");
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("plan_expired", true);
                            editor.apply();

                            setEsText(getString(R.string.plan_expire), getString(R.string.plan_expire_desc), "", R.drawable.es_no_server);
                            mUpdateInterface.onPlanExpire();
                        } else if (errorCode.equals("0")) {
                            setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                        } else if (errorCode.equals("500")) {
                            setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                        }
                    } else {
                        // Cached content stays visible. An expired plan still stores the flag,
                        // changes the empty-state text and tells the host, but the notification
                        // topics are left as they are. Any other code only shows an alert.
                        if (errorCode.equals("425")) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("plan_expired", true);
                            editor.apply();
                            setEsText(getString(R.string.plan_expire), getString(R.string.plan_expire_desc), "", R.drawable.es_no_server);
                            mUpdateInterface.onPlanExpire();
                        } else
                            CustomAlerts.codeError(getActivity(), llMain, errorCode);
                    }
                }
            }
        };

        // The result comes back through networkCallback; onSuccess redraws from Realm rather than
        // from the response itself.
        new RetroServices(getActivity()).home(session, mGradeId, networkCallback);
    }

    void loadDataFromRealm() {
        // Subjects are limited to the user's grade, while banners and videos are read without any
        // filter.
        RealmResults<SubjectsRealm> mSubjectsRealmList = mRealm.where(SubjectsRealm.class).equalTo("grade_id", mGradeId).findAll();
        RealmResults<BannerRealm> mBannerRealmList = mRealm.where(BannerRealm.class).findAll();
        RealmResults<HomeYoutubeVideosRealm> mHomeYoutubeVideosRealms = mRealm.where(HomeYoutubeVideosRealm.class).findAll();

        // Subjects and banners are refreshed only when this grade has cached subjects. Otherwise
        // both keep what they last showed and the flag is left as it is.
        if (mSubjectsRealmList != null && mSubjectsRealmList.size() > 0) {
            isOfflineDataAvailable = true;

            // Lists are cleared before refilling so repeated loads do not duplicate items.
            if (subjectsArrayList.size() > 0)
                subjectsArrayList.clear();

            for (SubjectsRealm mSubjectsRealm : mSubjectsRealmList) {
                Subjects mSubjects = new Subjects();
                mSubjects.setSubject_icon(mSubjectsRealm.getSubject_icon());
                mSubjects.setSubject_id(mSubjectsRealm.getSubject_id());
                mSubjects.setSubject_name(mSubjectsRealm.getSubject_name());
                subjectsArrayList.add(mSubjects);
                // Notifying inside the loop redraws once per added subject; the end state is the
                // same as a single notify after the loop.
                subjectsRvAdapter.notifyDataSetChanged();
            }

            if (mBannerRealmList.size() != 0) {
                if (mBannerList.size() > 0)
                    mBannerList.clear();
                home_banner_fl.setVisibility(View.VISIBLE);
                for (BannerRealm mBannerRealm : mBannerRealmList) {
                    // Each row is copied into a new, unmanaged BannerRealm, so the adapter's list
                    // holds plain objects that are not read through mRealm.
                    BannerRealm banner = new BannerRealm();
                    banner.setId(mBannerRealm.getId());
                    banner.setUrl(mBannerRealm.getUrl());
                    banner.setType(mBannerRealm.getType());
                    banner.setName(mBannerRealm.getName());
                    banner.setImage(mBannerRealm.getImage());
                    mBannerList.add(banner);
                }
                mBannerViewPagerAdapter.notifyDataSetChanged();
            } else {
                home_banner_fl.setVisibility(View.GONE);
            }
        }

        // The video title is hidden when no rows exist, and the loop below makes it visible again
        // as soon as there is at least one row.
        if (mHomeYoutubeVideosRealms.size() == 0) {
            home_fl_youtube_title.setVisibility(View.GONE);
        }
        // Cleared whether or not this grade has cached subjects, so a reload does not add the
        // videos twice.
        if (youtubeVideosArrayList.size() > 0) {
            youtubeVideosArrayList.clear();
            youtubeRvAdapter.notifyDataSetChanged();
        }

        for (HomeYoutubeVideosRealm mHomeYoutubeVideosRealm : mHomeYoutubeVideosRealms) {
            home_fl_youtube_title.setVisibility(View.VISIBLE);
            YoutubeVideos youtubeVideos = new YoutubeVideos();
            youtubeVideos.setVideo_id(mHomeYoutubeVideosRealm.getVideo_id());
            youtubeVideos.setVideo_thumb(mHomeYoutubeVideosRealm.getVideo_thumb());
            youtubeVideos.setVideo_title(mHomeYoutubeVideosRealm.getVideo_title());
            youtubeVideos.setVideo_url(mHomeYoutubeVideosRealm.getVideo_url());
            youtubeVideosArrayList.add(youtubeVideos);
            youtubeRvAdapter.notifyDataSetChanged();

        }


    }

    /**
     * Moves the banner pager one page per tick and reposts itself every delay ms. page wraps to 0
     * only when it equals the adapter count; with 3 banners, page goes 1, 2, 3, then 0.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (mBannerViewPagerAdapter.getCount() == page)
                page = 0;
            else
                page++;
            home_banner_viewpager.setCurrentItem(page, true);
            // Reposting from inside run keeps the loop going until onPause removes it.
            handler.postDelayed(this, delay);
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        // Any server callback that arrives from now on returns without touching views.
        isDetach = true;
    }
}
