/*
 * Shows a paged list of discussions fetched from the server, keeping pinned posts in their own
 * list, and offers a full-screen search dialog plus filter chips for tags and sort order. initUI
 * runs once per fragment instance. It builds the adapter over the two lists and loads page 0.
 * Scrolling to the last row raises mPageToken and appends the next page behind a null footer row.
 * A filter result, a closed chip, a pull-to-refresh or a pending isFilterClear resets to page 0
 * and replaces the list. The public static filter fields outlive any instance; onActivityResult
 * and onResume read them, and the chips remove entries from them.
 */
package com.study.rankers.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.study.rankers.R;
import com.study.rankers.activities.FilterDiscussionActivity;
import com.study.rankers.adapters.DiscussionRvAdapter;
import com.study.rankers.interfaces.GetAllDiscussionInterface;
import com.study.rankers.interfaces.GetUserDiscussionInterface;
import com.study.rankers.models.DiscussionModel;
import com.study.rankers.models.TagsModel;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscussionFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult for the filter screen and matched again in
     * onActivityResult.
     */
    public static final int FILTER_REQUEST = 121;

    /**
     * mOrder is the label of the sort chip, and an empty value means no sort chip is shown.
     * mSortId is sent with every list request, and closing the sort chip clears both.
     */
    public static String mOrder = "";
    public static String mSortId = "";
    /**
     * Tag selection read in onActivityResult to rebuild mTags and the chips; closing a tag chip
     * removes its entry from this shared list.
     */
    public static ArrayList<TagsModel> filterSelectedTagsArraylist = new ArrayList<>();
    /**
     * Checked and consumed in onResume; while true, the next resume drops the tag chips and tag
     * ids and reloads from page 0.
     */
    public static boolean isFilterClear = false;
    /**
     * Taken from the dialog's edit text on Enter or the search icon; an empty term sends no
     * request.
     */
    String mSearchTerm = "";
    /**
     * Filled only by full loads, never by load-more, and handed to the main adapter separately
     * from the regular list.
     */
    ArrayList<DiscussionModel> pinnedPostsArraylist;
    ArrayList<DiscussionModel> dialogDiscussionModelArrayList;
    /*Pagination*/
    int mPageToken = 0;
    /**
     * Keeps the scroll listener from starting a second load-more while one is outstanding; the
     * load-more callbacks set it back to false.
     */
    boolean isLoading = false;
    /**
     * Set when a page comes back empty or a load-more fails with a code other than "0". Every
     * reload from page 0 sets it back to false.
     */
    boolean isLastPage = false;
    /**
     * The failure callbacks (and the search's) check this before calling getString, which throws
     * once the fragment has no context.
     */
    boolean isDetach;
    /**
     * Tag ids sent with each list request. It is created in initUI, rebuilt from
     * filterSelectedTagsArraylist on a filter result, and shrunk when a tag chip is closed.
     */
    ArrayList<String> mTags = null;
    /**
     * Kept across view recreation so the layout is inflated and initUI runs only once per fragment
     * instance.
     */
    View mView;
    Realm mRealm;
    SwipeRefreshLayout discuss_swipeToRefresh;
    ImageView discuss_iv_search, discuss_iv_filter, dialog_discuss_iv_back;
    TextView discuss_tv_search, tvEmptyTitle, tvEmptyDesc, search_discussion_tv_search_result;
    LinearLayout discuss_mcv_search, llMain, disscuss_ll_upper_view, dialog_discuss_ll_msg, dialog_discuss_ll_inst;
    RecyclerView discuss_rv, dialog_discuss_rv;
    ArrayList<DiscussionModel> discussionModelArrayList;
    DiscussionRvAdapter discussionRvAdapter;
    LinearLayoutManager layoutManager;
    HashMap<String, Object> discussionMap;
    EditText dialog_discuss_et_search;
    SpinKitView discuss_spin_kit;
    ChipGroup discuss_cg_tags;

    public DiscussionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cleared on attach, so callbacks arriving after a later attach may update the UI again.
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
        mRealm = Realm.getDefaultInstance();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView == null) {
            // Inflating and initializing only on the first call means a returning view keeps its
            // list, chips and page state, and triggers no reload.
            mView = inflater.inflate(R.layout.fragment_discussion, container, false);
            initUI(mView);
        }
        return mView;
    }


    /**
     * The lists are created before the adapter, and initEmptyState runs before the first load
     * calls showEsLoader. The scroll listener is attached only after the page-0 request has
     * started.
     */
    private void initUI(View view) {

        /*Init Ui*/
        discuss_rv = view.findViewById(R.id.discuss_rv);
        discuss_tv_search = view.findViewById(R.id.discuss_tv_search);
        discuss_iv_search = view.findViewById(R.id.discuss_iv_search);
        discuss_mcv_search = view.findViewById(R.id.discuss_mcv_search);
        llMain = view.findViewById(R.id.ll_main);
        discuss_swipeToRefresh = view.findViewById(R.id.discuss_swipeToRefresh);
        discuss_spin_kit = view.findViewById(R.id.discuss_spin_kit);
        discuss_iv_filter = view.findViewById(R.id.discuss_iv_filter);
        discuss_cg_tags = view.findViewById(R.id.discuss_cg_tags);

        mTags = new ArrayList<>();
        /*Init Arraylist and Adapter*/
        pinnedPostsArraylist = new ArrayList<>();
        discussionModelArrayList = new ArrayList<>();
        // The adapter gets these exact list instances. The fragment only clears and refills them,
        // so the adapter always sees the current contents after a notify call.
        discussionRvAdapter = new DiscussionRvAdapter(getContext(), discussionModelArrayList, llMain, pinnedPostsArraylist);
        layoutManager = new LinearLayoutManager(getContext());
        discuss_rv.setLayoutManager(layoutManager);
        discuss_rv.setAdapter(discussionRvAdapter);
        /*Init Map*/
        discussionMap = new HashMap<>();
        discuss_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging: page 0 is requested and the last-page flag is
                // cleared, so scrolling can load more again.
                mPageToken = 0;
                isLastPage = false;
                loadAllDiscussionsFromServer();
                // The swipe indicator is hidden right away rather than when the answer arrives;
                // the load shows its own loader through showEsLoader.
                discuss_swipeToRefresh.setRefreshing(false);
            }
        });
        discuss_mcv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSearchDialog();
            }
        });
        initEmptyState(view);
        loadAllDiscussionsFromServer();
        initScrollListener();
    }

    /**
     * Each call builds a new full-screen dialog and rebinds the dialog view fields.
     * searchTermFromServer and dialogEmptyTexts therefore always write into the most recently
     * opened dialog.
     */
    void initSearchDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_discussion);
        dialog.show();
        /*Dialog Ui Reference Init*/
        dialog_discuss_et_search = dialog.findViewById(R.id.dialog_discuss_et_search);
        ImageView dialog_discuss_iv_search = dialog.findViewById(R.id.dialog_discuss_iv_search);
        search_discussion_tv_search_result = dialog.findViewById(R.id.search_discussion_tv_search_result);
        dialog_discuss_rv = dialog.findViewById(R.id.dialog_discuss_rv);
        dialog_discuss_ll_msg = dialog.findViewById(R.id.dialog_discuss_ll_msg);
        dialog_discuss_iv_back = dialog.findViewById(R.id.dialog_discuss_iv_back);
        dialog_discuss_ll_inst = dialog.findViewById(R.id.dialog_discuss_ll_inst);
        tvEmptyTitle = dialog.findViewById(R.id.dialog_discuss_es_title);
        tvEmptyDesc = dialog.findViewById(R.id.dialog_discuss_es_desc);
        /*Dialog Empty text set*/
        dialogEmptyTexts(getString(R.string.no_search_yet), getString(R.string.no_search_desc));
        // Must come after the edit text is looked up, because showKeyboard focuses it.
        showKeyboard();
        dialog_discuss_et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down of Enter searches, so the matching key-up does not send a
                // second request. The listener returns true only when a search was sent; otherwise
                // the key is left to default handling.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    mSearchTerm = dialog_discuss_et_search.getText().toString();
                    if (!mSearchTerm.equals("")) {
                        searchTermFromServer();
                        return true;
                    }
                }
                return false;
            }
        });

        dialog_discuss_iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchTerm = dialog_discuss_et_search.getText().toString();
                // The icon follows the same rule as Enter: an empty term does nothing.
                if (!mSearchTerm.equals("")) {
                    searchTermFromServer();
                }
            }
        });
        dialog_discuss_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog also hides the soft keyboard that showKeyboard opened.
                dialog.dismiss();
                closeKeyboard();
            }
        });
    }

    /**
     * Rebuilds the chip group from scratch: one closable chip per tag, then a sort chip when
     * mOrder is not empty. Each close action updates the filter state and reloads from page 0.
     */
    private void setTag(final ArrayList<TagsModel> tagsModelArrayList) {
        discuss_cg_tags.removeAllViews();
        if (tagsModelArrayList.size() != 0) {
            for (int i = 0; i < tagsModelArrayList.size(); i++) {
                final TagsModel tagsModel = tagsModelArrayList.get(i);
                final Chip chip = new Chip(getActivity());
                // Converts 10 dp into pixels for the current screen. At density 2.0 this gives 20
                // px, and the cast truncates any fraction.
                int paddingPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics());
                chip.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.comment_bg)));
                chip.setTextColor(getResources().getColor(R.color.blue_text));
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the list passed in is filterSelectedTagsArraylist, as it is from
                        // onActivityResult, this removal already takes the tag out of the shared
                        // list.
                        tagsModelArrayList.remove(tagsModel);
                        // mTags holds id strings, so the tag is removed by its id rather than by
                        // its model.
                        if (mTags.contains(tagsModel.getTag_id())) {
                            mTags.remove(tagsModel.getTag_id());
                        }
                        if (filterSelectedTagsArraylist.contains(tagsModel)) {
                            filterSelectedTagsArraylist.remove(tagsModel);
                        }
                        discuss_cg_tags.removeView(chip);
                        // After the tag goes, paging restarts so the list reflects the smaller
                        // filter.
                        mPageToken = 0;
                        isLastPage = false;
                        loadAllDiscussionsFromServer();
                    }
                });
                chip.setText(tagsModel.getTag_name());
                discuss_cg_tags.addView(chip);
            }
        }

        // The sort chip shows the order label, and closing it clears both the label and the id
        // sent to the server.
        if (!mOrder.equals("")) {
            final Chip chip = new Chip(getActivity());
            int paddingPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            chip.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.comment_bg)));
            chip.setTextColor(getResources().getColor(R.color.blue_text));
            chip.setCloseIconVisible(true);
            chip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOrder = "";
                    mSortId = "";
                    discuss_cg_tags.removeView(chip);
                    mPageToken = 0;
                    isLastPage = false;
                    // Reloads page 0 with mSortId now empty.
                    loadAllDiscussionsFromServer();
                }
            });
            chip.setText(mOrder);
            discuss_cg_tags.addView(chip);
        }
    }


    /*Init Scroll Listener for Load more*/
    void initScrollListener() {
        discuss_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load-more starts only when the last row is fully visible, paging has not ended
                // and no load is pending. For example, with 10 rows and row 9 fully visible,
                // mPageToken goes from 0 to 1 and page 1 is requested. With an empty list both
                // sides of the position check are -1 (RecyclerView.NO_POSITION), so it passes as
                // well.
                if (!isLastPage) {
                    if (!isLoading) {
                        if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == discussionModelArrayList.size() - 1) {
                            mPageToken++;
                            loadMoreDiscussionsFromServer();
                            // Set after the request is sent, so further scroll events are ignored
                            // until a callback clears it.
                            isLoading = true;
                        }
                    }
                }
            }
        });
        discuss_iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FilterDiscussionActivity.class);
                // The result comes back in onActivityResult under FILTER_REQUEST.
                startActivityForResult(intent, FILTER_REQUEST);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries an Intent applies the filter; a cancelled screen changes
        // nothing.
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            if (filterSelectedTagsArraylist.size() != 0) {
                // mTags is cleared first so the selected ids replace the old ones instead of being
                // added twice.
                if (mTags.size() > 0) {
                    mTags.clear();
                }
                for (int i = 0; i < filterSelectedTagsArraylist.size(); i++) {
                    mTags.add(filterSelectedTagsArraylist.get(i).getTag_id());
                }
                discuss_cg_tags.setVisibility(View.VISIBLE);
                setTag(filterSelectedTagsArraylist);
            } else if (!mOrder.equals("")) {
                discuss_cg_tags.setVisibility(View.VISIBLE);
                setTag(filterSelectedTagsArraylist);
            }
            // Any applied filter restarts paging from page 0.
            mPageToken = 0;
            isLastPage = false;
            loadAllDiscussionsFromServer();
        }
    }

    /*Keyboard*/
    public void showKeyboard() {
        // Focus goes to the search field first so the soft keyboard opens for it.
        dialog_discuss_et_search.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog_discuss_et_search, InputMethodManager.SHOW_IMPLICIT);
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    public void closeKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /*NetworkCalls*/

    /*Get All Discussions From Server*/
    private void loadAllDiscussionsFromServer() {
        // Each call requests page mPageToken with the current mSortId and mTags, and callers set
        // mPageToken to 0 first. The access token is read from the stored profile on every call.
        showEsLoader(true);
        /*Init Access token*/
        String access_token = new GetRealmData(getActivity()).getUserProfile().getAccess_token();
        /*Init Interface*/
        GetAllDiscussionInterface getAllDiscussionInterface = new GetAllDiscussionInterface() {
            @Override
            public void onSuccess(RetroResponse.GetAllDiscussionsResponse.Response response) {
                ArrayList<RetroResponse.GetAllDiscussionsResponse.Discussion> discussionArrayList = response.discussion;
                ArrayList<RetroResponse.GetAllDiscussionsResponse.Discussion> pinnedDiscussionsArraylist = response.pinned;
                showEsLoader(false);
                showEsMain(false);
                discuss_rv.setVisibility(View.VISIBLE);
                // Both lists are emptied before refilling, so a full load replaces the content
                // rather than appending. This also drops any load-more footer row still in the
                // list.
                pinnedPostsArraylist.clear();
                discussionModelArrayList.clear();
                if (response != null) {
                    for (int i = 0; i < discussionArrayList.size(); i++) {
                        addDiscussionData(discussionArrayList, i, "discussion");
                    }
                    // Pinned posts are copied after the regular ones, into their own list through
                    // the "pinned" branch of addDiscussionData.
                    for (int j = 0; j < pinnedDiscussionsArraylist.size(); j++) {
                        addDiscussionData(pinnedDiscussionsArraylist, j, "pinned");
                    }
                    discussionRvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String response_code) {
                // On failure the list is hidden and the empty state is shown. Only codes "204",
                // "500" and "0" set new texts; any other code leaves the previous texts in place.
                if (!isDetach) {
                    showEsLoader(false);
                    discuss_rv.setVisibility(View.GONE);
                    showEsMain(true);
                    discussionRvAdapter.notifyDataSetChanged();
                    if (response_code.equals("204")) {
                        setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "", R.drawable.es_no_content);
                    } else if (response_code.equals("500")) {
                        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                    } else if (response_code.equals("0")) {
                        setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                    }
                }
            }
        };
        // The page number is sent as its decimal string, e.g. page 2 becomes "2".
        new RetroServices(getActivity()).getAllDiscussions(access_token, mPageToken + "", mSortId, mTags, getAllDiscussionInterface);
    }

    /*Add All Discussion*/
    void addDiscussionData(ArrayList<RetroResponse.GetAllDiscussionsResponse.Discussion> discussionArrayList, int i, String which) {
        DiscussionModel discussionModel = new DiscussionModel();
        discussionModel.setDisc_id(discussionArrayList.get(i).disc_id);
        discussionModel.setDisc_title(discussionArrayList.get(i).disc_title);
        discussionModel.setDisc_desc(discussionArrayList.get(i).disc_desc);
        discussionModel.setTime(discussionArrayList.get(i).time);
        discussionModel.setHifive(discussionArrayList.get(i).hifive);
        discussionModel.setComment_count(discussionArrayList.get(i).comment_count);
        discussionModel.setUser_id(discussionArrayList.get(i).user_id);
        discussionModel.setUser_name(discussionArrayList.get(i).user_name);
        discussionModel.setUser_image(discussionArrayList.get(i).user_image);
        discussionModel.setMy_hifive(discussionArrayList.get(i).my_hifive);
        discussionModel.setDisc_url(discussionArrayList.get(i).disc_url);
        discussionModel.setGrade_name(discussionArrayList.get(i).grade_name);
        discussionModel.setMedia(discussionArrayList.get(i).media);
        discussionModel.setMy_comment(discussionArrayList.get(i).my_comment);
        discussionModel.setUser_type(discussionArrayList.get(i).user_type);
        if (which.equals("pinned")) {
            pinnedPostsArraylist.add(discussionModel);
        } else {
            discussionModelArrayList.add(discussionModel);
        }
    }

    /*Get All Discussions From Server Load More*/
    private void loadMoreDiscussionsFromServer() {
        // A null entry is appended as the loading footer row. Both callbacks below remove the last
        // element (unless a reload came meanwhile), so no other item may be appended while a
        // load-more request is in flight.
        discussionModelArrayList.add(null);
        // Notifies the footer at its new last index so only that row is added on screen.
        discussionRvAdapter.notifyItemInserted(discussionModelArrayList.size() - 1);
        /*Init Access token*/
        String access_token = new GetRealmData(getActivity()).getUserProfile().getAccess_token();
        // A reload from page 0 (refresh, filter, chip) while this page is loading resets
        // mPageToken, and its answer replaces the whole list, footer included: this page's answer
        // then only ends the loading.
        final int page = mPageToken;
        /*Init Interface*/
        GetAllDiscussionInterface getAllDiscussionInterface = new GetAllDiscussionInterface() {
            @Override
            public void onSuccess(RetroResponse.GetAllDiscussionsResponse.Response response) {
                if (page != mPageToken) {
                    isLoading = false;
                    return;
                }
                // Drops the footer and notifies its former index. For example, 10 rows plus the
                // footer at index 10 leave size 10, and position 10 is reported as removed.
                discussionModelArrayList.remove(discussionModelArrayList.size() - 1);
                int scrollPosition = discussionModelArrayList.size();
                discussionRvAdapter.notifyItemRemoved(scrollPosition);
                if (response != null) {
                    ArrayList<RetroResponse.GetAllDiscussionsResponse.Discussion> discussionArrayList = response.discussion;
                    // A non-empty page is appended after the existing rows. An empty page marks
                    // paging as finished, so scrolling to the end no longer requests more.
                    if (discussionArrayList.size() != 0) {
                        for (int i = 0; i < discussionArrayList.size(); i++) {
                            addDiscussionData(discussionArrayList, i, "discussion");
                        }
                        discussionRvAdapter.notifyDataSetChanged();
                        isLoading = false;
                    } else {
                        isLoading = false;
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void onFailure(String response_code) {
                if (page != mPageToken) {
                    isLoading = false;
                    return;
                }
                discussionModelArrayList.remove(discussionModelArrayList.size() - 1);
                int scrollPosition = discussionModelArrayList.size();
                discussionRvAdapter.notifyItemRemoved(scrollPosition);
                isLoading = false;
                // A "0" code leaves isLastPage false, so a later scroll retries the same page
                // number. A "204" code or any other code stops further paging. The message needs
                // the fragment still attached.
                if (!isDetach) {
                    if (response_code.equals("0")) {
                        CustomAlerts.showMsg(getActivity(), llMain, getString(R.string.no_internet));
                    } else if (response_code.equals("204")) {
                        isLastPage = true;
                        CustomAlerts.showMsg(getActivity(), llMain, getString(R.string.no_more_content));
                    } else {
                        isLastPage = true;
                        CustomAlerts.showMsg(getActivity(), llMain, getString(R.string.no_server));
                    }
                }
            }
        };
        // mPageToken still equals page here, so the request and the stale-answer check use the
        // same number.
        new RetroServices(getActivity()).getAllDiscussions(access_token, mPageToken + "", mSortId, mTags, getAllDiscussionInterface);
    }

    /*Search Discussion from Server*/
    private void searchTermFromServer() {
        /*Init Access token*/
        String access_token = new GetRealmData(getActivity()).getUserProfile().getAccess_token();
        /*Init Interface*/
        GetUserDiscussionInterface getUserDiscussionInterface = new GetUserDiscussionInterface() {
            @Override
            public void onSuccess(ArrayList<RetroResponse.GetUserDiscussionsResponse.Response> response) {
                // A new list per answer, so results from an earlier search are never mixed in.
                dialogDiscussionModelArrayList = new ArrayList<>();
                // The texts below need the fragment still attached.
                if (response != null && !isDetach) {
                    dialogDiscussionModelArrayList.clear();
                    for (int i = 0; i < response.size(); i++) {
                        DiscussionModel discussionModel = new DiscussionModel();
                        discussionModel.setDisc_id(response.get(i).disc_id);
                        discussionModel.setDisc_title(response.get(i).disc_title);
                        discussionModel.setDisc_desc(response.get(i).disc_desc);
                        discussionModel.setTime(response.get(i).time);
                        discussionModel.setHifive(response.get(i).hifive);
                        discussionModel.setComment_count(response.get(i).comment_count);
                        discussionModel.setUser_id(response.get(i).user_id);
                        discussionModel.setUser_name(response.get(i).user_name);
                        discussionModel.setUser_image(response.get(i).user_image);
                        discussionModel.setMy_hifive(response.get(i).my_hifive);
                        discussionModel.setMy_comment(response.get(i).my_comment);
                        discussionModel.setDisc_url(response.get(i).disc_url);
                        discussionModel.setGrade_name(response.get(i).grade_name);
                        discussionModel.setMedia(response.get(i).media);
                        dialogDiscussionModelArrayList.add(discussionModel);
                    }

                    // The field is cleared once results are parsed, ready for the next term.
                    dialog_discuss_et_search.setText("");
                    if (dialogDiscussionModelArrayList.size() > 0) {
                        // A new adapter is built for every search, using the constructor without a
                        // pinned list, so the dialog shows matches only.
                        DiscussionRvAdapter dialogRvAdapter = new DiscussionRvAdapter(getContext(), dialogDiscussionModelArrayList, llMain);
                        dialog_discuss_rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        dialog_discuss_rv.setAdapter(dialogRvAdapter);
                        dialog_discuss_rv.setVisibility(View.VISIBLE);
                        dialog_discuss_ll_msg.setVisibility(View.VISIBLE);
                        dialog_discuss_ll_inst.setVisibility(View.GONE);
                        // Shows the number of matches, e.g. "Result Found: 3" for three.
                        search_discussion_tv_search_result.setText("Result Found: " + dialogDiscussionModelArrayList.size());
                    } else {
                        // Zero matches swap the result list for the instruction area, with the "no
                        // results" texts.
                        dialog_discuss_rv.setVisibility(View.GONE);
                        dialog_discuss_ll_msg.setVisibility(View.GONE);
                        dialog_discuss_ll_inst.setVisibility(View.VISIBLE);
                        dialogEmptyTexts(getString(R.string.no_search_results), getString(R.string.no_search_desc));

                    }
                }

            }

            @Override
            public void onFailure(String response_code) {
                // Any failure hides the results and shows the instruction area before the texts
                // are chosen.
                dialog_discuss_ll_inst.setVisibility(View.VISIBLE);
                dialog_discuss_rv.setVisibility(View.GONE);
                discussionRvAdapter.notifyDataSetChanged();
                // A "404" code means the search found no matches, so the count is shown as zero.
                // The texts need the fragment still attached.
                if (!isDetach) {
                    if (response_code.equals("404")) {
                        search_discussion_tv_search_result.setText("Result Found: 0");
                        dialogEmptyTexts(getString(R.string.no_search_results), getString(R.string.no_search_desc));
                    } else if (response_code.equals("0")) {
                        dialogEmptyTexts(getString(R.string.no_internet), getString(R.string.no_internet_desc));
                    } else {
                        dialogEmptyTexts(getString(R.string.no_server), getString(R.string.no_server_desc));
                    }
                }

            }
        };
        // The term is passed at call time; a later change to mSearchTerm does not affect this
        // request.
        new RetroServices(getActivity()).getSearchTermDiscussions(access_token, mSearchTerm, getUserDiscussionInterface);
    }

    /*Dialog Empty Text*/
    void dialogEmptyTexts(String title, String desc) {
        tvEmptyTitle.setText(title);
        tvEmptyDesc.setText(desc);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is handled once: the tag chips are hidden and cleared, the tag ids emptied,
        // page 0 reloaded, and the flag reset so the next resume does nothing.
        if (isFilterClear) {
            discuss_cg_tags.removeAllViews();
            discuss_cg_tags.setVisibility(View.GONE);
            mPageToken = 0;
            isLastPage = false;
            if (mTags.size() > 0) {
                mTags.clear();
            }
            loadAllDiscussionsFromServer();
            isFilterClear = false;
        }
    }
}
