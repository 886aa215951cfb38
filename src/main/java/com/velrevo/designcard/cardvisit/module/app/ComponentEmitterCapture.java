/*
 * Package-visible holder pairing an owning component with an observable emitter, both fixed at
 * construction and read directly.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.ObservableEmitter;

class ComponentEmitterCapture {

    final FirebaseComponent owner;
    final ObservableEmitter emitter;

    ComponentEmitterCapture(FirebaseComponent owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

}
