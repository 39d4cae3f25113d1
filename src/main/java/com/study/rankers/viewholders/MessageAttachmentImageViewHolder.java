/*
 * Binds an image message: the base aligns the row and handles taps, the bubble follows the sender,
 * and Picasso loads the attachment's URL into the view.
 */
package com.study.rankers.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Message;

/**
 * An image sent in a chat, loaded from the attachment's URL.
 */
public class MessageAttachmentImageViewHolder extends BaseMessageViewHolder {

    ImageView image;
    LinearLayout ll;

    public MessageAttachmentImageViewHolder(View itemView, OnMessageItemClick itemClickListener) {
        super(itemView, itemClickListener);
        image = itemView.findViewById(R.id.image);
        ll = itemView.findViewById(R.id.container);
    }

    @Override
    public void setData(Message message, int position, String previousSenderId) {
        super.setData(message, position, previousSenderId);
        ll.setBackgroundResource(isMine() ? R.drawable.out_message : R.drawable.in_message);
        // An upload still in progress has no URL yet: the placeholder shows.
        String url = message.getAttachment() == null ? null : message.getAttachment().getUrl();
        // Picasso rejects an empty path, so "" becomes null, which starts no request and shows the
        // placeholder. into also replaces any load still pending from a recycled row's previous
        // image.
        Picasso.get().load(TextUtils.isEmpty(url) ? null : url).placeholder(R.drawable.ph_banner).into(image);
    }
}
