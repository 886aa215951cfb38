package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

/**
 * Holds no state, so every caller shares one instance. It applies an incoming String as the card
 * email.
 */
final class SetEmailFunction implements BiFunction {
   private static final SetEmailFunction instance = new SetEmailFunction();

   private SetEmailFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // The casts throw ClassCastException unless builder is a Card.Builder and value a String or
      // null.
      return ((Card.Builder) builder).setEmail((String) value);
   }
}
