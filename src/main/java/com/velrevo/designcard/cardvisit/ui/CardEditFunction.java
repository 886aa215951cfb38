/*
 * Wraps a BiFunction in an RxJava Function that hands each String value, with that BiFunction, to
 * CardEditFieldsFragment.cardEdit.
 */
package com.velrevo.designcard.cardvisit.ui;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

final class CardEditFunction implements Function {
   private final BiFunction function;

   private CardEditFunction(BiFunction function) {
      this.function = function;
   }

   public static Function create(BiFunction function) {
      return new CardEditFunction(function);
   }

   @Override
   public Object apply(Object value) throws Exception {
      // A null value passes the cast; any non-String throws ClassCastException.
      return CardEditFieldsFragment.cardEdit(this.function, (String)value);
   }
}
