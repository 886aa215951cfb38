/*
 * Holds one immutable set of contact properties: four scalar ones and eleven string lists. The
 * private constructor means instances come only from the nested Builder, whose build() rejects any
 * property left null. Because every field is then non-null, equals, hashCode and toString read the
 * fields directly with no null checks. equals and hashCode visit the fields in the same order, so
 * two models with equal values also hash alike.
 */
package com.velrevo.designcard.cardvisit.model;

import java.util.List;

final class AutoValue_ContactModel extends ContactModel {

    /**
     * Each of these fields is non-null once built, because build() refuses nulls, and equals and
     * hashCode depend on that: a null here would make them throw NullPointerException.
     */
    private final Integer contactId;
    private final String lookupKey;
    private final String firstName;
    private final String lastName;
    /**
     * The list fields hold exactly the list objects passed in, with no copy, so the model shares
     * them with whoever supplied them.
     */
    private final List<String> companies;
    private final List<String> titles;
    private final List<String> websites;
    private final List<String> emails;
    private final List<String> streets;
    private final List<String> apts;
    private final List<String> cities;
    private final List<String> countries;
    private final List<String> provinces;
    private final List<String> postalCodes;
    private final List<String> phones;

    /**
     * Only Builder.build() calls this, after it has checked that no argument is null.
     */
    private AutoValue_ContactModel(
            Integer contactId,
            String lookupKey,
            String firstName,
            String lastName,
            List<String> companies,
            List<String> titles,
            List<String> websites,
            List<String> emails,
            List<String> streets,
            List<String> apts,
            List<String> cities,
            List<String> countries,
            List<String> provinces,
            List<String> postalCodes,
            List<String> phones) {
        this.contactId = contactId;
        this.lookupKey = lookupKey;
        this.firstName = firstName;
        this.lastName = lastName;
        this.companies = companies;
        this.titles = titles;
        this.websites = websites;
        this.emails = emails;
        this.streets = streets;
        this.apts = apts;
        this.cities = cities;
        this.countries = countries;
        this.provinces = provinces;
        this.postalCodes = postalCodes;
        this.phones = phones;
    }

    @Override
    public Integer contactId() {
        return contactId;
    }

    @Override
    public String lookupKey() {
        return lookupKey;
    }

    @Override
    public String firstName() {
        return firstName;
    }

    @Override
    public String lastName() {
        return lastName;
    }

    @Override
    public List<String> companies() {
        return companies;
    }

    @Override
    public List<String> titles() {
        return titles;
    }

    @Override
    public List<String> websites() {
        return websites;
    }

    @Override
    public List<String> emails() {
        return emails;
    }

    @Override
    public List<String> streets() {
        return streets;
    }

    @Override
    public List<String> apts() {
        return apts;
    }

    @Override
    public List<String> cities() {
        return cities;
    }

    @Override
    public List<String> countries() {
        return countries;
    }

    @Override
    public List<String> provinces() {
        return provinces;
    }

    @Override
    public List<String> postalCodes() {
        return postalCodes;
    }

    @Override
    public List<String> phones() {
        return phones;
    }

