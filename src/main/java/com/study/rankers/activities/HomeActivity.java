/*
 * Main screen after login. It hosts four fragment pages that the bottom bar and the back button
 * switch between, a side drawer showing the user's name, class and subscription state, and a
 * banner ad that loads only for non-subscribers. Two Firebase Realtime Database listeners are
 * attached to paths keyed by the stored user id: one shows or hides the notification badge, and
 * the other copies new inbox messages into Realm chats. Session, plan, profile and update alerts
 * all go through one CustomAlertDialog, and the isDialogShowing flag keeps them from stacking.
 * Static view and menu fields are filled in initUi and onCreateOptionsMenu, and the menu-dependent
 * code only works after the options menu exists. onDestroy detaches both Firebase listeners.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.adapters.HomeDrawerListViewAdapter;
import com.study.rankers.adapters.ViewPagerAdapter;
import com.study.rankers.customviews.CustomViewPager;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.fragments.ChatFragment;
import com.study.rankers.fragments.ClassFragment;
import com.study.rankers.fragments.DiscussionFragment;
import com.study.rankers.fragments.HomeFragment;
import com.study.rankers.interfaces.CancelClickInterface;
import com.study.rankers.interfaces.FinishHomeInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.interfaces.UpdateInterface;
import com.study.rankers.models.Chat;
import com.study.rankers.models.DrawerListModel;
import com.study.rankers.models.Message;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.FirebaseListeners;
import com.study.rankers.services.FirebaseMessagingService;
import com.study.rankers.utils.BaseClass;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives profile, plan and update callbacks once initUi registers it with BaseClass.
 */
public class HomeActivity extends BaseActivity implements FirebaseListeners.ProfileListenersInterface, UpdateInterface {

