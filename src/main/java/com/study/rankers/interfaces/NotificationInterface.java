/*
 * Callback that delivers the list of notifications, or an error code on failure.
 */
package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

import java.util.ArrayList;

public interface NotificationInterface {
    void onSuccess(ArrayList<RetroResponse.GetNotificationResponse.Response> notifications);
    void onFailure(String errorCode);
}
