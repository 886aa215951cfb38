/*
 * Describes a contact as four scalar properties and eleven string lists. builder() returns a
 * builder with every property preset, so build() succeeds even if the caller sets nothing else.
 * Each list property can be set in two ways: directly through its setter, or through its
 * ...Builder() method. That method hands the setter a read-only view of a fresh list and returns
 * the writable list behind it, so the caller fills the list after the builder already holds it.
 */
package com.velrevo.designcard.cardvisit.model;

import com.velrevo.designcard.cardvisit.util.SilentConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ContactModel {

    // BUILDER ////////////////////////////////////////////////////////////////////////////////////

    public static Builder builder() {
        // The defaults are contactId -1, empty strings and a new ArrayList per list, so models
        // from separate builder() calls never share a default list.
        return new AutoValue_ContactModel.Builder()
                .setContactId(-1)
                .setLookupKey("")
                .setFirstName("")
                .setLastName("")
                .setCompanies(new ArrayList<>())
                .setTitles(new ArrayList<>())
                .setWebsites(new ArrayList<>())
                .setEmails(new ArrayList<>())
                .setStreets(new ArrayList<>())
                .setApts(new ArrayList<>())
                .setCities(new ArrayList<>())
                .setCountries(new ArrayList<>())
                .setProvinces(new ArrayList<>())
                .setPostalCodes(new ArrayList<>())
                .setPhones(new ArrayList<>());
    }

    @SuppressWarnings("unused")
    public static abstract class Builder {

        // Hands an unmodifiable view to the setter and returns the backing list for the caller to fill.
        private static <T> List<T> saferBuild(SilentConsumer<List<T>> consumer) {
            // The view and the returned list share storage. Elements added to the returned list
            // show up through the model's getter, which returns the read-only view.
            ArrayList<T> list = new ArrayList<>();
            // Passing a setter such as setCompanies as the consumer stores the view in the
            // builder.
            consumer.accept(Collections.unmodifiableList(list));
            return list;
        }

        public abstract Builder setContactId(Integer contactId);
        public abstract Builder setLookupKey(String lookupKey);
        public abstract Builder setFirstName(String firstName);
        public abstract Builder setLastName(String lastName);
        public abstract Builder setCompanies(List<String> companies);
        /**
         * Calling this discards any list set earlier. Because the view is live, elements added to
         * the returned list appear in the model even after build().
         */
        public List<String> companiesBuilder() {
            return saferBuild(this::setCompanies);
        }
        public abstract Builder setTitles(List<String> titles);
        public List<String> titlesBuilder() {
            return saferBuild(this::setTitles);
        }
        public abstract Builder setWebsites(List<String> websites);
        public List<String> websitesBuilder() {
            return saferBuild(this::setWebsites);
        }
        public abstract Builder setEmails(List<String> emails);
        public List<String> emailsBuilder() {
            return saferBuild(this::setEmails);
        }

        public abstract Builder setStreets(List<String> streets);
        public List<String> streetsBuilder() {
            return saferBuild(this::setStreets);
        }
        public abstract Builder setApts(List<String> apts);
        public List<String> aptsBuilder() {
            return saferBuild(this::setApts);
        }
        public abstract Builder setCities(List<String> cities);
        public List<String> citiesBuilder() {
            return saferBuild(this::setCities);
        }
        public abstract Builder setCountries(List<String> countries);
        public List<String> countriesBuilder() {
            return saferBuild(this::setCountries);
        }
        public abstract Builder setProvinces(List<String> provinces);
        public List<String> provincesBuilder() {
            return saferBuild(this::setProvinces);
        }
        public abstract Builder setPostalCodes(List<String> postalCodes);
        public List<String> postalCodesBuilder() {
            return saferBuild(this::setPostalCodes);
        }
        public abstract Builder setPhones(List<String> phones);
        public List<String> phonesBuilder() {
            return saferBuild(this::setPhones);
        }

        /**
         * For builders from builder(), this throws IllegalStateException if any property was set
         * to null, e.g. after setPhones(null).
         */
        public abstract ContactModel build();
    }

    // GETTERS ////////////////////////////////////////////////////////////////////////////////////

    public abstract Integer contactId();
    public abstract String lookupKey();
    public abstract String firstName();
    public abstract String lastName();

    /**
     * Each list getter returns whatever the builder held: the default mutable ArrayList, the list
     * passed to the setter, or a read-only view when filled through a ...Builder() method.
     */
    public abstract List<String> companies();
    public abstract List<String> titles();
    public abstract List<String> websites();
    public abstract List<String> emails();
    public abstract List<String> streets();
    public abstract List<String> apts();
    public abstract List<String> cities();
    public abstract List<String> countries();
    public abstract List<String> provinces();
    public abstract List<String> postalCodes();
    public abstract List<String> phones();
}
