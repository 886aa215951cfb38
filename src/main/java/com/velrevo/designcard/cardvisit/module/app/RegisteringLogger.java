/*
 * Shared stateless consumer that logs the Registering authentication state by casting each item
 * and passing it to the component's static hook; any other type throws.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Registering;

import io.reactivex.functions.Consumer;

final class RegisteringLogger implements Consumer {

    private static final RegisteringLogger instance = new RegisteringLogger();

    private RegisteringLogger() { }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        FirebaseComponent.logRegisteringState((Registering) o);
    }

}
