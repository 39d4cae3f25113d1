/*
 * Shows the books of one subject, then the option types of a chosen book, then the chapters of a
 * chosen option, all read from the default Realm. onCreate reads the subject from the intent,
 * builds two horizontal lists and one vertical list in initUi, and fills the books list from
 * Realm. It asks the server only when Realm has no books for the subject, and reads Realm again
 * when that request succeeds. The static loadBookOptionsRealm and loadChaptersRealm work on static
 * views, lists and adapters, so initUi must have run before they are called. Users who are not
 * subscribed get a banner and at most one interstitial a day, tracked by a day string in the
 * inherited sp preferences.
 */
package com.study.rankers.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.study.rankers.R;
import com.study.rankers.adapters.BookOptionsRvAdapter;
import com.study.rankers.adapters.BooksRvAdapter;
import com.study.rankers.adapters.ChaptersRvAdapter;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.BookOptionsModel;
import com.study.rankers.models.BookOptionsModelRealm;
import com.study.rankers.models.Books;
import com.study.rankers.models.BooksRealm;
import com.study.rankers.models.ChaptersModel;
import com.study.rankers.models.ChaptersModelRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BooksActivity extends BaseActivity {

    /**
     * These are static so the static loaders can reach them. They hold the views of whichever
     * BooksActivity last ran initUi.
     */
    public static RecyclerView rv_chapters, rv_books_options, rv_books;
    public static TextView tvNoBookTitle, tvNoBookDesc;
    /**
     * Opened in onCreate. loadBooksFromRealm and both static loaders query through this one
     * instance.
     */
    public static Realm mRealm;
    public static LinearLayout ll_no_book_selected;

    /**
     * mCurrentDate stays empty until checkAdOccurance sets it, and saveAdDisplayDate writes
     * whatever it holds at that moment.
     */
    String mSubjectId, mSubjectName, mCurrentDate = "";
    BooksRvAdapter booksRvAdapter;
    ArrayList<Books> mBooksList;
    /**
     * Each list is handed to its adapter once, in initUi. The loaders clear and refill the same
     * list object, so the adapter sees the new rows after notifyDataSetChanged; assigning a new
     * list here would leave the adapter reading the old one.
     */
    static ArrayList<BookOptionsModel> optionsModelArrayList;
    static BookOptionsRvAdapter bookOptionsRvAdapter;
    static ChaptersRvAdapter chaptersRvAdapter;
    static ArrayList<ChaptersModel> chaptersModelArrayList;

    LinearLayout llAdViewContainer;
    AdView mAdView;
    boolean isSubscribed = false;
    InterstitialAd mInterstitialAd;

    /**
     * Layout params of the collapsing toolbar, kept so the scroll flags can be changed later.
     * Flags 0 keep the app bar from scrolling away, while SCROLL with EXIT_UNTIL_COLLAPSED lets it
     * collapse as the content scrolls.
     */
    static AppBarLayout.LayoutParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_books);

        // Read once. The subscription state found here decides the ads for the whole life of this
        // screen.
        isSubscribed = new GetRealmData(this).getUserProfile().isSubscribed();
        // Must be open before loadBooksFromRealm and before either static loader runs, since all
        // of them query through it.
        mRealm = Realm.getDefaultInstance();

        mSubjectId = getIntent().getStringExtra("subject_id");
        mSubjectName = getIntent().getStringExtra("subject_name");

        // initUi creates mBooksList and its adapter, so it has to run before loadBooksFromRealm
        // adds books to them.
        initUi();
        loadBooksFromRealm();
    }

    public void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(mSubjectName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        // Kept in the static params so loadChaptersRealm can change the app bar's scroll behaviour
        // after chapters load.
        params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();

        ll_no_book_selected = findViewById(R.id.ll_no_book_selected);
        rv_books = findViewById(R.id.rv_books);
        rv_books_options = findViewById(R.id.rv_books_options);
        rv_chapters = findViewById(R.id.rv_chapters);
        tvNoBookTitle = findViewById(R.id.tv_no_book_title);
        tvNoBookDesc = findViewById(R.id.tv_no_book_desc);
        llAdViewContainer = findViewById(R.id.ll_adview_container);
        mAdView = findViewById(R.id.adView);

        mBooksList = new ArrayList<>();
        booksRvAdapter = new BooksRvAdapter(this, mBooksList);
        LinearLayoutManager booksLinearLayoutMAnager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_books.setLayoutManager(booksLinearLayoutMAnager);
        rv_books.setAdapter(booksRvAdapter);

        optionsModelArrayList = new ArrayList<>();
        bookOptionsRvAdapter = new BookOptionsRvAdapter(this, optionsModelArrayList);
        LinearLayoutManager optionRvLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_books_options.setLayoutManager(optionRvLayoutManager);
        rv_books_options.setAdapter(bookOptionsRvAdapter);

        chaptersModelArrayList = new ArrayList<>();
        chaptersRvAdapter = new ChaptersRvAdapter(this, chaptersModelArrayList);
        LinearLayoutManager chaptersLayoutManager = new LinearLayoutManager(this);
        rv_chapters.setLayoutManager(chaptersLayoutManager);
        rv_chapters.setAdapter(chaptersRvAdapter);

        // While the chapters list is hidden, flags 0 stop the app bar from collapsing.
        // loadChaptersRealm turns scrolling on once chapters are shown in a visible list.
        if (rv_chapters.getVisibility() == View.GONE) {
            params.setScrollFlags(0);
        }

        // Subscribers get the banner and its container emptied and no ad request at all. Other
        // users load a banner and then go through the once-a-day interstitial check.
        if (isSubscribed) {
            mAdView.removeAllViews();
            llAdViewContainer.removeAllViews();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        if (!isSubscribed)
            checkAdOccurance();
    }

    /**
     * The ad is shown either straight away, if it already reports loaded, or from onAdLoaded once
     * loading finishes. Each show also records today as the last ad day.
     */
    void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            saveAdDisplayDate();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                saveAdDisplayDate();
            }
        });
    }

    /**
     * Stores mCurrentDate under ad_reappear_time and relies on checkAdOccurance having set it to
     * today first. commit writes synchronously, so the next checkAdOccurance sees the stored day.
     */
    void saveAdDisplayDate() {
        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putString("ad_reappear_time", mCurrentDate);
        spEditor.commit();
    }

    // The interstitial ad is shown at most once per day
    void checkAdOccurance() {
        // Today is formatted as an eight-digit yyyyMMdd string and kept in mCurrentDate, so
        // saveAdDisplayDate stores the same day. The default "0" never contains an eight-digit
        // day, so a device with no stored day loads the ad. Once an ad has been shown, the stored
        // day matches and later visits on that day skip it.
        mCurrentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String spAdDate = sp.getString("ad_reappear_time", "0");

        if (!spAdDate.contains(mCurrentDate)) {
            loadInterstitialAd();
        }
    }

    /**
     * Copies each Realm book of the subject into a plain Books object and appends it to
     * mBooksList. The list is not cleared first; it is reached with an empty list from onCreate,
     * and again only through the server call made after an empty result.
     */
    void loadBooksFromRealm() {
        RealmResults<BooksRealm> mSubjectResult =
                mRealm.where(BooksRealm.class).equalTo("subject_id", mSubjectId).findAll();

        if (mSubjectResult.size() > 0) {
            for (BooksRealm booksRealm : mSubjectResult) {
                Books books = new Books();
                books.setBook_id(booksRealm.getBook_id());
                books.setBook_image(booksRealm.getBook_image());
                books.setBook_name(booksRealm.getBook_name());
                mBooksList.add(books);
                booksRvAdapter.notifyDataSetChanged();
            }
        } else {
            // With no cached books for the subject, the server is asked, and its success handler
            // calls this method again to read Realm.
            loadBooksFromServer();
        }
    }

    /**
     * Refills the options row for one book from Realm. If the book has no options, the row is
     * cleared, so the options of a previously chosen book do not stay on screen.
     */
    public static void loadBookOptionsRealm(String bookId) {
        RealmResults<BookOptionsModelRealm> mOptionsResult =
                mRealm.where(BookOptionsModelRealm.class).equalTo("book_id", bookId).findAll();

        if (mOptionsResult.size() > 0) {
            optionsModelArrayList.clear();
            for (BookOptionsModelRealm bookOptionsModelRealm : mOptionsResult) {
                BookOptionsModel bookOptionsModel = new BookOptionsModel();
                bookOptionsModel.setBook_id(bookOptionsModelRealm.getBook_id());
                bookOptionsModel.setType_id(bookOptionsModelRealm.getType_id());
                bookOptionsModel.setType_icon(bookOptionsModelRealm.getType_icon());
                bookOptionsModel.setType_name(bookOptionsModelRealm.getType_name());
                bookOptionsModel.setContent_type(bookOptionsModelRealm.getContent_type());
                optionsModelArrayList.add(bookOptionsModel);
            }
            bookOptionsRvAdapter.notifyDataSetChanged();
        } else {
            optionsModelArrayList.clear();
            bookOptionsRvAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Lists the chapters of one book for one option type, matching both book_id and type_name.
     * When chapters are found, they replace the list and, if rv_chapters is visible, the app bar
     * may collapse. When none are found, the No Content message appears in ll_no_book_selected,
     * the app bar is pinned with flags 0 and the list is emptied. The visibility of rv_chapters
     * itself is not changed here.
     */
    public static void loadChaptersRealm(String bookId, String typeName) {
        RealmResults<ChaptersModelRealm> mChaptersResult =
                mRealm.where(ChaptersModelRealm.class)
                        .equalTo("book_id", bookId).
                        equalTo("type_name", typeName).findAll();

        if (mChaptersResult.size() > 0) {
            if (rv_chapters.getVisibility() == View.VISIBLE) {
                // Each setScrollFlags call replaces the previous flags, so the last call carries
                // both: the app bar scrolls and exits until collapsed.
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            }

            // The list is cleared only after the size check, so a found set fully replaces the
            // previous chapters.
            chaptersModelArrayList.clear();

            for (ChaptersModelRealm chaptersModelRealm : mChaptersResult) {
                ChaptersModel chaptersModel = new ChaptersModel();
                // The argument is used for book_id; the query already requires each row's book_id
                // to equal it.
                chaptersModel.setBook_id(bookId);
                chaptersModel.setQuestion_bank_id(chaptersModelRealm.getQuestion_bank_id());
                chaptersModel.setChapter_name(chaptersModelRealm.getChapter_name());
                chaptersModel.setContent_type(chaptersModelRealm.getContent_type());
                chaptersModel.setType_name(chaptersModelRealm.getType_name());
                chaptersModel.setContent_url(chaptersModelRealm.getContent_url());

                chaptersModelArrayList.add(chaptersModel);
                chaptersRvAdapter.notifyDataSetChanged();
            }
        } else {
            setError("No Content Available", "No Content available at this moment. Please try again later for new updates.");
            params.setScrollFlags(0);
            chaptersModelArrayList.clear();
            chaptersRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the stored user's access token to fetch this subject's books. RetroServices reports the
     * result through the NetworkInterface callbacks.
     */
    private void loadBooksFromServer() {
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                loadBooksFromRealm();
            }

            @Override
            public void onFailure(String errorCode) {
                // Only three codes are mapped: "204" to no content, "500" to a server error and
                // "0" to no internet. Any other code changes nothing on screen.
                if (errorCode.equals("204")) {
                    setError(getString(R.string.no_content_available), getString(R.string.no_content_desc));
                } else if (errorCode.equals("500")) {
                    setError(getString(R.string.no_server), getString(R.string.no_server_desc));
                } else if (errorCode.equals("0")) {
                    setError(getString(R.string.no_internet), getString(R.string.no_internet_desc));
                }

            }
        };

        new RetroServices(this).getBooks(mSubjectId, access_token, networkInterface);
    }

    /**
     * Makes the message panel visible and sets its title and text. It is static so
     * loadChaptersRealm can use it; nothing in this class hides the panel again.
     */
    static void setError(String title, String desc) {
        ll_no_book_selected.setVisibility(View.VISIBLE);
        tvNoBookTitle.setText(title);
        tvNoBookDesc.setText(desc);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
