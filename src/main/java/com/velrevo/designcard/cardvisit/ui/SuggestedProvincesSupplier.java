/*
 * Reads the provinces of the ContactModel it wraps each time supply is called, through the same
 * provinces method that ProvincesSupplier uses.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

final class SuggestedProvincesSupplier implements Supplier {
    private final ContactModel contactModel;

    private SuggestedProvincesSupplier(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public static Supplier create(ContactModel contactModel) {
        return new SuggestedProvincesSupplier(contactModel);
    }

    @Override
    public Object supply() {
        // No result is stored between calls.
        return this.contactModel.provinces();
    }
}
