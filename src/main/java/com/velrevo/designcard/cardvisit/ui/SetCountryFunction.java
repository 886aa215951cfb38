package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Address;

import io.reactivex.functions.BiFunction;

/**
 * One shared instance, since nothing is captured. It applies an incoming String as the address
 * country.
 */
final class SetCountryFunction implements BiFunction {
   private static final SetCountryFunction instance = new SetCountryFunction();

   private SetCountryFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // builder must be an Address.Builder. A Card.Builder here throws ClassCastException before
      // setCountry runs.
      return ((Address.Builder) builder).setCountry((String) value);
   }
}
