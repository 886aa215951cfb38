package com.google.firebase.auth;

/**
 * Stand-in for Firebase's refusal of an auth request (see FirebaseAuth).
 */
public class FirebaseAuthException extends Exception {
    FirebaseAuthException(String message) {
        super(message);
    }
}
