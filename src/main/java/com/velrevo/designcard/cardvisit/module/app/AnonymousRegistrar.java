/*
 * Anonymous state that keeps the component and the emitter of the authentication run that produced
 * it, so register sends its Registering, Registered or failure states into that same run.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Anonymous;

import io.reactivex.ObservableEmitter;

final class AnonymousRegistrar implements Anonymous {

    private FirebaseComponent component;
    private ObservableEmitter emitter;

    AnonymousRegistrar(FirebaseComponent component, ObservableEmitter emitter) {
        this.component = component;
        this.emitter = emitter;
    }

    @Override
    public void register(String email) {
        component.register(email, emitter);
    }

}
