/*
 * Callback for adding a comment: the response on success, an error code otherwise.
 */
package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

public interface AddCommentInterface {
    void onSuccess(RetroResponse.AddCommentResponse.Response response);

    void onFailure(String errorCode);
}
