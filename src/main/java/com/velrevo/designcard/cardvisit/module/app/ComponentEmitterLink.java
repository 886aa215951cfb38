/*
 * Immutable holder pairing a component with an observable emitter, set once through a private
 * constructor with no accessors.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.ObservableEmitter;

final class ComponentEmitterLink {

    private final FirebaseComponent component;
    private final ObservableEmitter emitter;

    private ComponentEmitterLink(FirebaseComponent component, ObservableEmitter emitter) {
        this.component = component;
        this.emitter = emitter;
    }

}
