/* Stand-in for the Firebase Realtime Database: why a read was cancelled (see DatabaseReference). */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
