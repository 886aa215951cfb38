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
   public Object apply(Object builder, Object value) {
      // builder must be a Card.Builder. A null value passes the cast and reaches setWebsite
      // unchanged.
      return ((Card.Builder) builder).setWebsite((String) value);
   }
}
