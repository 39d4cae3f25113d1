// Stands in for com.google.firebase.database.DatabaseError (Firebase Realtime Database).
package com.google.firebase.database;

/**
 * The in-memory database has no security rules and no network, so no operation is ever cancelled
 * and nothing makes one of these; listeners' onCancelled is never called.
 */
public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
