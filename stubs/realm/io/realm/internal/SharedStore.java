// Stands in for the Realm file behind io.realm (Realm's native core): the in-memory tables of one Realm path, shared by every
// instance and thread of the process, with the write lock, the undo log of the open write transaction and the commit observers.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedStore {
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Table> tables = new ArrayList<Table>();
    private final Set<Runnable> commitObservers = new CopyOnWriteArraySet<Runnable>();
    private List<Runnable> undoLog;
    /**
     * Each change moves this shared version at once, so reads on other threads see data that is
     * not yet committed, unlike Realm, which keeps each thread on a committed version until it
     * refreshes.
     */
    private long version;
    private long versionAtBegin;

    public synchronized Table addTable(OsObjectSchemaInfo objectSchemaInfo) {
        Table table = new Table(this, objectSchemaInfo);
        tables.add(table);
        return table;
    }

    /** Bumped by every change, committed or not; live results re-run their query when it moves. */
    public synchronized long getVersion() {
        return version;
    }

    public void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction. Nested transactions are not allowed.");
        }
        writeLock.lock();
        synchronized (this) {
            undoLog = new ArrayList<Runnable>();
            versionAtBegin = version;
        }
    }

    /** Ends the write transaction and, when it changed anything, tells the observers. */
    public void commitWrite() {
        checkInWriteTransaction("Changes cannot be committed outside a write transaction.");
        boolean changed;
        synchronized (this) {
            changed = version != versionAtBegin;
            undoLog = null;
        }
        writeLock.unlock();
        if (changed) {
            for (Runnable observer : commitObservers) {
                observer.run();
            }
        }
    }

    /** Undoes every change of the write transaction, newest first, and ends it. */
    public void cancelWrite() {
        checkInWriteTransaction("Changes cannot be cancelled outside a write transaction.");
        synchronized (this) {
            for (int i = undoLog.size() - 1; i >= 0; i--) {
                undoLog.get(i).run();
            }
            undoLog = null;
            version++;
        }
        writeLock.unlock();
    }

    public boolean isInWriteTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void checkInWriteTransaction() {
        checkInWriteTransaction("Cannot modify managed objects outside of a write transaction.");
    }

    private void checkInWriteTransaction(String message) {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException(message);
        }
    }

    public void addCommitObserver(Runnable observer) {
        commitObservers.add(observer);
    }

    public void removeCommitObserver(Runnable observer) {
        commitObservers.remove(observer);
    }

    /** Records how to undo one change (the caller holds this store's monitor) and returns the new version. */
    long changed(Runnable undo) {
        undoLog.add(undo);
        return ++version;
    }

    /** Drops the links and list entries that point to a deleted row, as Realm does. */
    void unlinkRow(String tableName, long rowIndex) {
        for (Table table : tables) {
            table.unlink(tableName, rowIndex);
        }
    }
}
