/*
 * Checks with Robolectric that MultiSimCallLogCursorSlotIndex turns a call-log cursor's slot
 * column into the subscription id of the SIM in that slot. The shadow SubscriptionManager first
 * gets one active SIM. A four-row MatrixCursor is then wrapped with a MultiSimManager built on the
 * same context, and each row's slot value is read through the wrapper and checked.
 */
package com.truecaller.multisim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.telephony.SubscriptionManager;


import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiSimCallLogCursorSlotIndexTest {

    @Test
    public void slotColumnReadsAsTheSimTokenOfThatSlot() {
        Context context = RuntimeEnvironment.getApplication();
        SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
        // Only subscription 7, in slot 0, is active. It is set before the manager and the cursor
        // are built, so it is in place whenever they read it.
        shadowOf(manager).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo());

        MatrixCursor calls = new MatrixCursor(new String[]{"number", "sim_slot"});
        calls.addRow(new Object[]{"+911", "0"});
        calls.addRow(new Object[]{"+912", "1"});
        calls.addRow(new Object[]{"+913", "2"});
        calls.addRow(new Object[]{"+914", "sim"});
        // The manager is given "sim_slot", the column that the rows fill and the loop reads.
        MultiSimCallLogCursorSlotIndex cursor = new MultiSimCallLogCursorSlotIndex(
                calls, new MultiSimManager(context, "sim_slot"));

        // Sized to the four rows added; a fifth row would throw ArrayIndexOutOfBoundsException.
        String[] tokens = new String[4];
        for (int i = 0; cursor.moveToNext(); i++) {
            // Reading through the wrapper gives the token mapped from each raw value, not the
            // stored "0", "1", "2" or "sim".
            tokens[i] = cursor.getString(cursor.getColumnIndex("sim_slot"));
        }
        // Slot 0 holds subscription 7; slot 1 has no SIM; "2" and "sim" are no slot.
        assertEquals("7", tokens[0]);
        assertEquals("-1", tokens[1]);
        assertEquals("-1", tokens[2]);
        assertEquals("-1", tokens[3]);
    }
}
