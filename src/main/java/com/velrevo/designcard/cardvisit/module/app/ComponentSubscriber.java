package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Subscription source with an unassigned component field; subscribe adds no items.
 */
final class ComponentSubscriber implements ObservableOnSubscribe {

    private FirebaseComponent component;

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {

    }

}
