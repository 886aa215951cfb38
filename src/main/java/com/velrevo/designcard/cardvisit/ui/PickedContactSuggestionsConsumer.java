/*
 * Passes each emitted item, cast to ContactModel, to updateSuggestions on the
 * CardEditFieldsFragment captured at creation.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;

import io.reactivex.functions.Consumer;

final class PickedContactSuggestionsConsumer implements Consumer {
   private final CardEditFieldsFragment fragment;

   private PickedContactSuggestionsConsumer(CardEditFieldsFragment fragment) {
      this.fragment = fragment;
   }

   public static Consumer create(CardEditFieldsFragment fragment) {
      return new PickedContactSuggestionsConsumer(fragment);
   }

   @Override
   public void accept(Object contactModel) {
      // A non-ContactModel item throws ClassCastException before updateSuggestions runs; null
      // reaches it unchanged.
      this.fragment.updateSuggestions((ContactModel)contactModel);
   }
}
