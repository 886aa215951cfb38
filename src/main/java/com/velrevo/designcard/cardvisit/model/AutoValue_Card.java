/*
 * Supplies the concrete Card class and a flat mirror of it for Firebase. FirebaseValue turns
 * Design and Style into strings through their type adapters and keeps contactId and the strings as
 * they are. It stores the address as a nested AutoValue_Address.FirebaseValue. toAutoValue()
 * reverses each step and passes the results to the Card constructor, so the adapters'
 * toFirebaseValue and fromFirebaseValue conversions must match each other.
 */
package com.velrevo.designcard.cardvisit.model;

import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.DesignTypeAdapter;
import com.velrevo.designcard.cardvisit.model.ui.Style;
import com.velrevo.designcard.cardvisit.model.ui.StyleTypeAdapter;

/**
 * {@link AutoValue} for {@link Card}
 */
final class AutoValue_Card extends $AutoValue_Card {

  AutoValue_Card(final Design design,
                 final Style style,
                 final Integer contactId,
                 final String lookupKey,
                 final String firstName,
                 final String lastName,
                 final String company,
                 final String title,
                 final String website,
                 final String email,
                 final Address address,
                 final String phone) {
    super(design, style, contactId, lookupKey, firstName, lastName, company, title, website, email, address, phone);
  }

  /**
   * This mirror allows Firebase to serialize/deserialize our value
   */
  static final class FirebaseValue {
    /**
     * Each mirror creates its own adapter instances and uses them both to flatten a Card and to
     * rebuild one.
     */
    private final DesignTypeAdapter designTypeAdapter = new DesignTypeAdapter();
    private final StyleTypeAdapter styleTypeAdapter = new StyleTypeAdapter();

    private String design;
    private String style;
    private Integer contactId;
    private String lookupKey;
    private String firstName;
    private String lastName;
    private String company;
    private String title;
    private String website;
    private String email;
    private AutoValue_Address.FirebaseValue address;
    private String phone;

    // Deserialization
    FirebaseValue() {
    }

    // Serialization
    FirebaseValue(final Card card) {
      // A null design or style is stored as null rather than passed to the adapter.
      design = card.design() == null ? null : designTypeAdapter.toFirebaseValue(card.design());
      style = card.style() == null ? null : styleTypeAdapter.toFirebaseValue(card.style());
      contactId = card.contactId();
      lookupKey = card.lookupKey();
      firstName = card.firstName();
      lastName = card.lastName();
      company = card.company();
      title = card.title();
      website = card.website();
      email = card.email();
      // The address goes through its own mirror, so the stored form nests the six address strings
      // instead of an Address object.
      address = card.address() != null ? new AutoValue_Address.FirebaseValue(card.address()) : null;
      phone = card.phone();
    }

    /**
     * Rebuilds through the Card constructor, so a mirror whose design, style, contactId or address
     * is null makes this throw NullPointerException rather than return a partial Card.
     */
    AutoValue_Card toAutoValue() {
      return new AutoValue_Card(
        design == null ? null : designTypeAdapter.fromFirebaseValue(design),
                style == null ? null : styleTypeAdapter.fromFirebaseValue(style),
                contactId,
                lookupKey,
                firstName,
                lastName,
                company,
                title,
                website,
                email,
                address == null ? null : address.toAutoValue(),
        phone
      );
    }

    /**
     * The public getters expose design and style as their adapter strings and address as its
     * nested mirror, which is the shape a serializer reads and writes.
     */
    public String getDesign() {
      return design;
    }

    public String getStyle() {
      return style;
    }

    public Integer getContactId() {
      return contactId;
    }

    public String getLookupKey() {
      return lookupKey;
    }

    public String getFirstName() {
      return firstName;
    }

    public String getLastName() {
      return lastName;
    }

    public String getCompany() {
      return company;
    }

    public String getTitle() {
      return title;
    }

    public String getWebsite() {
      return website;
    }

    public String getEmail() {
      return email;
    }

    public AutoValue_Address.FirebaseValue getAddress() {
      return address;
    }

    public String getPhone() {
      return phone;
    }

  }

}
