/*
 * Plays one lesson video with ExoPlayer, either streamed from its URL or read from an
 * AES/CTR-encrypted copy in app storage that is decrypted as it plays. It also lets the user
 * download or remove that encrypted copy, show or hide subtitles, switch between the primary
 * (English) and secondary (Hindi) video, change speed and go fullscreen. The methods share
 * activity state: language, mVideoUrl, mEncryptedFile, isOfflineAvailable, mKey, mIV, the cipher
 * specs and the current player. onCreate must run its setup steps in order: checkOfflineVideo sets
 * isOfflineAvailable, which getKey reads; getIV then slices mKey; initUI turns both into cipher
 * specs; and playVideo needs the views and cipher from initUI.
 */
package com.study.rankers.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.study.rankers.R;
import com.study.rankers.customviews.BoldTextView;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.CancelClickInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.interfaces.OnRefreshInterface;
import com.study.rankers.models.Down;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.models.Videos;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.DownloadAndEncryptFileTask;
import com.study.rankers.utils.EncryptedFileDataSourceFactory;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VideoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "VIDTAG";
    /**
     * Static, so it holds the toolbar of whichever instance of this activity last ran onCreate.
     */
    public static Toolbar toolbar;
    BoldTextView tv_video_title;
    ImageView iv_video_download;
    TextView tv_video_download;
    RecyclerView rv_video_list;
    RelativeLayout rl_video;
    LinearLayout ll_video, llMain;
    ImageView iv_dot_menu;
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 67;
    /**
     * CTR mode with no padding makes ciphertext exactly as long as plaintext. The same
     * transformation is used to decrypt in initUI and to encrypt in downloadVideo.
     */
    public static final String AES_TRANSFORMATION = "AES/CTR/NoPadding";
    public static final String AES_ALGORITHM = "AES";
    SpinKitView spin_kit;
    private PlayerView mSimpleExoPlayerView;
    /**
     * Built once in initUI from mIV; shared by the playback cipher and by every encrypt cipher
     * that downloadVideo creates.
     */
    private IvParameterSpec mIvParameterSpec;
    private SecretKeySpec mSecretKeySpec;
    /**
     * Set by checkOfflineVideo: either the saved offline file of the current language, or a new
     * timestamp-named target in getFilesDir that a download would write to.
     */
    private File mEncryptedFile;
    SubtitleView subtitleView;
    /**
     * Decrypt cipher, initialised once in initUI and passed to EncryptedFileDataSourceFactory. It
     * is not rebuilt when the language changes, so both languages play with the same key and IV.
     */
    private Cipher mCipher;
    private ImageView mFullScreenIcon;
    private FrameLayout mFullScreenButton;
    /**
     * Recreated on every playVideo call by initFullscreenDialog.
     */
    private Dialog mFullScreenDialog;

    /**
     * Replaced on every playVideo call. The language switch releases the old instance first, and
     * onDestroy releases the last one.
     */
    SimpleExoPlayer player;
    /**
     * True while the player view lives inside mFullScreenDialog. onResume reads it to put the view
     * back into the dialog.
     */
    private boolean mExoPlayerFullscreen = false;

    String videoId;
    String videoTitle;
    String mSubTopicId;
    String mTopicId;
    Realm mRealm;
    /**
     * Starts as the primary URL in onCreate and is swapped on each language switch. downloadVideo
     * downloads whichever URL it holds.
     */
    String mVideoUrl = "";
    String mSubTitleUrl = "";
    /**
     * 16-character key text set by getKey. getIV needs at least 8 characters here, because it
     * reads characters 4 to 7.
     */
    String mKey = "";
    String mIV = "";
    /**
     * True when a saved file exists for the current language. It chooses the data source in
     * playVideo and the download/remove action in onClick. checkOfflineVideo, onRefresh and
     * removeOfflineVideo set it.
     */
    boolean isOfflineAvailable = false;
    /**
     * Becomes true once storage permission is known to be granted, so later download taps skip
     * permissionCheck.
     */
    boolean mPermissionCheck = false;
    /**
     * Passed to DownloadAndEncryptFileTask. When invoked, it puts the button in its Remove state
     * and marks the video as available offline.
     */
    OnRefreshInterface onRefreshInterface;
    ProfileRealm mProfileRealm;
    BottomSheetDialog bottomSheetDialog;
    View dialogView;
    /**
     * Id of the last chosen speed radio button, kept across openings of the speed sheet. It starts
     * at normal speed.
     */
    final int[] mRbSelectedId = {R.id.rb_speed_normal};
    /**
     * Either "English" or "Hindi". English pairs with the primary video and local_primary_video,
     * Hindi with the secondary video and local_seconday_video.
     */
    String language = "English";
    String mPrimaryVideo = "";
    String mSecondaryVideo = "";
    boolean isPrimary = true;
    /**
     * Applied to subtitleView by each new player in playVideo. It starts false, is set true when
     * switching to English and false when switching to Hindi.
     */
    boolean isSubtitleShown = false;

    /**
     * Set as the player's text output in playVideo. It forwards each batch of SubRip cues to the
     * subtitle view found in initUI.
     */
    public class ComponentListener implements TextRenderer.Output {

        @Override
        public void onCues(List<Cue> cues) {
            if (subtitleView != null) {
                subtitleView.onCues(cues);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots of this window and blanks it on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video);

        // Realm must be initialised before getDefaultInstance. mRealm is then used for every query
        // and write in this activity.
        Realm.init(VideoActivity.this);
        mRealm = Realm.getDefaultInstance();
        // Keeps the screen awake while this window is visible, so playback is not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mProfileRealm = new GetRealmData(VideoActivity.this).getUserProfile();
        // Extras supplied by the caller. A missing extra leaves its field null instead of the
        // empty default.
        videoId = getIntent().getStringExtra("video_id");
        videoTitle = getIntent().getStringExtra("video_title");
        mPrimaryVideo = getIntent().getStringExtra("primary_video");
        mSecondaryVideo = getIntent().getStringExtra("secondary_video");
        mTopicId = getIntent().getStringExtra("topic_id");
        mSubTopicId = getIntent().getStringExtra("sub_topic_id");
        mSubTitleUrl = getIntent().getStringExtra("subtitle_url");

        // Playback always begins with the primary video, matching the initial language "English".
        mVideoUrl = mPrimaryVideo;

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(videoTitle);
        // Order matters: this call sets isOfflineAvailable, which getKey reads. getKey must come
        // before getIV, which slices mKey, and both before initUI, which builds the key and IV
        // specs.
        checkOfflineVideo();
        getKey();
        getIV();
        initUI();
        initListeners();
        playVideo();

    }

    private void initListeners() {
        iv_video_download.setOnClickListener(this);
    }

    /**
     * Looks up the Videos row for videoId and checks the stored local path of the current
     * language. With a non-empty path, that file is used and the video counts as offline.
     * Otherwise a new target file named by the current millisecond time, such as 12345.mp4, is
     * chosen under getFilesDir. With no Videos row, both mEncryptedFile and isOfflineAvailable
     * keep their previous values.
     */
    private void checkOfflineVideo() {
        Videos mVideos = mRealm.where(Videos.class).equalTo("video_id", videoId).findFirst();
        if (mVideos != null) {
            if (language.equals("English")) {
                if(mVideos.getLocal_primary_video()!=null && !mVideos.getLocal_primary_video().isEmpty()) {
                    mEncryptedFile = new File(mVideos.getLocal_primary_video());
                    isOfflineAvailable = true;
                }else{
                    // The millisecond timestamp gives each new download target a distinct name
                    // within the app's files directory.
                    String time = String.valueOf(new Date().getTime());
                    mEncryptedFile = new File(this.getFilesDir(), time + ".mp4");
                    isOfflineAvailable = false;
                }
            }else if(language.equals("Hindi")){
                if(mVideos.getLocal_seconday_video()!=null && !mVideos.getLocal_seconday_video().isEmpty()) {
                    mEncryptedFile = new File(mVideos.getLocal_seconday_video());
                    isOfflineAvailable = true;
                }else{
                    String time = String.valueOf(new Date().getTime());
                    mEncryptedFile = new File(this.getFilesDir(), time + ".mp4");
                    isOfflineAvailable = false;
                }
            }
        }

    }

    /**
     * Leaves mKey holding either a saved key for this video or a newly generated one.
     */
    void getKey(){

        // An offline video must be decrypted with the key saved when it was downloaded. Both
        // languages of a video share its one Down row, so that key is also used for the other
        // language, whether it is saved or downloaded later. If no Down row matches, mKey keeps
        // its previous value.
        Down mDown = mRealm.where(Down.class).equalTo("type", "1").equalTo("id",videoId).findFirst();
        if (isOfflineAvailable || mDown != null) {
            if(mDown!=null) {
                mKey = mDown.getKey();
            }
        } else {
            // Key for a video with no download yet: 16 characters drawn at random from this
            // pool. initUI encodes them as UTF-8 for the AES key, which must come to 16, 24 or 32
            // bytes.
            final char[] password = "pOnaAbWcodeIMgh-*+fXP&F#^ijklmVqBrs+Z_NQ)(J*^$SE@!??D|R7}=tuv0KH9Y8C3w456TxGLy1zU3".toCharArray();
            // SecureRandom picks each character independently, with repeats allowed.
            // nextInt(length) gives indexes from 0 to length-1.
            StringBuilder mPass = new StringBuilder();
            SecureRandom r = new SecureRandom();
            for (int i = 0; i < 16; i++) {
                char c = password[r.nextInt(password.length)];
                mPass.append(c);
            }

            // If the pool's characters are single-byte, these 16 characters become a 16-byte
            // AES-128 key. downloadVideo later passes the new key to the download task, together
            // with a cipher built from it.
            mKey = mPass.toString();
        }


    }

    // Builds the 16-character IV from profile data, the key and the video id.
    void getIV(){

        // Preconditions: user_id has at least 24 characters, mKey at least 8, and name and access
        // token are non-null. Otherwise the substring calls below throw.
        String mAccessToken = mProfileRealm.getAccess_token();
        String name = mProfileRealm.getName();
        // Names of two characters or fewer are kept whole. Longer names keep their first half,
        // rounded down: "abcde" (5) becomes "ab".
        if (name.length() > 2) {
            name = name.substring(0, (name.length()) / 2);
        }

        // The user_id slice (characters 1 to 23) is already 23 characters long, so the 16 kept
        // below come from it alone. For example, user_id "u0123456789ABCDEFGHIJKLM" gives mIV
        // "0123456789ABCDEF". The later parts still have to satisfy their own substring bounds.
        String mV = mProfileRealm.getUser_id().substring(1, 24) + mKey.substring(4, 8) + videoId
                + mAccessToken.substring(0, (mAccessToken.length()) / 2) + name;

        mIV = mV.substring(0, 16);
    }

    /**
     * Finds the views and turns mKey and mIV into AES specs. It initialises the shared decrypt
     * cipher and defines the callback for finished downloads. It must run after getKey and getIV.
     */
    private void initUI() {
        mSimpleExoPlayerView = findViewById(R.id.activity_videos_exo_player);
        tv_video_title = findViewById(R.id.tv_video_title);
        iv_video_download = findViewById(R.id.iv_video_download);
        tv_video_download = findViewById(R.id.tv_video_download);
        rv_video_list = findViewById(R.id.rv_video_list);
        rl_video = findViewById(R.id.rl_video);
        ll_video = findViewById(R.id.ll_video);
        spin_kit = findViewById(R.id.spin_kit);
        llMain = findViewById(R.id.ll_main);
        iv_dot_menu = findViewById(R.id.iv_dot_menu);
        subtitleView = findViewById(R.id.exo_subtitles);
        tv_video_title.setText(videoTitle);
        iv_dot_menu.setOnClickListener(this);


        try {
            // AES accepts only 16-, 24- or 32-byte keys, and CTR needs a 16-byte IV. With
            // single-byte characters, the 16 characters of each string give exactly that.
            mSecretKeySpec = new SecretKeySpec(mKey.getBytes("UTF-8"), AES_ALGORITHM);
            mIvParameterSpec = new IvParameterSpec(mIV.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // A failure here is only logged. mCipher is then left null or uninitialised, and
            // playVideo passes it on regardless.
            mCipher = Cipher.getInstance(AES_TRANSFORMATION);
            mCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, mIvParameterSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        onRefreshInterface = new OnRefreshInterface() {
            @Override
            public void onRefresh() {
                // Puts the download button in the same Remove state that playVideo shows for an
                // offline video.
                iv_video_download.setImageResource(R.drawable.ic_cancel);
                isOfflineAvailable = true;
                tv_video_download.setText("Remove");
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes the activity. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses playback, then checks for a network connection. It starts an encrypting download of
     * mVideoUrl into mEncryptedFile. Any exception while building the cipher or starting the task
     * ends in a snackbar instead of a crash.
     */
    public void downloadVideo() {

        if (player != null) {
            player.setPlayWhenReady(false);
        }

        if (CustomAlerts.isNetworkAvailable(VideoActivity.this)) {

            try {
                // A separate Cipher in encrypt mode is built from the same key and IV specs.
                // mCipher stays in decrypt mode for playback, and a Cipher object carries its own
                // running CTR state.
                Cipher c = Cipher.getInstance(AES_TRANSFORMATION);
                c.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, mIvParameterSpec);
                // Receives the current language and key, so the saved file and its key can be tied
                // to this video. onRefreshInterface and llMain let the task update the button and
                // show messages.
                new DownloadAndEncryptFileTask(VideoActivity.this, mEncryptedFile, c, mKey, videoId,
                        mVideoUrl, language, onRefreshInterface, llMain).execute();
            } catch (Exception e) {
                CustomAlerts.makeSnackBar(VideoActivity.this, llMain,
                        "Can't download this file. Please check your internet connection.", R.color.colorAccent);
            }

        } else {
            CustomAlerts.noInternetError(VideoActivity.this, llMain);
        }
    }

    /**
     * Builds a new player each call. The language switch calls this again after releasing the
     * current player.
     */
    public void playVideo() {

        // Syncs the download button with isOfflineAvailable every time a player is built.
        if (isOfflineAvailable) {
            iv_video_download.setImageResource(R.drawable.ic_cancel);
            tv_video_download.setText("Remove");
        } else {
            iv_video_download.setImageResource(R.drawable.ic_action_downloads);
            tv_video_download.setText("Download");
        }


        // Only a warning is shown. Setup continues, because an offline file can play without a
        // network.
        if (!CustomAlerts.isNetworkAvailable(VideoActivity.this)) {
            CustomAlerts.noInternetError(VideoActivity.this, llMain);
        }

        // A new dialog and a new button listener are set up for each player. The existing player
        // view is reused.
        initFullscreenDialog();
        initFullscreenButton();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive selection lets the track selector switch quality based on the bandwidth the
        // meter measures.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // The previous player, if any, must already be released. The language switch does this
        // before calling back in.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());
        mSimpleExoPlayerView.setPlayer(player);


        try {


            DataSource.Factory mediaDataSourceFactory;
            // The offline path reads through the shared decrypt cipher, key and IV. The online
            // path uses plain HTTP with the user agent "exoplayer". The same factory also loads
            // the subtitle file below.
            if (isOfflineAvailable) {
                mediaDataSourceFactory = new EncryptedFileDataSourceFactory(mCipher, mSecretKeySpec, mIvParameterSpec, bandwidthMeter);
            } else {
                mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer");
            }


            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            Uri videoUri;

            if (isOfflineAvailable) {
                videoUri = Uri.fromFile(mEncryptedFile);
            } else {
                videoUri = Uri.parse(mVideoUrl);
            }

            // Null handler and listener: load events from this source are not reported.
            MediaSource videoSource = new ExtractorMediaSource(videoUri, mediaDataSourceFactory, extractorsFactory, null, null);
            // Subtitles are treated as SubRip text in English and selected by default.
            Format textFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, C.SELECTION_FLAG_DEFAULT, "en");
            MediaSource subTitleSource =
                    new SingleSampleMediaSource(Uri.parse(mSubTitleUrl),
                            mediaDataSourceFactory, textFormat, C.TIME_UNSET);


            // Merging plays the video and subtitle sources together. Text cues then reach
            // ComponentListener, which passes them to subtitleView.
            MediaSource finalMediaSource = new MergingMediaSource(videoSource, subTitleSource);
            player.setTextOutput(new ComponentListener());
            player.prepare(finalMediaSource);
            player.setPlayWhenReady(true);
            // Resets subtitle visibility from isSubtitleShown for each new player, whatever the
            // user last toggled in the bottom sheet.
            if(isSubtitleShown){
                subtitleView.setVisibility(View.VISIBLE);
            }else{
                subtitleView.setVisibility(View.GONE);
            }

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.d(TAG, "isloading: " + isLoading);

                    // Each time loading stops, updateProgress marks the subtopic's video as
                    // watched again, so it can run many times per video.
                    if (isLoading) {
                        spin_kit.setVisibility(View.VISIBLE);
                    } else {
                        spin_kit.setVisibility(View.GONE);
                        updateProgress();
                    }

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The spinner is hidden when ready, whether playing or paused, and when
                    // playback ends while still set to play. It is shown for any other state, such
                    // as buffering or idle.
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        spin_kit.setVisibility(View.GONE);
                    } else if (!playWhenReady && playbackState == Player.STATE_READY) {
                        // paused
                        spin_kit.setVisibility(View.GONE);
                    } else if (playWhenReady && playbackState == Player.STATE_ENDED) {
                        spin_kit.setVisibility(View.GONE);
                    } else {
                        spin_kit.setVisibility(View.VISIBLE);
                    }

                    Log.d(TAG, "playwhenready: " + playWhenReady + ", playbackstate: " + playbackState);

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // Playback errors are only logged; the user sees only the spinner state.
                    Log.d(TAG, "error: " + error.getMessage());
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });
        } catch (Exception e) {
            CustomAlerts.makeSnackBar(VideoActivity.this, llMain, "Something went wrong!", R.color.colorAccent);
        }

    }

    /**
     * Sets is_video on the SubTopicProgress row whose sub_topic_id equals mSubTopicId, inside a
     * Realm write transaction. It expects that row to exist; the setter runs on the result of
     * findFirst without a check.
     */
    void updateProgress() {
        mRealm.beginTransaction();
        SubTopicProgress mSubTopicProgress = mRealm.where(SubTopicProgress.class)
                .equalTo("sub_topic_id", mSubTopicId).findFirst();
        mSubTopicProgress.setIs_video(true);
        mRealm.commitTransaction();
    }


    private void initFullscreenDialog() {

        // Back while fullscreen first moves the player view back into the page. The default back
        // handling then dismisses the dialog.
        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    private void openFullscreenDialog() {
        // Locks landscape, then detaches the player view from its current parent, since a view can
        // have only one parent. The view is added to the dialog filling the whole screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((ViewGroup) mSimpleExoPlayerView.getParent()).removeView(mSimpleExoPlayerView);
        mFullScreenDialog.addContentView(mSimpleExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_fullscreen_exit));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }

    private void closeFullscreenDialog() {
        // Reverses openFullscreenDialog: it locks portrait, moves the player view back into its
        // page container, dismisses the dialog and restores the enter-fullscreen icon.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) mSimpleExoPlayerView.getParent()).removeView(mSimpleExoPlayerView);
        ((FrameLayout) findViewById(R.id.fl_activity_videos_player_container)).addView(mSimpleExoPlayerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_fullscreen));
        ((FrameLayout) findViewById(R.id.fl_activity_videos_player_container)).bringChildToFront(iv_dot_menu);
    }

    private void initFullscreenButton() {

        // The icon and button are looked up inside the player's control view, whose layout must
        // define exo_fullscreen_icon and exo_fullscreen_button.
        PlaybackControlView controlView = mSimpleExoPlayerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
            }
        });
    }


    void changePlayBackSpeed(float speed) {
        // Speed and pitch get the same value, so at 2.0 the video runs twice as fast and the audio
        // sounds higher.
        PlaybackParameters pbp = new PlaybackParameters(speed, speed);
        player.setPlaybackParameters(pbp);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A view cannot have two parents. If the activity was fullscreen when it paused, the
        // player view is detached again and put back into the dialog.
        if (mExoPlayerFullscreen) {
            ((ViewGroup) mSimpleExoPlayerView.getParent()).removeView(mSimpleExoPlayerView);
            mFullScreenDialog.addContentView(mSimpleExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_fullscreen_exit));

            mFullScreenDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (player != null) {
            // Only pauses; the player is kept so playback can resume where it stopped.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (player != null) {
            // Releases the last player built by playVideo.
            player.release();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_download:
                // The button downloads when no offline copy exists and removes the copy when one
                // does. Up to Android 12 download first needs storage permission, and once granted
                // that is remembered in mPermissionCheck.
                if (!isOfflineAvailable) {
                    if (mPermissionCheck) {
                        downloadVideo();
                    } else {
                        permissionCheck();
                    }
                } else {
                    removeOfflineVideo();
                }
                break;
            // Opens the sheet with the subtitle, language, speed and cancel options.
            case R.id.iv_dot_menu:
                showMainBottomSheet();
                break;


        }
    }

    /**
     * Builds a new options sheet on each call. The subtitle option appears only for English, and
     * the language option only when a secondary video URL exists. Labels reflect the current
     * subtitle visibility and language, and the sheet opens fully expanded.
     */
    void showMainBottomSheet() {

        dialogView = getLayoutInflater().inflate(R.layout.video_bottom_sheet, null);


        final TextView text_subtitle = dialogView.findViewById(R.id.text_show_subtitle);
        final TextView text_change_language = dialogView.findViewById(R.id.text_change_language);
        final TextView playbackSpeedView = dialogView.findViewById(R.id.text_playback_speed);
        final TextView cancelView = dialogView.findViewById(R.id.text_cancel);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();


        // The label follows the subtitle view's actual visibility, not isSubtitleShown.
        if(subtitleView.getVisibility()== View.VISIBLE){
            text_subtitle.setText(R.string.hide_subtitle);
        }else{
            text_subtitle.setText(R.string.show_subtitle);
        }

        if(language.equals("English")){
            text_subtitle.setVisibility(View.VISIBLE);
        }else{
            text_subtitle.setVisibility(View.GONE);
        }

        if (!mSecondaryVideo.isEmpty()) {
            if (language.equals("Hindi")) {
                text_change_language.setText(R.string.change_lang_english);
            } else if (language.equals("English")) {
                text_change_language.setText(R.string.change_lang_hindi);
            }
        } else {
            text_change_language.setVisibility(View.GONE);
        }


        text_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view's visibility changes here. isSubtitleShown is not updated, so the
                // next new player applies its own value again.
                if(subtitleView.getVisibility()==View.VISIBLE){
                    subtitleView.setVisibility(View.GONE);
                    text_subtitle.setText(R.string.show_subtitle);
                }else{
                    subtitleView.setVisibility(View.VISIBLE);
                    text_subtitle.setText(R.string.hide_subtitle);
                }
                bottomSheetDialog.cancel();
            }
        });

        text_change_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old player is stopped and released before the URL and offline file are
                // swapped for the other language and the video starts again with a new player.
                player.stop();
                player.release();
                // Hindi switches to English with subtitles on, and English switches to Hindi with
                // subtitles off. Any other language value changes nothing before the player is
                // rebuilt.
                if (language.equals("Hindi")) {
                    isSubtitleShown=true;
                    mVideoUrl = mPrimaryVideo;
                    text_change_language.setText(R.string.change_lang_hindi);
                    language = "English";
                } else if (language.equals("English")) {
                    isSubtitleShown=false;
                    mVideoUrl = mSecondaryVideo;
                    text_change_language.setText(R.string.change_lang_english);
                    language = "Hindi";
                }
                // Re-checks the offline file for the new language before the new player is built.
                // mKey, mIV and mCipher are not recomputed.
                checkOfflineVideo();
                playVideo();
                bottomSheetDialog.cancel();
            }
        });

        playbackSpeedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
                showPlaybackBottomSheet();
            }
        });

        // After setContentView, the sheet's content sits in a parent container. Its behaviour is
        // set to expanded so every option is visible at once.
        BottomSheetBehavior.from(((View) dialogView.getParent())).setState(BottomSheetBehavior.STATE_EXPANDED);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
            }
        });

    }

    /**
     * Builds a new speed sheet on each call, with the previously chosen speed pre-checked.
     */
    void showPlaybackBottomSheet() {

        dialogView = getLayoutInflater().inflate(R.layout.playback_bottom_sheet, null);


        final RadioGroup rgPlayBackOptions = dialogView.findViewById(R.id.rg_play_back_options);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();

        // The saved button is checked before the change listener is attached, so restoring it does
        // not change the speed.
        final RadioButton rbSelectedSpeed = dialogView.findViewById(mRbSelectedId[0]);
        rbSelectedSpeed.setChecked(true);

        BottomSheetBehavior.from(((View) dialogView.getParent())).setState(BottomSheetBehavior.STATE_EXPANDED);

        rgPlayBackOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Any checked id is remembered here, even one that matches none of the speeds
                // below.
                mRbSelectedId[0] = i;

                // Maps the buttons to speeds: rb_speed1 gives 0.5, normal 1.0, rb_speed2 1.5 and
                // rb_speed3 2.0.
                if (i == R.id.rb_speed1) {
                    changePlayBackSpeed(0.5f);
                } else if (i == R.id.rb_speed_normal) {
                    changePlayBackSpeed(1.0f);
                } else if (i == R.id.rb_speed2) {
                    changePlayBackSpeed(1.5f);
                } else if (i == R.id.rb_speed3) {
                    changePlayBackSpeed(2.0f);
                }

                bottomSheetDialog.cancel();
            }
        });

    }

    /**
     * Either asks for storage permission or, when none is needed or it is already granted, records
     * that and starts the download.
     */
    public void permissionCheck() {

        // The video is saved in the app's own files, so from Android 13 on, where the storage
        // permission is never granted, it is not asked for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(VideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives asynchronously in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(VideoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        } else {
            mPermissionCheck = true;
            downloadVideo();
        }
    }

    /**
     * A grant starts the download. A denial that still allows a rationale asks again at once. A
     * denial with no rationale, as after "don't ask again", shows a snackbar leading to settings.
     * An empty result array fails the grant test and goes to the rationale checks.
     */
    @Override
    public void onRequestPermissionsResult(int REQUEST_CODE, @NonNull String permissions[], @NonNull int[] grantResults) {

        switch (REQUEST_CODE) {
            case REQUEST_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    mPermissionCheck = true;
                    downloadVideo();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(VideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults.length > 0 && grantResults[0]
                            == PackageManager.PERMISSION_DENIED) {
                        permissionCheck();
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(VideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //permission denied (never ask again)
                    //show alert dialog redirecting to settings
                    snackView();
                }
                break;


        }
    }

    public void snackView() {

        // The snackbar stays until dismissed. Its action opens this app's details page in system
        // settings.
        Snackbar snackbar = Snackbar
                .make(llMain, "Enable Storage Permissions from settings", Snackbar.LENGTH_INDEFINITE)
                .setAction("ENABLE", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // The settings screen opens as its own task. It is left out of history and
                        // recents, so returning lands back here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);


                    }
                });
        snackbar.show();
    }

    /**
     * Asks for confirmation, then deletes the offline file of the current language. Only if delete
     * returns true does it clear the stored path in a write transaction and reset the button.
     * mEncryptedFile keeps the deleted path, so another download in this session writes to the
     * same file.
     */
    private void removeOfflineVideo() {
        final CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog(VideoActivity.this);
        mCustomAlertDialog.showDialog();
        mCustomAlertDialog.setCancelable(true);
        mCustomAlertDialog.changeTitle("Remove Offline Video");
        mCustomAlertDialog.changeDesc("Are you sure you want to delete this video?");
        mCustomAlertDialog.changeImage(R.drawable.ic_warning);
        mCustomAlertDialog.changeOkText("Proceed");
        mCustomAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                if(mEncryptedFile.delete()) {
                    Videos video = mRealm.where(Videos.class).equalTo("video_id", videoId).findFirst();
                    mRealm.beginTransaction();
                    if(language.equals("English")) {
                        video.setLocal_primary_video("");
                    }
                    else if(language.equals("Hindi")){
                        video.setLocal_seconday_video("");
                    }
                    mRealm.commitTransaction();
                    iv_video_download.setImageResource(R.drawable.ic_action_downloads);
                    tv_video_download.setText("Download");
                    isOfflineAvailable = false;
                }

                // The dialog closes whether or not the delete succeeded. After a failed delete
                // nothing else changes.
                mCustomAlertDialog.closeDialog();
            }
        });

        mCustomAlertDialog.setCancelListener(new CancelClickInterface() {
            @Override
            public void cancelClick() {
                mCustomAlertDialog.closeDialog();
            }
        });

    }


}
