/*
 * Turns each emitted Editable into its String text through one shared, stateless RxJava Function
 * instance.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.text.Editable;

import io.reactivex.functions.Function;

final class EditableToStringFunction implements Function {
   private static final EditableToStringFunction instance = new EditableToStringFunction();

   private EditableToStringFunction() {
   }

   public static Function create() {
      return instance;
   }

   @Override
   public Object apply(Object editable) {
      // Any other type throws ClassCastException.
      return ((Editable) editable).toString();
   }
}
