/*
 * Cancellable whose cancel does nothing, for sources needing no cleanup.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.functions.Cancellable;

final class NoOpCancellableC implements Cancellable {

    @Override
    public void cancel() { }

}
