/*
 * Shared stateless RxJava consumer that logs an Anonymous authentication state by casting each
 * item and passing it to the component's static logging hook.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Anonymous;

import io.reactivex.functions.Consumer;

final class AnonymousLogger implements Consumer {

    private static final AnonymousLogger instance = new AnonymousLogger();

    private AnonymousLogger() { }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Any item that is not an Anonymous throws ClassCastException here.
        FirebaseComponent.logAnonymousState((Anonymous) o);
    }

}
