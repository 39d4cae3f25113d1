package com.study.rankers.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.adapters.BoysGirlsRvAdapter;
import com.study.rankers.adapters.ViewPagerAdapter;
import com.study.rankers.fragments.ProfileAboutFragment;
import com.study.rankers.fragments.ProfilePostsFragment;
import com.study.rankers.interfaces.BlockUserInterface;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.ProfileDataInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.FirebaseListeners;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A user's profile (extra user_id) with their posts and about tabs. On my own profile the picture
 * opens the avatar choice and "Edit Profile" opens EditProfileActivity; on another's the buttons
 * ask for, accept or end a friendship, open the chat, and the menu blocks or unblocks the user.
 */
public class ProfileActivity extends BaseActivity implements FirebaseListeners.BlockListenerInterface {

    /**
     * The avatar last tapped in BoysGirlsRvAdapter, as an open stream of its asset and as its uri.
     */
    public static InputStream mInputStream;
    public static Uri mfilePath;
    /**
     * The avatars, assets named <name>.png.
     */
    static final String[] AVATARS = {"boy_1", "boy_2", "girl_1", "girl_2"};
    static final int MENU_BLOCK = 1;

    String mUserId, mMyId, mName = "";
    /**
     * "0" none, "1" requested by me, "2" requested by them, "3" friends (GET_PROFILE_DATA).
     */
    String mFriendStatus = "0";
    boolean isMyProfile, isLoaded, isBlocked, isBlockedByMe;

    ProfileRealm mProfileRealm;
    CircleImageView profile_iv_user_image;
    TextView profile_tv_name, profile_tv_grade, profile_tv_bio, profile_tv_edit, profile_tv_friend, profile_tv_message,
            profile_tv_blocked;
    TabLayout profile_tabs;
    ViewPager profile_viewpager;
    LinearLayout llMain;
    BottomSheetDialog mAvatarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        mProfileRealm = new GetRealmData(this).getUserProfile();
        mMyId = mProfileRealm.getUser_id();
        mUserId = getIntent().getStringExtra("user_id");
        if (mUserId == null) {
            mUserId = mMyId;
        }
        isMyProfile = mUserId.equals(mMyId);

        initUi();
        initEmptyState();
        initListeners();

