/*
 * Wraps a BiFunction in an RxJava Function that hands each String value, with that BiFunction, to
 * CardEditFieldsFragment.addressEdit.
 */
package com.velrevo.designcard.cardvisit.ui;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

final class AddressEditFunction implements Function {
   private final BiFunction function;

   private AddressEditFunction(BiFunction function) {
      this.function = function;
   }

   public static Function create(BiFunction function) {
      return new AddressEditFunction(function);
   }

   @Override
   public Object apply(Object value) throws Exception {
      // A non-String value throws ClassCastException before addressEdit runs.
      return CardEditFieldsFragment.addressEdit(this.function, (String)value);
   }
}
