/*
 * Shows one discussion post with its comments and lets the user act on it: high-five it, comment
 * with an optional cropped image, share a short link, report, subscribe, turn comments on or off,
 * and delete the post or a comment. The post id comes from the "disc_id" intent extra or, when
 * that is absent, from a Firebase dynamic link. loadDiscussionsFromServer fills the header and the
 * shared comment list, and stores the owner id and the "0"/"1" status strings that the menus and
 * toggles read later. Report and delete run in two steps: a menu or long press first sets
 * mPostType, mPostId, mCommentId and mCommentPosition, and the network method then sends those
 * fields.
 */
package com.study.rankers.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.adapters.CommentsRvAdapter;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.AddCommentInterface;
import com.study.rankers.interfaces.CancelClickInterface;
import com.study.rankers.interfaces.GetDiscussionInterface;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.interfaces.OnItemLongClickListener;
import com.study.rankers.models.CommentsModel;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroResponse.AddCommentResponse;
import com.study.rankers.networkcalls.RetroResponse.GetDiscussionResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The activity is its own click listener for the image attach, close and preview icons, which are
 * routed by view id in onClick. It is also passed to CommentsRvAdapter, and onItemLongClick
 * receives the adapter position of a pressed comment.
 */
public class DiscussionCommentActivity extends BaseActivity implements View.OnClickListener, OnItemLongClickListener {

    /**
     * Log tag used only by shareDiscLink; the dynamic link handler logs under "DiscussComment"
     * instead.
     */
    private static final String TAG = "DynamicLinks";
    /**
     * The status fields hold the server's "0"/"1" strings. mPostType is "1" for the discussion and
     * "2" for a comment, and it is set together with mPostId, mCommentId and mReportType just
     * before a report or delete call. Every field except mUserId starts as "", so the equals
     * checks work before the first load.
     */
    String mDiscId = "", mCommentId = "", mPostType = "", mPostId = "", mDiscUserId = "", mSubscribedStatus = "",
            mMyHifiveStatus = "", mMyCommentStatus = "", mComment = "", mProfileImage = "", mReportType = "",
            mDiscUrl = "", mUserId;

    TextView disc_tv_username, disc_tv_time, disc_tv_disc_title, disc_tv_desc, disc_tv_hifive_count, disc_tv_comment_count, disc_tv_class,
            disc_tv_no_comments;
    CircleImageView disc_iv_user_image;

    ImageView disc_iv_share;
    EditText disc_et_write_comment;

    RecyclerView discuss_rv_comments;
    /**
     * Shared with CommentsRvAdapter by reference, so it is always changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    ArrayList<CommentsModel> commentsModelArrayList;
    CommentsRvAdapter commentsRvAdapter;

    ImageView disc_iv_post_comment, ivCommentMedia, ivImagePreview, ivImageClose, disc_iv_report, disc_iv_media, disc_iv_premium;
    MaterialCardView disc_mcv_media;
    ChipGroup disc_cg_tags;

    SwipeRefreshLayout mSwipeRefreshLayout;
    FrameLayout flImageContainer;
    LinearLayout llMain, llAdViewContainer;

    ProfileRealm mProfileRealm;

    /**
     * URI of the picked and cropped image. It is non-null whenever the preview frame is visible,
     * which previewImage relies on.
     */
    private Uri mImageUri;
    /**
     * Multipart part built from mImageUri. A null value means no image, and addComment then
     * requires text.
     */
    MultipartBody.Part mImageAttachment = null;
    /**
     * Adapter position of the last long-pressed comment. The comment sheet's delete, copy and id
     * lookups all use it.
     */
    int mCommentPosition = 0;
    /**
     * Filled by generateLink when the short link succeeds, and read straight away by
     * shareDiscLink.
     */
    private Uri mDynamicLink = null;

    /**
     * Whichever bottom sheet was opened last, either the attach sheet or the comment sheet. The
     * permission callbacks cancel it, so it must have been assigned before those run.
     */
    BottomSheetDialog dialog;

    AdView mAdView;

    /**
     * isSubscribed comes from the profile and only controls ads; it is separate from
     * mSubscribedStatus, which tracks the post subscription. isCommentsdisabled mirrors the server
     * flag, while disableStatus holds the requested value until the server confirms it.
     */
    boolean isSubscribed = false, isCommentsdisabled = false, disableStatus = false;

    NestedScrollView disc_nsv;

    LinearLayout ll_post_comment;

