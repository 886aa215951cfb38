/*
 * Emails are checked for format and uniqueness in this process, and updateEmail returns an
 * already-completed Task, unlike Firebase, whose server checks them and completes later.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.regex.Pattern;

/**
 * Stand-in for a Firebase user (see FirebaseAuth).
 */
public class FirebaseUser {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final FirebaseAuth auth;
    private final String uid;
    private String email;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public synchronized String getEmail() {
        return email;
    }

    public Task<Void> updateEmail(String email) {
        synchronized (auth) {
            if (email == null || !EMAIL.matcher(email).matches()) {
                return Tasks.forException(new FirebaseAuthException(
                        "The email address is badly formatted."));
            }
            for (FirebaseUser user : auth.users) {
                if (user != this && email.equalsIgnoreCase(user.getEmail())) {
                    return Tasks.forException(new FirebaseAuthException(
                            "The email address is already in use by another account."));
                }
            }
            synchronized (this) {
                this.email = email;
            }
        }
        return Tasks.forResult(null);
    }
}
