/*
 * Forwards each item an RxJava stream emits, cast to CardEdit, to cardEditSink on the
 * ModelContract captured at creation.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.module.app.CardEdit;
import com.velrevo.designcard.cardvisit.module.contracts.ModelContract;

import io.reactivex.functions.Consumer;

final class CardEditSinkConsumer implements Consumer {
   private final ModelContract contract;

   private CardEditSinkConsumer(ModelContract contract) {
      this.contract = contract;
   }

   public static Consumer create(ModelContract contract) {
      return new CardEditSinkConsumer(contract);
   }

   @Override
   public void accept(Object cardEdit) {
      // Items that are not CardEdit instances throw ClassCastException here.
      this.contract.cardEditSink((CardEdit)cardEdit);
   }
}
