package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

/**
 * Defers reading websites from the captured model until supply is called.
 */
final class CardEditFieldsFragment$$Lambda$39 implements Supplier {
   private final ContactModel model;

   private CardEditFieldsFragment$$Lambda$39(ContactModel model) {
      this.model = model;
   }

   public static Supplier lambdaFactory$(ContactModel model) {
      return new CardEditFieldsFragment$$Lambda$39(model);
   }

   @Override
   public Object supply() {
      // Each call reads websites again, so it reflects the model's current state.
      return this.model.websites();
   }
}
