package com.google.firebase.database;

/**
 * Stand-in for a Firebase Realtime Database error (see FirebaseDatabase); this store raises none.
 */
public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
