/*
 * Loads the pending requests once and lists them, moving the request from the user in the user_id
 * extra to the top. Failures show the empty-state panel with text chosen by the error code. The
 * adapter also receives request_ll_main along with the list.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.FriendsRequestRvAdapter;
import com.study.rankers.interfaces.FriendsListInterface;
import com.study.rankers.models.FriendListModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;

/**
 * The friend requests sent to me (GET_FRIENDS_LIST type "2"), to accept or delete. The request of
 * the extra user_id (the push's sender) comes first.
 */
public class FriendsRequestActivity extends BaseActivity {

    /**
     * Null when the screen opens without the extra. No request then matches, and the server's
     * order stands.
     */
    String mUserId;
    RecyclerView friends_request_rv;
    LinearLayout request_ll_main;
    ArrayList<FriendListModel> mRequestsList = new ArrayList<>();
    FriendsRequestRvAdapter mFriendsRequestRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_request);

        mUserId = getIntent().getStringExtra("user_id");
        initUi();
        initEmptyState();
        loadRequestsFromServer();
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Friend Requests");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        request_ll_main = findViewById(R.id.request_ll_main);
        friends_request_rv = findViewById(R.id.friends_request_rv);
        mFriendsRequestRvAdapter = new FriendsRequestRvAdapter(this, mRequestsList, request_ll_main);
        friends_request_rv.setLayoutManager(new LinearLayoutManager(this));
        friends_request_rv.setAdapter(mFriendsRequestRvAdapter);
    }

    private void loadRequestsFromServer() {
        // Shown until one of the callbacks answers.
        showEsLoader(true);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        FriendsListInterface friendsListInterface = new FriendsListInterface() {
            @Override
            public void onSuccess(ArrayList<FriendListModel> users) {
                showEsLoader(false);
                mRequestsList.clear();
                // Example: server order [A, B, C] with mUserId B gives [B, A, C], and the others
                // keep their order. If several rows matched, each would go to the front, so the
                // last of them would end up first.
                for (FriendListModel user : users) {
                    if (user.getUser_id().equals(mUserId)) {
                        mRequestsList.add(0, user);
                    } else {
                        mRequestsList.add(user);
                    }
                }
                mFriendsRequestRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                showEsMain(true);
                // Same code mapping as the friends list: "204" means empty, "0" means offline, and
                // anything else is a server error.
                if (errorCode.equals("204")) {
                    setEsText("No Friend Requests", "You have no pending friend requests.", "", R.drawable.es_no_content);
                } else if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };
        new RetroServices(this).getFriendsList(access_token, "2", friendsListInterface);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
