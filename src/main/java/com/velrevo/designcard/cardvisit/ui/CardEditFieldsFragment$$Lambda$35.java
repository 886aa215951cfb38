package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

/**
 * Holds no state, so one shared instance is reused. It sets the contact id on a Card.Builder.
 */
final class CardEditFieldsFragment$$Lambda$35 implements BiFunction {
   private static final CardEditFieldsFragment$$Lambda$35 instance = new CardEditFieldsFragment$$Lambda$35();

   private CardEditFieldsFragment$$Lambda$35() {
   }

   public static BiFunction lambdaFactory$() {
      return instance;
   }

   @Override
   public Object apply(Object p1, Object p2) {
      // p2 must be an Integer or null. A Long or any other Number fails the cast.
      return ((Card.Builder) p1).setContactId((Integer) p2);
   }
}
