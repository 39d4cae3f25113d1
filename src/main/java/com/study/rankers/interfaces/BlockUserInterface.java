/*
 * Callback for blocking a user: the response on success, an error code otherwise.
 */
package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

public interface BlockUserInterface {
    void onSuccess(RetroResponse.BlockUserResponse.Response response);

    void onFailure(String errorCode);
}
