/*
 * Robolectric tests that drive the post editor and the discussion filter screen against
 * TestBackend, signed in through a ProfileRealm row for uid_asha. signIn runs before each test: it
 * resets the backend, empties Realm and writes that one profile. start then builds a screen
 * through its whole setup lifecycle. The first test posts through WritePostActivity and then reads
 * the feed back through RetroServices with a tag filter. The second test checks that
 * FilterDiscussionActivity hands its choices to the feed through static fields of
 * DiscussionFragment, which outlive any one screen.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.study.rankers.R;
import com.study.rankers.TestBackend;
import com.study.rankers.fragments.DiscussionFragment;
import com.study.rankers.interfaces.GetAllDiscussionInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import io.realm.Realm;

/** Writing a post and filtering the feed, signed in as Asha. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscussionScreensTest {

    /**
     * Robolectric's Application for this test. It is the context for Realm, for the screens'
     * intents and for RetroServices.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // The backend is reset so that posts written by an earlier test cannot show up first in
        // this test's feed.
        TestBackend.start().reset();
        Realm.init(app);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // deleteAll comes before createObject so that Realm holds exactly one profile, and its
        // token matches the "token-asha" later passed to getAllDiscussions.
        realm.deleteAll();
        ProfileRealm profile = realm.createObject(ProfileRealm.class);
        profile.setUser_id("uid_asha");
        profile.setAccess_token("token-asha");
        realm.commitTransaction();
    }

    private <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start and resume. Its views exist and its
        // loading calls have started by the time this returns.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    @Test
    public void aWrittenPostShowsFirstInTheFeed() {
        WritePostActivity activity = start(WritePostActivity.class);
        // The alert is expected to be up as soon as the editor is created, before the tags have
        // arrived.
        assertTrue(CustomAlerts.isAlertShowing());
        ChipGroup tags = activity.findViewById(R.id.write_post_cg_tags);
        // The chips are added only when the backend's tag list arrives. Touching child 1 before
        // all four exist would find no chip.
        TestBackend.idleUntil(() -> tags.getChildCount() == 4);

        ((EditText) activity.findViewById(R.id.write_post_et_title)).setText("Why is the sky blue?");
        // This first attempt has a title but no tag checked.
        activity.findViewById(R.id.write_post_tv_post).performClick();
        // Not without a tag.
        assertFalse(activity.isFinishing());
        ((Chip) tags.getChildAt(1)).setChecked(true);
        // This second attempt follows checking chip index 1, and it is expected to be accepted.
        activity.findViewById(R.id.write_post_tv_post).performClick();
        // The editor finishes itself only after the post is accepted, so finishing marks a saved
        // post.
        TestBackend.idleUntil(activity::isFinishing);

        // As DiscussionFragment loads the feed, filtered by the post's tag.
        ArrayList<String> science = new ArrayList<>();
        // The tag id "2" is the one the test expects chip index 1 to carry. Only posts with that
        // tag come back.
        science.add("2");
        // The callback may write only to effectively final locals, so a one-element array carries
        // the response out of it.
        RetroResponse.GetAllDiscussionsResponse.Response[] feed = new RetroResponse.GetAllDiscussionsResponse.Response[1];
        new RetroServices(app).getAllDiscussions("token-asha", "0", "", science, new GetAllDiscussionInterface() {
            @Override
            public void onSuccess(RetroResponse.GetAllDiscussionsResponse.Response response) {
                feed[0] = response;
            }

            @Override
            public void onFailure(String responseCode) {
                // Any failure code becomes an AssertionError whose message is that code.
                throw new AssertionError(responseCode);
            }
        });
        // Waits for the callback to fill slot 0.
        TestBackend.idleUntil(() -> feed[0] != null);
        // Index 0 is checked because the newly written post is expected first in the feed.
        assertEquals("Why is the sky blue?", feed[0].discussion.get(0).disc_title);
        assertEquals("uid_asha", feed[0].discussion.get(0).user_id);
    }

    @Test
    public void theFilterReturnsTheChosenTagsAndOrderAndClearsThem() {
        // The list is static and outlives earlier tests in this JVM. It is cleared so that a
        // leftover tag cannot be preselected.
        DiscussionFragment.filterSelectedTagsArraylist.clear();
        FilterDiscussionActivity activity = start(FilterDiscussionActivity.class);
        RecyclerView tags = activity.findViewById(R.id.filter_rv_tags);
        // Waits for the four tags from the backend to be bound into the adapter.
        TestBackend.idleUntil(() -> tags.getAdapter().getItemCount() == 4);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition returns null.
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 2000);

        // Row 1 is expected to be the Science tag, as the assertion below checks.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((RadioButton) activity.findViewById(R.id.filter_rb_comments)).setChecked(true);
        activity.findViewById(R.id.filter_tv_apply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Science", DiscussionFragment.filterSelectedTagsArraylist.get(0).getTag_name());
        // The "Most comments" radio choice maps to sort id "4".
        assertEquals("4", DiscussionFragment.mSortId);
        assertEquals("Most comments", DiscussionFragment.mOrder);

        // A fresh filter screen reads the static choices back, so the comments radio button starts
        // checked.
        FilterDiscussionActivity again = start(FilterDiscussionActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.filter_rb_comments)).isChecked());
        // Clear empties the tag list, blanks the sort id and raises isFilterClear for the feed.
        again.findViewById(R.id.filter_tv_clear).performClick();
        assertTrue(DiscussionFragment.isFilterClear);
        assertEquals(0, DiscussionFragment.filterSelectedTagsArraylist.size());
        assertEquals("", DiscussionFragment.mSortId);
    }
}
