/*
 * Exercises a lesson's video and ebook screens end to end. Each screen is opened with the exact
 * intent the lesson screen starts when its card is tapped, then checked for playback or reading,
 * progress marks in Realm, downloads for offline use and their removal. The start method resets
 * the backend, empties the default Realm and signs in, then lengthens the stored user id because
 * VideoActivity takes part of it for its IV. fromLesson turns a lesson card into the started
 * intent, progress reads the lesson's progress row, noNetwork cuts the connection in the
 * connectivity shadow, and confirm presses OK on a titled dialog. ClassroomTest supplies open,
 * text and snackbar for building screens and reading their views.
 */
package com.study.rankers.activities;

import static com.study.rankers.activities.ClassroomTest.open;
import static com.study.rankers.activities.ClassroomTest.snackbar;
import static com.study.rankers.activities.ClassroomTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.models.Down;
import com.study.rankers.models.Ebooks;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.models.Videos;
import com.study.rankers.networkcalls.RetroServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import io.realm.Realm;

/** A lesson's video and ebook, opened from its card, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class LessonMediaTest {

    /**
     * The Robolectric application, used to reach system service shadows and to grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private Realm realm;

    @Before
    public void start() throws Exception {
        backend = TestBackend.start();
        backend.reset();
        ManifestProviders.install();
        realm = Realm.getDefaultInstance();
        // Rows are deleted at the start rather than only at the end, so anything left by an
        // earlier test can't shape this one.
        realm.executeTransaction(r -> r.deleteAll());
        SignedIn.as("uid_ben");
        // A Firebase uid has 28 characters; VideoActivity takes 23 of them for its IV (the seed's are shorter).
        realm.executeTransaction(r -> r.where(ProfileRealm.class).findFirst().setUser_id("uid_ben_Zx8Qw2Lp5Rt7Yb3Nc6Vd9"));
    }

    @After
    public void stop() {
        TestBackend.start();
        realm.close();
    }

    /** The screen that the lesson's card starts (the lesson also makes the progress row). */
    private Intent fromLesson(String subTopicId, int card) {
        // The lesson is opened as not complete under topic t1001. The card becomes visible only
        // after the lesson's content loads, so the click waits for that.
        ClassTopicSubDetailActivity lesson = open(ClassTopicSubDetailActivity.class, new Intent()
                .putExtra("sub_topic_id", subTopicId).putExtra("sub_topic_name", "Lesson")
                .putExtra("is_complete", false).putExtra("topic_id", "t1001"));
        TestBackend.idleUntil(() -> lesson.findViewById(card).getVisibility() == View.VISIBLE);
        lesson.findViewById(card).performClick();
        // Returns the intent that the card's click recorded; tests hand it to open() so the media
        // screen is built exactly as the app would start it.
        return shadowOf(lesson).getNextStartedActivity();
    }

    private SubTopicProgress progress(String subTopicId) {
        // Null until the lesson screen has created the row; tests wait on its flags after opening
        // the media.
        return realm.where(SubTopicProgress.class).equalTo("sub_topic_id", subTopicId).findFirst();
    }

    private void noNetwork() {
        // A null active network info is how ConnectivityManager reports that there is no
        // connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Taps OK on the confirm dialog whose title is given. */
    private static void confirm(String title) {
        // The newest dialog is taken as the confirm dialog, and its title is asserted first, so a
        // different dialog fails the test instead of being confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.tv_dg_custom_title));
        dialog.findViewById(R.id.ll_dg_custom_ok).performClick();
    }

    @Test
    public void aVideoPlaysSecurelyMarksTheLessonAndSwitchesToHindi() {
        VideoActivity video = open(VideoActivity.class, fromLesson("st1002", R.id.cv_sub_topic_detail_video));
        // Playback sets the video flag on the lesson's progress row. Waiting on it also lets the
        // player load before the spinner is checked.
        TestBackend.idleUntil(() -> progress("st1002").isIs_video());
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals("Finding the HCF (video)", text(video.getWindow().getDecorView(), R.id.tv_video_title));
        assertEquals(View.GONE, video.findViewById(R.id.spin_kit).getVisibility());

        video.findViewById(R.id.iv_dot_menu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The menu offers a switch to Hindi, which shows that English is what plays first.
        assertEquals(video.getString(R.string.change_lang_hindi), text(sheet.getWindow().getDecorView(), R.id.text_change_language));
        sheet.findViewById(R.id.text_show_subtitle).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.exo_subtitles).getVisibility());
        // The first cue of the served SubRip file (v1002.srt), shown from the start of the video.
        TestBackend.idleUntil(() -> text(video.getWindow().getDecorView(), R.id.exo_subtitles).equals("v1002"));
        // Switching language hides the subtitles, and the menu opened next no longer offers the
        // show-subtitle item.
        video.findViewById(R.id.iv_dot_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_change_language).performClick();
        assertEquals(View.GONE, video.findViewById(R.id.exo_subtitles).getVisibility());
        video.findViewById(R.id.iv_dot_menu).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.text_show_subtitle).getVisibility());
    }

    @Test
    public void aVideoIsDownloadedForOfflineAndRemoved() {
        // From Android 13 on, the storage permission is never granted, and the file needs none.
        Intent intent = fromLesson("st1002", R.id.cv_sub_topic_detail_video);
        VideoActivity video = open(VideoActivity.class, intent);
        TextView button = video.findViewById(R.id.tv_video_download);
        video.findViewById(R.id.iv_video_download).performClick();
        // The button text turns to Remove only once the download has finished and been recorded.
        TestBackend.idleUntil(() -> button.getText().toString().equals("Remove"));
        assertEquals("Download Complete", snackbar(video));
        // The local file path is stored on the Videos row, and a Down row of type "1" records the
        // video download.
        File file = new File(realm.where(Videos.class).equalTo("video_id", "v1002").findFirst().getLocal_primary_video());
        assertTrue(file.exists());
        assertEquals("1", realm.where(Down.class).equalTo("id", "v1002").findFirst().getType());

        // Opened again, it plays from the file; Remove deletes the file.
        noNetwork();
        // The same intent is opened again while offline, so the screen must use the stored file.
        VideoActivity offline = open(VideoActivity.class, intent);
        assertEquals("Remove", text(offline.getWindow().getDecorView(), R.id.tv_video_download));
        offline.findViewById(R.id.iv_video_download).performClick();
        confirm("Remove Offline Video");
        assertFalse(file.exists());
        // Removal clears the stored path to an empty string; the Videos row itself stays.
        assertEquals("", realm.where(Videos.class).equalTo("video_id", "v1002").findFirst().getLocal_primary_video());
        assertEquals("Download", text(offline.getWindow().getDecorView(), R.id.tv_video_download));
        // Without a network there is no new download.
        offline.findViewById(R.id.iv_video_download).performClick();
        assertEquals("No Internet Connection!", snackbar(offline));
    }

    /** Switches the playing video's language from the screen's menu. */
    private static void switchLanguage(VideoActivity video) {
        video.findViewById(R.id.iv_dot_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_change_language).performClick();
    }

    @Test
    public void aVideoSavedInHindiPlaysFromItsFileAfterASwitchFromEnglish() {
        Intent intent = fromLesson("st1002", R.id.cv_sub_topic_detail_video);
        VideoActivity video = open(VideoActivity.class, intent);
        // The switch to Hindi comes before the download, so the file saved is the Hindi one.
        switchLanguage(video);
        video.findViewById(R.id.iv_video_download).performClick();
        TestBackend.idleUntil(() -> "Remove".equals(text(video.getWindow().getDecorView(), R.id.tv_video_download)));

        // A new screen starts in English, so switching again must find the saved Hindi file and
        // its key.
        VideoActivity again = open(VideoActivity.class, intent);
        switchLanguage(again);
        assertEquals("Remove", text(again.getWindow().getDecorView(), R.id.tv_video_download));
        // The screen's mKey must equal the key stored on the download's Down row.
        assertEquals(realm.where(Down.class).equalTo("id", "v1002").findFirst().getKey(), again.mKey);
    }

    @Test
    public void aDownloadNeedsTheStoragePermissionAndAReachableVideo() throws Exception {
        Intent intent = fromLesson("st1002", R.id.cv_sub_topic_detail_video);
        VideoActivity video = open(VideoActivity.class, intent);
        // Up to Android 12 the download asks for the storage permission.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to S_V2 only for this block and restored in finally, because the
        // static field is shared by every later test in the process.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            video.findViewById(R.id.iv_video_download).performClick();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(video).getLastRequestedPermission().requestedPermissions[0]);
            // The denial is delivered straight to the permission callback, which answers with the
            // settings hint.
            video.onRequestPermissionsResult(67, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("Enable Storage Permissions from settings", snackbar(video));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // A video whose server can't be reached.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClassroomTest.offline();
        intent.putExtra("primary_video", System.getProperty(RetroServices.BASE_URL_PROPERTY).replace("/api/", "/media/video/v1002_360.mp4"));
        VideoActivity unreachable = open(VideoActivity.class, intent);
        unreachable.findViewById(R.id.iv_video_download).performClick();
        TestBackend.idleUntil(() -> "Download Failed. Please try again.".equals(snackbar(unreachable)));
        assertEquals("Download", text(unreachable.getWindow().getDecorView(), R.id.tv_video_download));
        // A failed download leaves no Down row, and the button goes back to Download.
        assertEquals(0, realm.where(Down.class).count());
    }

    @Test
    public void anEbookOpensMarksTheLessonAndIsShared() {
        EbookActivity ebook = open(EbookActivity.class, fromLesson("st1001", R.id.cv_sub_topic_detail_ebook));
        TestBackend.idleUntil(() -> progress("st1001").isIs_ebook());
        assertEquals("The Lemma (notes)", ebook.getSupportActionBar().getTitle().toString());
        assertTrue((ebook.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        ebook.findViewById(R.id.activity_books_fab_share).performClick();
        Intent chooser = shadowOf(ebook).getNextStartedActivity();
        // Sharing goes through a chooser, so the actual share intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Read The Lemma (notes) Ebook on StudyRankers. Download Now. \n http://play.google.com/store/apps/details?id=com.study.rankers",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // An ebook topic of the topic list opens without a lesson.
        ClassChaptersActivity maths = open(ClassChaptersActivity.class, ClassroomTest.chapters("s1001"));
        // This ebook is reached from the Mathematics chapter list instead of a lesson card.
        EbookActivity notes = open(EbookActivity.class, ClassroomTest.tapTopic(maths, 0, 1));
        // The wait covers both the load task finishing and its loading dialog closing. Only then
        // is the absence of an error snackbar meaningful.
        TestBackend.idleUntil(() -> notes.myAsync.getStatus() == AsyncTask.Status.FINISHED && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Real Numbers Notes", notes.getSupportActionBar().getTitle().toString());
        assertNull(snackbar(notes));
    }

    @Test
    public void anEbookIsSavedReadOfflineAndRemoved() throws Exception {
        // From Android 13 on, the storage permission is never granted, and the file needs none.
        Intent intent = fromLesson("st1001", R.id.cv_sub_topic_detail_ebook);
        EbookActivity ebook = open(EbookActivity.class, intent);
        // Save is tapped once the book has loaded, as its loading dialog keeps taps off till then.
        TestBackend.idleUntil(() -> ebook.myAsync.getStatus() == AsyncTask.Status.FINISHED && !ShadowDialog.getLatestDialog().isShowing());
        ebook.findViewById(R.id.activity_books_fab_save).performClick();
        TestBackend.idleUntil(() -> "Download Complete".equals(snackbar(ebook)));
        // Saving marks the Ebooks row offline and stores the path of the saved file.
        Ebooks saved = realm.where(Ebooks.class).equalTo("ebook_id", "e1001").findFirst();
        assertTrue(saved.isOffline());
        File file = new File(saved.getEbook_offline_url());
        // The saved file doesn't start with the PDF header, so it isn't kept as a plain PDF.
        // ISO-8859-1 maps each byte to one char, which makes the prefix check byte-exact.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals("Remove", ((FloatingActionButton) ebook.findViewById(R.id.activity_books_fab_save)).getLabelText());

        // Without a network it opens from the file, decrypted.
        noNetwork();
        // The ebook flag is cleared first, so the wait below proves that the offline open marked
        // the lesson again.
        realm.executeTransaction(r -> progress("st1001").setIs_ebook(false));
        EbookActivity offline = open(EbookActivity.class, intent);
        TestBackend.idleUntil(() -> progress("st1001").isIs_ebook());
        assertNull(snackbar(offline));
        offline.findViewById(R.id.activity_books_fab_save).performClick();
        confirm("Remove Offline Ebook");
        assertFalse(file.exists());
        // saved is a managed Realm object, so it shows the removal without a new query.
        assertFalse(saved.isOffline());
        // Down rows of type "2" record ebook saves, and none may be left.
        assertEquals(0, realm.where(Down.class).equalTo("type", "2").count());
        assertEquals("Save", ((FloatingActionButton) offline.findViewById(R.id.activity_books_fab_save)).getLabelText());

        // Once the file is gone and there is still no network, opening again has nothing to read
        // and reports the missing connection.
        EbookActivity online = open(EbookActivity.class, intent);
        assertEquals("No Internet Connection!", snackbar(online));
    }
}
