/*
 * Signs in as Ben and feeds messages into Firebase under inbox/uid_ben and notifications/uid_ben.
 * The tests then watch HomeActivity copy them into Realm and show them in ChatFragment's list, its
 * badge and its menus. Each started HomeActivity is kept in homes so signOut can destroy it. Ben's
 * Firebase nodes and all of Realm are cleared before sign-in, so no earlier test's messages carry
 * over.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.ManifestProviders;
import com.study.rankers.R;
import com.study.rankers.SignedIn;
import com.study.rankers.TestBackend;
import com.study.rankers.adapters.ChatAdapter;
import com.study.rankers.fragments.ChatFragment;
import com.study.rankers.models.Attachment;
import com.study.rankers.models.Chat;
import com.study.rankers.models.Message;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The Chats tab of HomeActivity, signed in as Ben: the inbox/{uid} sync into Realm, the
 * conversations of ChatFragment, the bell's badge and the tab's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {

    private final FirebaseDatabase firebase = FirebaseDatabase.getInstance();
    /**
     * Every HomeActivity controller a test starts; all are destroyed in signOut, and the last test
     * destroys one earlier by hand.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();
    private Realm realm;

    @Before
    public void signIn() throws Exception {
        TestBackend.start().reset();
        ManifestProviders.install();
        // Cleared before SignedIn.as so Ben's inbox and bell begin empty.
        firebase.getReference("inbox").child("uid_ben").removeValue();
        firebase.getReference("notifications").child("uid_ben").removeValue();
        realm = Realm.getDefaultInstance();
        wipeRealm();
        SignedIn.as("uid_ben");
    }

    @After
    public void signOut() {
        // Destroying each Home stops it syncing, as the last test checks, so nothing is left
        // writing into the next test's Realm.
        for (ActivityController<HomeActivity> home : homes) home.pause().stop().destroy();
        wipeRealm();
    }

    private void wipeRealm() {
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    private HomeActivity startHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        homes.add(home);
        // Runs the work posted during setup before the screen is used.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** Opens the Chats tab and returns ChatFragment's list once it has count rows, laid out. */
    private static RecyclerView chats(HomeActivity home, int count) {
        home.findViewById(R.id.navigation_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChatFragment fragment = null;
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            // If more than one ChatFragment is attached, the last one in the list is used.
            if (f instanceof ChatFragment) fragment = (ChatFragment) f;
        }
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == count);
        // A forced measure and a 1000 by 2000 layout bind rows, so
        // findViewHolderForAdapterPosition can return them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chat_tv_name)).getText().toString();
    }

    private void receive(String from, String fromName, String to, String toName, String body, long date) {
        // push() makes a fresh key under Ben's inbox, which also becomes the message id.
        DatabaseReference ref = firebase.getReference("inbox").child("uid_ben").push();
        Message message = new Message();
        message.setId(ref.getKey());
        message.setSenderId(from);
        message.setSenderName(fromName);
        message.setRecipientId(to);
        message.setRecipientName(toName);
        message.setBody(body);
        message.setDate(date);
        // A body ending in .pdf also gets an attachment named after it, 2048 bytes long, under
        // /media/upload/.
        if (body.endsWith(".pdf")) {
            Attachment attachment = new Attachment();
            attachment.setName(body);
            attachment.setBytesCount(2048);
            attachment.setUrl("http://127.0.0.1/media/upload/" + body);
            message.setAttachment(attachment);
        }
        ref.setValue(message);
    }

    @Test
    public void myInboxBecomesConversationsNewestFirstThatOpenTheChat() {
        // The row ChatActivity shows while a.pdf uploads, replaced by the sent message.
        realm.beginTransaction();
        // Its id is "loading" followed by 2048 and a.pdf, the byte count and name that receive
        // gives a.pdf's attachment. The check below expects it gone once that message arrives.
        realm.createObject(Message.class).setId("loading2048a.pdf");
        realm.commitTransaction();
        // The tab first shown empty shows the list once the first messages arrive.
        HomeActivity home = startHome();
        RecyclerView list = chats(home, 0);
        View empty = ((View) list.getParent()).findViewById(R.id.ll_empty_state_main);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        receive("uid_dev", "Dev Kumar", "uid_ben", "Ben Thomas", "Hi Ben", 1000);
        receive("uid_ben", "Ben Thomas", "uid_chen", "Chen Li", "a.pdf", 2000);
        // Two conversations: Dev's message is dated 1000 and the a.pdf one to Chen 2000, so Chen's
        // comes first.
        list = chats(home, 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Each conversation is named after the other person: Chen for the message Ben sent, Dev
        // for the one he received.
        assertEquals("Chen Li", name(list, 0));
        assertEquals("Dev Kumar", name(list, 1));
        assertNull(realm.where(Message.class).equalTo("id", "loading2048a.pdf").findFirst());
        // An incoming message leaves its chat unread.
        assertFalse(Constants.getChat(realm, "uid_ben", "uid_dev").findFirst().isRead());
        // The partner's row keeps the partner's name, not the recipient's (mine).
        assertEquals("Dev Kumar", realm.where(ProfileRealm.class).equalTo("user_id", "uid_dev").findFirst().getName());

        receive("uid_dev", "Dev Kumar", "uid_ben", "Ben Thomas", "Are you there?", 3000);
        // Dev's message dated 3000 makes his the newest conversation, so it moves to the top and
        // now holds two messages.
        TestBackend.idleUntil(() -> "Dev Kumar".equals(name(chats(home, 2), 0)));
        assertEquals(2, Constants.getChat(realm, "uid_ben", "uid_dev").findFirst().getMessages().size());

        chats(home, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("uid_dev", chat.getStringExtra(Constants.EXTRA_DATA_CHAT_ID));

        // Messages forwarded from that chat go to the next chat opened, and only to it.
        ArrayList<Message> forward = new ArrayList<>(realm.copyFromRealm(realm.where(Message.class).equalTo("body", "Hi Ben").findAll()));
        // Hands HomeActivity a result from the chat, as if the user had chosen Hi Ben to forward.
        shadowOf(home).receiveResult(chat, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("FORWARD_LIST", forward));
        chats(home, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("uid_chen", next.getStringExtra(Constants.EXTRA_DATA_CHAT_ID));
        assertEquals("Hi Ben", ((Message) next.getParcelableArrayListExtra("FORWARD_LIST").get(0)).getBody());
        // Opening a chat a second time passes an empty forward list, so the messages are forwarded
        // once.
        chats(home, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(0, shadowOf(home).getNextStartedActivity().getParcelableArrayListExtra("FORWARD_LIST").size());
    }

    @Test
    public void longPressedConversationsAreDeletedFromTheActionMode() {
        receive("uid_dev", "Dev Kumar", "uid_ben", "Ben Thomas", "Hi Ben", 1000);
        receive("uid_chen", "Chen Li", "uid_ben", "Ben Thomas", "Hi", 2000);
        HomeActivity home = startHome();
        RecyclerView list = chats(home, 2);

        // A long press on the top row, Chen's (dated 2000), starts selection mode.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // While one is selected a tap selects too, and unselecting the last leaves the mode.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Taps in selection mode open no chat.
        assertNull(shadowOf(home).getNextStartedActivity());
        deleteButton(home.getWindow().getDecorView()).performClick();

        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Only Chen's conversation was selected at deletion, so Dev's is the one left, in the list
        // and as the single Chat in Realm.
        assertEquals("Dev Kumar", name(chats(home, 1), 0));
        assertEquals(1, realm.where(Chat.class).count());
    }

    /**
     * Searches the view tree depth-first for the action bar button whose menu item is
     * ChatAdapter.MENU_DELETE, and returns null when the action mode shows none.
     */
    private static View deleteButton(View view) {
        if (view instanceof ActionMenuItemView
                && ((ActionMenuItemView) view).getItemData().getItemId() == ChatAdapter.MENU_DELETE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = deleteButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theBellsBadgeFollowsNotifAvailableAndTheChatMenuOpensItsScreens() {
        HomeActivity home = startHome();
        DatabaseReference available = firebase.getReference("notifications").child("uid_ben").child("notif_available");
        available.setValue(true);
        // imgNotiCartItem and toolbar are static fields of HomeActivity, read here from the Home
        // just started.
        TestBackend.idleUntil(() -> HomeActivity.imgNotiCartItem.getVisibility() == View.VISIBLE);
        available.setValue(false);
        TestBackend.idleUntil(() -> HomeActivity.imgNotiCartItem.getVisibility() == View.GONE);

        HomeActivity.toolbar.getMenu().findItem(R.id.menu_notifications).getActionView().performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The Chats tab is opened first, so the menu holds its new-message and search items.
        chats(home, 0);
        shadowOf(home).clickMenuItem(R.id.mewnu_new_message);
        assertEquals(FriendListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menu_search);
        assertEquals(SearchUserActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedHomeNoLongerSyncsTheSignedOutUsersInboxOrBadge() {
        startHome();
        // Removed from homes so signOut does not destroy it a second time.
        homes.remove(0).pause().stop().destroy();
        // As logging out and signing in as Asha leave it.
        wipeRealm();
        SignedIn.as("uid_asha");
        startHome();

        // Writes to Ben's badge flag and inbox while Asha's Home is running; neither reaches
        // Asha's screen or Realm.
        firebase.getReference("notifications").child("uid_ben").child("notif_available").setValue(true);
        receive("uid_dev", "Dev Kumar", "uid_ben", "Ben Thomas", "Hi Ben", 1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, HomeActivity.imgNotiCartItem.getVisibility());
        assertEquals(0, realm.where(Chat.class).count());
    }
}
