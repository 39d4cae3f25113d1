// Stands in for Realm's io.realm.RealmFieldType: the column types of the schema (only those the models use).
package io.realm;

public enum RealmFieldType {
    STRING,
    BOOLEAN,
    INTEGER,
    FLOAT,
    DOUBLE,
    DATE,
    OBJECT,
    LIST,
    STRING_LIST
}