        if (isMyProfile) {
            profile_tv_edit.setVisibility(View.VISIBLE);
        } else {
            loadProfileFromServer();
            // blocked/{me}/{user} tells whether either of us blocked the other, and by whom.
            FirebaseListeners listeners = FirebaseListeners.getListenerClass(this);
            listeners.setBlockStatusInterface(this);
            listeners.setBlockStatusListener(mMyId, mUserId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from EditProfileActivity or the avatar choice, my header and tabs show what is stored.
        if (isMyProfile) {
            showMyProfile();
            setTabs(mProfileRealm.getLocation(), mProfileRealm.getSchool());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isMyProfile) {
            FirebaseListeners.getListenerClass(this).removeBlockListeners();
        }
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        profile_iv_user_image = findViewById(R.id.profile_iv_user_image);
        profile_tv_name = findViewById(R.id.profile_tv_name);
        profile_tv_grade = findViewById(R.id.profile_tv_grade);
        profile_tv_bio = findViewById(R.id.profile_tv_bio);
        profile_tv_edit = findViewById(R.id.profile_tv_edit);
        profile_tv_friend = findViewById(R.id.profile_tv_friend);
        profile_tv_message = findViewById(R.id.profile_tv_message);
        profile_tv_blocked = findViewById(R.id.profile_tv_blocked);
        profile_tabs = findViewById(R.id.profile_tabs);
        profile_viewpager = findViewById(R.id.profile_viewpager);
    }

    void initListeners() {
        profile_iv_user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyProfile) {
                    showAvatarDialog();
                }
            }
        });
        profile_tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing one's profile does not ask to verify the phone number again.
                Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                intent.putExtra("intent_source", "profile");
                intent.putExtra("is_verification_required", false);
                startActivity(intent);
            }
        });
        profile_tv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageFriend();
            }
        });
        profile_tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChatActivity.newIntent(ProfileActivity.this, null, mUserId, mName));
            }
        });
    }

    void showMyProfile() {
        mProfileRealm = new GetRealmData(this).getUserProfile();
        mName = mProfileRealm.getName();
        profile_tv_name.setText(mName);
        profile_tv_grade.setText(mProfileRealm.getGrade_name());
        profile_tv_bio.setText(mProfileRealm.getBio());
        setImage(mProfileRealm.getUser_image());
    }

    void setImage(String url) {
        if (url != null && !url.equals("") && !url.equals("0")) {
            Picasso.get().load(url).placeholder(R.drawable.ph_profile_image).into(profile_iv_user_image);
        }
    }

    void setTabs(String location, String school) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new ProfilePostsFragment(mUserId), "Posts");
        viewPagerAdapter.addFragment(new ProfileAboutFragment(location, school, mUserId), "About");
        // A new adapter starts at the first page: a rebuild on return keeps the page shown (a
        // first adapter keeps the page restored with the state).
        int page = profile_viewpager.getCurrentItem();
        profile_viewpager.setAdapter(viewPagerAdapter);
        profile_tabs.setupWithViewPager(profile_viewpager);
        if (page > 0) {
            profile_viewpager.setCurrentItem(page, false);
        }
    }

    private void loadProfileFromServer() {
        showEsLoader(true);
        String access_token = mProfileRealm.getAccess_token();
        ProfileDataInterface profileDataInterface = new ProfileDataInterface() {
            @Override
            public void onSuccess(RetroResponse.ProfileDataResponse.Response response) {
                showEsLoader(false);
                mName = response.name;
                profile_tv_name.setText(response.name);
                profile_tv_grade.setText(response.grade_name);
                profile_tv_bio.setText(response.bio);
                setImage(response.user_image);
                mFriendStatus = response.friend_status;
                isLoaded = true;
                updateActions();
                setTabs(response.location, response.school);
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                showEsMain(true);
                if (errorCode.equals("404")) {
                    setEsText("No profile found", "This user is no longer here.", "", R.drawable.es_no_content);
                } else if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };
        new RetroServices(this).getProfileData(access_token, mUserId, profileDataInterface);
    }

    /**
     * The buttons of another's profile, once it is loaded: none while either of us blocks the
     * other, else the friendship's next step and the chat.
     */
    void updateActions() {
        if (isMyProfile || !isLoaded) {
            return;
        }
        profile_tv_friend.setVisibility(isBlocked ? View.GONE : View.VISIBLE);
        profile_tv_message.setVisibility(isBlocked ? View.GONE : View.VISIBLE);
        profile_tv_blocked.setVisibility(isBlocked ? View.VISIBLE : View.GONE);
        profile_tv_blocked.setText(isBlockedByMe ? "You have blocked this user." : "This user is not available.");
        if (mFriendStatus.equals("1")) {
            profile_tv_friend.setText("Cancel Request");
        } else if (mFriendStatus.equals("2")) {
            profile_tv_friend.setText("Accept Request");
        } else if (mFriendStatus.equals("3")) {
            profile_tv_friend.setText("Unfriend");
        } else {
            profile_tv_friend.setText("Add Friend");
        }
        invalidateOptionsMenu();
    }

    /**
     * MANAGE_FRIEND's type: "1" asks, "3" accepts their request, "2" cancels mine or ends the
     * friendship.
     */
    private void manageFriend() {
        final String type = mFriendStatus.equals("0") ? "1" : mFriendStatus.equals("2") ? "3" : "2";
        profile_tv_friend.setEnabled(false);
        String access_token = mProfileRealm.getAccess_token();
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                profile_tv_friend.setEnabled(true);
                mFriendStatus = type.equals("1") ? "1" : type.equals("3") ? "3" : "0";
                updateActions();
            }

            @Override
            public void onFailure(String errorCode) {
                profile_tv_friend.setEnabled(true);
                CustomAlerts.codeError(ProfileActivity.this, llMain, errorCode);
            }
        };
        new RetroServices(this).getManageFriendData(mUserId, type, access_token, networkInterface);
    }

    @Override
    public void onBlock(String blocker_id) {
        isBlocked = true;
        isBlockedByMe = mMyId.equals(blocker_id);
        updateActions();
    }

    @Override
    public void onUnBlock() {
        isBlocked = false;
        isBlockedByMe = false;
        updateActions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Whoever blocked may unblock; a user who blocked me can't be blocked back.
        if (!isMyProfile && isLoaded && (!isBlocked || isBlockedByMe)) {
            menu.add(Menu.NONE, MENU_BLOCK, Menu.NONE, isBlockedByMe ? "Unblock" : "Block");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == MENU_BLOCK) {
            blockUser(!isBlockedByMe);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void blockUser(final boolean block) {
        Loader.getLoader().showLoader(this);
        String access_token = mProfileRealm.getAccess_token();
        BlockUserInterface blockUserInterface = new BlockUserInterface() {
            @Override
            public void onSuccess(RetroResponse.BlockUserResponse.Response response) {
                Loader.getLoader().dismissLoader();
                // Both users' nodes carry the block, so each side's listener hears it; the
                // listener then updates this screen.
                Map<String, Object> update = new HashMap<>();
                Object node = block ? Collections.singletonMap("blocked_by", mMyId) : null;
                update.put(mMyId + "/" + mUserId, node);
                update.put(mUserId + "/" + mMyId, node);
                FirebaseDatabase.getInstance().getReference("blocked").updateChildren(update);
            }

            @Override
            public void onFailure(String errorCode) {
                Loader.getLoader().dismissLoader();
                CustomAlerts.codeError(ProfileActivity.this, llMain, errorCode);
            }
        };
        new RetroServices(this).blockUser(access_token, mUserId, block, blockUserInterface);
    }

    void showAvatarDialog() {
        View sheet = getLayoutInflater().inflate(R.layout.bottom_sheet_avatar, null);
        RecyclerView avatar_rv = sheet.findViewById(R.id.avatar_rv);
        TextView avatar_tv_save = sheet.findViewById(R.id.avatar_tv_save);

        // Each choice starts with no avatar picked.
        BoysGirlsRvAdapter.mBoySelectedPosition = -1;
        mInputStream = null;
        mfilePath = null;
        avatar_rv.setLayoutManager(new GridLayoutManager(this, 4));
        avatar_rv.setAdapter(new BoysGirlsRvAdapter(this, AVATARS));

        mAvatarDialog = new BottomSheetDialog(this);
        mAvatarDialog.setContentView(sheet);
        mAvatarDialog.show();

        avatar_tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputStream == null) {
                    Toast.makeText(ProfileActivity.this, "Choose an avatar first.", Toast.LENGTH_SHORT).show();
                } else {
                    uploadAvatar();
                }
            }
        });
    }

    /**
     * Uploads the chosen avatar (EDIT_PROFILE_IMAGE). Its stream is read once, so a failed upload
     * needs the avatar tapped again.
     */
    private void uploadAvatar() {
        byte[] bytes;
        try {
            bytes = getBytes(mInputStream);
        } catch (IOException e) {
            CustomAlerts.showMsg(this, llMain, "Error while fetching image.");
            return;
        } finally {
            mInputStream = null;
        }
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), bytes);
        MultipartBody.Part part = MultipartBody.Part.createFormData("user_image", mfilePath.getLastPathSegment(), image);

        Loader.getLoader().showLoader(this);
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                Loader.getLoader().dismissLoader();
                mAvatarDialog.dismiss();
                showMyProfile();
                FirebaseDatabase.getInstance().getReference("profile").child(mMyId).child("user_image")
                        .setValue(mProfileRealm.getUser_image());
                CustomAlerts.showMsg(ProfileActivity.this, llMain, "Profile picture updated.");
            }

            @Override
            public void onFailure(String errorCode) {
                Loader.getLoader().dismissLoader();
                CustomAlerts.codeError(ProfileActivity.this, llMain, errorCode);
            }
        };
        new RetroServices(this).editProfileImage(mProfileRealm.getAccess_token(), part, networkInterface);
    }

    byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }
}
