/*
 * Shares one stateless RxJava Consumer that passes each emitted item, cast to ContactModel, to the
 * static CardEditFieldsFragment.logPickedContact.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;

import io.reactivex.functions.Consumer;

final class LogPickedContactConsumer implements Consumer {
   private static final LogPickedContactConsumer instance = new LogPickedContactConsumer();

   private LogPickedContactConsumer() {
   }

   public static Consumer create() {
      return instance;
   }

   @Override
   public void accept(Object contactModel) throws Exception {
      // A non-ContactModel item throws ClassCastException here.
      CardEditFieldsFragment.logPickedContact((ContactModel) contactModel);
   }
}
