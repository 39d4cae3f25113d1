// Stands in for Realm's io.realm.RealmObject: the base class of the models; a managed one is its generated proxy, bound to a row.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    /**
     * A proxy takes its Realm and row here, before any model constructor body runs (Realm's bytecode transformer adds this
     * call to the models' constructors; no transformer runs here).
     */
    public RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final boolean isValid() {
        return isValid(this);
    }

    /** An unmanaged object is always valid; a managed one until it is deleted or its Realm closed. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (!(object instanceof RealmObjectProxy)) {
            return object != null;
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        return !proxyState.getRealm$realm().isClosed() && proxyState.getRow$realm().isValid();
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /** Deletes the object's row (in a write transaction); the object and every other proxy of that row turn invalid. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!isManaged(object)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        proxyState.getRealm$realm().checkIfValid();
        Row row = proxyState.getRow$realm();
        row.getTable().removeRow(row.getIndex());
    }

    /** The listener is told, on this thread's looper, after each commit that changed or deleted this object. */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        realm().addListener(this, listener);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        realm().removeListener(this, listener);
    }

    public final void removeAllChangeListeners() {
        realm().removeListener(this, null);
    }

    private Realm realm() {
        if (!isManaged(this)) {
            throw new IllegalArgumentException("Only managed RealmObjects can be observed.");
        }
        return (Realm) ((RealmObjectProxy) this).realmGet$proxyState().getRealm$realm();
    }
}
