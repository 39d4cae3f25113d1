/*
 * Loads the friends list once on open and shows it, or shows the empty-state panel with text
 * chosen by the failure code. initEmptyState runs after setContentView and before the load,
 * because the loader is shown through the views it binds.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;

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
 * My friends (GET_FRIENDS_LIST type "1"), the way to a new chat: a row opens the friend's profile,
 * which opens the chat.
 */
public class FriendListActivity extends BaseActivity {

    RecyclerView friend_list_rv;
    ArrayList<FriendListModel> mFriendsList = new ArrayList<>();
    FriendsListRvAdapter mFriendsListRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);

        initUi();
        initEmptyState();
        loadFriendsFromServer();
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("New Message");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        friend_list_rv = findViewById(R.id.friend_list_rv);
        mFriendsListRvAdapter = new FriendsListRvAdapter(this, mFriendsList);
        friend_list_rv.setLayoutManager(new LinearLayoutManager(this));
        friend_list_rv.setAdapter(mFriendsListRvAdapter);
    }

    private void loadFriendsFromServer() {
        // The loader stays up until one of the two callbacks hides it.
        showEsLoader(true);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        FriendsListInterface friendsListInterface = new FriendsListInterface() {
            @Override
            public void onSuccess(ArrayList<FriendListModel> users) {
                showEsLoader(false);
                // Replaces the whole list. An empty success list leaves a blank screen, because
                // the empty state is shown only on failure.
                mFriendsList.clear();
                mFriendsList.addAll(users);
                mFriendsListRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                showEsMain(true);
                // "204" means there are no friends and "0" means no connection. Any other code
                // falls through to the server-error text.
                if (errorCode.equals("204")) {
                    setEsText("No Friends Yet", "Find students with search and send them a friend request.", "", R.drawable.es_no_content);
                } else if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };
        // FriendsRequestActivity makes the same call with "2" to get received requests instead.
        new RetroServices(this).getFriendsList(access_token, "1", friendsListInterface);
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
