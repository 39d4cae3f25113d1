// Stands in for Realm's io.realm.internal.UncheckedRow: a row of a Table, addressed by its row index.
package io.realm.internal;

import java.util.Date;
import java.util.List;

public class UncheckedRow implements Row {
    private final Table table;
    private final long index;

    /**
     * Holds only the table and row index, not a native row pointer as in Realm, so every read and
     * write is looked up in Table at call time and throws IllegalStateException once the row is
     * deleted.
     */
    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public boolean isValid() {
        return table.isValidRow(index);
    }

    @Override
    public boolean isNull(long columnIndex) {
        return table.getValue(columnIndex, index) == null;
    }

    @Override
    public void setNull(long columnIndex) {
        table.setNull(columnIndex, index, false);
    }

    @Override
    public String getString(long columnIndex) {
        return (String) table.getValue(columnIndex, index);
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, index, value, false);
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.getValue(columnIndex, index);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        table.setBoolean(columnIndex, index, value, false);
    }

    @Override
    public long getLong(long columnIndex) {
        return (Long) table.getValue(columnIndex, index);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        table.setLong(columnIndex, index, value, false);
    }

    @Override
    public float getFloat(long columnIndex) {
        return (Float) table.getValue(columnIndex, index);
    }

    @Override
    public void setFloat(long columnIndex, float value) {
        table.setFloat(columnIndex, index, value, false);
    }

    @Override
    public double getDouble(long columnIndex) {
        return (Double) table.getValue(columnIndex, index);
    }

    @Override
    public void setDouble(long columnIndex, double value) {
        table.setDouble(columnIndex, index, value, false);
    }

    @Override
    public Date getDate(long columnIndex) {
        Long millis = (Long) table.getValue(columnIndex, index);
        return millis == null ? null : new Date(millis);
    }

    @Override
    public void setDate(long columnIndex, Date value) {
        table.setDate(columnIndex, index, value, false);
    }

    @Override
    public boolean isNullLink(long columnIndex) {
        return table.getValue(columnIndex, index) == null;
    }

    @Override
    public long getLink(long columnIndex) {
        return (Long) table.getValue(columnIndex, index);
    }

    @Override
    public void setLink(long columnIndex, long targetRowIndex) {
        table.setLink(columnIndex, index, targetRowIndex, false);
    }

    @Override
    public void nullifyLink(long columnIndex) {
        table.nullifyLink(columnIndex, index);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Object> getList(long columnIndex) {
        return (List<Object>) table.getValue(columnIndex, index);
    }

    @Override
    public void setList(long columnIndex, List<Object> values) {
        table.setList(columnIndex, index, values);
    }
}