    public static DrawerLayout mDrawerLayout;
    public static ImageView imgNotiCartItem;
    public static CustomViewPager main_viewpager;
    public static Toolbar toolbar;
    /**
     * All five fields are set to the same Menu object in onCreateOptionsMenu and are null until
     * then. They are static, so the static badge code and the page code can reach them without an
     * instance.
     */
    public static Menu mMenuProfile, mMenuDiscuss, mMenuNotif, mMenuNewMessage,mMenuSearch;
    LinearLayout llAdViewContainer;
    AdView mAdView;
    /**
     * Records each listener added to the notification path, so removeNotifListeners can detach
     * exactly those. initUi adds one.
     */
    ArrayList<ValueEventListener> notifEventListenersList;
    /**
     * Same bookkeeping for the inbox path, used by removeChatListeners.
     */
    ArrayList<ValueEventListener> chatEventListenersList;
    Realm mRealm;
    /**
     * Kept so removal targets the same database nodes the listeners were added to.
     */
    DatabaseReference mNotificationReference, mChatReference;
    ProfileRealm mProfileRealm;
    /**
     * Set to true at the end of showAlertDialog. Only the cancel listeners and onDestroy clear it,
     * so after a "session" dialog no other alert can open.
     */
    boolean isDialogShowing = false;
    CustomAlertDialog customAlertDialog;
    RecyclerView home_drawer_rv;
    ActionBarDrawerToggle mDrawerToggle;
    LinearLayout llMain;
    TextView home_drawer_tv_username, home_drawer_tv_class, home_drawer_tv_subscribe;
    ImageView home_drawer_iv_profile_image, home_drawer_iv_premium, home_drawer_iv_back_arrow;
    ArrayList<DrawerListModel> mDrawerList;
    HomeDrawerListViewAdapter homeDrawerListViewAdapter;
    boolean isSubscribed = false;
    BottomNavigationView main_navigation_bar;
    String mGradeId;
    int item = 0;
    ViewPagerAdapter mViewPagerAdapter;
    FirebaseDatabase mFirebaseDatabase;
    /**
     * Maps each bottom-bar item to a toolbar title, a menu visibility set and a pager page.
     * Example: the Chats item shows notifications, new message and search, hides write post, and
     * moves to page 3.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    getSupportActionBar().setTitle("Home");
                    setMenuItems(true,false,false,false);
                    main_viewpager.setCurrentItem(0);
                    return true;
                case R.id.navigation_class:
                    getSupportActionBar().setTitle("Classroom");
                    setMenuItems(true,false,false,false);
                    main_viewpager.setCurrentItem(1);
                    return true;
                case R.id.navigation_discussion:
                    getSupportActionBar().setTitle("Discussion");
                    setMenuItems(true,false,true,false);
                    main_viewpager.setCurrentItem(2);
                    return true;
                case R.id.navigation_chat:
                    getSupportActionBar().setTitle("Chats");
                    setMenuItems(true,true,false,true);
                    main_viewpager.setCurrentItem(3);
                    return true;
            }
            // An unknown item id returns false, so the bottom bar does not mark it selected.
            return false;
        }
    };


    /**
     * The parameter order (notif, newMessage, write, search) differs from the order of the lines
     * below. Calling this before onCreateOptionsMenu has run would dereference null menu fields.
     */
    void setMenuItems(boolean notif, boolean newMessage, boolean write, boolean search) {
        mMenuNotif.findItem(R.id.menu_notifications).setVisible(notif);
        mMenuDiscuss.findItem(R.id.write_post).setVisible(write);
        mMenuSearch.findItem(R.id.menu_search).setVisible(search);
        mMenuNewMessage.findItem(R.id.mewnu_new_message).setVisible(newMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Realm instance serves every message, chat and profile query and write in this
        // activity.
        mRealm = Realm.getDefaultInstance();
        // The stored profile supplies the user id for the Firebase paths, plus the drawer's name,
        // class, image and subscription state.
        mProfileRealm = new GetRealmData(this).getUserProfile();
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // Night mode is forced only on API 28 and above, and before the layout is inflated. On
        // older versions the default mode is left unchanged.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            if (BaseClass.getInstance().isNightModeEnabled()){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
        setContentView(R.layout.activity_home);
        initUi();
        // Extras come from a tapped promo notification. Only the types video, web, app and plans
        // open anything. A missing or unknown promo_type starts nothing. For "app", the store id
        // is read from the url's "id" query parameter. The promo opens once: not again when the
        // screen is recreated, nor when the drawer restarts it with this intent.
        if (getIntent().getExtras()!=null && savedInstanceState == null){
            Log.e("Extra Noti",getIntent().getExtras().toString());
            String type = (String) getIntent().getExtras().get("promo_type");
            String url = (String) getIntent().getExtras().get("url");
            // Only promo_type is removed. url stays in the intent, but without a type the block
            // below opens nothing.
            getIntent().removeExtra("promo_type");
            Intent notifIntent = null;
            if (type!=null){
                if (type.equals("video")){
                    notifIntent = FirebaseMessagingService.watchYoutubeVideo(this,url);
                }else if (type.equals("web")){
                    notifIntent = new Intent(Intent.ACTION_VIEW);
                    notifIntent.setData(Uri.parse(url));
                }else if (type.equals("app")){
                    Map<String, String> queryMap = FirebaseMessagingService.getQueryMap(url);
                    notifIntent = FirebaseMessagingService.goToPlayStore(queryMap.get("id"));
                }else if (type.equals("plans")){
                    notifIntent = new Intent(getApplicationContext(), PlansActivity.class);
                }
                if (notifIntent != null) {
                    startActivity(notifIntent);
                }
            }
        }
    }

    /**
     * Builds the whole screen in a fixed order. First the pending-alert check, then the toolbar
     * (before any getSupportActionBar call), then the pager, drawer, ad, and finally the listener
     * lists followed by the listeners that fill them.
     */
    void initUi() {
        // From here on BaseClass can deliver profile, plan and update callbacks to this activity.
        BaseClass.getInstance().setProfileChangeListener(this);
        // Flags read from sp are checked in priority order: session_expire, then plan_expired,
        // then profile_change. Only the first true one shows a dialog, and all three use the
        // non-cancelable "session" type. checkSession runs only when none of them is set.
        if (sp.getBoolean("session_expire", false)) {
            if (!isDialogShowing)
                showAlertDialog(getString(R.string.session_expired), getString(R.string.session_expired_desc), false, "session");

        } else if (sp.getBoolean("plan_expired", false)) {
            if (!isDialogShowing)
                showAlertDialog(getString(R.string.plan_expire), getString(R.string.plan_expire_desc), false, "session");

        } else if (sp.getBoolean("profile_change", false)) {

            if (!isDialogShowing) {
                showAlertDialog(getString(R.string.profile_change), getString(R.string.profile_change_desc), false, "session");

            }
        }else
            BaseClass.getInstance().checkSession();
        toolbar = findViewById(R.id.toolbar);

        // Must come before getSupportActionBar, which would otherwise return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Home");

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_hamburger);

        main_viewpager = findViewById(R.id.main_viewpager);
        main_navigation_bar = findViewById(R.id.main_navigation_bar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        home_drawer_iv_back_arrow = findViewById(R.id.home_drawer_iv_back_arrow);
        home_drawer_rv = findViewById(R.id.home_drawer_rv);
        home_drawer_tv_username = findViewById(R.id.home_drawer_tv_username);
        home_drawer_tv_class = findViewById(R.id.home_drawer_tv_class);
        home_drawer_iv_profile_image = findViewById(R.id.home_drawer_profile_image);
        home_drawer_iv_premium = findViewById(R.id.home_drawer_iv_premium);
        home_drawer_tv_subscribe = findViewById(R.id.home_drawer_tv_subscribe);
        llMain = findViewById(R.id.ll_main);

        // A null tint list keeps each bottom-bar icon's own colours.
        main_navigation_bar.setItemIconTintList(null);
        main_navigation_bar.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The order of addFragment calls fixes the page indexes 0 to 3 that the bottom-bar
        // listener and onBackPressed rely on.
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(new HomeFragment(), "Home");
        mViewPagerAdapter.addFragment(new ClassFragment(), "Class");
        mViewPagerAdapter.addFragment(new DiscussionFragment(), "Discussion");
        mViewPagerAdapter.addFragment(new ChatFragment(), "Chat");

        main_viewpager.setAdapter(mViewPagerAdapter);
        main_viewpager.setOffscreenPageLimit(0);
        main_viewpager.setCurrentItem(0);
        main_viewpager.disableScroll(true);

        // The toggle ties the drawer to the toolbar. With the drawer indicator disabled, the
        // hamburger icon set above stays in place and toolbar navigation clicks go to the listener
        // registered below.
        mDrawerToggle = new ActionBarDrawerToggle(HomeActivity.this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer: closes it if any part is visible, otherwise opens it.
                if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        home_drawer_iv_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawer(Gravity.START);
            }
        });
        String drawerUserName = mProfileRealm.getName();
        String drawerUserClass = mProfileRealm.getGrade_name();
        isSubscribed = mProfileRealm.isSubscribed();
        mDrawerList = new ArrayList<>();
        // Handed to the drawer adapter. It restarts this activity with its current intent and no
        // animation, so the new instance runs initUi again and picks up changed settings or
        // profile data.
        FinishHomeInterface finishHomeInterface = new FinishHomeInterface() {
            @Override
            public void onSuccess() {
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                startActivity(intent);
            }
        };
        // The drawer always has eight slots, and slot 2 is null for subscribers, so the entries
        // after it keep the same index either way. For example, News is at index 3 in both cases.
        // Night and day lists differ only in icons.
        if (BaseClass.getInstance().isNightModeEnabled()) {
            mDrawerList.add(new DrawerListModel("Home", R.drawable.ic_home_night));
            mDrawerList.add(new DrawerListModel("Profile", R.drawable.ic_profile_night));
            if (!isSubscribed) {
                mDrawerList.add(new DrawerListModel("Change Class", R.drawable.ic_change_class_night));
            } else {
                mDrawerList.add(null);
            }
            mDrawerList.add(new DrawerListModel("News", R.drawable.ic_news_night));
            mDrawerList.add(new DrawerListModel("Settings", R.drawable.ic_setting_night));
            mDrawerList.add(new DrawerListModel(getString(R.string.refer_and_earn), R.drawable.ic_refer_earn_night));
            mDrawerList.add(new DrawerListModel("Rate Us", R.drawable.ic_rate_us_night));
            mDrawerList.add(new DrawerListModel("Contact Us", R.drawable.ic_contact_us_night));

            homeDrawerListViewAdapter = new HomeDrawerListViewAdapter(mProfileRealm.getUser_id(), mDrawerList, getApplicationContext(), finishHomeInterface);
        } else {
            mDrawerList.add(new DrawerListModel("Home", R.drawable.ic_home));
            mDrawerList.add(new DrawerListModel("Profile", R.drawable.ic_profile));
            if (!isSubscribed) {
                mDrawerList.add(new DrawerListModel("Change Class", R.drawable.ic_change_class));
            } else {
                mDrawerList.add(null);
            }
            mDrawerList.add(new DrawerListModel("News", R.drawable.ic_news));
            mDrawerList.add(new DrawerListModel("Settings", R.drawable.ic_setting));
            mDrawerList.add(new DrawerListModel(getString(R.string.refer_and_earn), R.drawable.ic_refer_earn));
            mDrawerList.add(new DrawerListModel("Rate Us", R.drawable.ic_rate_us));
            mDrawerList.add(new DrawerListModel("Contact Us", R.drawable.ic_contact_us));
            homeDrawerListViewAdapter = new HomeDrawerListViewAdapter(mProfileRealm.getUser_id(), mDrawerList, getApplicationContext(), finishHomeInterface);
        }


