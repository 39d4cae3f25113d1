package com.study.rankers.interfaces;

import com.study.rankers.models.Message;

public interface OnMessageItemClick {
    /**
     * A tap on a message bubble.
     */
    void OnMessageClick(Message message, int position);

    /**
     * A long press on a message bubble.
     */
    void OnMessageLongClick(Message message, int position);
}
