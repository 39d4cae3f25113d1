/*
 * Shows a question bank as swipeable pages, one QuesAnsFragment per question, with a progress bar,
 * an "n/total" counter and a side drawer index grouped by question title. Questions come either
 * from a JSON list in the intent extra "ques" or, without it, from Realm rows for the bank id,
 * after which a server request runs and a success rebuilds the pages from Realm again.
 * questionArrayList, mTitle and the pager adapter's fragments are kept in the same order, so a
 * list index is also a page index and a drawer position. Loading from Realm also records the bank
 * as a recent "Chapter" entry for today, and non-subscribers get an interstitial ad on reaching
 * the last page.
 */
package com.study.rankers.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.study.rankers.R;
import com.study.rankers.adapters.QuesDrawerCustomAdapter;
import com.study.rankers.adapters.ViewPagerAdapter;
import com.study.rankers.fragments.QuesAnsFragment;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.CustomDrawerQuesModel;
import com.study.rankers.models.DrawerQuesNumModal;
import com.study.rankers.models.Question;
import com.study.rankers.models.QuestionRealm;
import com.study.rankers.models.RecentTopicModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.BaseClass;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Layout views are bound in initUi, which must run before any loader because the loaders fill the
 * adapter and list created there.
 */
public class QuesAnsActivity extends BaseActivity implements View.OnClickListener {

    ViewPager ques_ans_viewpager;
    ProgressBar ques_ans_pb;
    TextView ques_ans_tv_quesCount, ques_ans_tv_subBookName;
    Realm mRealm;
    String mQuesBankId;
    ViewPagerAdapter Adapter;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Questions in page order; index i is the pager position of question i and the position stored
     * in the drawer index.
     */
    ArrayList<Question> questionArrayList;
    LinearLayout ll_loader, llMain;
    /**
     * Last selected page, kept so that rebuilding pages after a Realm reload shows the same
     * "n/total" counter.
     */
    int mPosition = 0;

    ImageView ques_ans_iv_close_drawer;
    RecyclerView ques_ans_rv_custom_view;
    QuesDrawerCustomAdapter quesDrawerCustomAdapter;

    ArrayList<CustomDrawerQuesModel> customDrawerQuesModelArrayList = new ArrayList<>();
    /**
     * Question titles parallel to questionArrayList; setDrawerData groups the index from this list
     * and returns early while it is empty.
     */
    ArrayList<String> mTitle = new ArrayList<>();

    /**
     * isOfflineDataAvailable turns true once Realm has rows for this bank and decides how a server
     * failure is shown; isSubscribed stays false when no user profile is stored.
     */
    boolean isOfflineDataAvailable = false, isSubscribed = false;
    SharedPreferences sp;
    /**
     * Stays null until the first ad request, so a non-null value also marks that the ad was
     * already requested.
     */
    InterstitialAd mInterstitialAd;
    TextView tvBack, tvNext;
    String mCurrentDate = "";

