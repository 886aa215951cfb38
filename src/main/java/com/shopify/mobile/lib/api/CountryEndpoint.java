/*
 * Retrofit endpoint: one GET of services/countries.json, emitted as a Single list of Country.
 */
package com.shopify.mobile.lib.api;

import com.shopify.mobile.lib.model.Country;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;

public interface CountryEndpoint {
    @GET("services/countries.json")
    Single<List<Country>> listCountries();
}
