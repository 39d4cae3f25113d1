// Stands in for Realm's io.realm.internal.OsObject: makes a new row, as the proxies' insert paths call it.
package io.realm.internal;

public class OsObject {

    public static long createRow(Table table) {
        return table.createRow();
    }
}
