// Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** An immutable view of one location's node (the tree is copied on write, never changed). */
public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;
    private final Query order;

    DataSnapshot(DatabaseReference ref, Object node, Query order) {
        this.ref = ref;
        this.node = node;
        this.order = order;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** String, Boolean, Long, Double, Map&lt;String, Object&gt; or List&lt;Object&gt;; null when nothing is there. */
    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) ValueMapper.fromTree(node, valueType);
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        List<String> relative = childRef.path.subList(ref.path.size(), childRef.path.size());
        return new DataSnapshot(childRef, MemoryServer.nodeAt(node, relative), null);
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return MemoryServer.children(node).size();
    }

    /** The children in the query's order, or in key order. */
    public Iterable<DataSnapshot> getChildren() {
        Query query = order != null ? order : ref;
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : query.orderedKeys(MemoryServer.children(node))) {
            children.add(new DataSnapshot(ref.child(key), MemoryServer.children(node).get(key), null));
        }
        return children;
    }
}
