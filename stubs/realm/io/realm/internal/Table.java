// Stands in for Realm's io.realm.internal.Table: the rows of one model class, kept in memory in row-index order.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Table {
    public static final long NO_MATCH = -1;

    private static final Map<Long, Table> BY_POINTER = new ConcurrentHashMap<Long, Table>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    /** A row's cells and the store version of its last change. */
    private static final class Cells {
        final Object[] values;
        long version;

        Cells(int columnCount) {
            values = new Object[columnCount];
        }
    }

    private final SharedStore store;
    private final String name;
    private final List<Property> columns;
    /**
     * A counter value from NEXT_POINTER rather than a native address as in Realm; it serves only
     * as the key under which the static nativeSet and nativeNullifyLink methods find this table in
     * BY_POINTER.
     */
    private final long nativePtr;
    // Row indexes are never reused, so a deleted object's index stays invalid.
    private final TreeMap<Long, Cells> rows = new TreeMap<Long, Cells>();
    private long nextRowIndex;

    Table(SharedStore store, OsObjectSchemaInfo objectSchemaInfo) {
        this.store = store;
        this.name = objectSchemaInfo.getClassName();
        this.columns = objectSchemaInfo.getProperties();
        this.nativePtr = NEXT_POINTER.getAndIncrement();
        BY_POINTER.put(nativePtr, this);
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getName() {
        return name;
    }

    public long getColumnIndex(String columnName) {
        for (Property column : columns) {
            if (column.getName().equals(columnName)) {
                return column.getColumnIndex();
            }
        }
        return NO_MATCH;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columns.get((int) columnIndex).getType();
    }

    public long getPrimaryKeyColumnIndex() {
        for (Property column : columns) {
            if (column.isPrimaryKey()) {
                return column.getColumnIndex();
            }
        }
        return NO_MATCH;
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, rowIndex);
    }

    public boolean isValidRow(long rowIndex) {
        synchronized (store) {
            return rows.containsKey(rowIndex);
        }
    }

    /** The store version of the row's last change, NO_MATCH once it is deleted. */
    public long getRowVersion(long rowIndex) {
        synchronized (store) {
            Cells cells = rows.get(rowIndex);
            return cells == null ? NO_MATCH : cells.version;
        }
    }

    /** The first row whose column holds value, or NO_MATCH. */
    public long findFirst(long columnIndex, Object value) {
        Object wanted = normalize(columnIndex, value);
        synchronized (store) {
            for (Map.Entry<Long, Cells> entry : rows.entrySet()) {
                Object cell = entry.getValue().values[(int) columnIndex];
                if (cell == null ? wanted == null : cell.equals(wanted)) {
                    return entry.getKey();
                }
            }
        }
        return NO_MATCH;
    }

    /**
     * The indexes of the rows whose cells pass every test (tests[i] reads column columnIndexes[i]), in row order or sorted
     * on sortColumnIndex (NO_MATCH: unsorted), nulls first.
     */
    public long[] select(long[] columnIndexes, List<Predicate<Object>> tests, long sortColumnIndex, boolean ascending) {
        List<Map.Entry<Long, Cells>> found = new ArrayList<Map.Entry<Long, Cells>>();
        synchronized (store) {
            for (Map.Entry<Long, Cells> entry : rows.entrySet()) {
                boolean match = true;
                for (int i = 0; i < columnIndexes.length && match; i++) {
                    match = tests.get(i).test(entry.getValue().values[(int) columnIndexes[i]]);
                }
                if (match) {
                    found.add(entry);
                }
            }
        }
        if (sortColumnIndex != NO_MATCH) {
            final int column = (int) sortColumnIndex;
            Comparator<Map.Entry<Long, Cells>> order = new Comparator<Map.Entry<Long, Cells>>() {
                @SuppressWarnings({"unchecked", "rawtypes"})
                @Override
                public int compare(Map.Entry<Long, Cells> a, Map.Entry<Long, Cells> b) {
                    Comparable x = (Comparable) a.getValue().values[column];
                    Comparable y = (Comparable) b.getValue().values[column];
                    if (x == null || y == null) {
                        return x == y ? 0 : (x == null ? -1 : 1);
                    }
                    return x.compareTo(y);
                }
            };
            Collections.sort(found, ascending ? order : Collections.reverseOrder(order));
        }
        long[] indexes = new long[found.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = found.get(i).getKey();
        }
        return indexes;
    }

    public long createRow() {
        synchronized (store) {
            store.checkInWriteTransaction();
            final long rowIndex = nextRowIndex++;
            Cells cells = new Cells(columns.size());
            for (Property column : columns) {
                cells.values[(int) column.getColumnIndex()] = defaultValue(column);
            }
            rows.put(rowIndex, cells);
            cells.version = store.changed(new Runnable() {
                @Override
                public void run() {
                    rows.remove(rowIndex);
                }
            });
            return rowIndex;
        }
    }

    public void removeRow(final long rowIndex) {
        synchronized (store) {
            store.checkInWriteTransaction();
            final Cells cells = cells(rowIndex);
            rows.remove(rowIndex);
            store.changed(new Runnable() {
                @Override
                public void run() {
                    rows.put(rowIndex, cells);
                }
            });
            store.unlinkRow(name, rowIndex);
        }
    }

    public void clear() {
        synchronized (store) {
            store.checkInWriteTransaction();
            for (Long rowIndex : new ArrayList<Long>(rows.keySet())) {
                removeRow(rowIndex);
            }
        }
    }

    public Object getValue(long columnIndex, long rowIndex) {
        synchronized (store) {
            return cells(rowIndex).values[(int) columnIndex];
        }
    }

    /**
     * Every setter here ignores isDefault, while Realm forwards it to its native core along with
     * the value.
     */
    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setFloat(long columnIndex, long rowIndex, float value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setDate(long columnIndex, long rowIndex, Date value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setLink(long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, targetRowIndex);
    }

    public void nullifyLink(long columnIndex, long rowIndex) {
        setValue(columnIndex, rowIndex, null);
    }

    public void setList(long columnIndex, long rowIndex, List<Object> values) {
        setValue(columnIndex, rowIndex, values);
    }

    /**
     * In Realm these static methods are native and act on the core table behind the pointer; here
     * the pointer is looked up in BY_POINTER, and an unknown pointer throws
     * IllegalArgumentException.
     */
    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        byPointer(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        byPointer(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        byPointer(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        byPointer(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetFloat(long nativeTablePtr, long columnIndex, long rowIndex, float value, boolean isDefault) {
        byPointer(nativeTablePtr).setFloat(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        byPointer(nativeTablePtr).setDouble(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long millis, boolean isDefault) {
        byPointer(nativeTablePtr).setDate(columnIndex, rowIndex, new Date(millis), isDefault);
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        byPointer(nativeTablePtr).setLink(columnIndex, rowIndex, targetRowIndex, isDefault);
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        byPointer(nativeTablePtr).nullifyLink(columnIndex, rowIndex);
    }

    public static void nativeSetList(long nativeTablePtr, long columnIndex, long rowIndex, List<Object> values) {
        byPointer(nativeTablePtr).setList(columnIndex, rowIndex, values);
    }

    private static Table byPointer(long nativeTablePtr) {
        Table table = BY_POINTER.get(nativeTablePtr);
        if (table == null) {
            throw new IllegalArgumentException("No table at " + nativeTablePtr);
        }
        return table;
    }

    /** Removes links to (tableName, rowIndex) from this table's OBJECT and LIST columns. */
    void unlink(String tableName, long rowIndex) {
        Long target = rowIndex;
        for (Property column : columns) {
            if (!tableName.equals(column.getLinkedClassName())) {
                continue;
            }
            long columnIndex = column.getColumnIndex();
            for (Map.Entry<Long, Cells> entry : new ArrayList<Map.Entry<Long, Cells>>(rows.entrySet())) {
                Object cell = entry.getValue().values[(int) columnIndex];
                if (column.getType() == RealmFieldType.OBJECT && target.equals(cell)) {
                    setValue(columnIndex, entry.getKey(), null);
                } else if (column.getType() == RealmFieldType.LIST && ((List<?>) cell).contains(target)) {
                    List<Object> kept = new ArrayList<Object>((List<?>) cell);
                    kept.removeAll(Collections.singleton(target));
                    setValue(columnIndex, entry.getKey(), kept);
                }
            }
        }
    }

    private void setValue(final long columnIndex, long rowIndex, Object value) {
        final Property column = columns.get((int) columnIndex);
        final Object stored = normalize(columnIndex, value);
        if (stored == null && (column.isRequired() || column.getType() == RealmFieldType.LIST
                || column.getType() == RealmFieldType.STRING_LIST)) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + column.getName() + "' to null.");
        }
        synchronized (store) {
            store.checkInWriteTransaction();
            final Cells cells = cells(rowIndex);
            final Object old = cells.values[(int) columnIndex];
            final long oldVersion = cells.version;
            cells.values[(int) columnIndex] = stored;
            cells.version = store.changed(new Runnable() {
                @Override
                public void run() {
                    cells.values[(int) columnIndex] = old;
                    cells.version = oldVersion;
                }
            });
        }
    }

    /** Cells hold Long for integers, Long millis for dates and unmodifiable lists. */
    private Object normalize(long columnIndex, Object value) {
        if (value == null) {
            return null;
        }
        switch (getColumnType(columnIndex)) {
            case INTEGER:
                return ((Number) value).longValue();
            case FLOAT:
                return ((Number) value).floatValue();
            case DOUBLE:
                return ((Number) value).doubleValue();
            case DATE:
                return value instanceof Date ? ((Date) value).getTime() : value;
            case LIST:
            case STRING_LIST:
                return Collections.unmodifiableList(new ArrayList<Object>((List<?>) value));
            default:
                return value;
        }
    }

    private Object defaultValue(Property column) {
        switch (column.getType()) {
            case LIST:
            case STRING_LIST:
                return Collections.emptyList();
            case OBJECT:
                return null;
            default:
                if (!column.isRequired()) {
                    return null;
                }
        }
        switch (column.getType()) {
            case STRING:
                return "";
            case BOOLEAN:
                return false;
            case INTEGER:
            case DATE:
                return 0L;
            case FLOAT:
                return 0f;
            default:
                return 0d;
        }
    }

    private Cells cells(long rowIndex) {
        Cells cells = rows.get(rowIndex);
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return cells;
    }
}
