/*
 * Consumer that ignores every item, for subscriptions kept for side effects.
 */
package com.velrevo.designcard.cardvisit.module.app;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    @Override
    public void accept(Object o) { }

}
