package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

/**
 * One shared instance, since nothing is captured. It sets the lookup key on a Card.Builder.
 */
final class CardEditFieldsFragment$$Lambda$36 implements BiFunction {
   private static final CardEditFieldsFragment$$Lambda$36 instance = new CardEditFieldsFragment$$Lambda$36();

   private CardEditFieldsFragment$$Lambda$36() {
   }

   public static BiFunction lambdaFactory$() {
      return instance;
   }

   @Override
   public Object apply(Object p1, Object p2) {
      // The lookup key is a String, unlike the contact id, which is an Integer.
      return ((Card.Builder) p1).setLookupKey((String) p2);
   }
}