    TextView tv_disable_msg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_comment);

        // The flag is written as true even when the warning was skipped because another alert was
        // already showing, so the warning is attempted on the first visit only.
        if (!sp.getBoolean("discussion_alert", false)) {
            if (!CustomAlerts.isAlertShowing()) {
                CustomAlerts.showDiscussionWarningAlert(this);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("discussion_alert", true);
            editor.apply();
        }

        // Null when the activity is opened from a link, which triggers getDynamicLink below. An
        // absent "comment_id" leaves mCommentId as "", meaning no comment is highlighted or
        // scrolled to.
        mDiscId = getIntent().getStringExtra("disc_id");
        if (getIntent().getStringExtra("comment_id") != null) {
            mCommentId = getIntent().getStringExtra("comment_id");
        }

        // The profile is read once here. Later network calls read the profile again for a fresh
        // access token. A null image keeps mProfileImage as "", and that value is copied into
        // locally added comments.
        mProfileRealm = new GetRealmData(this).getUserProfile();
        if (mProfileRealm.getUser_image() != null) {
            mProfileImage = mProfileRealm.getUser_image();
        }
        mUserId = mProfileRealm.getUser_id();
        isSubscribed = mProfileRealm.isSubscribed();
        // Views must be looked up before listeners are attached and before any load callback
        // writes to them, so this order is required.
        initUi();
        initListeners();
        initEmptyState();

        // With no extra, the id is first resolved from the link; that callback then starts the
        // same load asynchronously.
        if (mDiscId == null) {
            getDynamicLink();
        } else loadDiscussionsFromServer();

        // Users with a subscribed profile get the ad container emptied; everyone else gets an ad
        // request.
        if (isSubscribed) {
            mAdView.removeAllViews();
            llAdViewContainer.removeAllViews();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loader still shown by CustomAlerts so it does not outlive the activity.
        CustomAlerts.dismissLoader();
    }

    @SuppressLint("LogNotTimber")
    void getDynamicLink() {
        showEsLoader(true);
        FirebaseAnalytics.getInstance(this);
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                            Log.w("DiscussComment", "getDynamicLink:onSuccess " + deepLink);
                        }
                        // Handle the deep link
                        if (deepLink != null) {
                            // For example, a link ending in "/?disc_id=42" sets mDiscId to "42",
                            // which matches the form generateLink builds. A link without that
                            // parameter yields null, and the load still runs with it.
                            mDiscId = deepLink.getQueryParameter("disc_id");
                            Log.w("DiscussComment", "Disc id " + mDiscId);
                            loadDiscussionsFromServer();
                        } else {
                            // With no link, the loader is hidden and a toast is shown; nothing is
                            // loaded, so the empty state stays as it is.
                            showEsLoader(false);
                            Toast.makeText(DiscussionCommentActivity.this, "Link not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("DiscussComment", "getDynamicLink:onFailure", e);
                        showEsLoader(false);
                        Toast.makeText(DiscussionCommentActivity.this, "Dynamic Link Failure", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * These three views go through onClick, which switches on the view id. Every other view in
     * this screen gets its own lambda in initUi.
     */
    private void initListeners() {
        ivCommentMedia.setOnClickListener(this);
        ivImageClose.setOnClickListener(this);
        ivImagePreview.setOnClickListener(this);
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setTitle("Discussion");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        discuss_rv_comments = findViewById(R.id.discuss_rv_comments);
        disc_tv_username = findViewById(R.id.disc_tv_username);
        disc_iv_user_image = findViewById(R.id.disc_iv_user_image);
        disc_tv_time = findViewById(R.id.disc_tv_time);
        disc_tv_disc_title = findViewById(R.id.disc_tv_disc_title);
        disc_tv_desc = findViewById(R.id.disc_tv_desc);
        disc_tv_hifive_count = findViewById(R.id.disc_tv_hifive_count);
        disc_tv_comment_count = findViewById(R.id.disc_tv_comment_count);
        disc_iv_share = findViewById(R.id.disc_iv_share);
        disc_et_write_comment = findViewById(R.id.disc_et_write_comment);
        disc_iv_post_comment = findViewById(R.id.disc_iv_post_comment);
        disc_iv_report = findViewById(R.id.disc_iv_report);
        disc_iv_media = findViewById(R.id.disc_iv_media);
        disc_mcv_media = findViewById(R.id.disc_mcv_media);
        disc_cg_tags = findViewById(R.id.disc_cg_tags);
        disc_tv_class = findViewById(R.id.disc_tv_class);
        disc_tv_no_comments = findViewById(R.id.disc_tv_no_comments);
        mSwipeRefreshLayout = findViewById(R.id.discuss_comment_swipeToRefresh);
        ivCommentMedia = findViewById(R.id.disc_iv_post_media);
        llMain = findViewById(R.id.ll_main);
        ivImagePreview = findViewById(R.id.iv_discussion_image_preview);
        ivImageClose = findViewById(R.id.iv_discussion_image_close);
        flImageContainer = findViewById(R.id.fl_discussion_media_container);
        disc_iv_premium = findViewById(R.id.disc_iv_premium);
        llAdViewContainer = findViewById(R.id.ll_adview_container);
        mAdView = findViewById(R.id.adView);
        disc_nsv = findViewById(R.id.disc_nsv);
        ll_post_comment = findViewById(R.id.ll_post_comment);
        tv_disable_msg = findViewById(R.id.tv_disable_msg);

        //Swipe to refresh is only enabled while the comment box is scrolled to its top
        disc_et_write_comment.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (disc_et_write_comment.getScrollY() == 0)
                mSwipeRefreshLayout.setEnabled(true);
            else
                mSwipeRefreshLayout.setEnabled(false);

        });

        //Refreshing the discussion content when SwipeRefresh is triggered
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh reloads the whole post and replaces the list. The swipe spinner stops at
            // once because showEsLoader shows its own loading state.
            loadDiscussionsFromServer();
            mSwipeRefreshLayout.setRefreshing(false);

        });

        // The list must exist before the adapter is built, since the adapter keeps this same
        // instance.
        commentsModelArrayList = new ArrayList<>();
        discuss_rv_comments.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets mDiscId as it is at this moment, which is still null when the id will
        // come from a link.
        commentsRvAdapter = new CommentsRvAdapter(commentsModelArrayList,
                this, mDiscId, this, llMain);
        discuss_rv_comments.setAdapter(commentsRvAdapter);

        //Adding HiFive with each click on hifive. Var "mMyHiFiveStatus" is checked for "1" or "0"
        disc_tv_hifive_count.setOnClickListener(view -> {
            // Disabling clicks stops a second toggle request from being sent while one is in
            // flight. Both the success and failure callbacks turn clicks back on.
            disc_tv_hifive_count.setClickable(false);
            addHifiveFromServer();
        });
        //Sharing the discussion link with friends
        disc_iv_share.setOnClickListener(view -> {
            generateLink();
        });
        disc_iv_post_comment.setOnClickListener(view -> {
            // Only users with a verified phone can post. Others are sent to EditProfileActivity,
            // tagged with an intent_source so that screen knows where they came from.
            if (mProfileRealm.isPhone_verified()) {
                addComment();
            } else {
                Intent intent = new Intent(DiscussionCommentActivity.this, EditProfileActivity.class);
                intent.putExtra("intent_source", "DiscussionComment");
                startActivity(intent);
            }
        });
        disc_iv_report.setOnClickListener(v -> showDiscussMenu());

        disc_iv_user_image.setOnClickListener(view -> goToProfile());

        disc_tv_username.setOnClickListener(view -> goToProfile());

    }

    private void goToProfile() {
        // Tapping your own name or picture does nothing; any other author's profile opens by id.
        if (!mProfileRealm.getUser_id().equals(mDiscUserId)) {
            Intent intent = new Intent(DiscussionCommentActivity.this, ProfileActivity.class);
            intent.putExtra("user_id", mDiscUserId);
            startActivity(intent);
        }
    }

    /**
     * Builds a long link with the post id under the dynamic_link domain and asks Firebase for a
     * short version asynchronously. The listener is tied to the activity, and only a successful
     * result reaches the share sheet.
     */
    public void generateLink() {
        Uri shareLinkUri = Uri.parse(getString(R.string.dynamic_link) + "/?disc_id=" + mDiscId);
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(shareLinkUri)
                .setDomainUriPrefix(getString(R.string.dynamic_link))
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.study.rankers").build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("com.study.rankers").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            mDynamicLink = task.getResult().getShortLink();
                            shareDiscLink();
                        } else {
                            Toast.makeText(DiscussionCommentActivity.this, "Share link was not generated", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @SuppressLint("LogNotTimber")
    void shareDiscLink() {
        try {
            // The short link is URL-decoded and parsed as a URL before sharing. A malformed result
            // throws and is only logged, so no share chooser appears.
            URL url = new URL(URLDecoder.decode(mDynamicLink.toString(), "UTF-8"));
            Log.i(TAG, "URL = " + url.toString());
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing Discussion Post");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, url.toString());
            startActivity(Intent.createChooser(sharingIntent, "Share using"));
        } catch (Exception e) {
            Log.i(TAG, "Could not decode Uri: " + e.getLocalizedMessage());
        }
    }

    private void addComment() {
        // Text is trimmed, so a comment of spaces only counts as empty. With no image attached and
        // no text, the method returns early, sends nothing and keeps the preview.
        mComment = disc_et_write_comment.getText().toString().trim();
        if (mImageAttachment != null) {
            addCommentFromServer();
        } else if (!mComment.isEmpty()) {
            addCommentFromServer();
        } else return;

        // The image is cleared right after the request is built. The call already holds the
        // multipart part, so clearing the field does not affect it, but after a failure the user
        // must attach the image again.
        closeImage();
    }

    void shareDiscLink(String url) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = ("Check out this amazing question on Study Rankers \n" + url);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }


    /**
     * Fetches the post with a fresh access token. Success fills the header, flags and comment
     * list; failure hides the main layout and picks an empty-state message from the error code.
     */
    private void loadDiscussionsFromServer() {
        showEsLoader(true);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        GetDiscussionInterface getDiscussionInterface = new GetDiscussionInterface() {
            @Override
            public void onSuccess(GetDiscussionResponse.Response response) {
                showEsLoader(false);
                showEsMain(false);
                llMain.setVisibility(View.VISIBLE);

                // The owner id drives goToProfile, the owner-only menu options and who may delete
                // a comment.
                mDiscUserId = response.user_id;
                disc_tv_username.setText(response.user_name);
                isCommentsdisabled = response.comments_disabled;

                // When comments are disabled, the input row is replaced by a message; the same
                // swap is repeated in disableCommentsFromServer.
                if (isCommentsdisabled) {
                    tv_disable_msg.setVisibility(View.VISIBLE);
                    ll_post_comment.setVisibility(View.GONE);
                } else {
                    tv_disable_msg.setVisibility(View.GONE);
                    ll_post_comment.setVisibility(View.VISIBLE);
                }

                if (response.user_image != null && !response.user_image.isEmpty()) {
                    Picasso.get()
                            .load(response.user_image)
                            .placeholder(R.drawable.ph_profile_image)
                            .into(disc_iv_user_image);
                }

                // The post time is parsed as epoch milliseconds for TimeAgo. An empty string
                // leaves 0, and any non-numeric text would throw NumberFormatException inside this
                // callback.
                long mDiscPostTime = 0;
                if (!response.time.equals("")) {
                    mDiscPostTime = Long.parseLong(response.time);
                }
                String timeAgo = TimeAgo.using(mDiscPostTime);
                disc_tv_time.setText(timeAgo);
                disc_tv_disc_title.setText(response.disc_title);
                disc_tv_desc.setText(response.disc_desc);
                // The raw server count becomes the label text. addHifiveFromServer later parses
                // this label with Integer.parseInt, so it must stay numeric.
                disc_tv_hifive_count.setText(response.hifive);
                // The count shown is the size of the returned list, not a separate server field;
                // adding and deleting comments then adjust this text by one.
                disc_tv_comment_count.setText("" + response.comments.size());
                disc_tv_class.setText(response.grade_name);
                mDiscUrl = response.disc_url;

                // Both "0" and "" mean the post has no media, which hides the card.
                if (!response.media.equals("0") && !response.media.equals("")) {
                    Picasso.get()
                            .load(response.media)
                            .into(disc_iv_media);
                    disc_mcv_media.setVisibility(View.VISIBLE);
                } else {
                    disc_mcv_media.setVisibility(View.GONE);
                }

                // A user_type of "1" shows the premium badge. A null type leaves the badge as the
                // layout or the previous load set it.
                if (response.user_type != null) {
                    if (response.user_type.equals("1")) {
                        disc_iv_premium.setVisibility(View.VISIBLE);
                    } else {
                        disc_iv_premium.setVisibility(View.GONE);
                    }
                }

                // The click listener is set again on each load so it opens the latest
                // response.media URL.
                disc_iv_media.setOnClickListener(view -> {
                    Intent intent = new Intent(DiscussionCommentActivity.this, ImageViewActivity.class);
                    intent.putExtra("image_url", response.media);
                    startActivity(intent);
                });

                setTag(response.tags);
                mSubscribedStatus = response.is_subscribed;
                mMyHifiveStatus = response.my_hifive;
                mMyCommentStatus = response.my_comment;

                // Only "1" and "0" change the icons; any other value leaves the previous drawable
                // in place.
                if (mMyHifiveStatus.equals("1")) {
                    disc_tv_hifive_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_high_five_fill, 0, 0, 0);
                } else if (mMyHifiveStatus.equals("0")) {
                    disc_tv_hifive_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_high_five, 0, 0, 0);
                }
                if (mMyCommentStatus.equals("1")) {
                    disc_tv_comment_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_fill, 0, 0, 0);
                } else if (mMyCommentStatus.equals("0")) {
                    disc_tv_comment_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment, 0, 0, 0);
                }

                // Index of the comment whose id matches mCommentId. It stays 0 when nothing
                // matches, and with duplicate ids the last match wins.
                int position = 0;
                ArrayList<GetDiscussionResponse.Comments> comments = response.comments;
                // The list is cleared before refilling, so a refresh replaces comments instead of
                // appending them.
                commentsModelArrayList.clear();
                for (int i = 0; i < comments.size(); i++) {
                    CommentsModel commentsModel = new CommentsModel();
                    commentsModel.setComment_id(comments.get(i).comment_id);
                    commentsModel.setComment(comments.get(i).comment);
                    commentsModel.setUser_id(comments.get(i).user_id);
                    commentsModel.setUser_image(comments.get(i).user_image);
                    commentsModel.setUser_name(comments.get(i).user_name);
                    commentsModel.setHifive(comments.get(i).hifive);
                    commentsModel.setMy_hifive(comments.get(i).my_hifive);
                    commentsModel.setComment_time(comments.get(i).comment_time);
                    commentsModel.setMedia(comments.get(i).media);
                    commentsModel.setUser_type(comments.get(i).user_type);

                    if (!mCommentId.equals("")) {
                        if (mCommentId.equals(comments.get(i).comment_id)) {
                            commentsModel.setHighlight("1");
                            position = i;
                        }
                    }

                    commentsModelArrayList.add(commentsModel);
                }

                commentsRvAdapter.notifyDataSetChanged();

                // Scroll to the highlighted comment once the list has been laid out
                if (!mCommentId.equals("")) {
                    // The target is the list's offset inside the scroll view plus the child's
                    // offset. For example, a list at y 600 and a child at y 240 scroll to 840.
                    // Posting waits for layout, and a null child means no scroll.
                    int finalPosition = position;
                    discuss_rv_comments.post(() -> {
                        View subView = discuss_rv_comments.getChildAt(finalPosition);
                        if (subView != null) {
                            float y = discuss_rv_comments.getY() + subView.getY();
                            disc_nsv.smoothScrollTo(0, (int) y);
                        }
                    });
                }

                // With no comments, the "no comments" text replaces the list.
                if (comments.size() == 0) {
                    disc_tv_no_comments.setVisibility(View.VISIBLE);
                    discuss_rv_comments.setVisibility(View.GONE);
                } else {
                    disc_tv_no_comments.setVisibility(View.GONE);
                    discuss_rv_comments.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String error_code) {
                showEsLoader(false);
                showEsMain(true);
                llMain.setVisibility(View.GONE);
                // "0" means no connection and "204" means the post was not found. Any other code
                // is shown as a server error.
                if (error_code.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc),
                            "", R.drawable.es_no_internet);
                } else if (error_code.equals("204")) {
                    setEsText(getString(R.string.no_disc_found), getString(R.string.no_disc_desc),
                            "", R.drawable.es_no_content);
                } else setEsText(getString(R.string.no_server), getString(R.string.no_server_desc),
                        "", R.drawable.es_no_server);
            }
        };

        new RetroServices(this).getDiscussion(access_token, mDiscId, getDiscussionInterface);

    }

    /**
     * Existing chips are removed first so a refresh does not duplicate tags. Each tag name becomes
     * a styled Chip in list order.
     */
    private void setTag(ArrayList<GetDiscussionResponse.Tags> tagList) {
        disc_cg_tags.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            String tagName = tagList.get(i).tag_name;
            Chip chip = new Chip(this);
            int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    getResources().getDisplayMetrics());
            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.comment_bg)));
            chip.setTextColor(getResources().getColor(R.color.blue_text));
            chip.setTextAppearance(R.style.chipTextappearance);
            chip.setText(tagName);
            disc_cg_tags.addView(chip);
        }
    }

    /**
     * Builds the post menu each time it is opened, so labels and visibility reflect the latest
     * loaded state. Delete and disable are for the owner; subscribe is for everyone else.
     */
    public void showDiscussMenu() {
        final Dialog dialog = new Dialog(this);
        //Removes the title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Closes the dialog if clicked anywhere on the screen outside this dialog box
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.disc_alert_dialog);
        TextView tv_copy_url = dialog.findViewById(R.id.disc_alert_tv_copy_url);
        TextView tv_subscribe = dialog.findViewById(R.id.disc_alert_tv_subscribe);
        TextView tv_report = dialog.findViewById(R.id.disc_alert_tv_report);
        TextView tv_delete = dialog.findViewById(R.id.disc_alert_tv_delete);
        TextView tv_cancel = dialog.findViewById(R.id.disc_alert_tv_cancel);
        TextView disc_alert_tv_disable_comments = dialog.findViewById(R.id.disc_alert_tv_disable_comments);


        // The label offers the opposite of the current state.
        if (isCommentsdisabled) disc_alert_tv_disable_comments.setText("Enable Comments");
        else disc_alert_tv_disable_comments.setText("Disable Comments");

        disc_alert_tv_disable_comments.setOnClickListener(v -> {
            dialog.dismiss();
            // disableStatus is set to the requested value, the negation of the current state.
            // isCommentsdisabled changes only when the server confirms.
            if (isCommentsdisabled) disableStatus = false;
            else disableStatus = true;
            disableCommentsFromServer(disc_alert_tv_disable_comments);
        });

        tv_cancel.setOnClickListener(v -> dialog.dismiss());

        // Sets up a report on the whole discussion: type "1" with the post id.
        // submitReportFromServer reads these fields later.
        tv_report.setOnClickListener(v -> {
            mPostType = "1";
            mPostId = mDiscId;
            dialog.dismiss();
            showReportDialog();

        });

        // The owner options are hidden only when both ids are known and differ; if either id is
        // null, they stay visible.
        if (mUserId != null)
            if (mDiscUserId != null)
                if (!mDiscUserId.equals(mUserId)) {
                    tv_delete.setVisibility(View.GONE);
                    disc_alert_tv_disable_comments.setVisibility(View.GONE);
                }

        tv_delete.setOnClickListener(v -> {
            dialog.dismiss();
            showAlertDialog("Delete Discussion", "Are you sure you want to delete this post?");
        });

        // Owners cannot subscribe to their own post. A status other than "0" or "1", such as the
        // initial "", leaves the layout's default label.
        if (mDiscUserId.equals(mUserId)) tv_subscribe.setVisibility(View.GONE);
        if (mSubscribedStatus.equals("0")) {
            tv_subscribe.setText("Subscribe to this post");
        } else if (mSubscribedStatus.equals("1")) {
            tv_subscribe.setText("Unsubscribe to this post");
        }
        tv_subscribe.setOnClickListener(view -> {
            dialog.dismiss();
            subscribeDiscussionFromServer();
        });

        // The copy-URL entry is always hidden, whatever the layout says.
        tv_copy_url.setVisibility(View.GONE);

        dialog.show();
    }

    /**
     * Offers the first three entries of Constants.getReportTypes, so that list must have at least
     * three items or get(2) throws. Submit stays disabled until an item is chosen.
     */
    public void showReportDialog() {
        final ArrayList<String> list = Constants.getReportTypes();
        final String[] listItems = new String[3];
        listItems[0] = list.get(0);
        listItems[1] = list.get(1);
        listItems[2] = list.get(2);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        builder.setTitle("Report a problem");
        builder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                // The stored report type is the chosen entry's index in the full list as a string.
                // For example, choosing the second item gives "1", as long as the list has no
                // duplicates.
                mReportType = String.valueOf(list.indexOf(listItems[pos]));
            }
        });
        // Submitting uses whatever mPostId and mPostType the caller set: the discussion from the
        // post menu, or a comment from the comment sheet.
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                submitReportFromServer();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // The dialog's buttons exist only once it is shown, so disabling Submit and restyling
        // Cancel must happen in this callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.ques_ans_grey_text));
                dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setBackground(null);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

            }
        });
        dialog.show();
    }

    /**
     * Toggles the post subscription optimistically: the status flips before the request, and the
     * new value is sent. For example, "0" becomes "1" and "1" is sent; a failure flips it back to
     * "0". Success needs no UI change because the menu reads the field when it next opens.
     */
    private void subscribeDiscussionFromServer() {
        Loader.getLoader().showLoader(this);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        if (mSubscribedStatus.equals("0")) mSubscribedStatus = "1";
        else if (mSubscribedStatus.equals("1")) mSubscribedStatus = "0";

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                Loader.getLoader().dismissLoader();

            }

            @Override
            public void onFailure(String error_code) {
                Loader.getLoader().dismissLoader();
                if (mSubscribedStatus.equals("0")) mSubscribedStatus = "1";
                else if (mSubscribedStatus.equals("1")) mSubscribedStatus = "0";

                if (error_code.equals("0")) {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain,
                            getString(R.string.no_internet));
                } else {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain,
                            getString(R.string.no_server));
                }
            }

        };

        new RetroServices(this).subscribeDiscussion(access_token, mDiscId, mSubscribedStatus, networkInterface);

    }

    /**
     * The request carries the current, not yet flipped, mMyHifiveStatus. The label and icon change
     * only after success.
     */
    private void addHifiveFromServer() {

        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {

                int hiFiveCount = 0;
                // The new count is the displayed number plus or minus one. For example, label "12"
                // with status "0" becomes 13 and status "1"; pressing again returns it to 12 and
                // "0".
                if (mMyHifiveStatus.equals("0")) {
                    hiFiveCount = Integer.parseInt(disc_tv_hifive_count.getText().toString()) + 1;
                    disc_tv_hifive_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_high_five_fill, 0, 0, 0);
                    mMyHifiveStatus = "1";
                } else if (mMyHifiveStatus.equals("1")) {
                    hiFiveCount = Integer.parseInt(disc_tv_hifive_count.getText().toString()) - 1;
                    disc_tv_hifive_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_high_five, 0, 0, 0);
                    mMyHifiveStatus = "0";
                }
                disc_tv_hifive_count.setText("" + hiFiveCount);
                disc_tv_hifive_count.setClickable(true);
            }

            @Override
            public void onFailure(String error_code) {
                // Clicks are turned back on for every failure, but only codes "204", "500" and "0"
                // show a message.
                disc_tv_hifive_count.setClickable(true);
                if (error_code.equals("204")) {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain, getString(R.string.no_content_available));
                } else if (error_code.equals("500")) {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain, getString(R.string.no_server));
                } else if(error_code.equals("0")) {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain, getString(R.string.no_internet));
                }
            }

        };

        new RetroServices(this).addHifive(access_token, mDiscId, "1", mDiscId, mMyHifiveStatus, networkInterface);
    }

    /**
     * Posts the comment as multipart text parts plus an optional image. The timestamp is taken
     * once, so the request and the locally inserted comment carry the same time.
     */
    private void addCommentFromServer() {
        Loader.getLoader().showLoader(this);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        String timeInMilisSeconds = String.valueOf(System.currentTimeMillis());

        AddCommentInterface addCommentInterface = new AddCommentInterface() {
            @Override
            public void onSuccess(AddCommentResponse.Response response) {

                Loader.getLoader().dismissLoader();

                //updating comments locally
                CommentsModel commentsModel = new CommentsModel();
                // The success path builds the new comment locally from the profile and the
                // server's comment id and media, instead of reloading the post.
                commentsModel.setComment_id(response.comment_id);
                commentsModel.setMedia(response.media);
                commentsModel.setComment_time(timeInMilisSeconds);
                commentsModel.setComment(mComment);
                commentsModel.setMy_hifive("0");
                commentsModel.setHifive("0");
                commentsModel.setUser_type(mProfileRealm.getUser_type());
                commentsModel.setUser_id(mProfileRealm.getUser_id());
                commentsModel.setUser_name(mProfileRealm.getName());
                commentsModel.setUser_image(mProfileImage);
                commentsModel.setHighlight("1");
                // The new comment goes to the top of the list and is highlighted. The scroll below
                // targets the first laid-out child, or y 0 when the list has no children yet.
                commentsModelArrayList.add(0, commentsModel);
                commentsRvAdapter.notifyDataSetChanged();
                float y = 0;
                if (discuss_rv_comments.getChildCount() > 0) {
                    View subView = discuss_rv_comments.getChildAt(0);
                    y = subView.getY();
                }

                disc_nsv.smoothScrollTo(0, (int) y);


                // The comment counter label is parsed and increased by one. If the list was empty,
                // the "no comments" text is replaced by the list.
                int comment_count = Integer.parseInt(disc_tv_comment_count.getText().toString()) + 1;
                disc_tv_comment_count.setText("" + comment_count);
                if (disc_tv_no_comments.getVisibility() == View.VISIBLE) {
                    disc_tv_no_comments.setVisibility(View.GONE);
                    discuss_rv_comments.setVisibility(View.VISIBLE);
                }
                disc_tv_comment_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_fill, 0, 0, 0);
                // The input is cleared only on success, so text from a failed attempt stays for a
                // retry.
                disc_et_write_comment.setText("");

            }

            @Override
            public void onFailure(String error_code) {
                Loader.getLoader().dismissLoader();
                if (error_code.equals("0")) {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain,
                            getString(R.string.no_internet));
                } else {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain,
                            getString(R.string.no_server));
                }
            }

        };

        // mImageAttachment may be null, in which case the comment is sent without media.
        new RetroServices(this).addComment(getRequestBody(access_token), getRequestBody(mComment),
                getRequestBody(mDiscId), getRequestBody(timeInMilisSeconds), mImageAttachment, addCommentInterface);
    }

    /**
     * Wraps a string as a text/plain part for the multipart comment request.
     */
    RequestBody getRequestBody(String str) {
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
                mImageUri = data.getData();
                CropImage.activity(mImageUri).start(this);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE &&
                    resultCode == RESULT_OK) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                mImageUri = result.getUri();
                flImageContainer.setVisibility(View.VISIBLE);
                ivImagePreview.setImageURI(mImageUri);
                setImageattachment();
            } else {
                CustomAlerts.showMsg(this, llMain, "Something went wrong.");
            }
        } else {
            CustomAlerts.showMsg(this, llMain, "Task cancelled by user.");
        }
    }

    @SuppressLint("LogNotTimber")
    void setImageattachment() {
        // The part is named "media" with a file name of the current millis plus ".jpg", whatever
        // the real image format. The whole image is read into memory.
        String current_time_stmp = String.valueOf(new Date().getTime());
        try {
            InputStream inputStream = getContentResolver().openInputStream(mImageUri);
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), getBytes(inputStream));
            mImageAttachment = MultipartBody.Part.createFormData("media",
                    current_time_stmp + ".jpg", image);
        } catch (IOException e) {
            CustomAlerts.showMsg(this, llMain, "Error while fetching image.");
            Log.e("", e.getMessage());
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private String getPath(Uri uri) throws Exception {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and returns all bytes read. An
     * empty stream gives an empty array.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Sends the requested disableStatus. On success the flag is copied, the menu label is swapped,
     * and the comment input is swapped with the disabled message; on failure nothing changes.
     */
    private void disableCommentsFromServer(TextView tv_disable_comments) {

        Loader.getLoader().showLoader(this);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {

                Loader.getLoader().dismissLoader();
                isCommentsdisabled = disableStatus;

                if (isCommentsdisabled) {
                    tv_disable_comments.setText("Enable Comments");
                    tv_disable_msg.setVisibility(View.VISIBLE);
                    ll_post_comment.setVisibility(View.GONE);
                }
                else {
                    tv_disable_comments.setText("Disable Comments");
                    tv_disable_msg.setVisibility(View.GONE);
                    ll_post_comment.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String error_code) {
                Loader.getLoader().dismissLoader();
                if (error_code.equals("0")) {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain,
                            getString(R.string.no_internet));
                } else {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain,
                            getString(R.string.no_server));
                }
            }
        };

        new RetroServices(this).disableComments(access_token, mDiscId, disableStatus, networkInterface);
    }

    /**
     * Sends the report using the mPostId, mPostType and mReportType set by the menu and dialog,
     * with the current time in milliseconds.
     */
    private void submitReportFromServer() {
        Loader.getLoader().showLoader(this);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        String timeInMilisSeconds = String.valueOf(System.currentTimeMillis());

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                Loader.getLoader().dismissLoader();
                Toast.makeText(DiscussionCommentActivity.this, "Report Submitted",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error_code) {
                Loader.getLoader().dismissLoader();
                if (error_code.equals("0")) {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain,
                            getString(R.string.no_internet));
                } else {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain,
                            getString(R.string.no_server));
                }
            }
        };

        new RetroServices(this).submitReport(access_token, mPostId, mPostType, mReportType, timeInMilisSeconds,
                networkInterface);
    }

    /**
     * The toolbar up arrow behaves like the back button; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.disc_iv_post_media:
                attachImage();
                break;

            case R.id.iv_discussion_image_close:
                closeImage();
                break;

            case R.id.iv_discussion_image_preview:
                previewImage();
                break;
        }
    }

    /**
     * Clears the preview and both image fields. This runs after each send and when the close icon
     * is tapped, so the next comment starts with no image.
     */
    private void closeImage() {
        ivImagePreview.setImageURI(null);
        flImageContainer.setVisibility(View.GONE);
        mImageUri = null;
        mImageAttachment = null;
    }

    /**
     * Opens the local picked image in ImageViewActivity. It is reachable only from the preview,
     * which is shown only after mImageUri is set.
     */
    private void previewImage() {
        Intent intent = new Intent(this, ImageViewActivity.class);
        intent.putExtra("image_uri", mImageUri.toString());
        startActivity(intent);
    }

    /**
     * Shows the gallery/camera bottom sheet and keeps it in the dialog field for the permission
     * callbacks. The gallery needs both storage permissions from Android M onwards and asks with
     * request code 3; the camera needs camera and storage permissions and asks with request code
     * 2.
     */
    private void attachImage() {
        View file_option_sheet = getLayoutInflater().inflate(R.layout.select_pic_bottom_sheet, null);
        LinearLayout ll_galery_pic = file_option_sheet.findViewById(R.id.ll_write_post_gallery);
        LinearLayout ll_camera = file_option_sheet.findViewById(R.id.ll_write_post_camera);
        TextView cancel_text = file_option_sheet.findViewById(R.id.text_cancel);

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(file_option_sheet);
        dialog.show();

        cancel_text.setOnClickListener(view -> dialog.cancel());

        ll_galery_pic.setOnClickListener(view -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        dialog.cancel();
                        openGallery();
                    } else {
                        requestPermission();
                    }
                } else {
                    dialog.cancel();
                    openGallery();
                }
        });

        ll_camera.setOnClickListener(v -> {
            // All three permissions must be granted before the cropper starts; if any one is
            // missing, all three are requested.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            2);
                }
            } else {

                dialog.cancel();
                // No source URI is given, so the crop library obtains the image itself. Its result
                // arrives in onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }

        });
    }

    /**
     * Request code 1 is the value onActivityResult checks to send the chosen image on to the
     * cropper.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    /**
     * Gallery access needs both storage permissions; granting only one returns false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermission() {

        // When rationale should be shown for both permissions, the user gets a toast pointing to
        // settings and the sheet closes instead of a new request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.
                shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
            Toast.makeText(this, "This permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            dialog.cancel();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Only the first result is checked, which is CAMERA for request 2 and write
                // storage for request 3. Both branches close the attach sheet.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialog.cancel();
                    CropImage.activity()
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                } else {
                    dialog.cancel();
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                    dialog.cancel();
                    openGallery();
                } else {
                    dialog.cancel();
                    Toast.makeText(this, "Permission Denied, You cannot use local drive.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Confirms deletion of the whole discussion; Cancel only closes the dialog.
     */
    void showAlertDialog(String title, String desc) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.showDialog();
        customAlertDialog.changeTitle(title);
        customAlertDialog.changeDesc(desc);
        customAlertDialog.changeImage(R.drawable.ic_warning);
        customAlertDialog.setCancelable(true);

        customAlertDialog.setCancelListener(new CancelClickInterface() {
            @Override
            public void cancelClick() {
                customAlertDialog.closeDialog();
            }
        });
        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                // The fields are set for a discussion delete: type "1", the post id, and an empty
                // comment id.
                mPostId = mDiscId;
                mPostType = "1";
                mCommentId = "";
                customAlertDialog.closeDialog();
                deletePostFromServer();
            }
        });

    }

    /**
     * One request deletes either the discussion or a comment, depending on the set mPostType. Type
     * "1" closes the screen; otherwise the comment at mCommentPosition is removed and the counter
     * drops by one.
     */
    private void deletePostFromServer() {
        showEsLoader(true);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                showEsLoader(false);
                // mCommentId is cleared on success, so a later reload does not try to highlight
                // the deleted comment.
                mCommentId = "";
                if (mPostType.equals("1")) finish();
                else {
                    commentsModelArrayList.remove(mCommentPosition);
                    commentsRvAdapter.notifyDataSetChanged();
                    // The counter label is parsed and reduced by one; the filled comment icon
                    // returns to outline only when the count reaches 0.
                    int commentCount = Integer.parseInt(disc_tv_comment_count.getText().toString()) - 1;
                    if (commentCount == 0)
                        disc_tv_comment_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment, 0, 0, 0);
                    disc_tv_comment_count.setText("" + commentCount);
                }
            }

            @Override
            public void onFailure(String error_code) {
                showEsLoader(false);
                if (error_code.equals("0")) {
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain, getString(R.string.no_internet));
                } else
                    CustomAlerts.showMsg(DiscussionCommentActivity.this, llMain, getString(R.string.no_server));

            }
        };
        new RetroServices(this).deletePost(access_token, mPostId, mCommentId, mPostType, networkInterface);
    }

    @Override
    public void onItemLongClick(int position) {
        mCommentPosition = position;
        mCommentId = commentsModelArrayList.get(mCommentPosition).getComment_id();
        mPostType = "2";
        showCommentBottomSheetDialog();
    }


    void showCommentBottomSheetDialog() {
        View reportOption = getLayoutInflater().inflate(R.layout.bottom_sheet_comment, null);
        LinearLayout ll_report = reportOption.findViewById(R.id.ll_comment_report);
        LinearLayout ll_delete = reportOption.findViewById(R.id.ll_comment_delete);
        LinearLayout ll_copy = reportOption.findViewById(R.id.ll_comment_copy);

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(reportOption);
        dialog.show();

        // Delete stays visible only for the post owner or the comment's author; everyone else sees
        // just report and copy.
        if (mDiscUserId.equals(mUserId) || (commentsModelArrayList.get(mCommentPosition).getUser_id().equals(mUserId)))
            ;
        else ll_delete.setVisibility(View.GONE);

        ll_delete.setOnClickListener(v -> {
            dialog.cancel();
            // The comment delete sends the discussion id as the post id, while mCommentId, set by
            // onItemLongClick, identifies the comment with type "2".
            mPostId = mDiscId;
            deletePostFromServer();
        });

        ll_report.setOnClickListener(v -> {
            dialog.cancel();
            // A comment report sends the comment id as the post id, with type "2" from
            // onItemLongClick.
            mPostId = mCommentId;
            showReportDialog();

        });

        ll_copy.setOnClickListener(v -> {
            // Copies the comment's text to the clipboard as plain text labeled "Comment".
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Comment", commentsModelArrayList.get(mCommentPosition).getComment());
            clipboard.setPrimaryClip(clip);
            dialog.cancel();
        });
    }
}
