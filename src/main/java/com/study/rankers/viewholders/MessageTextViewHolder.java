/*
 * Binds a text chat message to a row. It picks the bubble background and text colour by whether
 * the message is mine, shows the body with tappable links, and forwards taps and long presses to
 * the base holder's onItemClick. For view type 0 it may also slide a newly added row up from the
 * new-message view and settle it with a short bounce.
 */
package com.study.rankers.viewholders;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.study.rankers.R;
import com.study.rankers.interfaces.OnMessageItemClick;
import com.study.rankers.models.Message;
import com.study.rankers.utils.GeneralUtils;
import com.study.rankers.utils.LinkTransformationMethod;
import com.vanniktech.emoji.EmojiTextView;

public class MessageTextViewHolder extends BaseMessageViewHolder {

    /**
     * Pixel size of 4dp, computed once by the first holder constructed and then shared by all
     * holders; -1 means it is not yet computed.
     */
    private static int _4dpInPx = -1;

    EmojiTextView text;
    LinearLayout ll;
    private Message message;

    public MessageTextViewHolder(View itemView, View newMessageView, OnMessageItemClick onMessageItemClick) {
        super(itemView, newMessageView, onMessageItemClick);
        text = itemView.findViewById(R.id.text);
        ll = itemView.findViewById(R.id.container);
        // The transformation method turns links into spans, and the movement method makes those
        // spans react to taps.
        text.setTransformationMethod(new LinkTransformationMethod());
        text.setMovementMethod(LinkMovementMethod.getInstance());
        if(_4dpInPx == -1)
            _4dpInPx = GeneralUtils.dpToPx(itemView.getContext(), 4);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(true);
            }
        });

        // Returning true consumes the long press, so the click listener does not also fire.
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
        this.message = message;


        ll.setBackgroundResource(isMine() ? R.drawable.out_message : R.drawable.in_message);

        text.setTextColor(ContextCompat.getColor(context, isMine() ? R.color.white : R.color.blue_text));
        text.setText(message.getBody());
        if (getItemViewType() == 0) {
            animateView(position);
        }
    }

    private void animateView(final int lastPosition) {
        // A row animates only while the flag is set and its position is beyond the last animated
        // one, so a row scrolled back into view does not animate again; with the last at 5,
        // position 6 animates and records 6, and a second bind of 6 does not.
        if (animate && lastPosition > MessageTextViewHolder.lastPosition) {

            // Slide the new item up from the input view, then settle it with a short bounce
            itemView.post(new Runnable() {
                @Override
                public void run() {

                    // Read inside post so that layout has run and getY holds the row's resting
                    // place before it is moved.
                    final float originalY = itemView.getY();
                    int[] location = new int[2];
                    newMessageView.getLocationOnScreen(location);
                    // Starts the row at the new-message view's on-screen top.
                    itemView.setY(location[1]);

                    ValueAnimator va = new ValueAnimator();
                    va.setFloatValues(80, _4dpInPx);
                    va.setDuration(850);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                        }
                    });
                    va.start();
                    // Overshoots, then after 750 ms settles; with originalY 500 and 4dp = 12px it
                    // moves to 488, then back to 500.
                    itemView.animate().y(originalY - _4dpInPx).setDuration(750).setInterpolator(new DecelerateInterpolator()).start();

                    // The 750 ms delay equals the first animation's duration, so the settle starts
                    // as the overshoot ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemView.animate().y(originalY).setDuration(250).setInterpolator(new DecelerateInterpolator()).start();
                        }
                    }, 750);
                }
            });
            MessageTextViewHolder.lastPosition = lastPosition;
            animate = false;
        }

    }
}
