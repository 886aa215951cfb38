package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.module.app.registration.Anonymous;

import io.reactivex.ObservableEmitter;

/**
 * Anonymous state holding a component and emitter; register takes an email string.
 */
final class AnonymousRegistrar implements Anonymous {

    private FirebaseComponent component;
    private ObservableEmitter emitter;

    @Override
    public void register(String email) {

    }

}
