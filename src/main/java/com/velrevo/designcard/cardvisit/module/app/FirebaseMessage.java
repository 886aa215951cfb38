/*
 * Failed state holding the message text from a refused email update; getMessage returns it
 * unchanged through the component's pass-through helper.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Failed;

final class FirebaseMessage implements Failed {

    private final String message;

    private FirebaseMessage(String message) {
        this.message = message;
    }

    public static Failed create(String message) {
        return new FirebaseMessage(message);
    }

    @Override
    public String getMessage() {
        return FirebaseComponent.firebaseMessage(message);
    }

}
