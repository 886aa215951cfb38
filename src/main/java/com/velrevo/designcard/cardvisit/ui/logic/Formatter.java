/*
 * Builds display strings for a card from its name, company, title and contact fields and from an
 * address. Each method chooses separators according to which neighbouring values are non-empty. It
 * then fills a string resource in a fixed argument order.
 */
package com.velrevo.designcard.cardvisit.ui.logic;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.velrevo.designcard.cardvisit.R;
import com.velrevo.designcard.cardvisit.model.Address;
import com.velrevo.designcard.cardvisit.model.Card;

public class Formatter {
    private Formatter() {
    }

    /**
     * Both names present go through the full-name format; with only a first name that is returned.
     * Otherwise the last name is returned even if it is empty or null.
     */
    public static String fullNameFormat(Context context, Card model) {
        Resources res = context.getResources();
        String fullName;
        if (!TextUtils.isEmpty(model.firstName()) && !TextUtils.isEmpty(model.lastName())) {
            fullName = String.format(res.getString(R.string.full_name_format), model.firstName(), model.lastName());
        } else if (!TextUtils.isEmpty(model.firstName())) {
            fullName = model.firstName();
        } else {
            fullName = model.lastName();
        }
        return fullName;
    }

    /**
     * The format string receives ten arguments in this order: street, separator, apt, city,
     * separator, province, separator, postal code, separator, country. A separator is non-empty
     * only when the values on both sides of it are present.
     */
    public static String addressFormat(Context context, Address model, @StringRes int addressFormat) {
        String streetAndApartmentDelimiter = "";

        if (!TextUtils.isEmpty(model.street()) && !TextUtils.isEmpty(model.apt())) {
            streetAndApartmentDelimiter = ", ";
        }

        String cityAndProvinceDelimiter = "";
        if (!TextUtils.isEmpty(model.city()) && !TextUtils.isEmpty(model.province())) {
            cityAndProvinceDelimiter = ", ";
        }

        String provinceAndPostalCodeDelimiter = "";
        if (!TextUtils.isEmpty(model.province()) && !TextUtils.isEmpty(model.postalCode())) {
            provinceAndPostalCodeDelimiter = ", ";
        }

        String postalCodeAndCountryDelimiter = "";
        if (!TextUtils.isEmpty(model.postalCode()) && !TextUtils.isEmpty(model.country())) {
            postalCodeAndCountryDelimiter = " ";
        }

        boolean postalCodeOrCountryPresent = false;

        if (!TextUtils.isEmpty(model.postalCode()) || !TextUtils.isEmpty(model.country())) {
            postalCodeOrCountryPresent = true;
        }

        // A city with no province would run into what follows. When a postal code or country is
        // present it gets a space instead. For example, city "Lyon" with postal code "69001" gives
        // " ".
        if (TextUtils.isEmpty(cityAndProvinceDelimiter) && !TextUtils.isEmpty(model.city()) && postalCodeOrCountryPresent) {
            cityAndProvinceDelimiter = " ";
        }

        // A province followed by a country but no postal code gets a space so the two stay apart.
        // For example, province "ON" with country "Canada" gives " ".
        if (TextUtils.isEmpty(provinceAndPostalCodeDelimiter)
                && !TextUtils.isEmpty(model.province()) && !TextUtils.isEmpty(model.country())) {
            provinceAndPostalCodeDelimiter = " ";
        }

        return String.format(
                context.getString(addressFormat),
                model.street(),
                streetAndApartmentDelimiter,
                model.apt(),
                model.city(),
                cityAndProvinceDelimiter,
                model.province(),
                provinceAndPostalCodeDelimiter,
                model.postalCode(),
                postalCodeAndCountryDelimiter,
                model.country()
        );
    }

    /**
     * " / " separates company and title only when both are non-empty. Otherwise whichever is
     * present is formatted with no separator.
     */
    public static String companyAndOrTitleFormat(Context context, Card model) {
        Resources res = context.getResources();
        String delimiter = "";
        if (!TextUtils.isEmpty(model.company()) && !TextUtils.isEmpty(model.title())) {
            delimiter = " / ";
        }
        return String.format(res.getString(R.string.company_and_title_format),
                model.company(), delimiter, model.title());
    }

    /**
     * Arguments are passed as phone, email, website; the format resource decides the layout.
     */
    public static String phoneEmailWebsiteFormat(Context context, Card model, @StringRes int phoneEmailWebsiteFormatRidRes) {
        return String.format(context.getString(phoneEmailWebsiteFormatRidRes),
                model.phone(), model.email(), model.website());
    }

    /**
     * Same fields in reverse order: website, email, phone.
     */
    public static String websiteEmailPhoneFormat(Context context, Card model, @StringRes int websiteEmailPhoneFormatRidRes) {
        return String.format(context.getString(websiteEmailPhoneFormatRidRes),
                model.website(), model.email(), model.phone());
    }
}
