/*
 * Adapts an RxJava Consumer callback to the fragment, so each emitted value is handed to its
 * applyStyle method.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ui.Style;

import io.reactivex.functions.Consumer;

final class ApplyStyleConsumer implements Consumer {
    private final CardEditFieldsFragment fragment;

    private ApplyStyleConsumer(CardEditFieldsFragment cardEditFieldsFragment) {
        this.fragment = cardEditFieldsFragment;
    }

    public static Consumer create(CardEditFieldsFragment cardEditFieldsFragment) {
        return new ApplyStyleConsumer(cardEditFieldsFragment);
    }

    @Override
    public void accept(Object obj) {
        // The raw Object is cast to Style, so any other type throws ClassCastException.
        this.fragment.applyStyle((Style) obj);
    }
}
