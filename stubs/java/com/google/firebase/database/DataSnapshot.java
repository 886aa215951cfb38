package com.google.firebase.database;

/**
 * Stand-in for a value read from the Firebase Realtime Database (see FirebaseDatabase).
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
