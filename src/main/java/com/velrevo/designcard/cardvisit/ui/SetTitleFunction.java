package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

/**
 * Holds no state, so one shared instance is reused. It applies an incoming String as the card
 * title.
 */
final class SetTitleFunction implements BiFunction {
   private static final SetTitleFunction instance = new SetTitleFunction();

   private SetTitleFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // The result is whatever setTitle returns. A non-String value fails the cast before the
      // setter runs.
      return ((Card.Builder) builder).setTitle((String) value);
   }
}
