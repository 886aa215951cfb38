/*
 * Wraps a ContactModel so that each supply call reads its apts value at that moment rather than
 * once at creation.
 */
package com.velrevo.designcard.cardvisit.ui;

import com.velrevo.designcard.cardvisit.model.ContactModel;
import com.shopify.mobile.lib.util.Supplier;

final class AptsSupplier implements Supplier {
    private final ContactModel contactModel;

    private AptsSupplier(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public static Supplier create(ContactModel contactModel) {
        return new AptsSupplier(contactModel);
    }

    @Override
    public Object supply() {
        // The model is queried again on every call.
        return this.contactModel.apts();
    }
}
