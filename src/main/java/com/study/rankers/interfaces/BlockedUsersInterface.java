/*
 * Callback that delivers the list of blocked users, or an error code on failure.
 */
package com.study.rankers.interfaces;

import com.study.rankers.models.BlockedUsersModel;

import java.util.ArrayList;

public interface BlockedUsersInterface {
    void onSuccess(ArrayList<BlockedUsersModel> blockedUsers);
    void onFailure(String errorCode);
}
