/*
 * On each supply call, returns the phones of the ContactModel given at creation, reading the same
 * phones method as PhonesSupplier.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

final class SuggestedPhonesSupplier implements Supplier {
    private final ContactModel contactModel;

    private SuggestedPhonesSupplier(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public static Supplier create(ContactModel contactModel) {
        return new SuggestedPhonesSupplier(contactModel);
    }

    @Override
    public Object supply() {
        // The model is asked anew every time.
        return this.contactModel.phones();
    }
}
