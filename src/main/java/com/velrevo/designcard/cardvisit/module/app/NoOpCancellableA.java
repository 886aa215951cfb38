/*
 * Cancellable whose cancel does nothing, for sources needing no cleanup on dispose.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.functions.Cancellable;

final class NoOpCancellableA implements Cancellable {

    @Override
    public void cancel() { }

}
