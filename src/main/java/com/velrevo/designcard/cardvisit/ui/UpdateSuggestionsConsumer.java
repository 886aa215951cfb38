/*
 * Hands every ContactModel emitted to this RxJava Consumer to the fragment's updateSuggestions, so
 * a subscription calls that method once per emission.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;

import io.reactivex.functions.Consumer;

final class UpdateSuggestionsConsumer implements Consumer {
    private final CardEditFieldsFragment fragment;

    private UpdateSuggestionsConsumer(CardEditFieldsFragment cardEditFieldsFragment) {
        this.fragment = cardEditFieldsFragment;
    }

    public static Consumer create(CardEditFieldsFragment cardEditFieldsFragment) {
        return new UpdateSuggestionsConsumer(cardEditFieldsFragment);
    }

    @Override
    public void accept(Object obj) {
        // A value that is not a ContactModel makes the cast throw ClassCastException.
        this.fragment.updateSuggestions((ContactModel) obj);
    }
}
