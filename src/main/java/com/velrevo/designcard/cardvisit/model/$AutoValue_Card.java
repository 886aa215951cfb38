/*
 * Implements Card as an immutable value of twelve properties: a Design, a Style, an Integer
 * contactId, an Address and eight nullable strings. Design, style, contactId and address are
 * required. The constructor throws NullPointerException on the first of these that is null, while
 * the nested Builder's build() reports every missing one at once in an IllegalStateException.
 * equals, hashCode and toString cover every property, and the nested Address takes part through
 * its own methods. toBuilder() copies a value into a Builder so single fields can be changed and a
 * new Card built.
 */
package com.velrevo.designcard.cardvisit.model;

import android.support.annotation.Nullable;

import com.velrevo.designcard.cardvisit.model.ui.Design;
import com.velrevo.designcard.cardvisit.model.ui.Style;

abstract class $AutoValue_Card extends Card {

  private final Design design;
  private final Style style;
  private final Integer contactId;
  private final String lookupKey;
  private final String firstName;
  private final String lastName;
  private final String company;
  private final String title;
  private final String website;
  private final String email;
  private final Address address;
  private final String phone;

  /**
   * Checks the required arguments in parameter order, so when several are null the message names
   * only the first; for example, a null style and a null address give "Null style".
   */
  $AutoValue_Card(
      Design design,
      Style style,
      Integer contactId,
      @Nullable String lookupKey,
      @Nullable String firstName,
      @Nullable String lastName,
      @Nullable String company,
      @Nullable String title,
      @Nullable String website,
      @Nullable String email,
      Address address,
      @Nullable String phone) {
    if (design == null) {
      throw new NullPointerException("Null design");
    }
    this.design = design;
    if (style == null) {
      throw new NullPointerException("Null style");
    }
    this.style = style;
    if (contactId == null) {
      throw new NullPointerException("Null contactId");
    }
    this.contactId = contactId;
    this.lookupKey = lookupKey;
    this.firstName = firstName;
    this.lastName = lastName;
    this.company = company;
    this.title = title;
    this.website = website;
    this.email = email;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    this.phone = phone;
  }

  @Override
  public Design design() {
    return design;
  }

  @Override
  public Style style() {
    return style;
  }

  @Override
  public Integer contactId() {
    return contactId;
  }

  @Nullable
  @Override
  public String lookupKey() {
    return lookupKey;
  }

  @Nullable
  @Override
  public String firstName() {
    return firstName;
  }

  @Nullable
  @Override
  public String lastName() {
    return lastName;
  }

  @Nullable
  @Override
  public String company() {
    return company;
  }

  @Nullable
  @Override
  public String title() {
    return title;
  }

  @Nullable
  @Override
  public String website() {
    return website;
  }

  @Nullable
  @Override
  public String email() {
    return email;
  }

  @Override
  public Address address() {
    return address;
  }

  @Nullable
  @Override
  public String phone() {
    return phone;
  }

  /**
   * Includes the address through its own toString, so the result nests an Address{...} block;
   * unset nullable fields print as "null".
   */
  @Override
  public String toString() {
    return "Card{"
        + "design=" + design + ", "
        + "style=" + style + ", "
        + "contactId=" + contactId + ", "
        + "lookupKey=" + lookupKey + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "company=" + company + ", "
        + "title=" + title + ", "
        + "website=" + website + ", "
        + "email=" + email + ", "
        + "address=" + address + ", "
        + "phone=" + phone
        + "}";
  }

