// Stands in for Realm's io.realm.internal.Row: one stored object's cells, as the proxies read and write them.
package io.realm.internal;

import java.util.Date;
import java.util.List;

public interface Row {

    long getIndex();

    Table getTable();

    boolean isValid();

    boolean isNull(long columnIndex);

    void setNull(long columnIndex);

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    float getFloat(long columnIndex);

    void setFloat(long columnIndex, float value);

    double getDouble(long columnIndex);

    void setDouble(long columnIndex, double value);

    Date getDate(long columnIndex);

    void setDate(long columnIndex, Date value);

    boolean isNullLink(long columnIndex);

    /** The row index of the linked object. */
    long getLink(long columnIndex);

    void setLink(long columnIndex, long targetRowIndex);

    void nullifyLink(long columnIndex);

    /** The stored list: target row indexes (Long) for a LIST, the values for a STRING_LIST. */
    List<Object> getList(long columnIndex);

    void setList(long columnIndex, List<Object> values);
}
