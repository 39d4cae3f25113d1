/*
 * Callback for fetching all discussions: the response, or an error code on failure.
 */
package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

public interface GetAllDiscussionInterface {
    void onSuccess(RetroResponse.GetAllDiscussionsResponse.Response response);

    void onFailure(String errorCode);
}
