/*
 * Callback for a search: the response, or an error code.
 */
package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

public interface SearchInterface {
    void onSuccess(RetroResponse.SearchResponse.Response response);

    void onFailure(String errorCode);
}