  /**
   * Dereferences the required properties directly, since the constructor guarantees they are
   * non-null. The nullable strings use the null-safe form, where null matches only null. Any Card
   * implementation is accepted and read through its accessors.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Card) {
      Card that = (Card) o;
      return (this.design.equals(that.design()))
           && (this.style.equals(that.style()))
           && (this.contactId.equals(that.contactId()))
           && ((this.lookupKey == null) ? (that.lookupKey() == null) : this.lookupKey.equals(that.lookupKey()))
           && ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
           && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
           && ((this.company == null) ? (that.company() == null) : this.company.equals(that.company()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.website == null) ? (that.website() == null) : this.website.equals(that.website()))
           && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
           && (this.address.equals(that.address()))
           && ((this.phone == null) ? (that.phone() == null) : this.phone.equals(that.phone()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR fold as Address over all twelve properties in
   * declaration order. Required fields are hashed without a null check, and the address
   * contributes its own hashCode, so two cards whose addresses are equal hash alike.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.design.hashCode();
    h *= 1000003;
    h ^= this.style.hashCode();
    h *= 1000003;
    h ^= this.contactId.hashCode();
    h *= 1000003;
    h ^= (lookupKey == null) ? 0 : this.lookupKey.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (company == null) ? 0 : this.company.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (website == null) ? 0 : this.website.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= this.address.hashCode();
    h *= 1000003;
    h ^= (phone == null) ? 0 : this.phone.hashCode();
    return h;
  }

  /**
   * Returns a builder holding all twelve current values, including the same Design, Style and
   * Address references.
   */
  @Override
  public Card.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Unlike the value class, this holder accepts null in every setter, including the required ones;
   * the check waits until build().
   */
  static final class Builder extends Card.Builder {
    private Design design;
    private Style style;
    private Integer contactId;
    private String lookupKey;
    private String firstName;
    private String lastName;
    private String company;
    private String title;
    private String website;
    private String email;
    private Address address;
    private String phone;
    /**
     * All fields start null, so design, style, contactId and address must each be set before
     * build() succeeds.
     */
    Builder() {
    }
    /**
     * Reads through the accessors, so any Card can seed a builder; a later build() reuses the same
     * Address reference rather than a copy of it.
     */
    Builder(Card source) {
      this.design = source.design();
      this.style = source.style();
      this.contactId = source.contactId();
      this.lookupKey = source.lookupKey();
      this.firstName = source.firstName();
      this.lastName = source.lastName();
      this.company = source.company();
      this.title = source.title();
      this.website = source.website();
      this.email = source.email();
      this.address = source.address();
      this.phone = source.phone();
    }
    @Override
    public Card.Builder setDesign(Design design) {
      this.design = design;
      return this;
    }
    @Override
    public Card.Builder setStyle(Style style) {
      this.style = style;
      return this;
    }
    @Override
    public Card.Builder setContactId(Integer contactId) {
      this.contactId = contactId;
      return this;
    }
    @Override
    public Card.Builder setLookupKey(@Nullable String lookupKey) {
      this.lookupKey = lookupKey;
      return this;
    }
    @Override
    public Card.Builder setFirstName(@Nullable String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public Card.Builder setLastName(@Nullable String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public Card.Builder setCompany(@Nullable String company) {
      this.company = company;
      return this;
    }
    @Override
    public Card.Builder setTitle(@Nullable String title) {
      this.title = title;
      return this;
    }
    @Override
    public Card.Builder setWebsite(@Nullable String website) {
      this.website = website;
      return this;
    }
    @Override
    public Card.Builder setEmail(@Nullable String email) {
      this.email = email;
      return this;
    }
    /**
     * Takes a finished Address value. To change one address field, call toBuilder() on the
     * address, build the result and set it here.
     */
    @Override
    public Card.Builder setAddress(Address address) {
      this.address = address;
      return this;
    }
    @Override
    public Card.Builder setPhone(@Nullable String phone) {
      this.phone = phone;
      return this;
    }
    @Override
    public Card build() {
      // Collects the name of each unset required property, each prefixed by a space, so one
      // exception reports every gap. Example: with only style and contactId set, missing becomes "
      // design address" and the message reads "Missing required properties: design address".
      String missing = "";
      if (this.design == null) {
        missing += " design";
      }
      if (this.style == null) {
        missing += " style";
      }
      if (this.contactId == null) {
        missing += " contactId";
      }
      if (this.address == null) {
        missing += " address";
      }
      // Construction goes ahead only when nothing is missing, so on this path the constructor's
      // own null checks always pass.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Card(
          this.design,
          this.style,
          this.contactId,
          this.lookupKey,
          this.firstName,
          this.lastName,
          this.company,
          this.title,
          this.website,
          this.email,
          this.address,
          this.phone);
    }
  }

}
