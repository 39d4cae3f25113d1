// Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database).
package com.google.firebase.database;

import java.util.Collections;

/** One database for the process: its data lives in MemoryServer, which plays the server. */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    /**
     * Unlike the real call, this needs no initialised FirebaseApp.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(DatabaseReference.append(Collections.emptyList(), path));
    }
}
