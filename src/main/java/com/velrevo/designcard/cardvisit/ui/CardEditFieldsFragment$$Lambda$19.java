package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Address;

import io.reactivex.functions.BiFunction;

/**
 * One shared instance, since nothing is captured. It sets the apt field on an Address.Builder.
 */
final class CardEditFieldsFragment$$Lambda$19 implements BiFunction {
   private static final CardEditFieldsFragment$$Lambda$19 instance = new CardEditFieldsFragment$$Lambda$19();

   private CardEditFieldsFragment$$Lambda$19() {
   }

   public static BiFunction lambdaFactory$() {
      return instance;
   }

   @Override
   public Object apply(Object p1, Object p2) {
      // p2 must be a String or null. The builder receives the value exactly as given.
      return ((Address.Builder) p1).setApt((String) p2);
   }
}
