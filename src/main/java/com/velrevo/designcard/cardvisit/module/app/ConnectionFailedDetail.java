/*
 * Failed state whose message is looked up in the component's string resources on each getMessage
 * call, through a static helper on the component.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Failed;

final class ConnectionFailedDetail implements Failed {

    private final FirebaseComponent component;

    private ConnectionFailedDetail(FirebaseComponent component) {
        this.component = component;
    }

    /**
     * Builds a new instance per call; the component must be non-null because getMessage reads its
     * resources.
     */
    public static Failed create(FirebaseComponent component) {
        return new ConnectionFailedDetail(component);
    }

    @Override
    public String getMessage() {
        return FirebaseComponent.connectionFailedDetail(component);
    }

}
