package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database, a service that is not served here: an in-memory
 * store for this process. A value is kept as the JSON tree of the object written (maps, lists,
 * strings, numbers), and each listener of a path hears its value when added and on every write.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final Gson gson = new Gson();
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void write(String path, Object value) {
        Object tree = value == null ? null : gson.fromJson(gson.toJsonTree(value), Object.class);
        List<ValueEventListener> notified;
        synchronized (this) {
            values.put(path, tree);
            notified = new ArrayList<>(listenersOf(path));
        }
        for (ValueEventListener listener : notified) {
            listener.onDataChange(new DataSnapshot(tree));
        }
    }

    void listen(String path, ValueEventListener listener) {
        Object tree;
        synchronized (this) {
            listenersOf(path).add(listener);
            tree = values.get(path);
        }
        listener.onDataChange(new DataSnapshot(tree));
    }

    synchronized void stopListening(String path, ValueEventListener listener) {
        listenersOf(path).remove(listener);
    }

    private List<ValueEventListener> listenersOf(String path) {
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        return list;
    }
}
