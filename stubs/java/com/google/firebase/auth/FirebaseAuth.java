package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Firebase Authentication, a sign-in service that is not served here: an in-memory
 * account list for this process. Anonymous sign-in creates a user with a new uid; a user takes an
 * email that is well formed and not held by another user.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth instance = new FirebaseAuth();

    final List<FirebaseUser> users = new ArrayList<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString());
        synchronized (this) {
            users.add(user);
        }
        setCurrentUser(user);
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        listener.onAuthStateChanged(this);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void setCurrentUser(FirebaseUser user) {
        List<AuthStateListener> notified;
        synchronized (this) {
            currentUser = user;
            notified = new ArrayList<>(listeners);
        }
        for (AuthStateListener listener : notified) {
            listener.onAuthStateChanged(this);
        }
    }
}
