package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

/**
 * Holds no state, so one shared instance is reused. It sets the contact id on a Card.Builder.
 */
final class SetContactIdFunction implements BiFunction {
   private static final SetContactIdFunction instance = new SetContactIdFunction();

   private SetContactIdFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // value must be an Integer or null. A Long or any other Number fails the cast.
      return ((Card.Builder) builder).setContactId((Integer) value);
   }
}