        // The divider takes its orientation from this manager, which is vertical by default.
        final LinearLayoutManager manager = new LinearLayoutManager(HomeActivity.this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(home_drawer_rv.getContext(), manager.getOrientation());
        home_drawer_rv.addItemDecoration(dividerItemDecoration);
        home_drawer_rv.setLayoutManager(manager);
        home_drawer_rv.setAdapter(homeDrawerListViewAdapter);

        // The premium badge and the subscribe link are mutually exclusive.
        if (isSubscribed) {
            home_drawer_iv_premium.setVisibility(View.VISIBLE);
            home_drawer_tv_subscribe.setVisibility(View.GONE);
        } else {
            home_drawer_tv_subscribe.setVisibility(View.VISIBLE);
            home_drawer_iv_premium.setVisibility(View.GONE);
        }
        home_drawer_tv_username.setText(drawerUserName);
        home_drawer_tv_class.setText(drawerUserClass);
        home_drawer_tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, PlansActivity.class));
                mDrawerLayout.closeDrawer(Gravity.START);
            }
        });
        home_drawer_iv_profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToProfile();
            }
        });
        home_drawer_tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToProfile();
            }
        });
        home_drawer_tv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, GradesListActivity.class));
            }
        });
        // The image loads only when a URL is stored; the placeholder shows while it loads.
        if (mProfileRealm.getUser_image() != null) {
            Picasso.get().load(mProfileRealm.getUser_image()).placeholder(R.drawable.ph_profile_image).into(home_drawer_iv_profile_image);
        }
        llAdViewContainer = findViewById(R.id.ll_adview_container);
        mAdView = findViewById(R.id.adView);
        // Subscribers get the ad views emptied and no request sent. Everyone else gets one banner
        // request.
        if (isSubscribed) {
            mAdView.removeAllViews();
            llAdViewContainer.removeAllViews();

        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // Both lists must exist before the two calls below, because those calls append to them.
        notifEventListenersList = new ArrayList<>();
        chatEventListenersList = new ArrayList<>();
        getChatMessages();
        getNotificationUpdates();
    }

    /**
     * Static so the notification listener can call it. The null check covers the time before
     * onCreateOptionsMenu has found the badge view. Visibility changes only when it differs from
     * the target.
     */
    public static void setupBadge(boolean badge) {
        if (imgNotiCartItem != null) {
            if (badge) {
                if (imgNotiCartItem.getVisibility() != View.VISIBLE) {
                    imgNotiCartItem.setVisibility(View.VISIBLE);
                }
            } else {
                if (imgNotiCartItem.getVisibility() != View.GONE) {
                    imgNotiCartItem.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reads notifications/<user_id>/notif_available and casts it to a boolean that drives the
     * badge. A missing node gives a null value and leaves the badge as it is.
     */
    ValueEventListener notificationEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

            if (dataSnapshot.getValue() != null) {
                boolean notif_available = (boolean) dataSnapshot.getValue();
                HomeActivity.setupBadge(notif_available);
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    /**
     * A value listener fires once with the current value and again on every change until it is
     * removed.
     */
    void getNotificationUpdates() {
        mNotificationReference = mFirebaseDatabase.getReference("notifications").child(mProfileRealm.getUser_id()).child("notif_available");
        mNotificationReference.addValueEventListener(notificationEventListener);
        notifEventListenersList.add(notificationEventListener);

    }

    /**
     * Listens to the whole inbox node for this user id. Every change delivers the full set of
     * children again.
     */
    private void getChatMessages() {

        mChatReference = mFirebaseDatabase.getReference("inbox").child(mProfileRealm.getUser_id());
        mChatReference.addValueEventListener(chatEventListener);
        chatEventListenersList.add(chatEventListener);
    }

    /**
     * Converts each inbox child to a Message and skips nulls and ids already in Realm. Because the
     * whole inbox is redelivered on each change, this check keeps messages from being saved twice.
     * Each new message is saved in its own transaction.
     */
    ValueEventListener chatEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

            for (DataSnapshot child : dataSnapshot.getChildren()) {
                Message message = child.getValue(Message.class);
                if (message != null) {
                    if (!checkIfMessageExists(message.getId())) {
                        saveMessage(message, mProfileRealm.getUser_id());
                    }
                }
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }

    };

    /**
     * Detaches every recorded listener from the saved notification reference, then empties the
     * list so repeated calls remove nothing twice.
     */
    public void removeNotifListeners() {
        for (ValueEventListener valueEventListener : notifEventListenersList) {
            mNotificationReference.removeEventListener(valueEventListener);
        }
        notifEventListenersList.clear();
    }

    /**
     * Same as removeNotifListeners, for the inbox reference and its list.
     */
    public void removeChatListeners() {
        for (ValueEventListener valueEventListener : chatEventListenersList) {
            mChatReference.removeEventListener(valueEventListener);
        }
        chatEventListenersList.clear();
    }

    /**
     * A message counts as present when any Realm row has the same id.
     */
    boolean checkIfMessageExists(String messageId) {
        int count = (int) mRealm.where(Message.class).equalTo("id", messageId).count();
        return count != 0;
    }

    /**
     * Stores one incoming Firebase message. It may remove a local upload placeholder, finds or
     * creates the Chat row, updates the chat header and last message, appends the message, and
     * updates a ProfileRealm row for the other party. The lookups run before beginTransaction;
     * every write happens inside the single transaction.
     */
    private void saveMessage(Message message, String myId) {

        // When the message carries an attachment with both a URL and a name, the local placeholder
        // row for that upload is deleted. Its id is "loading" followed by the byte count and the
        // name: 2048 bytes and "a.pdf" give "loading2048a.pdf".
        if (message.getAttachment() != null && !TextUtils.isEmpty(message.getAttachment().getUrl()) && !TextUtils.isEmpty(message.getAttachment().getName())) {
            String loadingMsgId = "loading" + message.getAttachment().getBytesCount() + message.getAttachment().getName();

            Constants.deleteMessageFromRealm(mRealm, loadingMsgId);
        }

        String chatId;
        Chat existingChat = null;
        // The chat id is the recipient for group messages and for messages this user sent, and the
        // sender otherwise. With myId "u1": a message from u2 to u1 gives "u2", u1 to u2 gives
        // "u2", and anything sent to "group7" gives "group7".
        boolean isGroup = message.getRecipientId().startsWith("group");
        boolean isSentByMe = myId.equals(message.getSenderId());
        if (isGroup || isSentByMe) {
            chatId = message.getRecipientId();
        } else {
            chatId = message.getSenderId();
        }
        RealmQuery<Chat> chatResults = Constants.getChat(mRealm, myId, chatId);
        existingChat = chatResults.findFirst();
        mRealm.beginTransaction();

        Log.d("CHATTAG", "saveMessage");
        // createObject must run inside the transaction opened above. A new chat starts with an
        // empty message list before the append below.
        if (existingChat == null) {
            existingChat = mRealm.createObject(Chat.class);
            existingChat.setChatId(chatId);
            existingChat.setGroup(isGroup);
            existingChat.setMyId(myId);
            existingChat.setMessages(new RealmList<Message>());
        }

        // The same group-or-sent-by-me rule picks whether the name, status and image come from the
        // recipient or from the sender.
        existingChat.setChatName(isGroup || isSentByMe ? message.getRecipientName() : message.getSenderName());
        existingChat.setChatStatus(isGroup || isSentByMe ? message.getRecipientStatus() : message.getSenderBio());
        existingChat.setChatImage(isGroup || isSentByMe ? message.getRecipientImage() : message.getSenderImage());

        // Only messages from others mark the chat unread. A message this user sent leaves the read
        // state unchanged.
        if (!isSentByMe) {
            existingChat.setRead(false);
        }
        existingChat.setTimeUpdated(message.getDate());
        existingChat.getMessages().add(message);
        existingChat.setLastMessage(message.getBody());
        ProfileRealm profileRealm;
        // Updates the existing profile row for the chat id or creates one. For a group this stores
        // the group's id, name, image and status as a profile.
        if (checkIfUserExists(chatId)) {
            profileRealm = mRealm.where(ProfileRealm.class).equalTo("user_id", chatId).findFirst();
        } else {
            profileRealm = mRealm.createObject(ProfileRealm.class);
        }

        profileRealm.setUser_id(chatId);
        profileRealm.setName(existingChat.getChatName());
        profileRealm.setUser_image(existingChat.getChatImage());
        profileRealm.setBio(existingChat.getChatStatus());
        mRealm.commitTransaction();
    }

    /**
     * A profile counts as present when any Realm row has this user_id.
     */
    boolean checkIfUserExists(String user_id) {
        int count = (int) mRealm.where(ProfileRealm.class).equalTo("user_id", user_id).count();
        return count != 0;
    }

    /**
     * Opens the profile screen for the logged-in user's own id.
     */
    private void goToProfile() {
        Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
        intent.putExtra("user_id", mProfileRealm.getUser_id());
        startActivity(intent);
    }

    /**
     * All five menu fields alias the one inflated menu. Write post and new message start hidden,
     * matching the Home page.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_main_menu, menu);
        mMenuProfile = menu;
        mMenuDiscuss = menu;
        mMenuNotif = menu;
        mMenuNewMessage = menu;
        mMenuSearch=menu;

        // The notifications item uses a custom action view. Clicks on such a view do not reach
        // onOptionsItemSelected on their own, so the listener below forwards them.
        MenuItem item = mMenuNotif.findItem(R.id.menu_notifications);
        View actionView = item.getActionView();
        // Stores the badge view that setupBadge toggles.
        imgNotiCartItem = actionView.findViewById(R.id.cart_badge);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the notifications MenuItem, so the switch in onOptionsItemSelected opens
                // NotificationActivity.
                onOptionsItemSelected(item);
            }
        });

        mMenuDiscuss.findItem(R.id.write_post).setVisible(false);
        mMenuProfile.findItem(R.id.mewnu_new_message).setVisible(false);
        return true;
    }

    /**
     * Each handled id starts one screen and returns true. Any other id falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.mewnu_new_message:
                startActivity(new Intent(HomeActivity.this, FriendListActivity.class));
                return true;
            case R.id.menu_notifications:
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
                return true;

            case R.id.write_post:
                // Posting requires a verified phone. Otherwise the profile editor opens with
                // intent_source "WritePost".
                if (mProfileRealm.isPhone_verified()){
                    startActivity(new Intent(HomeActivity.this, WritePostActivity.class));
                }else {
                    Intent intent = new Intent(HomeActivity.this, EditProfileActivity.class);
                    intent.putExtra("intent_source", "WritePost");
                    startActivity(intent);
                }
                return true;
            case R.id.menu_search:
                startActivity(new Intent(HomeActivity.this,SearchUserActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds and shows the shared dialog, with behaviour chosen by dialog_type. "session" is
     * non-cancelable. "logout" gets a cancel action that closes it. "alert_update" is
     * non-cancelable, labels OK "Update" and gets a cancel action only when update is false. Any
     * other type stays cancelable. OK opens the store page for this package on "alert_update" and
     * logs the user out for every other type.
     */
    void showAlertDialog(String msg, String desc, boolean update, String dialog_type) {
        customAlertDialog = new CustomAlertDialog(HomeActivity.this);
        customAlertDialog.showDialog();
        customAlertDialog.changeTitle(msg);
        customAlertDialog.changeDesc(desc);
        customAlertDialog.changeImage(R.drawable.dg_session_expire_bg);
        // This default applies only to types that do not override it below.
        customAlertDialog.setCancelable(true);

        if (dialog_type.equals("session")) {
            customAlertDialog.setCancelable(false);
        } else if (dialog_type.equals("logout")) {
            customAlertDialog.setCancelListener(new CancelClickInterface() {
                @Override
                public void cancelClick() {
                    customAlertDialog.closeDialog();
                    isDialogShowing = false;
                }
            });
        } else if (dialog_type.equals("alert_update")) {
            customAlertDialog.setCancelable(false);
            customAlertDialog.changeOkText("Update");
            // A false update flag means the update is optional: a cancel action is added, and the
            // OK handler below closes the dialog before leaving for the store.
            if (!update) {
                customAlertDialog.setCancelListener(new CancelClickInterface() {
                    @Override
                    public void cancelClick() {
                        customAlertDialog.closeDialog();
                        isDialogShowing = false;
                    }
                });
            }
        }
        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                if (dialog_type.equals("alert_update")) {
                    // When the update is required, the dialog stays open behind the store page.
                    if (!update) {
                        customAlertDialog.closeDialog();
                    }
                    Constants.goToPlayStore(HomeActivity.this,HomeActivity.this.getPackageName());
                }else {
                    BaseClass.getInstance().logOutUser(HomeActivity.this, customAlertDialog, llMain);
                }
            }
        });
        // Set after the dialog is shown. Every alert path checks this flag before calling
        // showAlertDialog.
        isDialogShowing = true;

    }

    /**
     * Saves session_expire=true before showing the dialog, so the first check in initUi shows the
     * same alert again whenever this activity is recreated.
     */
    @Override
    public void onProfileChange(boolean logOut) {

        if (!isDialogShowing) {
            Log.d("dialogue", "profile changed dial");
            SharedPreferences.Editor loginPrefsEditor = sp.edit();
            loginPrefsEditor.putBoolean("session_expire", true);
            loginPrefsEditor.apply();
            showAlertDialog(getString(R.string.session_expired), getString(R.string.session_expired_desc), false, "session");
        }
    }

    /**
     * Shows the plan-expired alert only when isExpired is true. Unlike onProfileChange(boolean),
     * it writes no flag.
     */
    @Override
    public void onPlanExpire(boolean isExpired) {
        if (!isDialogShowing) {
            if (isExpired) {


                showAlertDialog(getString(R.string.plan_expire), getString(R.string.plan_expire_desc), false, "session");
            }

        }
    }

    /**
     * Shows the profile-change alert directly without persisting a flag.
     */
    @Override
    public void onProfileChange() {

        if (!isDialogShowing) {
            showAlertDialog(getString(R.string.profile_change), getString(R.string.profile_change_desc), false, "session");

        }
    }

    /**
     * Compares the available version as an integer, and parseInt throws on a non-numeric string.
     * Example: "33" with updateNeed true opens a non-cancelable update dialog with no cancel
     * action; "32" or lower shows nothing.
     */
    @Override
    public void onAppUpdate(String availableVersion, boolean updateNeed) {
        if (Integer.parseInt(availableVersion) > 32) {
            if (!isDialogShowing) {

                showAlertDialog(getString(R.string.update_alert), getString(R.string.update_alert_desc), updateNeed, "alert_update");
            }
        }
    }

    /**
     * Shows the plan-expired alert unconditionally, apart from the dialog guard.
     */
    @Override
    public void onPlanExpire() {
        if (!isDialogShowing) {
            showAlertDialog(getString(R.string.plan_expire), getString(R.string.plan_expire_desc), false, "session");
        }
    }

    /**
     * Detaches both Firebase listeners first. It then closes any open dialog and clears its flag,
     * and removes ad_reappear_time from sp.
     */
    @Override
    protected void onDestroy() {
        removeNotifListeners();
        removeChatListeners();
        super.onDestroy();
        if (isDialogShowing) {
            customAlertDialog.closeDialog();
            isDialogShowing = false;
        }
        SharedPreferences.Editor loginPrefsEditor = sp.edit();
        loginPrefsEditor.remove("ad_reappear_time");
        loginPrefsEditor.apply();

    }

    /**
     * Becomes true after a back press on the Home page and resets after two seconds. A second
     * press within that window exits the app.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Back has four outcomes. An open drawer closes first. A press inside the two-second window
     * ends the whole task. On any page other than Home, back returns to Home, resets the menu and
     * bottom bar, and does not start the exit window. On Home it shows the exit hint and starts
     * the window.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START))
            mDrawerLayout.closeDrawer(Gravity.START);
        else {
            if (doubleBackToExitPressedOnce) {
                finishAffinity();
                return;
            }
            if (main_viewpager.getCurrentItem() != 0) {

                getSupportActionBar().setTitle("Home");
                // The menu fields are null if back arrives before the options menu is created,
                // hence each check.
                if (mMenuDiscuss != null)
                    mMenuDiscuss.findItem(R.id.write_post).setVisible(false);
                if (mMenuNewMessage != null)
                    mMenuNewMessage.findItem(R.id.mewnu_new_message).setVisible(false);
                if (mMenuSearch != null)
                    mMenuSearch.findItem(R.id.menu_search).setVisible(false);
                if (mMenuNotif != null)
                    mMenuNotif.findItem(R.id.menu_notifications).setVisible(true);
                main_viewpager.setCurrentItem(0);
                // Selecting the pager page does not update the bottom bar, so its first item is
                // checked here to match.
                main_navigation_bar.getMenu().getItem(0).setChecked(true);
            } else if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                this.doubleBackToExitPressedOnce = true;
                CustomAlerts.showMsg(HomeActivity.this, llMain, "Please click BACK again to exit");
                // Resets the flag after 2000 ms, so presses further apart than that are treated as
                // separate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }
}
