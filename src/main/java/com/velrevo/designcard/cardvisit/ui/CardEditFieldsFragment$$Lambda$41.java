package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

/**
 * Defers reading streets from the captured model until supply is called.
 */
final class CardEditFieldsFragment$$Lambda$41 implements Supplier {
   private final ContactModel model;

   private CardEditFieldsFragment$$Lambda$41(ContactModel model) {
      this.model = model;
   }

   public static Supplier lambdaFactory$(ContactModel model) {
      return new CardEditFieldsFragment$$Lambda$41(model);
   }

   @Override
   public Object supply() {
      // Each call reads streets again, so it reflects the model's current state.
      return this.model.streets();
   }
}
