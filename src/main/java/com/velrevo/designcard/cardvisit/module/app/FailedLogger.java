/*
 * Shared stateless consumer that logs a Failed authentication state by casting each item and
 * passing it to the component's static hook; other types throw.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Failed;

import io.reactivex.functions.Consumer;

final class FailedLogger implements Consumer {

    private static final FailedLogger instance = new FailedLogger();

    private FailedLogger() { }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        FirebaseComponent.logFailedState((Failed) o);
    }

}
