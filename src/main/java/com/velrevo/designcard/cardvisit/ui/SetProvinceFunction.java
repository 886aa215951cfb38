/*
 * Shares one stateless BiFunction that passes a String value to setProvince on an Address.Builder
 * and returns the setter's result.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Address;

import io.reactivex.functions.BiFunction;

final class SetProvinceFunction implements BiFunction {
   private static final SetProvinceFunction instance = new SetProvinceFunction();

   private SetProvinceFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // Null values pass the cast unchanged.
      return ((Address.Builder) builder).setProvince((String) value);
   }
}
