package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Address;

import io.reactivex.functions.BiFunction;

/**
 * One shared instance, since nothing is captured. It sets the apt field on an Address.Builder.
 */
final class SetAptFunction implements BiFunction {
   private static final SetAptFunction instance = new SetAptFunction();

   private SetAptFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // value must be a String or null. The builder receives the value exactly as given.
      return ((Address.Builder) builder).setApt((String) value);
   }
}
