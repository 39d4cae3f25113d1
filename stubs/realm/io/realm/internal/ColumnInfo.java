// Stands in for Realm's io.realm.internal.ColumnInfo: the base of each proxy's XColumnInfo, which resolves field names to column indexes.
package io.realm.internal;

public abstract class ColumnInfo {
    private final boolean mutable;

    protected ColumnInfo(int columnCount) {
        this.mutable = true;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.mutable = mutable;
    }

    /** Returns the column of internalName in the class's schema; javaName is the model's field name. */
    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        if (!mutable) {
            throw new UnsupportedOperationException("Attempt to modify an immutable ColumnInfo");
        }
        return objectSchemaInfo.getProperty(internalName).getColumnIndex();
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
