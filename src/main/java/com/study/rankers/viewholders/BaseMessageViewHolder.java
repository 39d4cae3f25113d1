/*
 * Base for chat message rows in a RecyclerView. A subclass's setData calls this setData first,
 * which stores the message and position and aligns the row by sender. isMine then decides colors
 * and backgrounds, while openAttachment and onItemClick act on whichever message was bound last.
 * Rows are recycled, so all of these read the current fields, and they do nothing until the first
 * setData. The static animate and lastPosition are shared by every row.
 */
package com.study.rankers.viewholders;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Message;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.GetRealmData;

/**
 * A chat row: keeps the bound message and its position, tells the signed-in user's messages from
 * the others' (shown at the end of the row) and hands taps and long presses to the
 * OnMessageItemClick listener with that message.
 */
public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Raised by the chat screen when it sends, so the next new text row slides in from the input
     * view; the row that animates clears it.
     */
    public static boolean animate = false;
    /**
     * The last position that slid in; -1 before any.
     */
    public static int lastPosition = -1;

    protected Context context;
    protected View newMessageView;
    protected Message message;
    protected int position;
    /**
     * Set only by the constructor that takes it; the other constructors leave it at 0.
     */
    int attachmentType;
    private OnMessageItemClick itemClickListener;
    /**
     * Looked up once per holder, on the first isMine call, and kept for later binds.
     */
    private String myId;

    /**
     * No row click listeners are added here, so a subclass using this constructor wires its own
     * views.
     */
    public BaseMessageViewHolder(View itemView, View newMessageView, OnMessageItemClick itemClickListener) {
        super(itemView);
        this.context = itemView.getContext();
        this.newMessageView = newMessageView;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Like the first constructor, this adds no row click listeners.
     */
    public BaseMessageViewHolder(View itemView, int attachmentType, OnMessageItemClick itemClickListener) {
        this(itemView, null, itemClickListener);
        this.attachmentType = attachmentType;
    }

    /**
     * For the attachment rows: a tap and a long press on the row go to the listener.
     */
    public BaseMessageViewHolder(View itemView, OnMessageItemClick itemClickListener) {
        this(itemView, null, itemClickListener);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(true);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClick(false);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    public void setData(Message message, int position, String previousSenderId) {
        this.message = message;
        this.position = position;
        // Only a LinearLayout root can take gravity; other roots are left for the subclass to
        // align.
        if (itemView instanceof LinearLayout) {
            ((LinearLayout) itemView).setGravity(isMine() ? Gravity.END : Gravity.START);
        }
    }

    /**
     * Whether the bound message was sent by the signed-in user (the stored profile).
     */
    boolean isMine() {
        if (myId == null) {
            ProfileRealm profile = new GetRealmData(context).getUserProfile();
            // Without a stored profile or user id, myId becomes "". Then only a message whose
            // sender id is also "" counts as mine, and the Realm is not queried again.
            myId = profile != null && profile.getUser_id() != null ? profile.getUser_id() : "";
        }
        return message != null && myId.equals(message.getSenderId());
    }

    /**
     * isClick: true for a tap, false for a long press.
     */
    void onItemClick(boolean isClick) {
        // Taps before the first setData, or with no listener, are ignored.
        if (itemClickListener == null || message == null) {
            return;
        }
        if (isClick) {
            itemClickListener.OnMessageClick(message, position);
        } else {
            itemClickListener.OnMessageLongClick(message, position);
        }
    }

    /**
     * Opens the attachment's file in an app that shows its type.
     */
    void openAttachment(String mimeType) {
        // Needs a non-empty URL; rows without one do nothing.
        if (message == null || message.getAttachment() == null || TextUtils.isEmpty(message.getAttachment().getUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(message.getAttachment().getUrl()), mimeType);
        // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no installed app handles the type, a short Toast shows instead of the exception
            // propagating.
            Toast.makeText(context, "No app can open this file.", Toast.LENGTH_SHORT).show();
        }
    }
}
