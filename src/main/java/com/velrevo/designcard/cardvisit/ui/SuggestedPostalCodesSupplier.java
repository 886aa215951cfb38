/*
 * Returns the postal codes of its ContactModel on every supply call, calling the same postalCodes
 * method that PostalCodesSupplier calls.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

final class SuggestedPostalCodesSupplier implements Supplier {
    private final ContactModel contactModel;

    private SuggestedPostalCodesSupplier(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public static Supplier create(ContactModel contactModel) {
        return new SuggestedPostalCodesSupplier(contactModel);
    }

    @Override
    public Object supply() {
        // So the two suppliers agree for the same model at the same moment.
        return this.contactModel.postalCodes();
    }
}
