/*
 * Shared stateless consumer that logs the Init authentication state by casting each item and
 * passing it to the component's static hook; other types throw.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Init;

import io.reactivex.functions.Consumer;

final class InitLogger implements Consumer {

    private static final InitLogger instance = new InitLogger();

    private InitLogger() { }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        FirebaseComponent.logInitState((Init) o);
    }

}
