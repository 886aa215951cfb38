/*
 * Hands each emitted item, cast to an Intent, to handleContactPickResult on the
 * CardEditFieldsFragment captured at creation.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.content.Intent;

import io.reactivex.functions.Consumer;

final class HandleContactPickResultConsumer implements Consumer {
   private final CardEditFieldsFragment fragment;

   private HandleContactPickResultConsumer(CardEditFieldsFragment fragment) {
      this.fragment = fragment;
   }

   public static Consumer create(CardEditFieldsFragment fragment) {
      return new HandleContactPickResultConsumer(fragment);
   }

   @Override
   public void accept(Object data) {
      // A non-Intent item throws ClassCastException; null reaches the fragment unchanged.
      this.fragment.handleContactPickResult((Intent)data);
   }
}
