package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

/**
 * One shared instance serves every caller because it holds no state. It sets the company field on
 * a Card.Builder.
 */
final class SetCompanyFunction implements BiFunction {
   private static final SetCompanyFunction instance = new SetCompanyFunction();

   private SetCompanyFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // builder must be a Card.Builder and value a String or null. Any other type throws
      // ClassCastException.
      return ((Card.Builder) builder).setCompany((String) value);
   }
}
