/*
 * Robolectric tests for DiscussionCommentActivity, the thread screen, run against a seeded
 * TestBackend as uid_asha. The backend holds discussion d3 by Chen with Asha's comment cm3, and d2
 * by Asha. open sets the thread component on the given intent and waits until the title is filled.
 * That one helper covers all three entry paths: a feed row, a push and a shared link. comment
 * measures and lays out the comment list before returning a row, because rows exist only after
 * layout. The tests check results both on screen and in the backend's tables, through last and
 * backend.rows. Failures are staged with backend.failNext or DiscussionFeedTest.offline.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.fragments.DiscussionFeedTest;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.networkcalls.ServerAPIs;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import io.realm.Realm;

/** A discussion thread, signed in as Asha: d3 is Chen's with Asha's comment cm3, d2 is Asha's. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionThreadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The backend is kept to read its tables, to resolve media paths against its base URL and to
     * inject failures.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        backend.reset();
        // ManifestProviders.install comes before sign-in. The share-link and cropper steps depend
        // on the providers it registers.
        ManifestProviders.install();
        SignedIn.as("uid_asha");
    }

    /** The thread as the feed row (disc_id), a push (with comment_id) or a link (data) opens it. */
    private DiscussionCommentActivity open(Intent intent) {
        // setClass changes the caller's intent in place and returns it. Extras such as disc_id and
        // comment_id, and a link's data, reach the activity unchanged.
        DiscussionCommentActivity thread = Robolectric.buildActivity(DiscussionCommentActivity.class,
                intent.setClass(app, DiscussionCommentActivity.class)).setup().get();
        // The title is filled only after the discussion has loaded, so a non-empty title means the
        // thread is ready. A thread that never loads, such as d404, would never end this wait,
        // which is why that case builds its activity directly.
        TestBackend.idleUntil(() -> text(thread, R.id.disc_tv_disc_title).length() > 0);
        return thread;
    }

    private DiscussionCommentActivity open(String discId) {
        // This is the feed-row entry path, with only disc_id.
        return open(new Intent().putExtra("disc_id", discId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Comment row position, laid out. */
    private static View comment(Activity activity, int position) {
        RecyclerView comments = activity.findViewById(R.id.discuss_rv_comments);
        // Exact 1000 by 5000 specs give the list room for several rows. Measuring is repeated on
        // every call so that rows added since the last call are laid out.
        comments.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1000, 5000);
        // The call returns null if the position is not bound, so a missing row surfaces as a
        // NullPointerException.
        return comments.findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject last(String table) {
        JsonElement row = null;
        // The loop walks every row and keeps the last. The table must hold at least one row, or
        // row stays null.
        for (JsonElement each : backend.rows(table)) row = each;
        return row.getAsJsonObject();
    }

    private byte[] read(String path) throws Exception {
        // The path is resolved against the backend's base URL. A path starting with "/" such as
        // "/media/image/user_asha.png" replaces the base URL's path but keeps its host.
        try (InputStream in = new URL(new URL(backend.baseUrl()), path).openStream()) {
            return in.readAllBytes();
        }
    }

    private Dialog menu(Activity thread) {
        // The report icon opens the post's menu dialog, which becomes the latest dialog.
        thread.findViewById(R.id.disc_iv_report).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void report(int type) {
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        // type is the index of the reason clicked in the report list. The positive button then
        // sends it.
        shadowOf(report).clickOnItem(type);
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> "Report Submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The toast record is cleared after each report. Otherwise the next report's wait would
        // match this toast and return before its request finished.
        ShadowToast.reset();
    }

    @Test
    public void aThreadShowsThePostAndOpensItsImageAuthorAndShareLink() {
        DiscussionCommentActivity thread = open("d3");
        assertEquals("Balancing Fe + O2", text(thread, R.id.disc_tv_disc_title));
        assertEquals("Chen Li", text(thread, R.id.disc_tv_username));
        assertEquals("Class 9", text(thread, R.id.disc_tv_class));
        assertEquals(View.VISIBLE, thread.findViewById(R.id.disc_iv_premium).getVisibility());
        assertEquals("Science", ((TextView) ((ChipGroup) thread.findViewById(R.id.disc_cg_tags)).getChildAt(0)).getText());
        assertEquals("1", text(thread, R.id.disc_tv_comment_count));
        assertEquals("4Fe + 3O2 -> 2Fe2O3", ((TextView) comment(thread, 0).findViewById(R.id.tv_comment_content)).getText());
        // Opening a thread is expected to set the "discussion_alert" preference.
        assertTrue(thread.sp.getBoolean("discussion_alert", false));

        thread.findViewById(R.id.disc_iv_media).performClick();
        // The media tap starts the image viewer with the URL of d3's image.
        assertTrue(shadowOf(thread).getNextStartedActivity().getStringExtra("image_url").endsWith("/media/image/disc_d3.png"));
        thread.findViewById(R.id.disc_tv_username).performClick();
        Intent author = shadowOf(thread).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("uid_chen", author.getStringExtra("user_id"));

        // Share: a short link; opening it reads the discussion back.
        thread.findViewById(R.id.disc_iv_share).performClick();
        // The share link is made through a backend call, so the chooser starts later. peek leaves
        // the intent in the queue for the next line.
        TestBackend.idleUntil(() -> shadowOf(thread).peekNextStartedActivity() != null);
        // The share starts a chooser that wraps the actual send intent in EXTRA_INTENT. The link
        // text sits inside that wrapped intent.
        Intent share = shadowOf(thread).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)));
        // The package manager resolves the shared link to this activity. The following open() then
        // enters through the link path, with data and no extras.
        assertEquals(DiscussionCommentActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals("Balancing Fe + O2", text(open(link), R.id.disc_tv_disc_title));

        // A thread started with neither extras nor data is expected to toast "Link not found".
        Robolectric.buildActivity(DiscussionCommentActivity.class).setup();
        TestBackend.idleUntil(() -> "Link not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPushedCommentIsHighlightedAndAMissingThreadSaysSo() {
        DiscussionCommentActivity thread = open(new Intent().putExtra("disc_id", "d2").putExtra("comment_id", "cm1"));
        // With comment_id cm1 pushed, cm1 is expected at row 1 of d2's list, with the highlight
        // background.
        View cm1 = comment(thread, 1);
        assertEquals("Divide the larger by the smaller and repeat with the remainder.",
                ((TextView) cm1.findViewById(R.id.tv_comment_content)).getText());
        assertEquals(R.drawable.comment_bg_highlight, shadowOf(cm1.findViewById(R.id.ll_comment_container).getBackground()).getCreatedFromResId());

        // This activity is built directly rather than through open. The missing d404 never fills
        // the title, so open would wait forever.
        DiscussionCommentActivity gone = Robolectric.buildActivity(DiscussionCommentActivity.class,
                new Intent(app, DiscussionCommentActivity.class).putExtra("disc_id", "d404")).setup().get();
        TestBackend.idleUntil(() -> app.getString(R.string.no_disc_found).equals(text(gone, R.id.tv_empty_state_title)));
    }

    @Test
    public void aVerifiedUserCommentsWithTextOrAnImage() throws Exception {
        DiscussionCommentActivity thread = open("d3");
        EditText box = thread.findViewById(R.id.disc_et_write_comment);
        box.setText("Thanks, that balances!");
        thread.findViewById(R.id.disc_iv_post_comment).performClick();
        // The profile is not phone-verified yet, so posting is redirected to EditProfileActivity,
        // tagged with its source.
        Intent verify = shadowOf(thread).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("DiscussionComment", verify.getStringExtra("intent_source"));

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Verification is set straight in Realm. The next tap is expected to post instead of
        // redirecting.
        realm.where(ProfileRealm.class).findFirst().setPhone_verified(true);
        realm.commitTransaction();
        thread.findViewById(R.id.disc_iv_post_comment).performClick();
        // The count moves from 1 to 2 once the backend accepts the comment.
        TestBackend.idleUntil(() -> "2".equals(text(thread, R.id.disc_tv_comment_count)));
        assertEquals("Thanks, that balances!", last("comments").get("comment").getAsString());
        // The new comment is expected at the top of the list, at row 0.
        assertEquals("Thanks, that balances!", ((TextView) comment(thread, 0).findViewById(R.id.tv_comment_content)).getText());

        // Blank text and no image send nothing.
        box.setText("   ");
        thread.findViewById(R.id.disc_iv_post_comment).performClick();
        // No request is expected, so there is nothing to wait for. The main looper is drained so
        // that a wrongly sent request would already have been queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The comments table still holds 4 rows, the same as after the previous post.
        assertEquals(4, backend.rows("comments").size());

        // An image from the gallery, through the cropper.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        thread.findViewById(R.id.disc_iv_post_media).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_write_post_gallery).performClick();
        // The gallery pick is started for a result. The result is faked two lines below with a
        // made-up content URI.
        ShadowActivity.IntentForResult gallery = shadowOf(thread).getNextStartedActivityForResult();
        Uri image = Uri.parse("content://com.example.gallery/picked/7");
        byte[] bytes = read("/media/image/user_asha.png");
        // The content resolver serves the avatar's bytes for the made-up URI. The cropper then
        // reads real image data, and the upload can be compared byte for byte.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(bytes));
        shadowOf(thread).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
        ShadowActivity.IntentForResult crop = shadowOf(thread).getNextStartedActivityForResult();
        // The cropper is run as a real activity on the crop intent. Its result code and intent are
        // handed back to the thread as its activity result.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(thread).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The cropped image waits in a preview container until it is sent.
        assertEquals(View.VISIBLE, thread.findViewById(R.id.fl_discussion_media_container).getVisibility());
        // The text is emptied so that this post carries only the image.
        box.setText("");
        thread.findViewById(R.id.disc_iv_post_comment).performClick();
        TestBackend.idleUntil(() -> "3".equals(text(thread, R.id.disc_tv_comment_count)));
        String media = last("comments").get("media").getAsString();
        // The media path stored in the backend row is downloaded again and must match the picked
        // bytes.
        assertArrayEquals(bytes, read(media));
        // The preview is hidden again after the image comment is sent.
        assertEquals(View.GONE, thread.findViewById(R.id.fl_discussion_media_container).getVisibility());

        // No network: nothing is added.
        DiscussionFeedTest.offline();
        box.setText("Are you there?");
        thread.findViewById(R.id.disc_iv_post_comment).performClick();
        TestBackend.idleUntil(() -> app.getString(R.string.no_internet).equals(DiscussionFeedTest.snack(thread)));
        // The count stays at 3, so the failed post was not added on screen.
        assertEquals("3", text(thread, R.id.disc_tv_comment_count));
    }

    @Test
    public void theCameraAsksForItsPermissionWhenOnlyStorageIsGranted() {
        // Storage is granted but the camera permission is not, so choosing the camera must ask for
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DiscussionCommentActivity thread = open("d3");
        thread.findViewById(R.id.disc_iv_post_media).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_write_post_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(thread).getLastRequestedPermission();
        // The camera request uses request code 2, with CAMERA as its first permission.
        assertEquals(2, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
    }

    @Test
    public void hiFivesToggleOnThePostAndOnAComment() {
        DiscussionCommentActivity thread = open("d3");
        TextView hifive = thread.findViewById(R.id.disc_tv_hifive_count);
        hifive.performClick();
        TestBackend.idleUntil(() -> "1".equals(hifive.getText().toString()));
        // A post hi-five is stored with the discussion id as post_id.
        assertEquals("d3", last("hifives").get("post_id").getAsString());
        hifive.performClick();
        TestBackend.idleUntil(() -> "0".equals(hifive.getText().toString()));
        // After one tap on and one tap off, the hifives table holds 2 rows.
        assertEquals(2, backend.rows("hifives").size());

        // Only the next ADD_HIFIVE call answers 500. The screen must show the server error and
        // keep the count at "0".
        backend.failNext(ServerAPIs.ADD_HIFIVE, 500);
        hifive.performClick();
        TestBackend.idleUntil(() -> app.getString(R.string.no_server).equals(DiscussionFeedTest.snack(thread)));
        assertEquals("0", hifive.getText().toString());

        comment(thread, 0).findViewById(R.id.tv_comment_hifi).performClick();
        TestBackend.idleUntil(() -> "1".equals(((TextView) comment(thread, 0).findViewById(R.id.tv_comment_hifi)).getText().toString()));
        // A comment hi-five stores the comment id in the same post_id field, here cm3.
        assertEquals("cm3", last("hifives").get("post_id").getAsString());
    }

    @Test
    public void twoCommentHiFivesSentTogetherEachToggleTheirOwnComment() {
        // d2: cm2 (row 0) without Asha's hi-five, cm1 (row 1) with it; both taps before any answer.
        DiscussionCommentActivity thread = open("d2");
        // Both taps happen before the looper runs, so both requests are in flight together. Each
        // answer must update its own comment even if the rows were rebound in between.
        comment(thread, 0).findViewById(R.id.tv_comment_hifi).performClick();
        comment(thread, 1).findViewById(R.id.tv_comment_hifi).performClick();
        // Both answers are in once each count has moved (cm2 from 0, cm1 from 1 to 0), whichever
        // holders the rows are bound to by then.
        TestBackend.idleUntil(() -> !"0".equals(hifives(thread, 0)) && "0".equals(hifives(thread, 1)));
        // cm2 must end at exactly 1, which means cm1's answer was not applied to it as well.
        assertEquals("1", hifives(thread, 0));
    }

    private static String hifives(Activity activity, int position) {
        // comment() lays the list out again on each call, so this reads whatever holder is bound
        // to the position now.
        return ((TextView) comment(activity, position).findViewById(R.id.tv_comment_hifi)).getText().toString();
    }

    @Test
    public void aReaderFollowsAndReportsThePostAndCopiesReportsAndDeletesTheirComment() {
        DiscussionCommentActivity thread = open("d3");
        Dialog menu = menu(thread);
        // d3 is Chen's, so Asha as a reader sees no delete or disable-comments entries in the
        // menu.
        assertEquals(View.GONE, menu.findViewById(R.id.disc_alert_tv_delete).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.disc_alert_tv_disable_comments).getVisibility());
        menu.findViewById(R.id.disc_alert_tv_subscribe).performClick();
        // Following d3 adds a row, taking the subscriptions table to 2.
        TestBackend.idleUntil(() -> backend.rows("subscriptions").size() == 2);
        // A fresh menu is opened because its label is read when it opens. It now offers to
        // unsubscribe.
        assertEquals("Unsubscribe to this post", ((TextView) menu(thread).findViewById(R.id.disc_alert_tv_subscribe)).getText());

        menu(thread).findViewById(R.id.disc_alert_tv_report).performClick();
        // Report reason index 1 is stored as report_type "1".
        report(1);
        assertEquals("d3", last("reports").get("post_id").getAsString());
        assertEquals("1", last("reports").get("report_type").getAsString());

        comment(thread, 0).performLongClick();
        // A long click on a comment opens its own menu, with copy, report and delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_comment_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4Fe + 3O2 -> 2Fe2O3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        comment(thread, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_comment_report).performClick();
        report(0);
        assertEquals("cm3", last("reports").get("post_id").getAsString());
        // A comment report stores the comment id as post_id and "2" as post_type.
        assertEquals("2", last("reports").get("post_type").getAsString());
        comment(thread, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_comment_delete).performClick();
        TestBackend.idleUntil(() -> "0".equals(text(thread, R.id.disc_tv_comment_count)));
        // Deleting Asha's comment takes the comments table down to 2 rows, and the thread's count
        // to 0.
        assertEquals(2, backend.rows("comments").size());

        // No network: the follow is undone on screen too.
        DiscussionFeedTest.offline();
        // The unsubscribe tap fails with no network. The label must still say Unsubscribe, so the
        // screen undoes its own change.
        menu(thread).findViewById(R.id.disc_alert_tv_subscribe).performClick();
        TestBackend.idleUntil(() -> app.getString(R.string.no_internet).equals(DiscussionFeedTest.snack(thread)));
        assertEquals("Unsubscribe to this post", ((TextView) menu(thread).findViewById(R.id.disc_alert_tv_subscribe)).getText());
    }

    @Test
    public void theAuthorTurnsCommentsOffAndDeletesThePost() {
        DiscussionCommentActivity thread = open("d2");
        // As the author of d2, Asha sees the disable entry. Turning comments off hides the write
        // box and shows the disabled message.
        menu(thread).findViewById(R.id.disc_alert_tv_disable_comments).performClick();
        TestBackend.idleUntil(() -> thread.findViewById(R.id.ll_post_comment).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, thread.findViewById(R.id.tv_disable_msg).getVisibility());
        assertEquals("Enable Comments", ((TextView) menu(thread).findViewById(R.id.disc_alert_tv_disable_comments)).getText());

        menu(thread).findViewById(R.id.disc_alert_tv_delete).performClick();
        // Delete asks for confirmation first, and the thread closes after the backend removes d2.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dg_custom_ok).performClick();
        TestBackend.idleUntil(thread::isFinishing);
        // After d2 is removed, 6 discussions remain in the backend.
        assertEquals(6, backend.rows("discussions").size());
    }
}
