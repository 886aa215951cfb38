/*
 * Cancellable with an empty cancel, for sources with nothing to release.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.functions.Cancellable;

final class NoOpCancellableB implements Cancellable {

    @Override
    public void cancel() { }

}
