// Stands in for Realm's io.realm.RealmChangeListener: told, on its thread's looper, that a committed write changed what it watches.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
