/*
 * Callback for taps and long presses on a chat message, given the message and its list position.
 */
package com.study.rankers.interfaces;

import com.study.rankers.models.Message;

public interface OnMessageItemClick {
    void OnMessageClick(Message message, int position);

    void OnMessageLongClick(Message message, int position);
}