    /**
     * Set only after the drawer index is actually built, so an attempt with no titles yet is
     * retried on the next drag or menu tap.
     */
    boolean isDrawerDataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_ans);
        // This Realm instance serves every query and write in the screen and is closed in
        // onDestroy.
        mRealm = Realm.getDefaultInstance();
        sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        mQuesBankId = getIntent().getStringExtra("question_bank_id");

        if (new GetRealmData(this).getUserProfile() != null)
            isSubscribed = new GetRealmData(this).getUserProfile().isSubscribed();

        initUi();
        initEmptyState();
        initListeners();

        // A passed-in list skips Realm and the network entirely, so no recent chapter is saved on
        // that path.
        String data = getIntent().getStringExtra("ques");
        if (data != null) {
            Gson gson = new Gson();
            questionArrayList = gson.fromJson(data, new TypeToken<List<Question>>() {
            }.getType());
            setQuizFragmentData();
        } else {
            // Realm is read before the server call so isOfflineDataAvailable is already known when
            // the server loader decides whether to hide content.
            loadDataFromRealm();
            loadQuestionBankDataFromServer();
        }

    }

    /**
     * Requests an interstitial and shows it from onAdLoaded when the request completes; the
     * isLoaded check only covers an ad that is ready at once.
     */
    void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

        });
    }


    private void initListeners() {
        tvBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Questions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ques_ans_viewpager = findViewById(R.id.ques_ans_viewpager);
        ques_ans_pb = findViewById(R.id.ques_ans_pb);
        ques_ans_tv_quesCount = findViewById(R.id.ques_ans_tv_quesCount);
        ques_ans_tv_subBookName = findViewById(R.id.ques_ans_tv_subBookName);

        ques_ans_iv_close_drawer = findViewById(R.id.ques_ans_iv_close_drawer);
        ques_ans_rv_custom_view = findViewById(R.id.ques_ans_rv_custom_view);

        drawerLayout = findViewById(R.id.ques_ans_drawer_layout);

        ll_loader = findViewById(R.id.ll_loader);
        llMain = findViewById(R.id.ll_main);

        tvBack = findViewById(R.id.tv_ques_back);
        tvNext = findViewById(R.id.tv_ques_next);

        // Created here so the page listener and loaders always have a list; onCreate replaces it
        // when questions arrive through the intent.
        questionArrayList = new ArrayList<>();
        Adapter = new ViewPagerAdapter(getSupportFragmentManager());
        ques_ans_viewpager.setAdapter(Adapter);
        // Keeps two pages on each side of the current one alive while swiping.
        ques_ans_viewpager.setOffscreenPageLimit(2);

        ques_ans_viewpager.setCurrentItem(0);
        ques_ans_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // Back is hidden on the first page and Next on the last, so the buttons never
                // point past either end.
                if (position == 0)
                    tvBack.setVisibility(View.GONE);
                else
                    tvBack.setVisibility(View.VISIBLE);

                // onPageScrolled fires repeatedly during a swipe, so the interstitial for
                // non-subscribers is requested only the first time the last page is reported.
                if (position == questionArrayList.size() - 1) {
                    tvNext.setVisibility(View.GONE);
                    if (!isSubscribed && mInterstitialAd == null)
                        loadInterstitialAd();
                } else
                    tvNext.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int i) {
                // For example, selecting index 4 of 20 questions shows "5/20" and sets progress 5,
                // the loaders having set the maximum to 20.
                mPosition = i;
                ques_ans_pb.setProgress(i + 1);
                ques_ans_tv_quesCount.setText((i + 1) + "/" + questionArrayList.size());
                ques_ans_pb.setProgress(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ques_ans_rv_custom_view.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given customDrawerQuesModelArrayList itself, so setDrawerData clears and
        // refills that same list object and then notifies it.
        quesDrawerCustomAdapter = new QuesDrawerCustomAdapter(this, customDrawerQuesModelArrayList, drawerLayout, ques_ans_viewpager);
        ques_ans_rv_custom_view.setAdapter(quesDrawerCustomAdapter);

        // The toggle is registered as a drawer listener with its hamburger indicator turned off,
        // so the home button keeps the back icon and closes the screen.
        setupDrawerToggle();
        drawerLayout.addDrawerListener(mDrawerToggle);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Build the drawer index lazily when the user starts dragging it open
                if (newState == DrawerLayout.STATE_DRAGGING && !isDrawerDataLoaded) {
                    // The loader is hidden again at the end of setDrawerData, including its early
                    // return.
                    ll_loader.setVisibility(View.VISIBLE);
                    setDrawerData();
                }
            }
        });

        ques_ans_iv_close_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Uses the app name for both accessibility strings and picks the back icon from the night mode
     * setting.
     */
    void setupDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        if (BaseClass.getInstance().isNightModeEnabled())
            mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_back_white);
        else
            mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_back);
        mDrawerToggle.syncState();
    }

    private void loadQuestionBankDataFromServer() {
        // With cached questions the pages stay visible during the refresh; only an empty screen
        // shows the full-screen loader.
        if (!isOfflineDataAvailable)
            showEsLoader(true);
        // Without a stored user profile no token is sent, and the server refuses the call.
        String token = null;
        if (new GetRealmData(this).getUserProfile() != null)
            token = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // An answer that comes after the screen is gone, its Realm closed, is not shown.
                if (isDestroyed())
                    return;
                // Rereads the bank from Realm and rebuilds every page, keeping the current
                // position in the counter.
                loadDataFromRealm();
                showEsLoader(false);
            }

            @Override
            public void onFailure(String code) {
                // With nothing cached, the content area is replaced by an empty state picked from
                // the code: 204 no content, 500 server error, "0" no internet; any other code sets
                // no text here. With cached data the pages stay and only an alert is shown.
                if (!isOfflineDataAvailable) {
                    llMain.setVisibility(View.GONE);
                    showEsMain(true);
                    showEsLoader(false);
                    if (code.equals("204"))
                        setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
                    else if (code.equals("500"))
                        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                    else if (code.equals("0"))
                        setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else {
                    CustomAlerts.codeError(QuesAnsActivity.this, llMain, code);
                }
            }
        };
        new RetroServices(this).getQuestionsBankData(mQuesBankId, token, networkInterface);
    }


    /**
     * Does nothing when Realm holds no rows for mQuesBankId, leaving the list, titles and offline
     * flag unchanged.
     */
    void loadDataFromRealm() {
        RealmResults<QuestionRealm> databaseQuestionBank = mRealm.where(QuestionRealm.class).equalTo("question_bank_id", mQuesBankId).findAll();
        if (databaseQuestionBank.size() > 0) {
            isOfflineDataAvailable = true;
            try {
                // The recent entry uses the first row's chapter, book and subject names; a
                // ParseException is only logged and loading continues.
                saveRecentChapter(databaseQuestionBank.get(0).realmGet$chapter_name(), databaseQuestionBank.get(0).realmGet$book_name(), databaseQuestionBank.get(0).realmGet$subject_name());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Clearing the list, titles and fragments first stops a second call, after a server
            // success, from duplicating every page.
            questionArrayList.clear();
            mTitle.clear();
            Adapter.removeFrament();
            for (int i = 0; i < databaseQuestionBank.size(); i++) {

                // Each managed Realm row is copied field by field into a plain Question, which is
                // then serialised to JSON for its fragment.
                Question question = new Question();
                question.setQuestion_bank_id(databaseQuestionBank.get(i).realmGet$question_bank_id());
                question.setQuestion_id(databaseQuestionBank.get(i).realmGet$question_id());
                question.setQuestion_title(databaseQuestionBank.get(i).realmGet$question_title());
                question.setChapter_name(databaseQuestionBank.get(i).realmGet$chapter_name());
                question.setQuestion(databaseQuestionBank.get(i).realmGet$question());
                question.setQuestion_number(databaseQuestionBank.get(i).realmGet$question_number());
                question.setAnswer(databaseQuestionBank.get(i).realmGet$answer());
                question.setBook_name(databaseQuestionBank.get(i).realmGet$book_name());
                question.setSubject_name(databaseQuestionBank.get(i).realmGet$subject_name());
                question.setPage_number(databaseQuestionBank.get(i).realmGet$page_number());
                questionArrayList.add(question);
                mTitle.add(question.getQuestion_title());
                Gson gson = new Gson();
                String data = gson.toJson(question);
                Adapter.addFragment(QuesAnsFragment.newInstance(data));
            }

            Adapter.notifyDataSetChanged();

            ques_ans_pb.setProgress(mPosition + 1);
            ques_ans_tv_quesCount.setText((mPosition + 1) + "/" + questionArrayList.size());
            ques_ans_pb.setMax(questionArrayList.size());

            // The header takes subject and chapter from the first question only.
            ques_ans_tv_subBookName.setText(questionArrayList.get(0).getSubject_name() + " > " + questionArrayList.get(0).getChapter_name());
        }
    }

    void setDrawerData() {
        // Before any question has loaded there is nothing to list, and the flag stays clear so a
        // later drag or menu tap builds the index.
        if (mTitle.isEmpty()) {
            ll_loader.setVisibility(View.GONE);
            return;
        }
        isDrawerDataLoaded = true;
        // Collapses consecutive equal titles from mTitle into a list of group names, starting from
        // the first title.
        ArrayList<String> modifiedList = new ArrayList<>();
        // Only adjacent duplicate titles are merged. For example, titles A, A, B, A give the
        // groups A, B, A.
        modifiedList.add(mTitle.get(0));
        for (String title : mTitle) {
            String lastTopic = modifiedList.get(modifiedList.size() - 1);
            if (lastTopic.equals(title))
                continue;
            modifiedList.add(title);
        }
        customDrawerQuesModelArrayList.clear();
        // Each group collects every question whose title equals the group name, wherever it sits.
        // For titles A, A, B, A the groups are A with positions 0, 1, 3, then B with 2, then A
        // again with 0, 1, 3.
        for (int i = 0; i < modifiedList.size(); i++) {
            CustomDrawerQuesModel model = new CustomDrawerQuesModel();
            ArrayList<DrawerQuesNumModal> drawerQuesNumModals = new ArrayList<>();
            for (int j = 0; j < questionArrayList.size(); j++) {
                if (modifiedList.get(i).equals(questionArrayList.get(j).getQuestion_title())) {
                    model.setExercise_name(modifiedList.get(i));
                    // The page number shown for a group is that of the last matching question,
                    // since each match overwrites it.
                    model.setPage_number(questionArrayList.get(j).getPage_number());
                    DrawerQuesNumModal drawerQuesNumModal = new DrawerQuesNumModal();
                    // Stores the question's pager index so a drawer entry can map to its page.
                    drawerQuesNumModal.setPos(j);
                    drawerQuesNumModal.setQues_num(questionArrayList.get(j).getQuestion_number());
                    drawerQuesNumModals.add(drawerQuesNumModal);
                }
            }
            model.setDrawerQuesNumModalArrayList(drawerQuesNumModals);
            customDrawerQuesModelArrayList.add(model);
        }

        quesDrawerCustomAdapter.notifyDataSetChanged();
        ll_loader.setVisibility(View.GONE);
    }

    /**
     * Builds pages from the intent list without clearing questionArrayList; it expects at least
     * one question, because the header reads the first one.
     */
    void setQuizFragmentData() {
        mTitle.clear();
        Adapter.removeFrament();

        for (int i = 0; i < questionArrayList.size(); i++) {
            Question question = questionArrayList.get(i);

            mTitle.add(question.getQuestion_title());
            Gson gson = new Gson();
            String data = gson.toJson(question);
            Adapter.addFragment(QuesAnsFragment.newInstance(data));
        }

        Adapter.notifyDataSetChanged();

        ques_ans_pb.setProgress(mPosition + 1);
        ques_ans_tv_quesCount.setText((mPosition + 1) + "/" + questionArrayList.size());
        ques_ans_pb.setMax(questionArrayList.size());

        ques_ans_tv_subBookName.setText(questionArrayList.get(0).getSubject_name() + " > " + questionArrayList.get(0).getChapter_name());
    }


    /**
     * Keeps today's non-Topic recent entries to five: the current bank's existing "Chapter" entry
     * is updated in place, otherwise a new one is created, and at the limit the first entry of
     * today's results is deleted first. With four entries today a new bank makes five; a sixth
     * different bank replaces result.get(0).
     */
    void saveRecentChapter(String chapterName, String bookName, String subjectName) throws ParseException {

        RecentTopicModel model = null;

        String currentTime;
        // Dates are stored as "dd/MM/yyyy" strings, so the equality filter matches only entries
        // saved on the current day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        RealmResults<RecentTopicModel> result = mRealm.where(RecentTopicModel.class).equalTo("save_date", currentTime).notEqualTo("type", "Topic").findAll();

        // The transaction wraps the lookup, creation and deletion because Realm's createObject,
        // setters and deleteFromRealm need an open write transaction.
        mRealm.beginTransaction();
        if (result.size() < 5) {
            if (checkIfRecentItemExists(mQuesBankId, "Chapter"))
                model = mRealm.where(RecentTopicModel.class).equalTo("recent_item_id", mQuesBankId).equalTo("type", "Chapter").findFirst();
            else
                model = mRealm.createObject(RecentTopicModel.class);

            model.setSubject_name(subjectName);
            model.setTitle_name(chapterName);
            model.setBook_name(bookName);
            model.setType("Chapter");
            model.setRecent_item_id(mQuesBankId);
            model.setSave_date(currentTime);
        } else {
            // Limit reached: reuse the existing entry or replace the oldest one
            if (checkIfRecentItemExists(mQuesBankId, "Chapter"))
                model = mRealm.where(RecentTopicModel.class).equalTo("recent_item_id", mQuesBankId).equalTo("type", "Chapter").findFirst();
            else {
                RecentTopicModel deleteModel = result.get(0);
                if (deleteModel != null)
                    deleteModel.deleteFromRealm();
                model = mRealm.createObject(RecentTopicModel.class);
            }

            model.setSubject_name(subjectName);
            model.setTitle_name(chapterName);
            model.setBook_name(bookName);
            model.setType("Chapter");
            model.setRecent_item_id(mQuesBankId);
            model.setSave_date(currentTime);
        }
        mRealm.commitTransaction();
    }


    /**
     * Matches by id and type across all dates, so an entry saved on an earlier day is found and
     * its date is moved to today.
     */
    boolean checkIfRecentItemExists(String id, String type) {
        long count = mRealm.where(RecentTopicModel.class).equalTo("recent_item_id", id).equalTo("type", type).count();
        return count != 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_question_index, menu);
        return true;
    }

    /**
     * Home closes the screen; the index item toggles the end drawer and builds the index the first
     * time it is opened.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.menu_questions_index) {
            if (drawerLayout.isDrawerOpen(Gravity.END))
                drawerLayout.closeDrawer(Gravity.END | Gravity.RIGHT);
            else {
                drawerLayout.openDrawer(Gravity.END | Gravity.RIGHT);
                if (!isDrawerDataLoaded) {
                    ll_loader.setVisibility(View.VISIBLE);
                    setDrawerData();
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closing Realm here is why the server callback checks isDestroyed before touching the
     * database.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    /**
     * Back first closes an open index drawer and only leaves the screen when it is already closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END | Gravity.RIGHT);
        else
            super.onBackPressed();
    }

    /**
     * Both buttons move the pager by one page, and the resulting page selection updates the
     * counter and progress.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ques_back:
                if (ques_ans_viewpager.getCurrentItem() > 0)
                    ques_ans_viewpager.setCurrentItem(ques_ans_viewpager.getCurrentItem() - 1);
                break;
            case R.id.tv_ques_next:
                if (ques_ans_viewpager.getCurrentItem() != questionArrayList.size())
                    ques_ans_viewpager.setCurrentItem(ques_ans_viewpager.getCurrentItem() + 1);
                break;
        }
    }
}
