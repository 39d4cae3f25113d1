// Stands in for Realm's io.realm.Realm: an in-memory Realm. One store per Realm path, shared by every thread of the process; an
// instance per thread (counted, like Realm's cache); managed objects are the generated proxies, made through the module mediator.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.SharedStore;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmSchema> SCHEMAS = new HashMap<String, RealmSchema>();
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    public interface Transaction {
        void execute(Realm realm);
    }

    /** A change listener with what it saw when last told. */
    private static final class Listening {
        final Object target;
        final RealmChangeListener<Object> listener;
        Object seen;

        Listening(Object target, RealmChangeListener<Object> listener, Object seen) {
            this.target = target;
            this.listener = listener;
            this.seen = seen;
        }
    }

    private int references = 1;
    private final Handler handler;
    private final List<Listening> listenings = new ArrayList<Listening>();
    private final Runnable commitObserver = new Runnable() {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverChanges();
                }
            });
        }
    };

    private Realm(RealmConfiguration configuration, RealmSchema schema) {
        super(configuration, schema);
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    /** Keeps the app's files folder; a new app (another folder) gets a new default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        File folder = context.getApplicationContext().getFilesDir();
        if (!folder.equals(filesDir)) {
            filesDir = folder;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = INSTANCES.get();
        // Only the path picks the cached instance, so a second configuration for the same path
        // that differs in other settings gets the first one, unlike Realm, which throws when
        // configurations for one file differ.
        Realm realm = instances.get(configuration.getPath());
        if (realm != null) {
            realm.references++;
            return realm;
        }
        realm = new Realm(configuration, schemaFor(configuration.getPath()));
        instances.put(configuration.getPath(), realm);
        return realm;
    }

    /** The mediator is found by name, as Realm finds the one its annotation processor wrote. */
    private static synchronized RealmSchema schemaFor(String path) {
        RealmSchema schema = SCHEMAS.get(path);
        if (schema == null) {
            try {
                java.lang.reflect.Constructor<?> constructor =
                        Class.forName("io.realm.DefaultRealmModuleMediator").getDeclaredConstructor();
                constructor.setAccessible(true);
                schema = new RealmSchema((RealmProxyMediator) constructor.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create io.realm.DefaultRealmModuleMediator", e);
            }
            SCHEMAS.put(path, schema);
        }
        return schema;
    }

    private SharedStore store() {
        return schema.store;
    }

    public void beginTransaction() {
        checkIfValid();
        store().beginWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        store().commitWrite();
    }

    public void cancelTransaction() {
        checkIfValid();
        store().cancelWrite();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store().isInWriteTransaction();
    }

    /** Runs the transaction in a write transaction: committed if it returns, cancelled if it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return createObjectInternal(clazz, true, Collections.<String>emptyList());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRow(table);
        return schema.mediator.newInstance(clazz, this, table.getUncheckedRow(rowIndex), schema.getColumnInfo(clazz),
                acceptDefaultValue, excludeFields);
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return schema.getTable(clazz);
    }

    @Override
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        return schema.mediator.newInstance(clazz, this, getTable(clazz).getUncheckedRow(rowIndex), schema.getColumnInfo(clazz),
                false, Collections.<String>emptyList());
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    /** Needs a @PrimaryKey: the object whose key matches is updated, else a new one is made. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object != null && getTable(modelClass(object)).getPrimaryKeyColumnIndex() == Table.NO_MATCH) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + modelClass(object));
        }
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    private <E extends RealmModel> E copy(E object, boolean update) {
        checkIfValid();
        store().checkInWriteTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return schema.mediator.copyOrUpdate(this, object, update, new HashMap<RealmModel, RealmObjectProxy>(),
                new HashSet<ImportFlag>());
    }

    public void insert(RealmModel object) {
        checkIfValid();
        store().checkInWriteTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        schema.mediator.insert(this, object, new HashMap<RealmModel, Long>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkIfValid();
        store().checkInWriteTransaction();
        schema.mediator.insert(this, objects);
    }

    /** A detached (unmanaged) copy of a managed object, with its links and lists. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>();
        List<E> copies = new ArrayList<E>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject, cache));
        }
        return copies;
    }

    private <E extends RealmModel> E copyFromRealm(E realmObject, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        checkIfValid();
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return schema.mediator.createDetachedCopy(realmObject, Integer.MAX_VALUE, cache);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        store().checkInWriteTransaction();
        getTable(clazz).clear();
    }

    public void deleteAll() {
        checkIfValid();
        store().checkInWriteTransaction();
        for (Table table : schema.getTables()) {
            table.clear();
        }
    }

    /** Closes this thread's instance once every getInstance of it has been closed; an open write is cancelled. */
    public void close() {
        if (Thread.currentThread().getId() != threadId) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (closed || --references > 0) {
            return;
        }
        if (store().isInWriteTransaction()) {
            store().cancelWrite();
        }
        listenings.clear();
        store().removeCommitObserver(commitObserver);
        closed = true;
        INSTANCES.get().remove(getPath());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends RealmModel> modelClass(RealmModel object) {
        Class<?> clazz = object.getClass();
        return (Class<? extends RealmModel>) (object instanceof RealmObjectProxy ? clazz.getSuperclass() : clazz);
    }

    @SuppressWarnings("unchecked")
    void addListener(Object target, RealmChangeListener<?> listener) {
        checkIfValid();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (handler == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread.");
        }
        listenings.add(new Listening(target, (RealmChangeListener<Object>) listener, seenOf(target)));
        store().addCommitObserver(commitObserver);
    }

    /** Removes listener from target, or every listener of target when listener is null. */
    void removeListener(Object target, RealmChangeListener<?> listener) {
        checkIfValid();
        for (Listening listening : new ArrayList<Listening>(listenings)) {
            if (listening.target == target && (listener == null || listening.listener == listener)) {
                listenings.remove(listening);
            }
        }
    }

    /** Runs on this instance's looper after a commit: tells each listener whose results or object changed. */
    private void deliverChanges() {
        for (Listening listening : new ArrayList<Listening>(listenings)) {
            if (closed || !listenings.contains(listening)) {
                continue;
            }
            Object now = seenOf(listening.target);
            if (!now.equals(listening.seen)) {
                listening.seen = now;
                listening.listener.onChange(listening.target);
            }
        }
    }

    private Object seenOf(Object target) {
        if (target instanceof RealmResults) {
            return ((RealmResults<?>) target).fingerprint();
        }
        io.realm.internal.Row row = ((RealmObjectProxy) target).realmGet$proxyState().getRow$realm();
        return row.getTable().getRowVersion(row.getIndex());
    }
}
