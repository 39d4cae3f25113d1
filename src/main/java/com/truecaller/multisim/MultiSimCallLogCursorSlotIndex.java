/*
 * Turns the SIM column of a call-log cursor into SIM tokens by reading each stored value as a slot
 * index. The manager supplies the column name and also resolves the slot to its SimInfo.
 */
package com.truecaller.multisim;

import android.database.Cursor;

import androidx.annotation.NonNull;

class MultiSimCallLogCursorSlotIndex extends MultiSimCallLogCursorCached {

    @NonNull
    private final MultiSimManager mMultiSimManager;

    MultiSimCallLogCursorSlotIndex(@NonNull Cursor cursor, @NonNull MultiSimManager multiSimManager) {
        super(cursor, multiSimManager.getCallSimColumn());
        mMultiSimManager = multiSimManager;
    }

    @NonNull
    @Override
    public String callLogSimToSimToken(@NonNull final String data) {
        int slotIndex = -1;
        try {
            slotIndex = Integer.parseInt(data);
        } catch (NumberFormatException ignored) {
        }
        // Text that does not parse keeps -1 and is rejected here with any other slot; "1" goes on
        // to the lookup, while "2" returns "-1".
        if (slotIndex != 0 && slotIndex != 1) {
            return "-1";
        }

        final SimInfo simInfo = mMultiSimManager.getSimInfoForSlotIndex(slotIndex);
        // A slot with no SimInfo also gives "-1".
        return simInfo != null ? simInfo.simToken : "-1";
    }
}
