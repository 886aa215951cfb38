/*
 * Bridges Observable.create to the component: when the registration observable is subscribed,
 * including each repeat triggered by repeatWhen, the fresh emitter is handed to authenticate,
 * which emits every later state of that run.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Subscription source of the registration flow; each subscription authenticates anew.
 */
final class ComponentSubscriber implements ObservableOnSubscribe {

    private FirebaseComponent component;

    ComponentSubscriber(FirebaseComponent component) {
        this.component = component;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        component.authenticate(emitter);
    }

}
