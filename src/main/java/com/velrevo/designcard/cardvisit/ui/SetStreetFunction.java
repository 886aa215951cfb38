package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Address;

import io.reactivex.functions.BiFunction;

/**
 * Works on Address.Builder, not Card.Builder. It sets the street, and a single instance is shared.
 */
final class SetStreetFunction implements BiFunction {
   private static final SetStreetFunction instance = new SetStreetFunction();

   private SetStreetFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // Passing a Card.Builder here fails the cast. The address setters need an Address.Builder as
      // builder.
      return ((Address.Builder) builder).setStreet((String) value);
   }
}
