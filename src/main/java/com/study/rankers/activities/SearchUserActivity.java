/*
 * Searches students by name on demand: the search icon and the keyboard's search action both call
 * searchUsers, which sends the trimmed text through RetroServices.searchUser and shows the reply
 * through a FriendsListRvAdapter. mUsersList is shared with the adapter and replaced in place on
 * every reply, so each search shows only its own results. The base activity's loader and empty
 * state cover the list while a request is out and after a failure.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.FriendsListRvAdapter;
import com.study.rankers.interfaces.FriendsListInterface;
import com.study.rankers.models.FriendListModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;

/**
 * Finds other students by name (SEARCH_USER); a row opens the student's profile.
 */
public class SearchUserActivity extends BaseActivity {

    EditText search_user_et_search;
    ImageView search_user_iv_search;
    RecyclerView search_user_rv;
    /**
     * Created along with the field, so the list already exists when initUi hands it to the
     * adapter.
     */
    ArrayList<FriendListModel> mUsersList = new ArrayList<>();
    FriendsListRvAdapter mFriendsListRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);

        initUi();
        initEmptyState();
        initListeners();
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        search_user_et_search = findViewById(R.id.search_user_et_search);
        search_user_iv_search = findViewById(R.id.search_user_iv_search);
        search_user_rv = findViewById(R.id.search_user_rv);
        mFriendsListRvAdapter = new FriendsListRvAdapter(this, mUsersList);
        search_user_rv.setLayoutManager(new LinearLayoutManager(this));
        search_user_rv.setAdapter(mFriendsListRvAdapter);
    }

    void initListeners() {
        search_user_iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchUsers();
            }
        });
        // Only IME_ACTION_SEARCH is consumed; other actions return false so the EditText handles
        // them as usual.
        search_user_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchUsers();
                    return true;
                }
                return false;
            }
        });
    }

    private void searchUsers() {
        // Trimmed so that input made only of spaces counts as empty; "  abc " is sent as "abc".
        String searchTerm = search_user_et_search.getText().toString().trim();
        // Empty input returns before any state changes, so the previous results stay on screen.
        if (searchTerm.equals("")) {
            return;
        }
        // An empty state left by an earlier failure is hidden before the loader shows.
        showEsMain(false);
        showEsLoader(true);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        FriendsListInterface friendsListInterface = new FriendsListInterface() {
            @Override
            public void onSuccess(ArrayList<FriendListModel> users) {
                showEsLoader(false);
                mUsersList.clear();
                // The rows of an earlier search are replaced, not added to.
                mUsersList.addAll(users);
                mFriendsListRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                showEsMain(true);
                // The list is emptied on failure too, so old rows do not remain behind the empty
                // state.
                mUsersList.clear();
                mFriendsListRvAdapter.notifyDataSetChanged();
                // Code "404" is shown as no matching student, "0" as no internet, and anything
                // else as a server error.
                if (errorCode.equals("404")) {
                    setEsText(getString(R.string.no_search_results), "No student has that name.", "", R.drawable.es_no_content);
                } else if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };
        new RetroServices(this).searchUser(access_token, searchTerm, friendsListInterface);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up does the same as back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
