package com.study.rankers.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Message;

/**
 * A message whose attachment is an image.
 */
public class MessageAttachmentImageViewHolder extends BaseMessageViewHolder {

    LinearLayout ll;
    ImageView image;

    public MessageAttachmentImageViewHolder(View itemView, OnMessageItemClick onMessageItemClick) {
        super(itemView, 2, onMessageItemClick);
        ll = itemView.findViewById(R.id.container);
        image = itemView.findViewById(R.id.image);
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
        if (message.getAttachment() != null && message.getAttachment().getUrl() != null && !message.getAttachment().getUrl().isEmpty()) {
            Picasso.get().load(message.getAttachment().getUrl()).placeholder(R.drawable.ph_banner).into(image);
        } else {
            image.setImageResource(R.drawable.ph_banner);
        }
    }
}
