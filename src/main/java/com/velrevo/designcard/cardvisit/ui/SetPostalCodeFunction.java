/*
 * Shares one stateless BiFunction that passes a String value to setPostalCode on an
 * Address.Builder and returns the setter's result.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Address;

import io.reactivex.functions.BiFunction;

final class SetPostalCodeFunction implements BiFunction {
   private static final SetPostalCodeFunction instance = new SetPostalCodeFunction();

   private SetPostalCodeFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // A Card.Builder here fails the cast.
      return ((Address.Builder) builder).setPostalCode((String) value);
   }
}
