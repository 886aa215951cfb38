/*
 * Returns the countries of the held ContactModel on each supply call, reading the same countries
 * method that CountriesSupplier uses.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

final class SuggestedCountriesSupplier implements Supplier {
    private final ContactModel contactModel;

    private SuggestedCountriesSupplier(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public static Supplier create(ContactModel contactModel) {
        return new SuggestedCountriesSupplier(contactModel);
    }

    @Override
    public Object supply() {
        // Both suppliers therefore give the same value for one model at one moment.
        return this.contactModel.countries();
    }
}
