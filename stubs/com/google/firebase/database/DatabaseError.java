// Stand-in for the Firebase Realtime Database error handed to ValueEventListener.onCancelled.
// The in-process tree never cancels a listener, so nothing here creates one.
package com.google.firebase.database;

/**
 * Lacks getMessage and getCode, unlike the real error.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
