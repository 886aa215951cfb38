/*
 * Immutable holder for a single observable emitter, set by a private constructor.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.ObservableEmitter;

final class EmitterOnlyHolder {

    private final ObservableEmitter emitter;

    private EmitterOnlyHolder(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

}
