// Stands in for com.google.firebase.database.Query (Firebase Realtime Database).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * A location with an optional ordering of its children by one child's value, and optionally only
 * the children whose value there equals a given one.
 */
public class Query {

    final List<String> path;
    private final List<String> orderByChild;
    private final String equalTo;

    Query(List<String> path, List<String> orderByChild) {
        this(path, orderByChild, null);
    }

    private Query(List<String> path, List<String> orderByChild, String equalTo) {
        this.path = Collections.unmodifiableList(path);
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        MemoryServer.INSTANCE.attach(new MemoryServer.Registration(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        MemoryServer.INSTANCE.attach(new MemoryServer.Registration(this, listener, null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        MemoryServer.INSTANCE.attach(new MemoryServer.Registration(this, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        MemoryServer.INSTANCE.detach(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        MemoryServer.INSTANCE.detach(this, listener);
    }

    public Query orderByChild(String childPath) {
        // A second call replaces the ordering and drops any equalTo; the real client throws on a
        // second orderBy call.
        return new Query(path, DatabaseReference.append(Collections.emptyList(), childPath));
    }

    public Query equalTo(String value) {
        return new Query(path, orderByChild, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    boolean sameSpec(Query other) {
        return path.equals(other.path) && Objects.equals(orderByChild, other.orderByChild)
                && Objects.equals(equalTo, other.equalTo);
    }

    /** This query's node in the tree at root: the location's node, less the children that equalTo leaves out. */
    Object nodeIn(Object root) {
        Object node = MemoryServer.nodeAt(root, path);
        if (equalTo == null) return node;
        TreeMap<String, Object> kept = new TreeMap<>(MemoryServer.KEY_ORDER);
        for (Map.Entry<String, Object> child : MemoryServer.children(node).entrySet()) {
            if (equalTo.equals(MemoryServer.nodeAt(child.getValue(), orderByChild))) {
                kept.put(child.getKey(), child.getValue());
            }
        }
        return kept.isEmpty() ? null : kept;
    }

    /** The children's keys in this query's order (the tree keeps them in key order). */
    List<String> orderedKeys(Map<String, Object> children) {
        List<String> keys = new ArrayList<>(children.keySet());
        if (orderByChild != null) {
            keys.sort((a, b) -> {
                int byValue = MemoryServer.compareValues(
                        MemoryServer.nodeAt(children.get(a), orderByChild),
                        MemoryServer.nodeAt(children.get(b), orderByChild));
                return byValue != 0 ? byValue : MemoryServer.KEY_ORDER.compare(a, b);
            });
        }
        return keys;
    }
}
