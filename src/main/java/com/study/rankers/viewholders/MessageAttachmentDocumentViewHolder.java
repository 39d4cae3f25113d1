/*
 * Binds a document message. The base aligns the row, then the bubble and text colors follow the
 * sender and the label shows the file's name and size. Open is visible only when there is a URL
 * for openAttachment to use. A tap or long press elsewhere on the row reaches the listener through
 * the base constructor.
 */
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
 * A file sent in a chat: its name and size, and Open, which hands its URL to an app that shows it.
 */
public class MessageAttachmentDocumentViewHolder extends BaseMessageViewHolder {

    TextView text;
    TextView open;
    LinearLayout ll;

    public MessageAttachmentDocumentViewHolder(View itemView, OnMessageItemClick itemClickListener) {
        super(itemView, itemClickListener);
        text = itemView.findViewById(R.id.text);
        open = itemView.findViewById(R.id.open);
        ll = itemView.findViewById(R.id.container);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAttachment("*/*");
            }
        });
    }

    @Override
    public void setData(Message message, int position, String previousSenderId) {
        super.setData(message, position, previousSenderId);
        ll.setBackgroundResource(isMine() ? R.drawable.out_message : R.drawable.in_message);
        // Own messages get white text on the outgoing bubble, others blue text on the incoming
        // one. isMine caches its id, so the second call does no new lookup.
        int color = ContextCompat.getColor(context, isMine() ? R.color.white : R.color.blue_text);
        text.setTextColor(color);
        open.setTextColor(color);
        Attachment attachment = message.getAttachment();
        if (attachment == null) {
            text.setText("Document");
        } else {
            // The size is formatted in short units such as kB or MB, for the device's locale.
            text.setText(attachment.getName() + " (" + Formatter.formatShortFileSize(context, attachment.getBytesCount()) + ")");
        }
        // Set on every bind, so a recycled row never keeps the previous message's Open button.
        open.setVisibility(attachment != null && attachment.getUrl() != null && !attachment.getUrl().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
