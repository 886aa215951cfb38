/*
 * Maps each Card passed through an RxJava stream to its style.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.Function;

final class CardStyleFunction implements Function {
    /**
     * One shared instance serves every caller, which works because the function holds no state.
     */
    private static final CardStyleFunction instance = new CardStyleFunction();

    private CardStyleFunction() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Card) obj).style();
    }
}
