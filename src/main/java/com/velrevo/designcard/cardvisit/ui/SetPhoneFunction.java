/*
 * Shares one stateless BiFunction that passes a String value to setPhone on a Card.Builder and
 * returns the setter's result.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

final class SetPhoneFunction implements BiFunction {
   private static final SetPhoneFunction instance = new SetPhoneFunction();

   private SetPhoneFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // Wrong argument types throw ClassCastException.
      return ((Card.Builder) builder).setPhone((String) value);
   }
}
