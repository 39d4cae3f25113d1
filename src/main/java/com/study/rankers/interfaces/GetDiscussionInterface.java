/*
 * Callback for fetching one discussion: the response, or an error code.
 */
package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

public interface GetDiscussionInterface {
    void onSuccess(RetroResponse.GetDiscussionResponse.Response response);

    void onFailure(String errorCode);
}
