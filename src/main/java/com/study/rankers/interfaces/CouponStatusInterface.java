/*
 * Callback for checking a coupon: the response, or an error code.
 */
package com.study.rankers.interfaces;

import com.study.rankers.networkcalls.RetroResponse;

public interface CouponStatusInterface {
    void onSuccess(RetroResponse.CheckCouponResponse.Response response);

    void onFailure(String errorCode);
}
