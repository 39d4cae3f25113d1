/*
 * Wraps a row view in the base message holder, passing a fixed 7 and no click callback.
 */
package com.study.rankers.viewholders;

import android.view.View;

public class MessageTypingViewHolder extends BaseMessageViewHolder {

    public MessageTypingViewHolder(View view) {
        super(view, 7, null);
    }
}
