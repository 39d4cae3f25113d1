/*
 * Shows one conversation from the local Realm and keeps it in step with the Firebase inbox.
 * onCreate binds the stored Chat as a live result whose change listener redraws the list, and
 * attaches an inbox listener that stores this chat's new messages into Realm. Sending never writes
 * to Realm directly: the message returns through the inbox listener, is saved, and the Realm
 * change redraws the list. Selection lives in mSelectedMessages, is painted on visible rows, and
 * drives the title and the Forward menu. Both listeners are removed in onDestroy, and the chat is
 * marked read on every pause.
 */
package com.study.rankers.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.R;
import com.study.rankers.adapters.MessageAdapter;
import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Attachment;
import com.study.rankers.models.Chat;
import com.study.rankers.models.Group;
import com.study.rankers.models.Message;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.viewholders.BaseMessageViewHolder;
import com.study.rankers.viewholders.MessageAttachmentRecordingViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

/**
 * A conversation (chat id Constants.EXTRA_DATA_CHAT_ID: the other user's id, or a group's id
 * starting with "group"). The messages are the stored Chat's, kept live; messages of this chat
 * that reach my inbox (inbox/{me}) are stored as HomeActivity stores them. A message sent goes to
 * the other's inbox and to mine. Long-pressed messages can be forwarded: they go back to the caller
 * as the result's FORWARD_LIST.
 */
public class ChatActivity extends BaseActivity implements OnMessageItemClick, MessageAttachmentRecordingViewHolder.RecordingViewInteractor {

    /**
     * Optional. When it is absent, showMessages falls back to the stored Chat's name for the
     * title.
     */
    static final String EXTRA_DATA_CHAT_NAME = "chat_name";
    /**
     * Carries messages both ways: messages to send when the chat opens, and picked messages
     * returned to the caller for forwarding.
     */
    static final String EXTRA_DATA_FORWARD_LIST = "FORWARD_LIST";
    /**
     * Item id of the Forward entry, which onCreateOptionsMenu adds only while messages are picked.
     */
    static final int MENU_FORWARD = 1;

    /**
     * mChatImage and mChatStatus start empty and are refreshed from the stored Chat. Each sent
     * message carries them as the recipient's image and status, so a chat not yet stored sends
     * empty values.
     */
    String mChatId, mChatName, mChatImage = "", mChatStatus = "", mMyId;
    /**
     * Decides, in saveMessage, whether the Chat's name, status and image come from the recipient
     * side or the sender side of a message.
     */
    boolean isGroup;
    ProfileRealm mProfileRealm;
    Realm mRealm;
    RealmResults<Chat> mChatResults;
    DatabaseReference mInboxReference;

    RecyclerView chat_rv;
    EditText chat_et_message;
    ImageView chat_iv_send;
    /**
     * Detached copies of the stored messages that back the adapter. The list is cleared and
     * refilled on every Realm change.
     */
    ArrayList<Message> mMessages = new ArrayList<>();
    /**
     * Messages picked by long press. They are always matched by id, because mMessages is rebuilt
     * from fresh copies and object identity does not survive a refresh.
     */
    ArrayList<Message> mSelectedMessages = new ArrayList<>();
    MessageAdapter mMessageAdapter;

