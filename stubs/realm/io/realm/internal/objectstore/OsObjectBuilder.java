// Stands in for Realm's io.realm.internal.objectstore.OsObjectBuilder: gathers a new object's values, then makes its row in one step.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Date;
import java.util.Set;

public class OsObjectBuilder {
    private final Table table;
    private final Object[] values;
    private final boolean[] added;

    /**
     * flags is ignored here, while Realm's builder reads ImportFlag values such as
     * CHECK_SAME_VALUES_BEFORE_SET to decide whether unchanged values are written.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
        this.values = new Object[(int) maxColumnIndex + 1];
        this.added = new boolean[values.length];
    }

    public void addString(long columnIndex, String value) {
        add(columnIndex, value);
    }

    public void addBoolean(long columnIndex, Boolean value) {
        add(columnIndex, value);
    }

    public void addInteger(long columnIndex, Number value) {
        add(columnIndex, value == null ? null : value.longValue());
    }

    public void addFloat(long columnIndex, Float value) {
        add(columnIndex, value);
    }

    public void addDouble(long columnIndex, Double value) {
        add(columnIndex, value);
    }

    public void addDate(long columnIndex, Date value) {
        add(columnIndex, value);
    }

    private void add(long columnIndex, Object value) {
        values[(int) columnIndex] = value;
        added[(int) columnIndex] = true;
    }

    public UncheckedRow createNewObject() {
        long rowIndex = table.createRow();
        UncheckedRow row = table.getUncheckedRow(rowIndex);
        for (int column = 0; column < values.length; column++) {
            if (!added[column]) {
                continue;
            }
            Object value = values[column];
            if (value == null) {
                row.setNull(column);
            } else if (value instanceof String) {
                row.setString(column, (String) value);
            } else if (value instanceof Boolean) {
                row.setBoolean(column, (Boolean) value);
            } else if (value instanceof Long) {
                row.setLong(column, (Long) value);
            } else if (value instanceof Float) {
                row.setFloat(column, (Float) value);
            } else if (value instanceof Double) {
                row.setDouble(column, (Double) value);
            } else {
                row.setDate(column, (Date) value);
            }
        }
        return row;
    }
}
