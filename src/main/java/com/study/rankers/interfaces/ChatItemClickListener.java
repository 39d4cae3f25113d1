/*
 * Callback for a tap on a chat item, with one form for a user given by id and title and one for a
 * group.
 */
package com.study.rankers.interfaces;

import android.view.View;

import com.study.rankers.models.Group;

public interface ChatItemClickListener {
    void onChatItemClick(String userId, String title, int position, View v);

    void onChatItemClick(Group group, int position, View v);
}
