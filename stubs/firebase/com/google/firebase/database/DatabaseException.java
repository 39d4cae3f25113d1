// Stands in for com.google.firebase.database.DatabaseException (Firebase Realtime Database).
package com.google.firebase.database;

/** Thrown for an invalid path or a value that can't be written or read as the asked type. */
public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
