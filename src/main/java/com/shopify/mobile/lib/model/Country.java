package com.shopify.mobile.lib.model;

/**
 * A country as services/countries.json lists it.
 */
public class Country {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
