/*
 * Binds a voice message. The base aligns the row and handles taps, the bubble and text colors
 * follow the sender, the label shows the recording's size, and Play hands the URL to an audio app.
 * The RecordingViewInteractor is kept with the holder as given.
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
 * A voice message: its size, and Play, which hands the recording's URL to an audio player.
 */
public class MessageAttachmentRecordingViewHolder extends BaseMessageViewHolder {

    /**
     * Implemented by the chat screen that shows the recordings (MessageAdapter requires it of its
     * Context).
     */
    public interface RecordingViewInteractor {
    }

    TextView text;
    TextView open;
    LinearLayout ll;
    /**
     * Kept for the holder's lifetime exactly as the constructor receives it.
     */
    RecordingViewInteractor recordingViewInteractor;

    public MessageAttachmentRecordingViewHolder(View itemView, OnMessageItemClick itemClickListener, RecordingViewInteractor recordingViewInteractor) {
        super(itemView, itemClickListener);
        this.recordingViewInteractor = recordingViewInteractor;
        text = itemView.findViewById(R.id.text);
        open = itemView.findViewById(R.id.open);
        ll = itemView.findViewById(R.id.container);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAttachment("audio/*");
            }
        });
    }

    @Override
    public void setData(Message message, int position, String previousSenderId) {
        super.setData(message, position, previousSenderId);
        ll.setBackgroundResource(isMine() ? R.drawable.out_message : R.drawable.in_message);
        int color = ContextCompat.getColor(context, isMine() ? R.color.white : R.color.blue_text);
        text.setTextColor(color);
        open.setTextColor(color);
        Attachment attachment = message.getAttachment();
        // Without an attachment the label shows no size.
        text.setText(attachment == null ? "Voice message"
                : "Voice message (" + Formatter.formatShortFileSize(context, attachment.getBytesCount()) + ")");
        // Set on every bind, since a recycled row may have shown a recording that had a URL.
        open.setVisibility(attachment != null && attachment.getUrl() != null && !attachment.getUrl().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
