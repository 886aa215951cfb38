package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Address;

import io.reactivex.functions.BiFunction;

/**
 * Holds no state, so one shared instance is reused. It sets the city on an Address.Builder.
 */
final class SetCityFunction implements BiFunction {
   private static final SetCityFunction instance = new SetCityFunction();

   private SetCityFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // builder must be an Address.Builder and value a String or null, else ClassCastException.
      return ((Address.Builder) builder).setCity((String) value);
   }
}
