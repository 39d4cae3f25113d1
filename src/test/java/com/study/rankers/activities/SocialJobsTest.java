package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.fragments.ProfileAboutFragment;
import com.study.rankers.fragments.ProfilePostsFragment;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.networkcalls.ServerAPIs;
import com.study.rankers.utils.GetRealmData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import io.realm.Realm;

/**
 * Signed in as Asha (phone not verified): profiles' posts and about tabs (J43), a friend request
 * deleted (J46), an unblock without network (J49), and EditProfileActivity as its callers start it
 * (J44); what SocialScreensTest and AccountScreensTest don't cover.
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

    private static EditProfileActivity edit(Intent intent) {
        return Robolectric.buildActivity(EditProfileActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup().get();
    }

    private static EditText field(EditProfileActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void save(EditProfileActivity activity) {
        activity.findViewById(R.id.edit_profile_tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject asha() {
        for (JsonElement row : backend.rows("users")) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals("uid_asha")) return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void editsFromMyProfileReachTheServerFirebaseAndRealm() {
        ProfileActivity profile = start(ProfileActivity.class, "user_id", "uid_asha");
        profile.findViewById(R.id.profile_tv_edit).performClick();
        EditProfileActivity activity = edit(shadowOf(profile).getNextStartedActivity());
        assertEquals("Asha Rao", field(activity, R.id.edit_profile_et_name).getText().toString());

        field(activity, R.id.edit_profile_et_bio).setText("Physics too");
        field(activity, R.id.edit_profile_et_school).setText("Hill School");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        save(activity);

        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("Physics too", asha().get("bio").getAsString());
        assertEquals("9876543210", asha().get("phone_number").getAsString());
        Object[] phone = new Object[1];
        FirebaseDatabase.getInstance().getReference("profile").child("uid_asha").child("phone_number")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        phone[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        TestBackend.idleUntil(() -> phone[0] != null);
        assertEquals("+919876543210", phone[0]);
        ProfileRealm stored = new GetRealmData(activity).getUserProfile();
        assertEquals("Hill School", stored.getSchool());
        // Editing from the profile asks no verification, so the phone stays unverified.
        assertFalse(stored.isPhone_verified());
    }

    @Test
    public void theWritePostGateChecksEachFieldAndWithoutTheCallerIdAppSavesNothing() {
        // As HomeActivity's write button sends a user whose phone is not verified.
        EditProfileActivity activity = edit(new Intent().putExtra("intent_source", "WritePost"));

        int[] ids = {R.id.edit_profile_et_name, R.id.edit_profile_et_bio, R.id.edit_profile_et_location, R.id.edit_profile_et_school};
        String[] errors = {"Enter your name", "Enter your Bio", "Enter your location", "Enter your school"};
        for (int i = 0; i < ids.length; i++) {
            String before = field(activity, ids[i]).getText().toString();
            field(activity, ids[i]).setText("");
            save(activity);
            assertEquals(errors[i], field(activity, ids[i]).getError().toString());
            field(activity, ids[i]).setText(before);
        }
        field(activity, R.id.edit_profile_et_phone).setText("1234567");
        save(activity);
        assertEquals("Enter valid phone number", field(activity, R.id.edit_profile_et_phone).getError().toString());

        // Verification is required and the caller-id SDK is not usable here: nothing happens.
        field(activity, R.id.edit_profile_et_name).setText("Asha R");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        save(activity);
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Asha Rao", asha().get("name").getAsString());
    }

    @Test
    public void aVerifiedUserFromPlansHasThePhoneLockedAndNoNetworkKeepsTheScreen() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        new GetRealmData(RuntimeEnvironment.getApplication()).getUserProfile().setPhone_verified(true);
        realm.commitTransaction();
        EditProfileActivity plans = edit(new Intent().putExtra("plan_id", "p1").putExtra("plan_price", "99")
                .putExtra("plan_name", "Monthly").putExtra("intent_source", "plans"));
        assertEquals("Proceed to Payment", ((TextView) plans.findViewById(R.id.edit_profile_tv_save)).getText().toString());
        assertFalse(plans.findViewById(R.id.edit_profile_et_phone).isEnabled());
        assertFalse(plans.findViewById(R.id.edit_profile_tv_country_code).isEnabled());

        closeTheNetwork();
        EditProfileActivity activity = edit(new Intent().putExtra("intent_source", "profile").putExtra("is_verification_required", false));
        field(activity, R.id.edit_profile_et_bio).setText("Physics too");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        save(activity);
        assertEquals(activity.getString(R.string.no_internet), snackbar(activity));
        assertFalse(activity.isFinishing());
        assertEquals("Maths fan", new GetRealmData(activity).getUserProfile().getBio());
    }
}
