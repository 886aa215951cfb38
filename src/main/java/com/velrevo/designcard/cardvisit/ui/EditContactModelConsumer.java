/*
 * Passes each emitted item, cast to ContactModel, to editContactModel on the
 * CardEditFieldsFragment captured at creation.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;

import io.reactivex.functions.Consumer;

final class EditContactModelConsumer implements Consumer {
   private final CardEditFieldsFragment fragment;

   private EditContactModelConsumer(CardEditFieldsFragment fragment) {
      this.fragment = fragment;
   }

   public static Consumer create(CardEditFieldsFragment fragment) {
      return new EditContactModelConsumer(fragment);
   }

   @Override
   public void accept(Object contactModel) {
      // A non-ContactModel item throws ClassCastException before editContactModel runs.
      this.fragment.editContactModel((ContactModel)contactModel);
   }
}
