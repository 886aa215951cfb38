/*
 * Describes a card as a value with a contact link (lookupKey, contactId), optional text fields,
 * and an address, design and style. Cards are created through the Builder returned by builder(),
 * which presets contactId to -1. A card converts to a FirebaseValue form via toFirebaseValue(),
 * and fromJson parses JSON into that form and converts it back into a Card.
 */
package com.velrevo.designcard.cardvisit.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;

public abstract class Card {

    public static final String EMPTY_SELECTION = "";

    public static Builder builder() {
        // Presets contactId to -1, so a card built without a contact still has a value for this
        // property, which carries no @Nullable.
        return new $AutoValue_Card.Builder()
                .setContactId(-1);
    }

    @Nullable
    public abstract String lookupKey();

    public abstract Integer contactId();

    @Nullable
    public abstract String firstName();

    @Nullable
    public abstract String lastName();

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String company();

    @Nullable
    public abstract String email();

    @Nullable
    public abstract String phone();

    @Nullable
    public abstract String website();

    public abstract Address address();

    public abstract Design design();

    public abstract Style style();

    public abstract Builder toBuilder();

    /**
     * Wraps this card in a FirebaseValue and returns it as a plain Object.
     */
    public Object toFirebaseValue() {
        return new AutoValue_Card.FirebaseValue(this);
    }

    /**
     * Reads back a card from the JSON that Gson writes for a card or for its Firebase value.
     */
    public static Card fromJson(Gson gson, String json) {
        // Gson first fills a FirebaseValue from the JSON, and toAutoValue() then turns that into a
        // Card.
        return gson.fromJson(json, AutoValue_Card.FirebaseValue.class).toAutoValue();
    }

    public static abstract class Builder {
        public abstract Builder setLookupKey(String lookupKey);
        public abstract Builder setContactId(Integer contactId);
        public abstract Builder setFirstName(String firstName);
        public abstract Builder setLastName(String lastName);
        public abstract Builder setTitle(String title);
        public abstract Builder setCompany(String company);
        public abstract Builder setEmail(String email);
        public abstract Builder setPhone(String phone);
        public abstract Builder setWebsite(String website);
        public abstract Builder setAddress(Address address);
        public abstract Builder setDesign(Design design);
        public abstract Builder setStyle(Style style);
        public abstract Card build();
    }
}
