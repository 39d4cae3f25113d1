/*
 * Draws the tag list from Realm at once and again after getTags succeeds, so stored tags show
 * while the network call runs. Sort and tag choices take effect through DiscussionFragment's
 * statics rather than through the result intent. The result code only tells the caller which
 * button ended the screen.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.TagsRvAdapter;
import com.study.rankers.fragments.DiscussionFragment;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.TagsModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;

import io.realm.Realm;

/**
 * Chooses the feed's tags and order for DiscussionFragment (request 121) through its statics:
 * TagsRvAdapter checks tags into filterSelectedTagsArraylist; Apply sets mOrder (the label) and
 * mSortId (GET_ALL_DISCUSSIONS' sort_id) and returns OK; Clear empties them and raises
 * isFilterClear.
 */
public class FilterDiscussionActivity extends BaseActivity {

    RadioGroup filter_rg_sort;
    RecyclerView filter_rv_tags;
    TextView filter_tv_apply, filter_tv_clear;
    LinearLayout llMain;

    /**
     * The default instance, used only to read tags here; nothing in this screen writes to it.
     */
    Realm mRealm;
    ArrayList<TagsModel> mTagsList = new ArrayList<>();
    TagsRvAdapter mTagsRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_discussion);

        mRealm = Realm.getDefaultInstance();
        initUi();
        initListeners();
        showTags();
        loadTagsFromServer();
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Filter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        filter_rg_sort = findViewById(R.id.filter_rg_sort);
        filter_rv_tags = findViewById(R.id.filter_rv_tags);
        filter_tv_apply = findViewById(R.id.filter_tv_apply);
        filter_tv_clear = findViewById(R.id.filter_tv_clear);

        // The order chosen before shows checked.
        for (int i = 0; i < filter_rg_sort.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) filter_rg_sort.getChildAt(i);
            // Each button carries its sort_id as its view tag, so the stored mSortId finds its
            // button. An mSortId that matches no tag leaves the group as the layout set it.
            if (radioButton.getTag().equals(DiscussionFragment.mSortId)) {
                radioButton.setChecked(true);
            }
        }

        mTagsRvAdapter = new TagsRvAdapter(this, mTagsList);
        filter_rv_tags.setLayoutManager(new LinearLayoutManager(this));
        filter_rv_tags.setAdapter(mTagsRvAdapter);
    }

    void initListeners() {
        filter_tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton radioButton = findViewById(filter_rg_sort.getCheckedRadioButtonId());
                // With no button checked, the previous order and sort id stay, and Apply still
                // returns OK.
                if (radioButton != null) {
                    DiscussionFragment.mOrder = radioButton.getText().toString();
                    DiscussionFragment.mSortId = (String) radioButton.getTag();
                }
                // DiscussionFragment reads the result only with data.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        filter_tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscussionFragment.filterSelectedTagsArraylist.clear();
                DiscussionFragment.mOrder = "";
                DiscussionFragment.mSortId = "";
                // DiscussionFragment's onResume drops its chips and reloads.
                DiscussionFragment.isFilterClear = true;
                // The result here is CANCELED, so the caller learns of the clearing through
                // isFilterClear rather than through the result.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Detached copies of the stored tags, since GET_TAGS replaces the rows. TagsRvAdapter drops an
     * unchecked tag from the selection by identity, so a tag selected before is listed as that
     * same object.
     */
    void showTags() {
        mTagsList.clear();
        // Fresh copies are made on every call, so the call after getTags rebuilds the whole list
        // from the rows then stored.
        for (TagsModel tagsModel : mRealm.copyFromRealm(mRealm.where(TagsModel.class).findAll())) {
            TagsModel listed = tagsModel;
            for (TagsModel selected : DiscussionFragment.filterSelectedTagsArraylist) {
                if (selected.getTag_id().equals(tagsModel.getTag_id())) {
                    listed = selected;
                }
            }
            mTagsList.add(listed);
        }
        // For example, if a tag with id "12" was selected before, the list holds the selection's
        // own object for "12", so unchecking it in the adapter removes exactly that object.
        mTagsRvAdapter.notifyDataSetChanged();
    }

    private void loadTagsFromServer() {
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                showTags();
            }

            @Override
            public void onFailure(String errorCode) {
                // Tags stored before still serve.
                if (mTagsList.isEmpty()) {
                    CustomAlerts.codeError(FilterDiscussionActivity.this, llMain, errorCode);
                }
            }
        };
        // onSuccess carries no data, so the refreshed tags are read back from Realm by showTags.
        new RetroServices(this).getTags(access_token, networkInterface);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back sets no result, so the caller gets RESULT_CANCELED. Tag checks already made in
            // filterSelectedTagsArraylist stay in place.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
