package com.study.rankers.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Message;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.GetRealmData;

/**
 * Base of the chat's message rows: the bound message and its position, whose it is, and the
 * tap/long-press routing to the chat screen.
 */
public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Raised by the chat screen when a message is sent, so the next new row animates in once.
     */
    public static boolean animate;
    /**
     * The last position that animated in; -1 before any.
     */
    static int lastPosition = -1;

    protected Context context;
    protected View newMessageView;
    protected Message message;
    protected int position;
    private OnMessageItemClick itemClickListener;
    private String myId;

    public BaseMessageViewHolder(View itemView, View newMessageView, OnMessageItemClick itemClickListener) {
        super(itemView);
        this.context = itemView.getContext();
        this.newMessageView = newMessageView;
        this.itemClickListener = itemClickListener;
    }

    /**
     * For rows with no new-message view; attachmentType is the row's message kind, as in the
     * adapter's view types (2 image, 5 document, 7 typing, 8 recording).
     */
    public BaseMessageViewHolder(View itemView, int attachmentType, OnMessageItemClick itemClickListener) {
        this(itemView, (View) null, itemClickListener);
    }

    public void setData(Message message, int position, String previousSenderId) {
        this.message = message;
        this.position = position;
    }

    /**
     * Whether the signed-in user sent the bound message.
     */
    boolean isMine() {
        if (myId == null) {
            ProfileRealm profile = new GetRealmData(context).getUserProfile();
            myId = profile == null ? "" : profile.getUser_id();
        }
        return message != null && myId.equals(message.getSenderId());
    }

    /**
     * A tap (true) or a long press (false) on the bound message.
     */
    void onItemClick(boolean isClick) {
        if (itemClickListener == null || message == null) {
            return;
        }
        if (isClick) {
            itemClickListener.OnMessageClick(message, position);
        } else {
            itemClickListener.OnMessageLongClick(message, position);
        }
    }
}
