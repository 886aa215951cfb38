/*
 * Maps each Card in an RxJava stream through the fragment's static fillAndObserveEdits, passing
 * the fragment first, and returns that result downstream.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.Function;

final class OnStartFunction implements Function {
    private final CardEditFieldsFragment fragment;

    private OnStartFunction(CardEditFieldsFragment cardEditFieldsFragment) {
        this.fragment = cardEditFieldsFragment;
    }

    public static Function create(CardEditFieldsFragment cardEditFieldsFragment) {
        return new OnStartFunction(cardEditFieldsFragment);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The Object is cast to Card, and any exception thrown reaches RxJava as an error.
        return CardEditFieldsFragment.fillAndObserveEdits(this.fragment, (Card) obj);
    }
}
