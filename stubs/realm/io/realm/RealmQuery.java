// Stands in for Realm's io.realm.RealmQuery: conditions on fields by name, then findFirst, findAll (live results) or count.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions are kept as column and predicate pairs that Table.select runs over the rows on each
 * evaluate, and findAll hands its results a copy of them; Realm itself builds a native table query
 * instead.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns = new ArrayList<Long>();
    private final List<Predicate<Object>> tests = new ArrayList<Predicate<Object>>();
    private long sortColumn = Table.NO_MATCH;
    private boolean ascending = true;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return where(fieldName, RealmFieldType.STRING, new Predicate<Object>() {
            @Override
            public boolean test(Object cell) {
                return value == null ? cell == null : value.equals(cell);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        return where(fieldName, RealmFieldType.BOOLEAN, new Predicate<Object>() {
            @Override
            public boolean test(Object cell) {
                return value == null ? cell == null : value.equals(cell);
            }
        });
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value) {
        return where(fieldName, RealmFieldType.STRING, new Predicate<Object>() {
            @Override
            public boolean test(Object cell) {
                return value == null ? cell != null : !value.equals(cell);
            }
        });
    }

    /** Case-sensitive substring match; a null cell never matches. */
    public RealmQuery<E> contains(String fieldName, final String value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        return where(fieldName, RealmFieldType.STRING, new Predicate<Object>() {
            @Override
            public boolean test(Object cell) {
                return cell != null && ((String) cell).contains(value);
            }
        });
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        long column = column(fieldName);
        RealmFieldType type = table.getColumnType(column);
        if (type == RealmFieldType.OBJECT || type == RealmFieldType.LIST || type == RealmFieldType.STRING_LIST) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + type + " cannot be used for sorting.");
        }
        sortColumn = column;
        ascending = sortOrder != Sort.DESCENDING;
        return this;
    }

    public E findFirst() {
        long[] rows = evaluate();
        return rows.length == 0 ? null : realm.get(clazz, rows[0]);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        RealmQuery<E> query = new RealmQuery<E>(realm, clazz);
        query.columns.addAll(columns);
        query.tests.addAll(tests);
        query.sortColumn = sortColumn;
        query.ascending = ascending;
        return new RealmResults<E>(realm, clazz, query);
    }

    public long count() {
        return evaluate().length;
    }

    /** The indexes of the matching rows, in result order. */
    long[] evaluate() {
        realm.checkIfValid();
        long[] columnIndexes = new long[columns.size()];
        for (int i = 0; i < columnIndexes.length; i++) {
            columnIndexes[i] = columns.get(i);
        }
        return table.select(columnIndexes, tests, sortColumn, ascending);
    }

    private RealmQuery<E> where(String fieldName, RealmFieldType type, Predicate<Object> test) {
        realm.checkIfValid();
        long column = column(fieldName);
        if (table.getColumnType(column) != type) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' in class '" + table.getName()
                    + "' is of type " + table.getColumnType(column) + ", not " + type + ".");
        }
        columns.add(column);
        tests.add(test);
        return this;
    }

    private long column(String fieldName) {
        // A dotted field path through a link is looked up here as one column name and so throws,
        // while Realm follows such paths across linked classes.
        long column = table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getName() + "'.");
        }
        return column;
    }
}
