/*
 * Forwards each Card emitted to this RxJava Consumer into the fragment's updateEditFields, letting
 * a subscription drive that method with every new card.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.Consumer;

final class UpdateEditFieldsConsumer implements Consumer {
    private final CardEditFieldsFragment fragment;

    private UpdateEditFieldsConsumer(CardEditFieldsFragment cardEditFieldsFragment) {
        this.fragment = cardEditFieldsFragment;
    }

    public static Consumer create(CardEditFieldsFragment cardEditFieldsFragment) {
        return new UpdateEditFieldsConsumer(cardEditFieldsFragment);
    }

    @Override
    public void accept(Object obj) {
        // The cast fails with ClassCastException for a value that is not a Card.
        this.fragment.updateEditFields((Card) obj);
    }
}
