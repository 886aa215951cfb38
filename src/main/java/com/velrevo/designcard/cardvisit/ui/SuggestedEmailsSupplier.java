/*
 * Defers reading emails() from the ContactModel captured at creation until supply is called, so
 * each call returns what that method gives at that moment.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

final class SuggestedEmailsSupplier implements Supplier {
   private final ContactModel model;

   private SuggestedEmailsSupplier(ContactModel model) {
      this.model = model;
   }

   public static Supplier create(ContactModel model) {
      return new SuggestedEmailsSupplier(model);
   }

   @Override
   public Object supply() {
      return this.model.emails();
   }
}
