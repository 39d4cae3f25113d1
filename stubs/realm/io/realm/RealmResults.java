// Stands in for Realm's io.realm.RealmResults: the live result of a query. It runs the query again whenever the Realm has changed,
// and its change listeners are told on the looper after a commit that changed it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private long[] rows;
    private long evaluatedAt = -1;

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    private long[] rows() {
        realm.checkIfValid();
        // The version is shared by every thread and moves with uncommitted changes, so these
        // results can show another thread's open write, unlike Realm, where a thread sees only
        // committed versions.
        long version = realm.getSchema().store.getVersion();
        if (rows == null || version != evaluatedAt) {
            rows = query.evaluate();
            evaluatedAt = version;
        }
        return rows;
    }

    @Override
    public int size() {
        return rows().length;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows()[location]);
    }

    /** Iterates over the results as they are now, so deleting inside the loop skips nothing. */
    @Override
    public Iterator<E> iterator() {
        List<E> snapshot = new ArrayList<E>();
        for (long row : rows()) {
            snapshot.add(realm.get(clazz, row));
        }
        return Collections.unmodifiableList(snapshot).iterator();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.removeListener(this, listener);
    }

    /** Which rows, in which order, at which versions: equal fingerprints mean nothing changed. */
    Object fingerprint() {
        List<Long> seen = new ArrayList<Long>();
        io.realm.internal.Table table = realm.getTable(clazz);
        for (long row : rows()) {
            seen.add(row);
            seen.add(table.getRowVersion(row));
        }
        return seen;
    }
}
