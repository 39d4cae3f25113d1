/*
 * Callback for redeeming a referral code: the coins earned as text, or an error code.
 */
package com.study.rankers.interfaces;

public interface RedeemReferralCodeInterface {
    void onSuccess(String earnedCoins);

    void onFailure(String errorCode);
}
