package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

/**
 * Callback for fetching plans: the response, or an error code.
 */
public interface PlansInterface {
    void onSuccess(RetroResponse.PlansResponse.Response response);

    void onFailure(String errorCode);
}
