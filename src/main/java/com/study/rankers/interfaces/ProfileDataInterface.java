package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

/**
 * Callback for fetching profile data: the response, or an error code.
 */
public interface ProfileDataInterface {
    void onSuccess(RetroResponse.ProfileDataResponse.Response response);

    void onFailure(String errorCode);
}
