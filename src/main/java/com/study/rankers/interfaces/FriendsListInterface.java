/*
 * Callback that delivers the friends list, or an error code on failure.
 */
package com.study.rankers.interfaces;

import com.study.rankers.models.FriendListModel;

import java.util.ArrayList;

public interface FriendsListInterface {
    void onSuccess(ArrayList<FriendListModel> users);

    void onFailure(String errorCode);
}
