/*
 * Binds Chat items to rows and runs multi-select through each Chat's selected flag, which lives on
 * the objects of the list shared with the caller. A long press first has the
 * ContextualModeInteractor enter contextual mode, then toggles the row. toggleSelection starts the
 * delete action mode on the first selection, titles it with the count and reports that count to
 * the interactor. However the action mode ends, onDestroyActionMode runs disableContextualMode,
 * which clears every flag.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.fragments.ChatFragment;
import com.study.rankers.interfaces.ChatItemClickListener;
import com.study.rankers.interfaces.ContextualModeInteractor;
import com.study.rankers.models.Chat;

import java.util.ArrayList;

/**
 * The conversations: picture, name, last message and when it came; unread ones in bold. A tap
 * opens the chat; a long press selects it (Chat.setSelected), and while any is selected a tap
 * selects or unselects too. The selected count goes to the ContextualModeInteractor. While any is
 * selected the toolbar is in an action mode whose "Delete" deletes them (ChatFragment.deleteSelectedChats).
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * Item id of the only action-mode item; onActionItemClicked does not check which item was
     * clicked.
     */
    public static final int MENU_DELETE = 1;

    private Context context;
    private ArrayList<Chat> chats;
    private ChatItemClickListener itemClickListener;
    private ContextualModeInteractor contextualModeInteractor;
    /**
     * Non-null only while the delete mode is showing, and onDestroyActionMode resets it.
     */
    private ActionMode actionMode;

    private final ActionMode.Callback deleteMode = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, "Delete").setIcon(R.drawable.ic_action_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu built in onCreateActionMode needs
            // no update.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            ((ChatFragment) contextualModeInteractor).deleteSelectedChats();
            // Finishing the mode leads to onDestroyActionMode, which clears the selections.
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // It is nulled before disableContextualMode runs, so that method does not call
            // finish() again on the mode being destroyed.
            actionMode = null;
            disableContextualMode();
        }
    };

    public ChatAdapter(Context context, ArrayList<Chat> chats, ChatItemClickListener itemClickListener, ContextualModeInteractor contextualModeInteractor) {
        this.context = context;
        this.chats = chats;
        this.itemClickListener = itemClickListener;
        this.contextualModeInteractor = contextualModeInteractor;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_rv_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Chat chat = chats.get(position);
        holder.chat_tv_name.setText(chat.getChatName());
        holder.chat_tv_last_message.setText(chat.getLastMessage());
        // A time of 0 or less shows nothing; otherwise the time since the update is shown as a
        // relative span at minute resolution.
        holder.chat_tv_time.setText(chat.getTimeUpdated() > 0
                ? DateUtils.getRelativeTimeSpanString(chat.getTimeUpdated(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS) : "");
        int style = chat.isRead() ? Typeface.NORMAL : Typeface.BOLD;
        holder.chat_tv_name.setTypeface(null, style);
        holder.chat_tv_last_message.setTypeface(null, style);
        // The background is set on every bind, so a recycled row does not keep another chat's
        // highlight.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, chat.isSelected() ? R.color.comment_bg : R.color.white));
        // An empty image string becomes null, so Picasso shows the placeholder instead.
        Picasso.get().load(TextUtils.isEmpty(chat.getChatImage()) ? null : chat.getChatImage())
                .placeholder(R.drawable.ph_profile_image).into(holder.chat_iv_image);
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * Clears every selection and leaves the action mode.
     */
    public void disableContextualMode() {
        // Clears the flags on every chat, not only on the visible rows, then redraws them all.
        for (Chat chat : chats) {
            chat.setSelected(false);
        }
        notifyDataSetChanged();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * The count comes from a full scan on each call, so it always matches the flags.
     */
    private int selectedCount() {
        int count = 0;
        for (Chat chat : chats) {
            if (chat.isSelected()) {
                count++;
            }
        }
        return count;
    }

    private void toggleSelection(int position) {
        Chat chat = chats.get(position);
        chat.setSelected(!chat.isSelected());
        notifyItemChanged(position);
        int count = selectedCount();
        // The mode starts only on the first selection, and this cast requires the context to be an
        // AppCompatActivity.
        if (count > 0 && actionMode == null) {
            actionMode = ((AppCompatActivity) context).startSupportActionMode(deleteMode);
        }
        if (actionMode != null) {
            // The title is the count as text, for example "3" with three chats selected.
            actionMode.setTitle(String.valueOf(count));
        }
        contextualModeInteractor.updateSelectedCount(count);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView chat_iv_image;
        TextView chat_tv_name, chat_tv_last_message, chat_tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            chat_iv_image = itemView.findViewById(R.id.chat_iv_image);
            chat_tv_name = itemView.findViewById(R.id.chat_tv_name);
            chat_tv_last_message = itemView.findViewById(R.id.chat_tv_last_message);
            chat_tv_time = itemView.findViewById(R.id.chat_tv_time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the row is being removed or rebound, and the tap is
                    // ignored then.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // While anything is selected, a tap changes the selection instead of opening
                    // the chat.
                    if (selectedCount() > 0) {
                        toggleSelection(position);
                    } else {
                        Chat chat = chats.get(position);
                        // The picture is the shared element of the opening transition.
                        itemClickListener.onChatItemClick(chat.getChatId(), chat.getChatName(), position, chat_iv_image);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // Contextual mode is entered once, before the first toggle, so the interactor
                    // is in that mode before updateSelectedCount reaches it.
                    if (!contextualModeInteractor.isContextualMode()) {
                        contextualModeInteractor.enableContextualMode();
                    }
                    toggleSelection(position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }
}