    /**
     * Prints every property in declaration order, with lists shown through their own toString,
     * e.g. "companies=[Acme], ".
     */
    @Override
    public String toString() {
        return "ContactModel{"
                + "contactId=" + contactId + ", "
                + "lookupKey=" + lookupKey + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "companies=" + companies + ", "
                + "titles=" + titles + ", "
                + "websites=" + websites + ", "
                + "emails=" + emails + ", "
                + "streets=" + streets + ", "
                + "apts=" + apts + ", "
                + "cities=" + cities + ", "
                + "countries=" + countries + ", "
                + "provinces=" + provinces + ", "
                + "postalCodes=" + postalCodes + ", "
                + "phones=" + phones
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ContactModel, not just this class, and compares through its getters, so
        // another implementation with the same values counts as equal.
        if (o instanceof ContactModel) {
            ContactModel that = (ContactModel) o;
            // Lists compare element by element in order, so [a, b] and [b, a] are not equal.
            return (this.contactId.equals(that.contactId()))
                    && (this.lookupKey.equals(that.lookupKey()))
                    && (this.firstName.equals(that.firstName()))
                    && (this.lastName.equals(that.lastName()))
                    && (this.companies.equals(that.companies()))
                    && (this.titles.equals(that.titles()))
                    && (this.websites.equals(that.websites()))
                    && (this.emails.equals(that.emails()))
                    && (this.streets.equals(that.streets()))
                    && (this.apts.equals(that.apts()))
                    && (this.cities.equals(that.cities()))
                    && (this.countries.equals(that.countries()))
                    && (this.provinces.equals(that.provinces()))
                    && (this.postalCodes.equals(that.postalCodes()))
                    && (this.phones.equals(that.phones()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field in turn, h is multiplied by 1000003 and then XORed with that field's
        // hash, and int overflow simply wraps. For example, with contactId 7 the first step gives
        // 1 * 1000003 = 1000003, and 1000003 ^ 7 = 1000004.
        int h = 1;
        h *= 1000003;
        h ^= contactId.hashCode();
        h *= 1000003;
        h ^= lookupKey.hashCode();
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= companies.hashCode();
        h *= 1000003;
        h ^= titles.hashCode();
        h *= 1000003;
        h ^= websites.hashCode();
        h *= 1000003;
        h ^= emails.hashCode();
        h *= 1000003;
        h ^= streets.hashCode();
        h *= 1000003;
        h ^= apts.hashCode();
        h *= 1000003;
        h ^= cities.hashCode();
        h *= 1000003;
        h ^= countries.hashCode();
        h *= 1000003;
        h ^= provinces.hashCode();
        h *= 1000003;
        h ^= postalCodes.hashCode();
        h *= 1000003;
        h ^= phones.hashCode();
        return h;
    }

    /**
     * Mutable holder whose setters overwrite one field each and return this for chaining; no value
     * is checked until build().
     */
    static final class Builder extends ContactModel.Builder {
        private Integer contactId;
        private String lookupKey;
        private String firstName;
        private String lastName;
        private List<String> companies;
        private List<String> titles;
        private List<String> websites;
        private List<String> emails;
        private List<String> streets;
        private List<String> apts;
        private List<String> cities;
        private List<String> countries;
        private List<String> provinces;
        private List<String> postalCodes;
        private List<String> phones;

        /**
         * Leaves every field null, so build() fails unless each property is set;
         * ContactModel.builder() presets them all.
         */
        Builder() {
        }

        /**
         * Copies every property from an existing model, sharing its list objects rather than
         * copying their contents.
         */
        Builder(ContactModel source) {
            this.contactId = source.contactId();
            this.lookupKey = source.lookupKey();
            this.firstName = source.firstName();
            this.lastName = source.lastName();
            this.companies = source.companies();
            this.titles = source.titles();
            this.websites = source.websites();
            this.emails = source.emails();
            this.streets = source.streets();
            this.apts = source.apts();
            this.cities = source.cities();
            this.countries = source.countries();
            this.provinces = source.provinces();
            this.postalCodes = source.postalCodes();
            this.phones = source.phones();
        }

        @Override
        public ContactModel.Builder setContactId(Integer contactId) {
            this.contactId = contactId;
            return this;
        }

        @Override
        public ContactModel.Builder setLookupKey(String lookupKey) {
            this.lookupKey = lookupKey;
            return this;
        }

        @Override
        public ContactModel.Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        @Override
        public ContactModel.Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        @Override
        public ContactModel.Builder setCompanies(List<String> companies) {
            this.companies = companies;
            return this;
        }

        @Override
        public ContactModel.Builder setTitles(List<String> titles) {
            this.titles = titles;
            return this;
        }

        @Override
        public ContactModel.Builder setWebsites(List<String> websites) {
            this.websites = websites;
            return this;
        }

        @Override
        public ContactModel.Builder setEmails(List<String> emails) {
            this.emails = emails;
            return this;
        }

        @Override
        public ContactModel.Builder setStreets(List<String> streets) {
            this.streets = streets;
            return this;
        }

        @Override
        public ContactModel.Builder setApts(List<String> apts) {
            this.apts = apts;
            return this;
        }

        @Override
        public ContactModel.Builder setCities(List<String> cities) {
            this.cities = cities;
            return this;
        }

        @Override
        public ContactModel.Builder setCountries(List<String> countries) {
            this.countries = countries;
            return this;
        }

        @Override
        public ContactModel.Builder setProvinces(List<String> provinces) {
            this.provinces = provinces;
            return this;
        }

        @Override
        public ContactModel.Builder setPostalCodes(List<String> postalCodes) {
            this.postalCodes = postalCodes;
            return this;
        }

        @Override
        public ContactModel.Builder setPhones(List<String> phones) {
            this.phones = phones;
            return this;
        }

        @Override
        public ContactModel build() {
            // Collects the name of every null property instead of stopping at the first one, so a
            // single exception reports them all. For example, with lookupKey and phones unset, the
            // message is "Missing required properties: lookupKey phones".
            String missing = "";
            if (contactId == null) {
                missing += " contactId";
            }
            if (lookupKey == null) {
                missing += " lookupKey";
            }
            if (firstName == null) {
                missing += " firstName";
            }
            if (lastName == null) {
                missing += " lastName";
            }
            if (companies == null) {
                missing += " companies";
            }
            if (titles == null) {
                missing += " titles";
            }
            if (websites == null) {
                missing += " websites";
            }
            if (emails == null) {
                missing += " emails";
            }
            if (streets == null) {
                missing += " streets";
            }
            if (apts == null) {
                missing += " apts";
            }
            if (cities == null) {
                missing += " cities";
            }
            if (countries == null) {
                missing += " countries";
            }
            if (provinces == null) {
                missing += " provinces";
            }
            if (postalCodes == null) {
                missing += " postalCodes";
            }
            if (phones == null) {
                missing += " phones";
            }
            // Any null property stops the build here, before a model with a null field can exist.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The model gets the builder's current references, so later setter calls on this
            // builder do not affect it, but changes made to the lists themselves do.
            return new AutoValue_ContactModel(
                    this.contactId,
                    this.lookupKey,
                    this.firstName,
                    this.lastName,
                    this.companies,
                    this.titles,
                    this.websites,
                    this.emails,
                    this.streets,
                    this.apts,
                    this.cities,
                    this.countries,
                    this.provinces,
                    this.postalCodes,
                    this.phones);
        }
    }

}
