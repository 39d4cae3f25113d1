/*
 * Callback that delivers a user's discussions as a list of responses, or an error code on failure.
 */
package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

import java.util.ArrayList;

public interface GetUserDiscussionInterface {
    void onSuccess(ArrayList<RetroResponse.GetUserDiscussionsResponse.Response> response);

    void onFailure(String errorCode);
}
