/*
 * Drives the profile, friend-request, friend-list, user-search and chat screens under Robolectric
 * against TestBackend's REST tables and the Firebase database. Each test checks what the screen
 * shows and also what reached the backend or the database. signIn resets the backend, removes the
 * inbox, blocked and profile nodes, and leaves exactly one ProfileRealm for uid_asha, so every
 * test starts from the same signed-in state. The helpers start a screen from a caller-style
 * intent, wait for a RecyclerView to fill and lay it out so its holders exist, read one database
 * path synchronously, and find a backend row by one field.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.TestBackend;
import com.study.rankers.backend.Backend;
import com.study.rankers.models.Message;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.GetRealmData;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import io.realm.Realm;

/** Profiles, friends and chat, each screen started as its caller starts it, signed in as Asha. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialScreensTest {

    /**
     * Context for the intents, Realm and GetRealmData reads below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root of the per-user inboxes; tests push onto inbox/<uid> to imitate writes from the other
     * user's device.
     */
    private final DatabaseReference inbox = FirebaseDatabase.getInstance().getReference("inbox");
    /**
     * Assigned in signIn from TestBackend.start(); row() scans its tables.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        // Reset right after start, so the seed rows are fresh and no blocks, friend changes or
        // avatars from an earlier test remain.
        backend = TestBackend.start();
        backend.reset();
        ManifestProviders.install();
        // As BaseClass does, for the chat's emoji text.
        EmojiManager.install(new GoogleEmojiProvider());
        // Emptying these nodes keeps messages, block marks and avatars from earlier tests out of
        // reads; the chat test relies on this when it expects exactly one child in each inbox.
        for (String node : new String[]{"inbox", "blocked", "profile"}) {
            FirebaseDatabase.getInstance().getReference(node).removeValue();
        }
        // deleteAll runs before the profile is created, so exactly one ProfileRealm exists and
        // getUserProfile in the avatar test reads this one.
        Realm.init(app);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        ProfileRealm profile = realm.createObject(ProfileRealm.class);
        profile.setUser_id("uid_asha");
        profile.setAccess_token("token-asha");
        profile.setName("Asha Rao");
        profile.setGrade_name("Class 10");
        realm.commitTransaction();
    }

    /**
     * setClass replaces any component, so callers pass only the extras a real caller would;
     * setup() takes the activity through create, start and resume before returning it.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView; callers pass only text views.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list once it has rows, laid out. */
    private static RecyclerView list(Activity activity, int id) {
        // Holders exist only after a layout pass, so the wait for rows must come before laidOut;
        // otherwise findViewHolderForAdapterPosition returns null.
        RecyclerView list = activity.findViewById(id);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Runs the main-thread work still queued, such as adapter notifications, before measuring,
        // so the layout sees the final item count.
        shadowOf(Looper.getMainLooper()).idle();
        // A measure spec of 0 is UNSPECIFIED with size 0; the fixed 1000 by 2000 layout that
        // follows gives enough room for the rows the tests touch.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * The listener cannot assign a local, so it stores the snapshot in a one-element array, and
     * the wait ends once that slot is set.
     */
    private static DataSnapshot read(String path) {
        DataSnapshot[] snapshot = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        TestBackend.idleUntil(() -> snapshot[0] != null);
        return snapshot[0];
    }

    /**
     * Linear scan of the backend table, comparing the chosen field as a string; returns the first
     * match, or null when no row matches.
     */
    private JsonObject row(String table, String key, String value) {
        for (int i = 0; i < backend.rows(table).size(); i++) {
            JsonObject row = backend.rows(table).get(i).getAsJsonObject();
            if (row.get(key).getAsString().equals(value)) return row;
        }
        return null;
    }

    @Test
    public void anotherUsersProfileOpensTheChatAndBlocksThem() {
        // As a friend's row opens it.
        ProfileActivity activity = start(ProfileActivity.class, new Intent().putExtra("user_id", "uid_ben"));
        // The name arrives from the backend after setup, so the test waits for it before checking
        // the friend button, which shows Unfriend for an existing friend.
        TestBackend.idleUntil(() -> text(activity, R.id.profile_tv_name).equals("Ben Thomas"));
        assertEquals("Unfriend", text(activity, R.id.profile_tv_friend));

        activity.findViewById(R.id.profile_tv_message).performClick();
        // getNextStartedActivity consumes the recorded intent, so a later call returns the next
        // one started.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("uid_ben", chat.getStringExtra(Constants.EXTRA_DATA_CHAT_ID));

        // clickMenuItem invokes the options handler directly; the block is then checked in two
        // places, the REST blocks table and the database mark at blocked/uid_ben/uid_asha.
        shadowOf(activity).clickMenuItem(ProfileActivity.MENU_BLOCK);
        TestBackend.idleUntil(() -> text(activity, R.id.profile_tv_blocked).equals("You have blocked this user."));
        assertEquals("uid_asha", row("blocks", "blocked_id", "uid_ben").get("user_id").getAsString());
        assertEquals("uid_asha", read("blocked/uid_ben/uid_asha/blocked_by").getValue());
    }

    @Test
    public void myProfileTakesTheChosenAvatar() {
        ProfileActivity activity = start(ProfileActivity.class, new Intent().putExtra("user_id", "uid_asha"));
        activity.findViewById(R.id.profile_iv_user_image).performClick();

        // The avatar grid sits in a dialog, so it is laid out by hand before the holder at
        // position 2 can be clicked.
        RecyclerView avatars = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.avatar_rv));
        avatars.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.civ_emo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_tv_save).performClick();

        // A fresh GetRealmData is built on each poll, so every check reads the current Realm
        // profile.
        TestBackend.idleUntil(() -> new GetRealmData(app).getUserProfile().getUser_image() != null);
        String image = new GetRealmData(app).getUserProfile().getUser_image();
        assertTrue(image, image.endsWith(".png"));
        // The backend keeps only the part from "/media/" on: for an image ending in
        // "/media/a/b.png", the users row must hold "/media/a/b.png", while Realm and the database
        // keep the whole value.
        assertEquals(image.substring(image.indexOf("/media/")), row("users", "user_id", "uid_asha").get("user_image").getAsString());
        assertEquals(image, read("profile/uid_asha/user_image").getValue());
    }

    @Test
    public void aFriendRequestIsAccepted() {
        // As the push of Chen's request opens it.
        FriendsRequestActivity activity = start(FriendsRequestActivity.class, new Intent().putExtra("user_id", "uid_chen"));
        // list() waits for the request row that the backend holds for uid_chen before the accept
        // button is looked up.
        RecyclerView requests = list(activity, R.id.friends_request_rv);
        TextView accept = requests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.request_tv_accept);

        accept.performClick();
        // The button's label changing to View Profile marks the end of the accept call; only after
        // that is the friends row checked for status accepted.
        TestBackend.idleUntil(() -> accept.getText().toString().equals("View Profile"));
        assertEquals("accepted", row("friends", "user_id", "uid_chen").get("status").getAsString());
    }

    @Test
    public void friendsListRowsOpenTheirProfiles() {
        FriendListActivity activity = start(FriendListActivity.class, new Intent());
        RecyclerView friends = list(activity, R.id.friend_list_rv);
        // The seed gives uid_asha exactly one friend, uid_ben, whose row opens that profile.
        assertEquals(1, friends.getAdapter().getItemCount());

        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("uid_ben", shadowOf(activity).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void searchFindsStudentsByName() {
        SearchUserActivity activity = start(SearchUserActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.search_user_et_search)).setText("chen");
        activity.findViewById(R.id.search_user_iv_search).performClick();

        RecyclerView found = list(activity, R.id.search_user_rv);
        assertEquals(1, found.getAdapter().getItemCount());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("uid_chen", profile.getStringExtra("user_id"));
    }

    @Test
    public void aMessageSentReachesBothInboxesAndAReplyShowsInTheConversation() {
        // As ChatFragment opens a chat.
        ChatActivity activity = start(ChatActivity.class, ChatActivity.newIntent(app, null, "uid_ben", "Ben Thomas"));
        ((EditText) activity.findViewById(R.id.chat_et_message)).setText("Hi Ben");
        // Sending writes to both inboxes; read() waits for each snapshot, so no further idling is
        // needed.
        activity.findViewById(R.id.chat_iv_send).performClick();

        DataSnapshot bens = read("inbox/uid_ben");
        assertEquals(1, bens.getChildrenCount());
        Message sent = bens.getChildren().iterator().next().getValue(Message.class);
        assertEquals("Hi Ben", sent.getBody());
        assertEquals("uid_asha", sent.getSenderId());
        assertEquals("Ben Thomas", sent.getRecipientName());
        // The sender's own inbox holds a copy, again one child because signIn cleared the node.
        assertEquals(1, read("inbox/uid_asha").getChildrenCount());

        // Ben's device answers into Asha's inbox.
        DatabaseReference reply = inbox.child("uid_asha").push();
        // The pushed key doubles as the message id, so the stored message names its own node.
        reply.setValue(message(reply.getKey(), "Hello Asha"));
        RecyclerView messages = activity.findViewById(R.id.chat_rv);
        // Two items means the sent message plus the reply, which therefore sits at position 1.
        TestBackend.idleUntil(() -> messages.getAdapter().getItemCount() == 2);
        laidOut(messages);
        assertEquals("Hello Asha", ((TextView) messages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text)).getText().toString());
    }

    /**
     * Builds a message from uid_ben to uid_asha, dated now, with the given id and body.
     */
    private static Message message(String id, String body) {
        Message message = new Message();
        message.setId(id);
        message.setSenderId("uid_ben");
        message.setSenderName("Ben Thomas");
        message.setRecipientId("uid_asha");
        message.setRecipientName("Asha Rao");
        message.setDate(System.currentTimeMillis());
        message.setBody(body);
        return message;
    }

    @Test
    public void aLongPressedMessageIsForwarded() {
        DatabaseReference received = inbox.child("uid_asha").push();
        // Written before the chat opens, so the screen has a message to load at start, and list()
        // waits for it.
        received.setValue(message(received.getKey(), "Notes are out"));
        // As the chat push opens it.
        ChatActivity activity = start(ChatActivity.class, new Intent().putExtra(Constants.EXTRA_DATA_CHAT_ID, "uid_ben"));
        RecyclerView messages = list(activity, R.id.chat_rv);
        // The intent carries only the chat id, yet the action bar shows the other user's name.
        assertEquals("Ben Thomas", activity.getSupportActionBar().getTitle());

        messages.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(activity).clickMenuItem(ChatActivity.MENU_FORWARD);

        // The forward menu ends the screen with RESULT_OK and puts the long-pressed message into
        // the "FORWARD_LIST" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Message> forward = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("FORWARD_LIST");
        assertEquals("Notes are out", forward.get(0).getBody());
    }
}
