/*
 * Defers reading companies() from the ContactModel captured at creation until supply is called, so
 * each call returns what that method gives at that moment.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

final class SuggestedCompaniesSupplier implements Supplier {
   private final ContactModel model;

   private SuggestedCompaniesSupplier(ContactModel model) {
      this.model = model;
   }

   public static Supplier create(ContactModel model) {
      return new SuggestedCompaniesSupplier(model);
   }

   @Override
   public Object supply() {
      return this.model.companies();
   }
}
