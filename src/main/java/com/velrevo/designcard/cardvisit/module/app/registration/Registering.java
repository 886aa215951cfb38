package com.velrevo.designcard.cardvisit.module.app.registration;

/**
 * Signals the service is being accessed.
 */
public interface Registering {

    /**
     * Shared instance. The anonymous class holds no state, so compare it by identity.
     */
    Registering REGISTERING = new Registering() {
    };
}
