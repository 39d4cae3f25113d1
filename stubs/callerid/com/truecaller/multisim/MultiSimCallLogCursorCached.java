// Stand-in for the caller-id SDK's call-log cursor (com.truecaller.multisim), which can't be had here.
package com.truecaller.multisim;

import android.database.Cursor;
import android.database.CursorWrapper;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * A call-log cursor whose SIM column reads as a SIM token: the subclass turns the column's raw
 * value into a token, and each value is turned only once.
 */
abstract class MultiSimCallLogCursorCached extends CursorWrapper {

    private final Map<String, String> mTokens = new HashMap<>();
    private final int mSimColumnIndex;

    MultiSimCallLogCursorCached(@NonNull Cursor cursor, String simColumn) {
        super(cursor);
        mSimColumnIndex = simColumn == null ? -1 : cursor.getColumnIndex(simColumn);
    }

    @NonNull
    public abstract String callLogSimToSimToken(@NonNull String data);

    @Override
    public String getString(int columnIndex) {
        String data = super.getString(columnIndex);
        if (columnIndex != mSimColumnIndex || data == null) {
            return data;
        }
        String token = mTokens.get(data);
        if (token == null) {
            token = callLogSimToSimToken(data);
            mTokens.put(data, token);
        }
        return token;
    }
}
