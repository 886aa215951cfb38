/*
 * Holder with mutable, unset fields for a component and an emitter.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.ObservableEmitter;

final class ComponentEmitterState {

    private FirebaseComponent component;
    private ObservableEmitter emitter;

}
