package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.interfaces.ChatItemClickListener;
import com.study.rankers.interfaces.ContextualModeInteractor;
import com.study.rankers.models.Chat;
import com.study.rankers.utils.Constants;

import java.util.ArrayList;

/**
 * The user's chats. A tap opens a chat; a long press starts selecting chats (then taps toggle the
 * selection), and every change reports the number of selected chats.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    private Context mContext;
    private ArrayList<Chat> mChats;
    private ChatItemClickListener mItemClickListener;
    private ContextualModeInteractor mInteractor;

    public ChatAdapter(Context context, ArrayList<Chat> chats, ChatItemClickListener itemClickListener, ContextualModeInteractor interactor) {
        mContext = context;
        mChats = chats;
        mItemClickListener = itemClickListener;
        mInteractor = interactor;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ChatViewHolder holder, int position) {
        final Chat chat = mChats.get(position);
        holder.tvName.setText(chat.getChatName());
        holder.tvLastMessage.setText(chat.getLastMessage());
        holder.tvTime.setText(chat.getTimeUpdated() > 0 ? Constants.chatTime(chat.getTimeUpdated()) : "");
        holder.ivUnread.setVisibility(chat.isRead() ? View.GONE : View.VISIBLE);
        if (chat.getChatImage() != null && !chat.getChatImage().isEmpty()) {
            Picasso.get().load(chat.getChatImage()).placeholder(R.drawable.ph_profile_image).into(holder.ivImage);
        } else {
            holder.ivImage.setImageResource(R.drawable.ph_profile_image);
        }
        holder.itemView.setBackgroundResource(chat.isSelected() ? R.color.comment_bg : android.R.color.transparent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSelectedCount() > 0) {
                    toggleSelection(chat);
                } else {
                    mItemClickListener.onChatItemClick(chat.getChatId(), chat.getChatName(), holder.getAdapterPosition(), holder.ivImage);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mInteractor.enableContextualMode();
                toggleSelection(chat);
                return true;
            }
        });
    }

    private void toggleSelection(Chat chat) {
        chat.setSelected(!chat.isSelected());
        notifyDataSetChanged();
        mInteractor.updateSelectedCount(getSelectedCount());
    }

    private int getSelectedCount() {
        int count = 0;
        for (Chat chat : mChats) {
            if (chat.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clears the selection.
     */
    public void disableContextualMode() {
        for (Chat chat : mChats) {
            chat.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mChats.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivUnread;
        TextView tvName, tvLastMessage, tvTime;

        ChatViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.chat_iv_image);
            ivUnread = itemView.findViewById(R.id.chat_iv_unread);
            tvName = itemView.findViewById(R.id.chat_tv_name);
            tvLastMessage = itemView.findViewById(R.id.chat_tv_last_message);
            tvTime = itemView.findViewById(R.id.chat_tv_time);
        }
    }
}
