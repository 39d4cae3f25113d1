// Stands in for Realm's io.realm.internal.Property: one persisted property of a class's schema and the flag constants the proxies pass.
package io.realm.internal;

import io.realm.RealmFieldType;

public class Property {
    public static final boolean PRIMARY_KEY = true;
    public static final boolean INDEXED = true;
    public static final boolean REQUIRED = true;

    private final String name;
    private final RealmFieldType type;
    private final boolean primaryKey;
    private final boolean required;
    private final String linkedClassName;
    private final long columnIndex;

    Property(String name, RealmFieldType type, boolean primaryKey, boolean required, String linkedClassName, long columnIndex) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.required = required;
        this.linkedClassName = linkedClassName;
        this.columnIndex = columnIndex;
    }

    public String getName() {
        return name;
    }

    public RealmFieldType getType() {
        return type;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isRequired() {
        return required;
    }

    /** The table name that an OBJECT or LIST property points to, null for the other types. */
    public String getLinkedClassName() {
        return linkedClassName;
    }

    public long getColumnIndex() {
        return columnIndex;
    }
}
