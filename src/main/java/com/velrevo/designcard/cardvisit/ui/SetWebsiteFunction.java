package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

/**
 * One shared instance is enough because nothing is captured. It writes the website field of a
 * Card.Builder.
 */
final class SetWebsiteFunction implements BiFunction {
   private static final SetWebsiteFunction instance = new SetWebsiteFunction();

   private SetWebsiteFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object p1, Object p2) {
      // p1 must be a Card.Builder. A null p2 passes the cast and reaches setWebsite unchanged.
      return ((Card.Builder) p1).setWebsite((String) p2);
   }
}
