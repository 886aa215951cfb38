/*
 * Failed state emitted when anonymous sign-in is refused; getMessage looks up the
 * connection-failed text in the component's resources on each call instead of storing it.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Failed;

final class ConnectionFailedMessage implements Failed {

    private final FirebaseComponent component;

    private ConnectionFailedMessage(FirebaseComponent component) {
        this.component = component;
    }

    public static Failed create(FirebaseComponent component) {
        return new ConnectionFailedMessage(component);
    }

    @Override
    public String getMessage() {
        return FirebaseComponent.connectionFailedText(component);
    }

}
