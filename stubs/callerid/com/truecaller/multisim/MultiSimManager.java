// Stand-in for the caller-id SDK's multi-SIM manager (com.truecaller.multisim), which can't be had here.
package com.truecaller.multisim;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

/** The SIMs of this device, from Android's SubscriptionManager. */
class MultiSimManager {

    private final Context mContext;
    private final String mCallSimColumn;

    MultiSimManager(Context context, String callSimColumn) {
        mContext = context;
        mCallSimColumn = callSimColumn;
    }

    String getCallSimColumn() {
        return mCallSimColumn;
    }

    SimInfo getSimInfoForSlotIndex(int slotIndex) {
        SubscriptionManager manager = (SubscriptionManager)
                mContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        SubscriptionInfo info = manager == null ? null
                : manager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
        return info == null ? null : new SimInfo(String.valueOf(info.getSubscriptionId()));
    }
}
