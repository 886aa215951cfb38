package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

/**
 * Defers reading titles from the captured model until supply is called.
 */
final class CardEditFieldsFragment$$Lambda$38 implements Supplier {
   private final ContactModel model;

   private CardEditFieldsFragment$$Lambda$38(ContactModel model) {
      this.model = model;
   }

   public static Supplier lambdaFactory$(ContactModel model) {
      return new CardEditFieldsFragment$$Lambda$38(model);
   }

   @Override
   public Object supply() {
      // Each call queries the model again. Nothing is cached between calls.
      return this.model.titles();
   }
}
