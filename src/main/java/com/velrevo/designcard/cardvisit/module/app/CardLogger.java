/*
 * Shared stateless consumer that logs each card read from the database by handing it to the
 * component's static card logger.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.Consumer;

final class CardLogger implements Consumer {

    private static final CardLogger instance = new CardLogger();

    private CardLogger() { }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        FirebaseComponent.logCard((Card) o);
    }

}
