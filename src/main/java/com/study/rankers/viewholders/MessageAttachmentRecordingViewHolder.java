package com.study.rankers.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.study.rankers.R;
import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Message;

/**
 * A voice note: a tap starts or pauses it through the chat screen, which plays one recording at a
 * time; the icon beside its name shows which.
 */
public class MessageAttachmentRecordingViewHolder extends BaseMessageViewHolder {

    /**
     * The chat screen's recording player.
     */
    public interface RecordingViewInteractor {
        /**
         * Whether the recording at url is the one playing now.
         */
        boolean isRecordingPlaying(String url);

        /**
         * Plays the recording at url (of the message at position), stopping any other.
         */
        void playRecording(String url, int position);

        void pauseRecording();
    }

    LinearLayout ll;
    TextView text;
    private RecordingViewInteractor recordingViewInteractor;

    public MessageAttachmentRecordingViewHolder(View itemView, OnMessageItemClick onMessageItemClick, RecordingViewInteractor recordingViewInteractor) {
        super(itemView, 8, onMessageItemClick);
        this.recordingViewInteractor = recordingViewInteractor;
        ll = itemView.findViewById(R.id.container);
        text = itemView.findViewById(R.id.text);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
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
        if (message.getAttachment() != null) {
            text.setText(message.getAttachment().getName());
        }
        showPlaying(getUrl() != null && recordingViewInteractor.isRecordingPlaying(getUrl()));
    }

    private void togglePlayback() {
        String url = getUrl();
        if (url == null) {
            return;
        }
        if (recordingViewInteractor.isRecordingPlaying(url)) {
            recordingViewInteractor.pauseRecording();
            showPlaying(false);
        } else {
            recordingViewInteractor.playRecording(url, position);
            showPlaying(true);
        }
    }

    private String getUrl() {
        return message == null || message.getAttachment() == null ? null : message.getAttachment().getUrl();
    }

    private void showPlaying(boolean playing) {
        text.setCompoundDrawablesWithIntrinsicBounds(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, 0, 0, 0);
    }
}
