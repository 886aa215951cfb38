/*
 * Implements Address as an immutable value that holds six nullable strings, with field-by-field
 * equality, hashing and a readable toString. Instances come from the nested Builder, whose build()
 * makes the concrete AutoValue_Address subclass. toBuilder() copies an existing value into a
 * Builder so its fields can be changed and a new Address built. Nothing is validated: any field
 * may be null, a null field equals only null, and a null field adds 0 to the hash.
 */
package com.velrevo.designcard.cardvisit.model;

import android.support.annotation.Nullable;

abstract class $AutoValue_Address extends Address {

  private final String street;
  private final String apt;
  private final String city;
  private final String province;
  private final String country;
  private final String postalCode;

  /**
   * Stores the six values exactly as given, with no null checks or trimming, so an empty string
   * and null stay distinct values.
   */
  $AutoValue_Address(
      @Nullable String street,
      @Nullable String apt,
      @Nullable String city,
      @Nullable String province,
      @Nullable String country,
      @Nullable String postalCode) {
    this.street = street;
    this.apt = apt;
    this.city = city;
    this.province = province;
    this.country = country;
    this.postalCode = postalCode;
  }

  @Nullable
  @Override
  public String street() {
    return street;
  }

  @Nullable
  @Override
  public String apt() {
    return apt;
  }

  @Nullable
  @Override
  public String city() {
    return city;
  }

  @Nullable
  @Override
  public String province() {
    return province;
  }

  @Nullable
  @Override
  public String country() {
    return country;
  }

  @Nullable
  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public String toString() {
    return "Address{"
        + "street=" + street + ", "
        + "apt=" + apt + ", "
        + "city=" + city + ", "
        + "province=" + province + ", "
        + "country=" + country + ", "
        + "postalCode=" + postalCode
        + "}";
  }

  /**
   * Compares against any Address through its accessors, not only this class, so another Address
   * subclass with the same six values counts as equal; each field comparison is null-safe.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Address) {
      Address that = (Address) o;
      return ((this.street == null) ? (that.street() == null) : this.street.equals(that.street()))
           && ((this.apt == null) ? (that.apt() == null) : this.apt.equals(that.apt()))
           && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
           && ((this.province == null) ? (that.province() == null) : this.province.equals(that.province()))
           && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
           && ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()));
    }
    return false;
  }

  /**
   * Folds in each field in a fixed order: multiply the running value by 1000003, then XOR in the
   * field's hash, letting int overflow wrap. Example: with street "a", h goes 1 → 1000003 →
   * 1000003 ^ 97 = 999970 before apt is folded in. It uses the same six fields as equals, so equal
   * addresses hash alike.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (street == null) ? 0 : this.street.hashCode();
    h *= 1000003;
    h ^= (apt == null) ? 0 : this.apt.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (province == null) ? 0 : this.province.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : this.country.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : this.postalCode.hashCode();
    return h;
  }

  /**
   * Returns a new Builder preloaded with this value's fields; changing the builder leaves this
   * instance untouched.
   */
  @Override
  public Address.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable holder whose fields start null. Setters return the same builder for chaining. Because
   * build() passes the current values into a new object, the builder can keep being changed and
   * reused afterwards.
   */
  static final class Builder extends Address.Builder {
    private String street;
    private String apt;
    private String city;
    private String province;
    private String country;
    private String postalCode;
    Builder() {
    }
    /**
     * Reads through the accessors, so any Address implementation can seed a builder.
     */
    Builder(Address source) {
      this.street = source.street();
      this.apt = source.apt();
      this.city = source.city();
      this.province = source.province();
      this.country = source.country();
      this.postalCode = source.postalCode();
    }
    @Override
    public Address.Builder setStreet(@Nullable String street) {
      this.street = street;
      return this;
    }
    @Override
    public Address.Builder setApt(@Nullable String apt) {
      this.apt = apt;
      return this;
    }
    @Override
    public Address.Builder setCity(@Nullable String city) {
      this.city = city;
      return this;
    }
    @Override
    public Address.Builder setProvince(@Nullable String province) {
      this.province = province;
      return this;
    }
    @Override
    public Address.Builder setCountry(@Nullable String country) {
      this.country = country;
      return this;
    }
    @Override
    public Address.Builder setPostalCode(@Nullable String postalCode) {
      this.postalCode = postalCode;
      return this;
    }
    /**
     * Never throws, because every field is optional; an untouched builder yields an Address with
     * all six values null.
     */
    @Override
    public Address build() {
      return new AutoValue_Address(
          this.street,
          this.apt,
          this.city,
          this.province,
          this.country,
          this.postalCode);
    }
  }

}
