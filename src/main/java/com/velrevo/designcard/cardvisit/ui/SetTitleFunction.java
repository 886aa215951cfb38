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
   public Object apply(Object p1, Object p2) {
      // The result is whatever setTitle returns. A non-String p2 fails the cast before the setter
      // runs.
      return ((Card.Builder) p1).setTitle((String) p2);
   }
}
