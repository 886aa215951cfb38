/*
 * Shared stateless mapper that turns a Card into the value written to the database, using the
 * card's own toFirebaseValue conversion.
 */
package com.velrevo.designcard.cardvisit.module.app;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.Function;

final class CardFirebaseValue implements Function {

    private static final CardFirebaseValue instance = new CardFirebaseValue();

    private CardFirebaseValue() { }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object card) {
        // Any input that is not a Card throws ClassCastException.
        return ((Card) card).toFirebaseValue();
    }

}
