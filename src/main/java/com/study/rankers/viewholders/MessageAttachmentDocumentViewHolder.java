package com.study.rankers.viewholders;

import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.study.rankers.R;
import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Attachment;
import com.study.rankers.models.Message;

/**
 * A message whose attachment is a file: its name and size; a tap asks the chat screen to open it.
 */
public class MessageAttachmentDocumentViewHolder extends BaseMessageViewHolder {

    LinearLayout ll;
    TextView text;

    public MessageAttachmentDocumentViewHolder(View itemView, OnMessageItemClick onMessageItemClick) {
        super(itemView, 5, onMessageItemClick);
        ll = itemView.findViewById(R.id.container);
        text = itemView.findViewById(R.id.text);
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
                return true;
            }
        });
    }

    @Override
    public void setData(Message message, int position, String previousSenderId) {
        super.setData(message, position, previousSenderId);
        ll.setBackgroundResource(isMine() ? R.drawable.out_message : R.drawable.in_message);
        text.setTextColor(ContextCompat.getColor(context, isMine() ? R.color.white : R.color.blue_text));
        Attachment attachment = message.getAttachment();
        if (attachment != null) {
            // e.g. "notes.pdf (2.0 kB)"
            text.setText(attachment.getName() + " (" + Formatter.formatShortFileSize(context, attachment.getBytesCount()) + ")");
        }
    }
}
