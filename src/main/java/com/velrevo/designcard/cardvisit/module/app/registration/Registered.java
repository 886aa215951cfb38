/*
 * Authenticated state type with a single shared REGISTERED instance.
 */
package com.velrevo.designcard.cardvisit.module.app.registration;

public interface Registered extends Authed {

    Registered REGISTERED = new Registered() {
    };
}