    /**
     * Opens the chat with a user; messages to forward, if any, are sent to it at once.
     */
    public static Intent newIntent(Context context, ArrayList<Message> forwardMessages, String userId, String title) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(Constants.EXTRA_DATA_CHAT_ID, userId);
        intent.putExtra(EXTRA_DATA_CHAT_NAME, title);
        if (forwardMessages != null) {
            intent.putParcelableArrayListExtra(EXTRA_DATA_FORWARD_LIST, forwardMessages);
        }
        return intent;
    }

    /**
     * Groups reuse the user overload, passing the group's id and name as chat id and title.
     * isGroup is later derived from that id's "group" prefix.
     */
    public static Intent newIntent(Context context, ArrayList<Message> forwardMessages, Group group) {
        return newIntent(context, forwardMessages, group.getId(), group.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        mRealm = Realm.getDefaultInstance();
        mProfileRealm = new GetRealmData(this).getUserProfile();
        mMyId = mProfileRealm.getUser_id();
        mChatId = getIntent().getStringExtra(Constants.EXTRA_DATA_CHAT_ID);
        mChatName = getIntent().getStringExtra(EXTRA_DATA_CHAT_NAME);
        // The prefix alone tells a group from a user. Any other id is treated as a user.
        isGroup = mChatId.startsWith("group");

        initUi();

        // The query result stays live. showMessages draws the stored messages now and runs again
        // on every change through mChatChangeListener.
        mChatResults = Constants.getChat(mRealm, mMyId, mChatId).findAll();
        mChatResults.addChangeListener(mChatChangeListener);
        showMessages();

        // onChildAdded also runs for the messages already there, so missed ones are stored too.
        mInboxReference = FirebaseDatabase.getInstance().getReference("inbox").child(mMyId);
        mInboxReference.addChildEventListener(mInboxListener);

        ArrayList<Message> forwardMessages = getIntent().getParcelableArrayListExtra(EXTRA_DATA_FORWARD_LIST);
        // A recreated screen receives the same intent again. Checking for a null
        // savedInstanceState keeps it from sending the forwarded messages a second time.
        if (forwardMessages != null && savedInstanceState == null) {
            for (Message message : forwardMessages) {
                sendMessage(message.getBody(), message.getAttachment(), message.getAttachmentType());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so the stored chat counts as read whenever the user leaves the
        // screen, even if the activity stays alive behind another one.
        markRead();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without these removals, the inbox and Realm listeners would keep calling into the
        // destroyed screen and its views.
        mInboxReference.removeEventListener(mInboxListener);
        mChatResults.removeChangeListener(mChatChangeListener);
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        chat_rv = findViewById(R.id.chat_rv);
        chat_et_message = findViewById(R.id.chat_et_message);
        chat_iv_send = findViewById(R.id.chat_iv_send);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom, next to the input, even
        // when the list is shorter than the screen.
        layoutManager.setStackFromEnd(true);
        chat_rv.setLayoutManager(layoutManager);
        mMessageAdapter = new MessageAdapter(this, mMessages, mMyId, chat_et_message);
        chat_rv.setAdapter(mMessageAdapter);
        // Recycled rows take the selection mark of the message they now show.
        chat_rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                markSelection(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });

        chat_iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String body = chat_et_message.getText().toString().trim();
                // The text is trimmed first, so blank or whitespace-only input sends nothing and
                // leaves the field as it was.
                if (!body.equals("")) {
                    // The new message slides in from the input.
                    BaseMessageViewHolder.animate = true;
                    sendMessage(body, null, 0);
                    chat_et_message.setText("");
                }
            }
        });
    }

    private final RealmChangeListener<RealmResults<Chat>> mChatChangeListener = new RealmChangeListener<RealmResults<Chat>>() {
        @Override
        public void onChange(@NonNull RealmResults<Chat> chats) {
            showMessages();
        }
    };

    void showMessages() {
        // Only the first matching Chat is shown. With none stored yet, the list stays as it was
        // and only the title is set.
        Chat chat = mChatResults.isEmpty() ? null : mChatResults.get(0);
        if (chat != null) {
            // A title passed in the intent wins. The stored name fills in only when none was
            // passed.
            if (mChatName == null) {
                mChatName = chat.getChatName();
            }
            mChatImage = chat.getChatImage();
            mChatStatus = chat.getChatStatus();
            mMessages.clear();
            // copyFromRealm detaches the messages, so the adapter's list can be cleared and
            // refilled freely without holding live objects.
            mMessages.addAll(mRealm.copyFromRealm(chat.getMessages()));
            mMessageAdapter.notifyDataSetChanged();
            // Jumps to the newest message after each refresh, including the refresh caused by
            // one's own send.
            chat_rv.scrollToPosition(mMessages.size() - 1);
        }
        // While messages are picked, the title shows their count, so a refresh must not overwrite
        // it.
        if (mSelectedMessages.isEmpty()) {
            getSupportActionBar().setTitle(mChatName);
        }
    }

    void markRead() {
        Chat chat = mChatResults.isEmpty() ? null : mChatResults.get(0);
        // Writes only when the flag actually changes, so repeated pauses start no needless
        // transactions.
        if (chat != null && !chat.isRead()) {
            mRealm.beginTransaction();
            chat.setRead(true);
            mRealm.commitTransaction();
        }
    }

    private final ChildEventListener mInboxListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            // A snapshot is stored only if it parses, belongs to this chat by chatIdOf, and no
            // Message with its id exists anywhere in Realm. Existing inbox children replay on
            // attach, and the id check keeps those replays from being stored twice.
            Message message = dataSnapshot.getValue(Message.class);
            if (message != null && mChatId.equals(chatIdOf(message))
                    && mRealm.where(Message.class).equalTo("id", message.getId()).count() == 0) {
                saveMessage(message);
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    };

    /**
     * As HomeActivity files a message: under the group, or the other party.
     */
    String chatIdOf(Message message) {
        boolean self = mMyId.equals(message.getSenderId());
        // Worked example, with me as A: a message from B to A files under B, a message from A to B
        // files under B (the recipient), and any message to "group7" files under "group7" whoever
        // sent it.
        return message.getRecipientId().startsWith("group") || self ? message.getRecipientId() : message.getSenderId();
    }

    void saveMessage(Message message) {
        boolean self = mMyId.equals(message.getSenderId());
        Chat chat = Constants.getChat(mRealm, mMyId, mChatId).findFirst();
        mRealm.beginTransaction();
        // The first message of a conversation creates its Chat row, with an empty message list to
        // append to.
        if (chat == null) {
            chat = mRealm.createObject(Chat.class);
            chat.setChatId(mChatId);
            chat.setGroup(isGroup);
            chat.setMyId(mMyId);
            chat.setMessages(new RealmList<Message>());
        }
        // Name, status and image describe the other party. They come from the recipient fields for
        // groups and for my own sends, and from the sender fields otherwise, so every new message
        // refreshes them.
        chat.setChatName(isGroup || self ? message.getRecipientName() : message.getSenderName());
        chat.setChatStatus(isGroup || self ? message.getRecipientStatus() : message.getSenderBio());
        chat.setChatImage(isGroup || self ? message.getRecipientImage() : message.getSenderImage());
        chat.setTimeUpdated(message.getDate());
        // Appending to the managed list stores the message. The commit then fires
        // mChatChangeListener, which redraws the conversation.
        chat.getMessages().add(message);
        chat.setLastMessage(message.getBody());
        mRealm.commitTransaction();
    }

    /**
     * Writes the message, under one new key, to the recipient's inbox and to mine; my copy then
     * comes back through the inbox listener into the conversation.
     */
    void sendMessage(String body, Attachment attachment, int attachmentType) {
        DatabaseReference inbox = FirebaseDatabase.getInstance().getReference("inbox");
        // The key is generated locally under the recipient's node and reused under mine. Both
        // copies therefore share one id, which the inbox listener's duplicate check depends on.
        String messageId = inbox.child(mChatId).push().getKey();

        Message message = new Message();
        message.setId(messageId);
        message.setSenderId(mMyId);
        message.setSenderName(mProfileRealm.getName());
        message.setSenderImage(mProfileRealm.getUser_image());
        message.setSenderBio(mProfileRealm.getBio());
        message.setRecipientId(mChatId);
        message.setRecipientName(mChatName);
        message.setRecipientImage(mChatImage);
        message.setRecipientStatus(mChatStatus);
        message.setDate(System.currentTimeMillis());
        message.setBody(body);
        message.setAttachment(attachment);
        message.setAttachmentType(attachmentType);

        Map<String, Object> update = new HashMap<>();
        // Both paths go into one map, so a single updateChildren call writes the recipient's copy
        // and mine together.
        update.put(mChatId + "/" + messageId, message);
        update.put(mMyId + "/" + messageId, message);
        inbox.updateChildren(update);
    }

    @Override
    public void OnMessageClick(Message message, int position) {
        // While messages are picked, a tap picks or unpicks too.
        if (!mSelectedMessages.isEmpty()) {
            toggleSelection(message);
        }
    }

    @Override
    public void OnMessageLongClick(Message message, int position) {
        toggleSelection(message);
    }

    /**
     * Matches by id, because the tapped message is a fresh adapter copy, distinct from any object
     * already in the selection.
     */
    void toggleSelection(Message message) {
        Message picked = null;
        for (Message selected : mSelectedMessages) {
            if (selected.getId().equals(message.getId())) {
                picked = selected;
            }
        }
        if (picked != null) {
            mSelectedMessages.remove(picked);
        } else {
            mSelectedMessages.add(message);
        }
        showSelection();
    }

    void showSelection() {
        // Only attached rows are repainted here. Rows attached later are painted by the attach
        // listener set in initUi.
        for (int i = 0; i < chat_rv.getChildCount(); i++) {
            markSelection(chat_rv.getChildAt(i));
        }
        // For example, three picked messages show "3 selected", and an empty selection restores
        // the chat name.
        getSupportActionBar().setTitle(mSelectedMessages.isEmpty() ? mChatName : mSelectedMessages.size() + " selected");
        // Rebuilds the menu, so Forward appears with the first pick and disappears with the last.
        invalidateOptionsMenu();
    }

    void markSelection(View view) {
        // A row without an adapter position, such as one being removed, is painted unselected.
        int position = chat_rv.getChildAdapterPosition(view);
        boolean selected = false;
        if (position != RecyclerView.NO_POSITION) {
            for (Message message : mSelectedMessages) {
                selected |= message.getId().equals(mMessages.get(position).getId());
            }
        }
        // Colour 0 is transparent. It clears an earlier mark from a recycled row.
        view.setBackgroundColor(selected ? ContextCompat.getColor(this, R.color.comment_bg) : 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mSelectedMessages.isEmpty()) {
            menu.add(Menu.NONE, MENU_FORWARD, Menu.NONE, "Forward");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == MENU_FORWARD) {
            // ChatFragment keeps these for the chat they go to.
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_DATA_FORWARD_LIST, mSelectedMessages);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first back press only clears the selection. A back press with nothing picked leaves
        // the screen.
        if (!mSelectedMessages.isEmpty()) {
            mSelectedMessages.clear();
            showSelection();
        } else {
            super.onBackPressed();
        }
    }
}
