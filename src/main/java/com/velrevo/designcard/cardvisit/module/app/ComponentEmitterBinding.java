/*
 * Immutable holder pairing a component with an observable emitter; only code inside this class can
 * construct it.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.ObservableEmitter;

final class ComponentEmitterBinding {

    private final FirebaseComponent component;
    private final ObservableEmitter emitter;

    private ComponentEmitterBinding(FirebaseComponent component, ObservableEmitter emitter) {
        this.component = component;
        this.emitter = emitter;
    }

}
