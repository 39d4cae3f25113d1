package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.fragments.ProfileAboutFragment;
import com.study.rankers.fragments.ProfilePostsFragment;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.networkcalls.ServerAPIs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import io.realm.Realm;

/**
 * Profiles' posts and about tabs (J43), a friend request deleted (J46) and an unblock without
 * network (J49), signed in as Asha; what SocialScreensTest and AccountScreensTest don't cover.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        backend.reset();
        ManifestProviders.install();
        SignedIn.as("uid_asha");
    }

    @After
    public void signOut() {
        TestBackend.start();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View tab(ProfileActivity profile, Class<? extends Fragment> type) {
        TestBackend.idleUntil(() -> profile.getSupportFragmentManager().getFragments().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String snackbar(Activity activity) {
        TestBackend.idleUntil(() -> activity.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null);
        return text(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    private static void closeTheNetwork() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
    }

    @Test
    public void aProfileListsTheUsersPostsAndOnlyMineShowsMyContactsAndTheWayToPost() {
        ProfileActivity chen = start(ProfileActivity.class, "user_id", "uid_chen");
        RecyclerView posts = tab(chen, ProfilePostsFragment.class).findViewById(R.id.profile_posts_rv);
        TestBackend.idleUntil(() -> posts.getAdapter().getItemCount() == 2);
        View about = tab(chen, ProfileAboutFragment.class);
        assertEquals("Not Available", text(about, R.id.profile_tv_school));
        assertEquals(View.GONE, about.findViewById(R.id.profile_about_account_details).getVisibility());

        backend.failNext(ServerAPIs.GET_USER_DISCUSSIONS, 204);
        ProfileActivity mine = start(ProfileActivity.class, "user_id", "uid_asha");
        View empty = tab(mine, ProfilePostsFragment.class);
        TestBackend.idleUntil(() -> empty.findViewById(R.id.tv_empty_state_action).getVisibility() == View.VISIBLE);
        assertEquals("Start a discussion", text(empty, R.id.tv_empty_state_action));
        empty.findViewById(R.id.tv_empty_state_action).performClick();
        assertEquals(WritePostActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        assertEquals("asha@example.com", text(tab(mine, ProfileAboutFragment.class), R.id.profile_tv_email));
    }

    @Test
    public void aFriendRequestIsDeletedOnceTheServerAnswers() {
        FriendsRequestActivity activity = start(FriendsRequestActivity.class, "user_id", "uid_chen");
        RecyclerView requests = activity.findViewById(R.id.friends_request_rv);
        TestBackend.idleUntil(() -> requests.getAdapter().getItemCount() == 1 && requests.getChildCount() == 1);
        View row = requests.getChildAt(0);

        backend.failNext(ServerAPIs.MANAGE_FRIEND, 500);
        row.findViewById(R.id.request_tv_delete).performClick();
        assertEquals(activity.getString(R.string.no_server_desc), snackbar(activity));
        assertEquals(View.VISIBLE, row.findViewById(R.id.request_tv_delete).getVisibility());

        row.findViewById(R.id.request_tv_delete).performClick();
        TestBackend.idleUntil(() -> requests.getAdapter().getItemCount() == 0);
        for (JsonElement friend : backend.rows("friends")) {
            assertEquals("uid_asha", friend.getAsJsonObject().get("user_id").getAsString());
        }
    }

    @Test
    public void unblockingWithoutNetworkKeepsTheBlockedUser() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class);
        RecyclerView blocked = settings.findViewById(R.id.settings_rv_blocked_users);
        TestBackend.idleUntil(() -> blocked.getAdapter().getItemCount() == 1 && blocked.getChildCount() == 1);

        closeTheNetwork();
        blocked.getChildAt(0).findViewById(R.id.blocked_user_tv_unblock).performClick();
        assertEquals(settings.getString(R.string.no_internet), snackbar(settings));
        assertEquals(1, blocked.getAdapter().getItemCount());
        assertEquals(1, backend.rows("blocks").size());
    }
}
