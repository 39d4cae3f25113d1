/*
 * Shows a chat conversation, choosing a view holder for each message from its attachment type and
 * passing it the message along with the sender of the message before it. The view type packs two
 * things: MY or OTHER, for whether the sender is myId, and the attachment type in the low byte.
 * onCreateViewHolder reads only the low byte, so holder classes do not depend on the sender, while
 * the full value still keeps the two senders' holders in separate recycling pools. The hosting
 * context must implement both click interfaces, and the shared newMessage view goes to text
 * holders.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Message;
import com.study.rankers.viewholders.BaseMessageViewHolder;
import com.study.rankers.viewholders.MessageAttachmentDocumentViewHolder;
import com.study.rankers.viewholders.MessageAttachmentImageViewHolder;
import com.study.rankers.viewholders.MessageAttachmentRecordingViewHolder;
import com.study.rankers.viewholders.MessageAttachmentRecordingViewHolder.RecordingViewInteractor;
import com.study.rankers.viewholders.MessageTextViewHolder;
import com.study.rankers.viewholders.MessageTypingViewHolder;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<BaseMessageViewHolder> {

    public static final int MY = 0;
    /**
     * Equals 256, one bit above the byte the attachment type occupies; MY adds nothing.
     */
    public static final int OTHER = 1 << 8;

    String previousId = "";
    private OnMessageItemClick itemClickListener;
    private RecordingViewInteractor recordingViewInteractor;

    private Context context;
    private ArrayList<Message> messages;
    private String myId;
    private View newMessage;

    public MessageAdapter(Context context, ArrayList<Message> messages, String myId, View newMessage) {
        this.context = context;
        this.messages = messages;
        this.myId = myId;
        this.newMessage = newMessage;

        // Fails at construction, not at the first click, if the context lacks either interface;
        // that same context then serves as both listeners.
        if (!(context instanceof OnMessageItemClick))
            throw new RuntimeException(context.toString() + " must implement ChatItemClickListener");
        else this.itemClickListener = (OnMessageItemClick) context;

        if (!(context instanceof RecordingViewInteractor))
            throw new RuntimeException(context.toString() + " must implement RecordingViewInteractor");
        else this.recordingViewInteractor = (RecordingViewInteractor) context;
    }

    @NonNull
    @Override
    public BaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // low byte holds the attachment type, the sender flag sits above it
        int type = viewType & 0xFF;
        // Example: another user's image message has type 256 | 2 = 258, and 258 & 0xFF gives 2,
        // the image holder; a message from myId with attachment type 2 also gives 2.
        switch (type) {
            case 2: // image attachment
                return new MessageAttachmentImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_attachment_image, parent, false), itemClickListener);

            case 8: // recording attachment
                return new MessageAttachmentRecordingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_attachment_recording, parent, false), itemClickListener, recordingViewInteractor);

            case 5: // document attachment
                return new MessageAttachmentDocumentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_attachment_document, parent, false), itemClickListener);

            case 7: // typing indicator
                return new MessageTypingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_typing, parent, false));

            // Any attachment type not listed here falls back to the text holder.
            default:
                return new MessageTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_text, parent, false), newMessage, itemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(BaseMessageViewHolder holder, int position) {
        // previousId is a field. It holds the sender of the message before this one: empty for
        // the first message (or a list of one), never the value stored by an earlier bind.
        previousId = "";
        if (messages != null && messages.size() > 1) {
            if (position > 0) {
                previousId = messages.get(position - 1).getSenderId();
            }
        }

        holder.setData(messages.get(position), position,previousId);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItemCount() == 0) return super.getItemViewType(position);

        Message item = messages.get(position);
        // Attachment types must stay between 0 and 255, since a larger value would set bits that
        // overlap OTHER or that the mask in onCreateViewHolder drops.
        return (item.getSenderId().equals(myId) ? MY : OTHER) | item.getAttachmentType();
    }

    @Override
    public int getItemCount() {
        // messages must not be null, because size is read directly.
        return messages.size();
    }

}
