/*
 * Shared stateless consumer that logs the Registered authentication state by casting each item and
 * passing it to the component's static hook; any other type throws.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Registered;

import io.reactivex.functions.Consumer;

final class RegisteredLogger implements Consumer {

    private static final RegisteredLogger instance = new RegisteredLogger();

    private RegisteredLogger() { }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        FirebaseComponent.logRegisteredState((Registered) o);
    }

}
