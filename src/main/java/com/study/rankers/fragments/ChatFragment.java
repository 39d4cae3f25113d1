/*
 * Lists the signed-in user's one-to-one conversations from the local Realm database and keeps the
 * list in step with it. A live query result feeds a change listener that copies the rows into a
 * plain list shown by ChatAdapter and switches the empty-state view. Tapping a chat opens
 * ChatActivity, passing along any messages the previous chat returned for forwarding. It also
 * writes messages into their chat record and builds a friend search dialog. The Realm handle
 * opened in onCreate is shared by all of these and closed in onDestroy.
 */
package com.study.rankers.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.study.rankers.R;
import com.study.rankers.activities.ChatActivity;
import com.study.rankers.adapters.ChatAdapter;
import com.study.rankers.adapters.FriendsListRvAdapter;
import com.study.rankers.customviews.MyRecyclerView;
import com.study.rankers.interfaces.ChatItemClickListener;
import com.study.rankers.interfaces.ContextualModeInteractor;
import com.study.rankers.models.Chat;
import com.study.rankers.models.Group;
import com.study.rankers.models.Message;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ChatFragment extends BaseFragment implements ChatItemClickListener, ContextualModeInteractor {

    /**
     * Static, and set from the stored profile in onCreate; saveMessage compares sender ids against
     * it.
     */
    public static String myId = "";
    /**
     * Used by both ways of opening a chat and checked again when a result comes back.
     */
    private static final int REQUEST_CODE_CHAT_FORWARD = 99;
    FirebaseDatabase mFirebaseDatabase;
    DatabaseReference mDatabaseReference;
    private RealmResults<Chat> resultList;
    private Realm rChatDb;
    private MyRecyclerView recyclerView;
    private ChatAdapter chatAdapter;
    /**
     * Holds detached copies of the query rows, refilled on every change, so the adapter reads
     * plain objects rather than live Realm rows.
     */
    private ArrayList<Chat> chatDataList = new ArrayList<>();
    /**
     * Messages returned from a chat for forwarding; they go to the next one-to-one chat opened and
     * are then cleared.
     */
    private ArrayList<Message> messageForwardList = new ArrayList<>();
    private ProfileRealm mProfileRealm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mDatabaseReference = mFirebaseDatabase.getReference("inbox");
        // Realm and the profile must be ready before the view, since onViewCreated queries with
        // the profile's user id.
        rChatDb = Realm.getDefaultInstance();
        mProfileRealm = new GetRealmData(getActivity()).getUserProfile();
        myId = mProfileRealm.getUser_id();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_recycler, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initEmptyState(view);
        setEsText("No Conversation", "You have not started any conversation yet.", "", R.drawable.es_no_content);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only this user's non-group chats, newest first by timeUpdated; the result stays live and
        // is what the change listener watches.
        resultList = rChatDb.where(Chat.class)
                .equalTo("myId", mProfileRealm.getUser_id())
                .equalTo("group", false)
                .sort("timeUpdated", Sort.DESCENDING).findAll();

        chatDataList.clear();
        // copyFromRealm detaches the rows, so later database changes reach the screen only through
        // the listener below.
        chatDataList.addAll(rChatDb.copyFromRealm(resultList));
        chatAdapter = new ChatAdapter(getActivity(), chatDataList, this,this);
        recyclerView.setAdapter(chatAdapter);

        resultList.addChangeListener(chatListChangeListener);
        llLoader.setVisibility(View.GONE);

        // The empty state is decided here first; the change listener toggles it as chats come and go.
        if (resultList != null && resultList.size() > 0) {
            showEsMain(false);
        } else {
            recyclerView.setVisibility(View.GONE);
            showEsMain(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached before the Realm it belongs to is closed.
        if (resultList != null)
            resultList.removeChangeListener(chatListChangeListener);
        // Opened in onCreate.
        rChatDb.close();
    }

    /**
     * Runs whenever the watched result changes: it rebuilds the plain list from fresh copies,
     * redraws the whole adapter and shows the empty state when no chats remain.
     */
    private RealmChangeListener<RealmResults<Chat>> chatListChangeListener = new RealmChangeListener<RealmResults<Chat>>() {
        @Override
        public void onChange(@NonNull RealmResults<Chat> chats) {
            if (chatDataList != null && chatAdapter != null) {
                chatDataList.clear();
                chatDataList.addAll(rChatDb.copyFromRealm(chats));

                chatAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(chats.size() > 0 ? View.VISIBLE : View.GONE);
                showEsMain(chats.size() == 0);
            }
        }
    };

    /**
     * Deletes, in one transaction, the stored chat that matches each selected row by user id and
     * chat id; rows with no stored record are skipped. The selection flag is read from the plain
     * copies, and the deletions reach the screen through the change listener.
     */
    public void deleteSelectedChats() {
        rChatDb.beginTransaction();
        for (Chat chat : chatDataList) {
            if (chat.isSelected()) {
                Chat storedChat = rChatDb.where(Chat.class)
                        .equalTo("myId", mProfileRealm.getUser_id())
                        .equalTo("chatId", chat.getChatId())
                        .findFirst();

                if (storedChat != null) {
                    RealmObject.deleteFromRealm(storedChat);
                }
            }
        }
        rChatDb.commitTransaction();
    }

    public void disableContextualMode() {
        chatAdapter.disableContextualMode();
    }

    @Override
    public void enableContextualMode() {

    }

    @Override
    public boolean isContextualMode() {
        return false;
    }

    @Override
    public void onChatItemClick(String userId, String title, int position, View v) {
        // A copy of the pending forward list goes with the intent before the list is cleared, so
        // only this chat receives those messages.
        openChat(ChatActivity.newIntent(getActivity(), new ArrayList<>(messageForwardList), userId, title), v);
        messageForwardList.clear();
    }

    @Override
    public void onChatItemClick(Group group, int position, View v) {
        // Group chats open without forwarded messages.
        openChat(ChatActivity.newIntent(getActivity(), null, group), v);
    }

    @SuppressLint("RestrictedApi")
    private void openChat(Intent intent, View v) {
        // Above Lollipop the tapped view becomes the shared element named backImage in the opening
        // transition; otherwise the chat opens with no animation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(intent, REQUEST_CODE_CHAT_FORWARD, ActivityOptions.makeSceneTransitionAnimation(getActivity(), v, "backImage").toBundle());
        } else {
            startActivityForResult(intent, REQUEST_CODE_CHAT_FORWARD);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return replaces the forward list with the FORWARD_LIST extra; any
        // other result leaves the current list.
        if (requestCode == REQUEST_CODE_CHAT_FORWARD && resultCode == Activity.RESULT_OK) {
            messageForwardList.clear();
            ArrayList parcelableList = data.getParcelableArrayListExtra("FORWARD_LIST");
            messageForwardList.addAll(parcelableList);
        }
    }

    @Override
    public void updateSelectedCount(int count) {
        // Zero or fewer selected chats ends contextual mode in the adapter.
        if (count <= 0) {
            disableContextualMode();
        }
    }

    private void saveMessage(Message message) {

        // When an attachment has both a URL and a name, the message stored under an id made of
        // "loading", the byte count and the file name is removed first, e.g. 2048 bytes of a.pdf
        // gives loading2048a.pdf.
        if (message.getAttachment() != null && !TextUtils.isEmpty(message.getAttachment().getUrl()) && !TextUtils.isEmpty(message.getAttachment().getName())) {
            String messageID = "loading" + message.getAttachment().getBytesCount() + message.getAttachment().getName();
            Constants.deleteMessageFromRealm(rChatDb, messageID);
        }

        boolean isGroup = message.getRecipientId().startsWith("group");
        boolean self = myId.equals(message.getSenderId());
        // The chat is keyed by the other party: for a group (recipient id starting with "group")
        // or a message this user sent it is the recipient, otherwise the sender; e.g. with myId
        // u1, a message from u2 to u1 is filed under chat u2.
        String chatId = (isGroup || self) ? message.getRecipientId() : message.getSenderId();
        Chat chat = Constants.getChat(rChatDb, myId, chatId).findFirst();

        rChatDb.beginTransaction();
        Log.d("CHATTAG", "saveMessage");
        // create new chat if it is null
        if (chat == null) {
            // The first message of a conversation creates its chat record with an empty message
            // list to append to.
            chat = rChatDb.createObject(Chat.class);
            chat.setChatId(chatId);
            chat.setGroup(isGroup);
            chat.setMyId(myId);
            chat.setMessages(new RealmList<Message>());
        }
        // update chat information
        chat.setChatName((isGroup || self) ? message.getRecipientName() : message.getSenderName());
        chat.setChatStatus((isGroup || self) ? message.getRecipientStatus() : message.getSenderBio());
        chat.setChatImage((isGroup || self) ? message.getRecipientImage() : message.getSenderImage());
        // Only messages from someone else mark the chat unread; sending one leaves the read flag
        // alone.
        if (!self) {
            chat.setRead(false);
        }

        // The message date becomes the chat's sort key, so this chat moves to the top of the
        // newest-first list.
        chat.setTimeUpdated(message.getDate());
        // add message to the chat
        chat.getMessages().add(message);
        // update last message
        chat.setLastMessage(message.getBody());
        // add recipient to the users list, if not exist
        ProfileRealm user;
        // The recipient's profile is updated in place when one exists and created otherwise, then
        // filled from the message's recipient fields.
        if (checkIfUserExists(message.getRecipientId())) {
            user = rChatDb.where(ProfileRealm.class).equalTo("user_id", message.getRecipientId()).findFirst();
        } else {
            user = rChatDb.createObject(ProfileRealm.class);
        }
        user.setUser_id(message.getRecipientId());
        user.setName(message.getRecipientName());
        user.setUser_image(message.getRecipientImage());
        user.setBio(message.getRecipientStatus());

        rChatDb.commitTransaction();
    }

    boolean checkIfUserExists(String id) {
        long count = rChatDb.where(ProfileRealm.class).equalTo("user_id", id).count();
        return count != 0;
    }

    FriendsListRvAdapter mFriendsListRvAdapter;
    EditText dialog_friend_et_search;
    ImageView toolbar_messages_iv_search;
    ImageView dialog_friend_iv_back;
    String mSearchTerm="";

    RecyclerView dialog_friend_rv;


    void initSearchDialog() {
        // Its views are looked up after show and kept in fields so the keyboard helpers can reach
        // the search box.
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_friend);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();


        dialog_friend_et_search = dialog.findViewById(R.id.dialog_friend_et_search);
        ImageView searchIcon = dialog.findViewById(R.id.dialog_friend_iv_search);
        dialog_friend_rv = dialog.findViewById(R.id.dialog_friend_rv);
        dialog_friend_iv_back = dialog.findViewById(R.id.dialog_friend_iv_back);

        mFriendsListRvAdapter = new FriendsListRvAdapter(getActivity());
        dialog_friend_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        dialog_friend_rv.setAdapter(mFriendsListRvAdapter);

        // Needs dialog_friend_et_search assigned above, since it focuses that box.
        showKeyboard();

        dialog_friend_et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter on key-down stores the typed text as the search term and consumes the key
                // only when the text is not empty; other keys pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    mSearchTerm = dialog_friend_et_search.getText().toString();
                    return !mSearchTerm.equals("");
                }
                return false;
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon stores the term the same way, empty or not.
                mSearchTerm = dialog_friend_et_search.getText().toString();
            }
        });

        dialog_friend_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog also toggles the soft keyboard, which hides it if it is still
                // showing.
                dialog.dismiss();
                closeKeyboard();
            }
        });
    }

    public void showKeyboard() {
        // Focus goes to the search box first so the keyboard has a target; the forced toggle
        // follows the implicit request.
        dialog_friend_et_search.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog_friend_et_search,
                InputMethodManager.SHOW_IMPLICIT);
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Toggles the soft keyboard rather than hiding it outright, so it hides the keyboard when
     * shown and would show it when hidden.
     */
    public void closeKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }




}
