package com.velrevo.designcard.cardvisit.model;

import android.support.annotation.Nullable;

/**
 * {@link Address} represents an address.
 */
public abstract class Address {

  /**
   * A fresh builder has every field null, and building it straight away gives an all-null address.
   */
  public static Builder builder() {
    return new $AutoValue_Address.Builder();
  }

  /**
   * @return the street, as an address line
   */
  @Nullable
  public abstract String street();

  /**
   * @return apartment number
   */
  @Nullable
  public abstract String apt();

  /**
   * @return the city
   */
  @Nullable
  public abstract String city();

  /**
   * @return the province
   */
  @Nullable
  public abstract String province();

  /**
   * @return the country
   */
  @Nullable
  public abstract String country();

  /**
   * @return postal/zip code
   */
  @Nullable
  public abstract String postalCode();

  /**
   * Returns a builder pre-filled with this address's values. Building it unchanged gives an equal
   * address.
   */
  public abstract Builder toBuilder();

  /**
   * @return a java Object compatible with Firebase serialization.
   */
  public Object toFirebaseValue() { return new AutoValue_Address.FirebaseValue(this); }

  /**
   * Builder
   */
  public abstract static class Builder {
    public abstract Builder setStreet(String street);
    public abstract Builder setApt(String apt);
    public abstract Builder setCity(String city);
    public abstract Builder setProvince(String province);
    public abstract Builder setCountry(String country);
    public abstract Builder setPostalCode(String postalCode);
    public abstract Address build();
  }

}
