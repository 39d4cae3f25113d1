/*
 * Runs the profile, friend-request, settings and edit-profile screens against a reset test
 * backend, signed in as uid_asha or, for two request tests, uid_dev, and checks the server rows,
 * Firebase values and Realm profile that each action leaves. Helpers build activities with extras,
 * wait for the profile's two tabs, poll for a Snackbar while moving the clock, and aim the app at
 * a closed port to cut the network. @After destroys any HomeActivity left open, restarts the
 * backend and empties Realm. The phone check is driven by typing the logged code, or a wrong one,
 * into the app's dialog.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.TruecallerSDK;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.fragments.ProfileAboutFragment;
import com.study.rankers.fragments.ProfilePostsFragment;
import com.study.rankers.interfaces.NetworkInterface;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.time.Duration;

import io.realm.Realm;

/**
 * Signed in as Asha (phone not verified): profiles' posts and about tabs, a friend request
 * deleted (Dev's two requests deleted or accepted together), an unblock without network, and
 * EditProfileActivity as its callers start it; what SocialScreensTest and AccountScreensTest
 * don't cover.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private Backend backend;
    private ActivityController<HomeActivity> home;

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.start();
        backend.reset();
        ManifestProviders.install();
        SignedIn.as("uid_asha");
    }

    @After
    public void signOut() {
        // A HomeActivity left open keeps its Firebase listeners on this user.
        if (home != null) home.destroy();
        // Started again so that a test which closed the network doesn't leave the next without a
        // backend.
        TestBackend.start();
        // Emptied so that the next sign-in starts with no stored profile.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The extras are key and value in turn: ("user_id", "uid_chen") puts one extra, and an odd
        // count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View tab(ProfileActivity profile, Class<? extends Fragment> type) {
        // ProfileActivity holds two fragments once both tabs are attached; idling the looper then
        // lets their views be created before one is picked.
        TestBackend.idleUntil(() -> profile.getSupportFragmentManager().getFragments().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of the requested type, or null if none
            // matches.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The Snackbar's text once shown; the clock moves on meanwhile, so that one left from an earlier screen can go first. */
    private static String snackbar(Activity activity) {
        TestBackend.idleUntil(() -> {
            // Each round advances 100 ms before looking for the Snackbar's text view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null;
        });
        return text(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    private static void closeTheNetwork() throws Exception {
        // Port 0 asks for any free port; the socket closes at the end of the block, so the URL
        // names a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(RetroServices.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
    }

    @Test
    public void aProfileListsTheUsersPostsAndOnlyMineShowsMyContactsAndTheWayToPost() {
        ProfileActivity chen = start(ProfileActivity.class, "user_id", "uid_chen");
        // Chen's profile has two posts on the server.
        RecyclerView posts = tab(chen, ProfilePostsFragment.class).findViewById(R.id.profile_posts_rv);
        TestBackend.idleUntil(() -> posts.getAdapter().getItemCount() == 2);
        View about = tab(chen, ProfileAboutFragment.class);
        assertEquals("Not Available", text(about, R.id.profile_tv_school));
        // Account details stay hidden on someone else's profile, while Asha's own profile shows
        // her email below.
        assertEquals(View.GONE, about.findViewById(R.id.profile_about_account_details).getVisibility());

        // The next discussions request is answered 204, so Asha's own posts tab falls to its empty
        // state.
        backend.failNext(ServerAPIs.GET_USER_DISCUSSIONS, 204);
        ProfileActivity mine = start(ProfileActivity.class, "user_id", "uid_asha");
        View empty = tab(mine, ProfilePostsFragment.class);
        TestBackend.idleUntil(() -> empty.findViewById(R.id.tv_empty_state_action).getVisibility() == View.VISIBLE);
        assertEquals("Start a discussion", text(empty, R.id.tv_empty_state_action));
        // On her own profile, the empty state's action leads to WritePostActivity.
        empty.findViewById(R.id.tv_empty_state_action).performClick();
        assertEquals(WritePostActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        assertEquals("asha@example.com", text(tab(mine, ProfileAboutFragment.class), R.id.profile_tv_email));
    }

    @Test
    public void anotherUsersProfileKeepsTheirPostsAndAboutWhenRecreated() {
        ActivityController<ProfileActivity> chen = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user_id", "uid_chen")).setup();
        // Waits until the tabs exist before recreating, so the rebuilt tabs are the ones the test
        // then checks.
        tab(chen.get(), ProfileAboutFragment.class);
        // A rotation: the system makes the tabs again with their no-arg constructors.
        chen.recreate();
        RecyclerView posts = tab(chen.get(), ProfilePostsFragment.class).findViewById(R.id.profile_posts_rv);
        // Both the count and a bound first row are awaited, because the row's view holder is read
        // next.
        TestBackend.idleUntil(() -> posts.getAdapter().getItemCount() == 2 && posts.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Chen Li", text(posts.findViewHolderForAdapterPosition(0).itemView, R.id.disc_tv_user_name));
        assertEquals("Not Available", text(tab(chen.get(), ProfileAboutFragment.class), R.id.profile_tv_school));
        // Destroyed here because @After doesn't track this controller.
        chen.destroy();
    }

    @Test
    public void aFriendRequestIsDeletedOnceTheServerAnswers() {
        FriendsRequestActivity activity = start(FriendsRequestActivity.class, "user_id", "uid_chen");
        RecyclerView requests = activity.findViewById(R.id.friends_request_rv);
        TestBackend.idleUntil(() -> requests.getAdapter().getItemCount() == 1 && requests.getChildCount() == 1);
        View row = requests.getChildAt(0);

        // The first delete gets a 500: the app shows the server-error Snackbar and keeps the row
        // with its delete button.
        backend.failNext(ServerAPIs.MANAGE_FRIEND, 500);
        row.findViewById(R.id.request_tv_delete).performClick();
        assertEquals(activity.getString(R.string.no_server_desc), snackbar(activity));
        assertEquals(View.VISIBLE, row.findViewById(R.id.request_tv_delete).getVisibility());

        // The second click succeeds, and the row leaves the list.
        row.findViewById(R.id.request_tv_delete).performClick();
        TestBackend.idleUntil(() -> requests.getAdapter().getItemCount() == 0);
        // Every friends row left has user_id uid_asha, so none from Chen's side remains.
        for (JsonElement friend : backend.rows("friends")) {
            assertEquals("uid_asha", friend.getAsJsonObject().get("user_id").getAsString());
        }
    }

    /** Dev signed in, with the friend requests of Ben (row 0, with a photo) and Chen (row 1, without). */
    private static RecyclerView requestsToDev() {
        // Ben and Chen each send Dev a request with their own token; each send is awaited before
        // the next, so Ben's lands first and becomes row 0.
        for (String token : new String[]{"token-ben", "token-chen"}) {
            boolean[] sent = {false};
            new RetroServices(RuntimeEnvironment.getApplication()).getManageFriendData("uid_dev", "1", token, new NetworkInterface() {
                @Override
                public void onSuccess() {
                    sent[0] = true;
                }

                @Override
                public void onFailure(String error) {
                    // A failed send throws instead of leaving sent false.
                    throw new AssertionError(error);
                }
            });
            TestBackend.idleUntil(() -> sent[0]);
        }
        // Only then does Dev sign in and open the requests.
        SignedIn.as("uid_dev");
        RecyclerView requests = start(FriendsRequestActivity.class).findViewById(R.id.friends_request_rv);
        TestBackend.idleUntil(() -> requests.getAdapter().getItemCount() == 2 && requests.getChildCount() == 2);
        return requests;
    }

    @Test
    public void twoRequestsDeletedWhileBothCallsRunAreBothRemoved() throws Exception {
        RecyclerView requests = requestsToDev();
        requests.getChildAt(0).findViewById(R.id.request_tv_delete).performClick();
        // Ben's answer waits on the main looper while Chen's delete is sent.
        while (backend.rows("friends").size() == 4) Thread.sleep(5);
        // Once the server's friends rows have changed from 4, Ben's delete has been handled there;
        // the extra 100 ms gives its answer time to arrive before Chen's click.
        Thread.sleep(100);
        requests.getChildAt(1).findViewById(R.id.request_tv_delete).performClick();
        TestBackend.idleUntil(() -> requests.getAdapter().getItemCount() == 0);
        // From the 4 rows before, the two deletes leave 2, one removed for each request.
        assertEquals(2, backend.rows("friends").size());
    }

    @Test
    public void anAcceptedRequestStaysAcceptedAndAPhotoLeavesWithItsRequest() {
        RecyclerView requests = requestsToDev();
        ImageView bensPhoto = requests.getChildAt(0).findViewById(R.id.request_iv_user_image);
        // Picasso hands its results over in batches after 200 ms of the (Robolectric) clock; the
        // view has no drawable while the photo loads.
        TestBackend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // A drawable other than the placeholder means Ben's photo has loaded.
            return bensPhoto.getDrawable() != null
                    && shadowOf(bensPhoto.getDrawable()).getCreatedFromResId() != R.drawable.ph_profile_image;
        });
        TextView chensAccept = requests.getChildAt(1).findViewById(R.id.request_tv_accept);
        chensAccept.performClick();
        // Accepting turns Chen's button into View Profile once the server answers.
        TestBackend.idleUntil(() -> chensAccept.getText().toString().equals("View Profile"));

        // Deleting Ben's request rebinds Chen's in the rows left.
        requests.getChildAt(0).findViewById(R.id.request_tv_delete).performClick();
        TestBackend.idleUntil(() -> requests.getAdapter().getItemCount() == 1 && requests.getChildCount() == 1);
        View chen = requests.getChildAt(0);
        assertEquals("Chen Li", text(chen, R.id.request_tv_username));
        assertEquals("View Profile", text(chen, R.id.request_tv_accept));
        assertEquals(View.GONE, chen.findViewById(R.id.request_tv_delete).getVisibility());
        // The placeholder, not Ben's photo: the rebound row keeps no image from the request that
        // left.
        assertEquals(R.drawable.ph_profile_image,
                shadowOf(((ImageView) chen.findViewById(R.id.request_iv_user_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unblockingWithoutNetworkKeepsTheBlockedUser() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class);
        RecyclerView blocked = settings.findViewById(R.id.settings_rv_blocked_users);
        // Asha has one blocked user on the server.
        TestBackend.idleUntil(() -> blocked.getAdapter().getItemCount() == 1 && blocked.getChildCount() == 1);

        closeTheNetwork();
        blocked.getChildAt(0).findViewById(R.id.blocked_user_tv_unblock).performClick();
        // Unblocking without network shows no_internet and changes neither the list nor the
        // server's blocks.
        assertEquals(settings.getString(R.string.no_internet), snackbar(settings));
        assertEquals(1, blocked.getAdapter().getItemCount());
        assertEquals(1, backend.rows("blocks").size());
    }

    private static EditProfileActivity edit(Intent intent) {
        // setClass keeps the caller's extras, so the intent that a screen started can be built
        // directly.
        return Robolectric.buildActivity(EditProfileActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup().get();
    }

    private static EditText field(EditProfileActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void save(EditProfileActivity activity) {
        activity.findViewById(R.id.edit_profile_tv_save).performClick();
        // Idling runs what the save click posted, such as field errors or the code dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves, then types into the app's code dialog the code that the caller-id stand-in logged (as
     * a user reads the SMS), or a wrong one.
     */
    private static void verify(EditProfileActivity activity, boolean right) {
        save(activity);
        String code = null;
        // The last log line under the SDK's tag ends in the 6-digit code, and each later line
        // overwrites code.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TruecallerSDK.LOG_TAG)) code = item.msg.substring(item.msg.length() - 6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.otp_et)).setText(right ? code : code.equals("000000") ? "111111" : "000000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object firebase(String key) {
        // A one-element array carries the value out of the listener; idleUntil waits until it is
        // non-null, so the key must exist.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference("profile").child("uid_asha").child(key)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        TestBackend.idleUntil(() -> value[0] != null);
        return value[0];
    }

    private JsonObject asha() {
        // Asha's row in the server's users table, or null if there is none.
        for (JsonElement row : backend.rows("users")) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals("uid_asha")) return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void editsFromMyProfileReachTheServerFirebaseAndRealmAndTheAboutTabOnReturn() {
        ActivityController<ProfileActivity> back = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user_id", "uid_asha")).setup();
        ProfileActivity profile = back.get();
        ((ViewPager) profile.findViewById(R.id.profile_viewpager)).setCurrentItem(1, false);
        profile.findViewById(R.id.profile_tv_edit).performClick();
        // Builds the edit screen from the intent that the profile actually sent.
        EditProfileActivity activity = edit(shadowOf(profile).getNextStartedActivity());
        assertEquals("Asha Rao", field(activity, R.id.edit_profile_et_name).getText().toString());

        field(activity, R.id.edit_profile_et_bio).setText("Physics too");
        field(activity, R.id.edit_profile_et_school).setText("Hill School");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        save(activity);

        // Finishing marks a successful save.
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("Physics too", asha().get("bio").getAsString());
        assertEquals("9876543210", asha().get("phone_number").getAsString());
        // The server gets the bare ten digits, while Firebase stores them with the +91 dialling
        // code in front.
        assertEquals("+919876543210", firebase("phone_number"));
        ProfileRealm stored = new GetRealmData(activity).getUserProfile();
        assertEquals("Hill School", stored.getSchool());
        // Editing from the profile asks no verification, so the phone stays unverified.
        assertFalse(stored.isPhone_verified());

        // Back on the profile, the About tab (still the page shown) has the saved values.
        back.pause().stop().restart().start().resume();
        View about = tab(profile, ProfileAboutFragment.class);
        assertEquals(1, ((ViewPager) profile.findViewById(R.id.profile_viewpager)).getCurrentItem());
        assertEquals("Hill School", text(about, R.id.profile_tv_school));
        assertEquals("+919876543210", text(about, R.id.profile_tv_phone));
    }

    @Test
    public void theWritePostGateChecksEachFieldAndVerifiesThePhoneByTheLoggedCode() {
        // HomeActivity's write button sends a user whose phone is not verified to the profile.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        shadowOf(home.get()).clickMenuItem(R.id.write_post);
        EditProfileActivity activity = edit(shadowOf(home.get()).getNextStartedActivity());

        int[] ids = {R.id.edit_profile_et_name, R.id.edit_profile_et_bio, R.id.edit_profile_et_location, R.id.edit_profile_et_school};
        String[] errors = {"Enter your name", "Enter your Bio", "Enter your location", "Enter your school"};
        // Each required field is blanked in turn, saved to check its error, then restored, so each
        // check sees only one empty field.
        for (int i = 0; i < ids.length; i++) {
            String before = field(activity, ids[i]).getText().toString();
            field(activity, ids[i]).setText("");
            save(activity);
            assertEquals(errors[i], field(activity, ids[i]).getError().toString());
            field(activity, ids[i]).setText(before);
        }
        // Seven digits fail the phone check.
        field(activity, R.id.edit_profile_et_phone).setText("1234567");
        save(activity);
        assertEquals("Enter valid phone number", field(activity, R.id.edit_profile_et_phone).getError().toString());
        // No dialog appears while a field is invalid.
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong code leaves the phone unverified and the profile unsaved.
        field(activity, R.id.edit_profile_et_name).setText("Asha R");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        verify(activity, false);
        assertFalse(activity.isFinishing());
        assertFalse(new GetRealmData(activity).getUserProfile().isPhone_verified());
        assertEquals("Asha Rao", asha().get("name").getAsString());

        // The logged code verifies it (the server, Firebase and Realm keep the edit): the write
        // button then opens WritePostActivity.
        verify(activity, true);
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("Asha R", asha().get("name").getAsString());
        assertEquals("9876543210", asha().get("phone_number").getAsString());
        assertEquals(true, firebase("phone_verified"));
        assertTrue(new GetRealmData(activity).getUserProfile().isPhone_verified());
        // Now that the phone is verified, the same menu item opens the write screen.
        shadowOf(home.get()).clickMenuItem(R.id.write_post);
        assertEquals(WritePostActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVerifiedUserFromPlansHasThePhoneLockedAndNoNetworkKeepsTheScreen() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Marked verified inside a write transaction, as Realm requires for changing a managed
        // object.
        new GetRealmData(RuntimeEnvironment.getApplication()).getUserProfile().setPhone_verified(true);
        realm.commitTransaction();
        // The extras as the plans screen sends them; the save button becomes the payment step.
        EditProfileActivity plans = edit(new Intent().putExtra("plan_id", "p1").putExtra("plan_price", "99")
                .putExtra("plan_name", "Monthly").putExtra("intent_source", "plans"));
        assertEquals("Proceed to Payment", ((TextView) plans.findViewById(R.id.edit_profile_tv_save)).getText().toString());
        assertFalse(plans.findViewById(R.id.edit_profile_et_phone).isEnabled());
        // A verified phone number and its country code can't be edited.
        assertFalse(plans.findViewById(R.id.edit_profile_tv_country_code).isEnabled());

        closeTheNetwork();
        // Verification isn't required here, so saving goes straight to the server, which is
        // unreachable.
        EditProfileActivity activity = edit(new Intent().putExtra("intent_source", "profile").putExtra("is_verification_required", false));
        field(activity, R.id.edit_profile_et_bio).setText("Physics too");
        field(activity, R.id.edit_profile_et_phone).setText("9876543210");
        save(activity);
        assertEquals(activity.getString(R.string.no_internet), snackbar(activity));
        assertFalse(activity.isFinishing());
        // Realm keeps the previous bio, because the local profile isn't updated when the server
        // can't be reached.
        assertEquals("Maths fan", new GetRealmData(activity).getUserProfile().getBio());
    }
}
