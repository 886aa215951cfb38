package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

/**
 * Holds no state, so one shared instance is reused. It applies an incoming String as the card
 * title.
 */
final class CardEditFieldsFragment$$Lambda$15 implements BiFunction {
   private static final CardEditFieldsFragment$$Lambda$15 instance = new CardEditFieldsFragment$$Lambda$15();

   private CardEditFieldsFragment$$Lambda$15() {
   }

   public static BiFunction lambdaFactory$() {
      return instance;
   }

   @Override
   public Object apply(Object p1, Object p2) {
      // The result is whatever setTitle returns. A non-String p2 fails the cast before the setter
      // runs.
      return ((Card.Builder) p1).setTitle((String) p2);
   }
}
