/*
 * Shares one stateless BiFunction that sets the lookup key on a Card.Builder and returns whatever
 * setLookupKey returns.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.Card;

import io.reactivex.functions.BiFunction;

final class SetLookupKeyFunction implements BiFunction {
   private static final SetLookupKeyFunction instance = new SetLookupKeyFunction();

   private SetLookupKeyFunction() {
   }

   public static BiFunction create() {
      return instance;
   }

   @Override
   public Object apply(Object builder, Object value) {
      // Non-Card.Builder or non-String arguments throw ClassCastException.
      return ((Card.Builder) builder).setLookupKey((String) value);
   }
}
