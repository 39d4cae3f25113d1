// Stands in for the Firebase Realtime Database server: one in-memory JSON tree for the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The tree is kept as nested TreeMaps (children in key order) with String, Long, Double and
 * Boolean leaves. Every write builds a new root, copying only the maps along the written paths,
 * so a snapshot keeps the node it was given. After each write every listener whose location
 * changed gets its events, posted to the main looper as the real client delivers them.
 */
final class MemoryServer {

    static final MemoryServer INSTANCE = new MemoryServer();

    /**
     * Held only in this process's memory and lost when it ends; the real database keeps data on
     * the server and shares it between clients.
     */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener,
                     boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }
    }

    synchronized Object read(List<String> path) {
        return nodeAt(root, path);
    }

    /** Applies all writes (path to normalised value, null deletes) as one change. */
    void write(Map<List<String>, Object> writes) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Object before = root;
            Object after = root;
            for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
                after = setAt(after, write.getKey(), 0, write.getValue());
            }
            root = after;
            for (Registration registration : registrations) {
                Object oldNode = registration.query.nodeIn(before);
                Object newNode = registration.query.nodeIn(after);
                if (!Objects.equals(oldNode, newNode)) {
                    changeEvents(registration, oldNode, newNode, events);
                }
            }
        }
        post(events);
    }

    void attach(Registration registration) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            if (!registration.once) {
                registrations.add(registration);
            }
            changeEvents(registration, null, registration.query.nodeIn(root), events);
        }
        post(events);
    }

    /** Detaches the listener registered at the same location and ordering, as the real client does. */
    synchronized void detach(Query query, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            Object registered = registration.valueListener != null
                    ? registration.valueListener : registration.childListener;
            if (registered == listener && registration.query.sameSpec(query)) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    /**
     * onChildMoved is never raised here, though the real client raises it when a change moves a
     * child in the query's order; added and changed events also come interleaved in one pass,
     * where the real client raises all removals, then additions, then changes.
     */
    private void changeEvents(Registration registration, Object oldNode, Object newNode, List<Runnable> events) {
        if (registration.valueListener != null) {
            events.add(valueEvent(registration, newNode));
            return;
        }
        Map<String, Object> oldChildren = children(oldNode);
        Map<String, Object> newChildren = children(newNode);
        for (Map.Entry<String, Object> child : oldChildren.entrySet()) {
            if (!newChildren.containsKey(child.getKey())) {
                DataSnapshot snapshot = childSnapshot(registration, child.getKey(), child.getValue());
                events.add(() -> {
                    if (registration.active) registration.childListener.onChildRemoved(snapshot);
                });
            }
        }
        String previous = null;
        for (String key : registration.query.orderedKeys(newChildren)) {
            Object value = newChildren.get(key);
            Object oldValue = oldChildren.get(key);
            DataSnapshot snapshot = childSnapshot(registration, key, value);
            String previousName = previous;
            if (oldValue == null) {
                events.add(() -> {
                    if (registration.active) registration.childListener.onChildAdded(snapshot, previousName);
                });
            } else if (!oldValue.equals(value)) {
                events.add(() -> {
                    if (registration.active) registration.childListener.onChildChanged(snapshot, previousName);
                });
            }
            previous = key;
        }
    }

    private Runnable valueEvent(Registration registration, Object node) {
        DataSnapshot snapshot = new DataSnapshot(registration.query.getRef(), node, registration.query);
        return () -> {
            if (registration.active) {
                if (registration.once) registration.active = false;
                registration.valueListener.onDataChange(snapshot);
            }
        };
    }

    private static DataSnapshot childSnapshot(Registration registration, String key, Object node) {
        return new DataSnapshot(registration.query.getRef().child(key), node, null);
    }

    private static void post(List<Runnable> events) {
        if (events.isEmpty()) return;
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable event : events) {
            handler.post(event);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            node = children(node).get(key);
            if (node == null) return null;
        }
        return node;
    }

    private static Object setAt(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        copy.putAll(children(node));
        String key = path.get(depth);
        Object child = setAt(copy.get(key), path, depth + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /** Keys that read as 32-bit integers come first, in numeric order, then the others as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIndex(a), ib = asIndex(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    static Integer asIndex(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /** Orders values as the database does: null, false, true, numbers, text, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }
}
