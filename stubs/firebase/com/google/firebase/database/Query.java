// Stands in for com.google.firebase.database.Query (Firebase Realtime Database).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** A location with an optional ordering of its children by one child's value. */
public class Query {

    final List<String> path;
    private final List<String> orderByChild;

    Query(List<String> path, List<String> orderByChild) {
        this.path = Collections.unmodifiableList(path);
        this.orderByChild = orderByChild;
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
        return new Query(path, DatabaseReference.append(Collections.emptyList(), childPath));
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    boolean sameSpec(Query other) {
        return path.equals(other.path) && Objects.equals(orderByChild, other.orderByChild);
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
