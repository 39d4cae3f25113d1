// Stands in for Realm's io.realm.RealmList: a model's list field. Unmanaged, a plain list; managed (got from a proxy), a view of
// the row's stored list, where adding an unmanaged object copies it into the Realm.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final BaseRealm realm;
    private final Row row;
    private final long columnIndex;

    public RealmList() {
        unmanaged = new ArrayList<E>();
        clazz = null;
        realm = null;
        row = null;
        columnIndex = -1;
    }

    /** The managed view of a row's LIST (clazz a model) or STRING_LIST (clazz String) column. */
    RealmList(Class<E> clazz, BaseRealm realm, Row row, long columnIndex) {
        this.unmanaged = null;
        this.clazz = clazz;
        this.realm = realm;
        this.row = row;
        this.columnIndex = columnIndex;
    }

    private List<Object> stored() {
        realm.checkIfValid();
        return row.getList(columnIndex);
    }

    @Override
    public int size() {
        return unmanaged != null ? unmanaged.size() : stored().size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int location) {
        if (unmanaged != null) {
            return unmanaged.get(location);
        }
        Object value = stored().get(location);
        if (clazz == String.class) {
            return (E) value;
        }
        return (E) realm.get((Class<RealmModel>) clazz, (Long) value);
    }

    @Override
    public E set(int location, E object) {
        if (unmanaged != null) {
            return unmanaged.set(location, object);
        }
        E old = get(location);
        List<Object> values = new ArrayList<Object>(stored());
        values.set(location, toStored(object));
        row.setList(columnIndex, values);
        return old;
    }

    @Override
    public void add(int location, E object) {
        if (unmanaged != null) {
            unmanaged.add(location, object);
            return;
        }
        List<Object> values = new ArrayList<Object>(stored());
        values.add(location, toStored(object));
        row.setList(columnIndex, values);
        modCount++;
    }

    @Override
    public E remove(int location) {
        if (unmanaged != null) {
            return unmanaged.remove(location);
        }
        E old = get(location);
        List<Object> values = new ArrayList<Object>(stored());
        values.remove(location);
        row.setList(columnIndex, values);
        modCount++;
        return old;
    }

    /** A model object is stored as its row index, copied into the Realm first when it is unmanaged. */
    private Object toStored(E object) {
        if (clazz == String.class) {
            return object;
        }
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
        RealmModel model = (RealmModel) object;
        if (!RealmObject.isManaged(model)) {
            model = ((Realm) realm).copyToRealm(model);
        } else if (!((RealmObjectProxy) model).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            throw new IllegalArgumentException("Cannot add an object that belongs to another Realm.");
        }
        return ((RealmObjectProxy) model).realmGet$proxyState().getRow$realm().getIndex();
    }
}
