package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;

import io.reactivex.functions.Consumer;

/**
 * Bound to one fragment. Each ContactModel is written into that fragment's form.
 */
final class FillFormConsumer implements Consumer {
   private final CardEditFieldsFragment fragment;

   private FillFormConsumer(CardEditFieldsFragment fragment) {
      this.fragment = fragment;
   }

   public static Consumer create(CardEditFieldsFragment fragment) {
      return new FillFormConsumer(fragment);
   }

   @Override
   public void accept(Object contactModel) {
      // contactModel must be a ContactModel. Any other type throws ClassCastException before
      // fillForm runs.
      this.fragment.fillForm((ContactModel)contactModel);
   }
}
