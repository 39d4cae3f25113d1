/*
 * Sets the unread flag to false in Firebase as soon as the screen opens, apart from the server
 * fetch, then loads the list from the server every time with no local copy. Each notification
 * becomes a map of title, message and relative time that a SimpleAdapter binds to the row layout
 * by key. Any failure replaces the list with an empty state.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.R;
import com.study.rankers.interfaces.NotificationInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's notifications, newest first. Opening the screen clears
 * notifications/uid/notif_available, which drives the bell's badge in HomeActivity.
 */
public class NotificationActivity extends BaseActivity {

    ListView notification_lv;
    LinearLayout llMain;
    /**
     * Read once; gives the uid for the Firebase path and the access token for the request.
     */
    ProfileRealm mProfileRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        mProfileRealm = new GetRealmData(this).getUserProfile();

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        llMain = findViewById(R.id.ll_main);
        notification_lv = findViewById(R.id.notification_lv);

        initEmptyState();
        // No completion listener is attached, so the list loads whether or not this write
        // finishes.
        FirebaseDatabase.getInstance().getReference("notifications").child(mProfileRealm.getUser_id())
                .child("notif_available").setValue(false);
        getNotifications();
    }

    void getNotifications() {
        // The loader always shows, since there is no cached list to show meanwhile.
        showEsLoader(true);
        new RetroServices(this).getNotifications(mProfileRealm.getAccess_token(), new NotificationInterface() {
            @Override
            public void onSuccess(ArrayList<RetroResponse.GetNotificationResponse.Response> notifications) {
                showEsLoader(false);
                ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                for (RetroResponse.GetNotificationResponse.Response notification : notifications) {
                    HashMap<String, String> row = new HashMap<>();
                    row.put("title", notification.title);
                    row.put("message", notification.message);
                    // time is parsed as a millisecond count, which TimeAgo turns into a phrase
                    // relative to now.
                    row.put("time", TimeAgo.using(Long.parseLong(notification.time)));
                    rows.add(row);
                }
                // The key and view-id arrays pair by index: "title" fills notification_tv_title,
                // "message" the message view and "time" the time view.
                notification_lv.setAdapter(new SimpleAdapter(NotificationActivity.this, rows, R.layout.item_notification,
                        new String[]{"title", "message", "time"},
                        new int[]{R.id.notification_tv_title, R.id.notification_tv_message, R.id.notification_tv_time}));
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                showEsMain(true);
                // "0" shows no-internet, "204" a no-notifications state, and any other code the
                // server-error view.
                if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else if (errorCode.equals("204")) {
                    setEsText("No Notifications", "You have no notifications yet.", "", R.drawable.es_no_content);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just closes the screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
