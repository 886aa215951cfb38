/*
 * Supplies the concrete Address class and a mutable mirror of it for Firebase. FirebaseValue
 * copies the six strings out of any Address and exposes them through public getters. toAutoValue()
 * rebuilds an immutable AutoValue_Address from whatever the mirror holds, nulls included.
 */
package com.velrevo.designcard.cardvisit.model;

/**
 * {@link AutoValue} for {@link Address}
 */
final class AutoValue_Address extends $AutoValue_Address {

  AutoValue_Address(final String street,
                    final String apt,
                    final String city,
                    final String province,
                    final String country,
                    final String postalCode) {
    super(street, apt, city, province, country, postalCode);
  }

  /**
   * This mirror allows Firebase to serialize/deserialize our value
   */
  static final class FirebaseValue {
    private String street;
    private String apt;
    private String city;
    private String province;
    private String country;
    private String postalCode;

    // Deserialization
    FirebaseValue() {
    }

    // Serialization
    FirebaseValue(final Address address) {
      street = address.street();
      apt = address.apt();
      city = address.city();
      province = address.province();
      country = address.country();
      postalCode = address.postalCode();
    }

    /**
     * Never fails, because Address has no required fields; a mirror left empty by the no-argument
     * constructor yields an all-null address.
     */
    AutoValue_Address toAutoValue() {
      return new AutoValue_Address(
        street,
        apt,
        city,
        province,
        country,
        postalCode);
    }

    /**
     * The getters name the properties a bean-style serializer sees: street, apt, city, province,
     * country and postalCode.
     */
    public String getStreet() {
      return street;
    }

    public String getApt() {
      return apt;
    }

    public String getCity() {
      return city;
    }

    public String getProvince() {
      return province;
    }

    public String getCountry() {
      return country;
    }

    public String getPostalCode() {
      return postalCode;
    }

  }

}
