/*
 * Callback for a request with no result data: success, or failure with an error code.
 */
package com.study.rankers.interfaces;

public interface NetworkInterface {
    void onSuccess();

    void onFailure(String errorCode);
}
