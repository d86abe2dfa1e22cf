/*
 * Retrofit endpoints for listing companies, listing the companies in a market index, and fetching
 * one company. Parameters marked @Nullable map to query keys that Retrofit leaves out of the URL
 * when the value is null.
 */
package com.dortevan.zawya.rest.services;

import android.support.annotation.Nullable;

import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.rest.models.CompanyDetails;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CompaniesService {
    /**
     * Unfiltered paged list: limit is the page size and offset the start index, and any of the
     * four values may be null to leave it out.
     */
    @GET("v1/company")
    Call<List<Company>> getCompanies(@Query("lang") @Nullable String lang,
                                     @Query("limit") @Nullable Integer limit,
                                     @Query("offset") @Nullable Integer offset,
                                     @Query("type") @Nullable String type);

    /**
     * Same endpoint as the overload above, with extra country, sector and ownership filters added
     * as query keys.
     */
    @GET("v1/company")   //filtered
    Call<List<Company>> getCompanies(@Query("lang") @Nullable String lang,
                                     @Query("limit") @Nullable Integer limit,
                                     @Query("offset") @Nullable Integer offset,
                                     @Query("type") @Nullable String type,
                                     @Query("country") @Nullable String country,
                                     @Query("sector") @Nullable String sector,
                                     @Query("ownership") @Nullable String ownership);

    /**
     * exchangeId is a BigDecimal and is sent as its string form in the query.
     */
    @GET("v1/market/companies")
    Call<List<Company>> getCompaniesForMarketIndex(@Query("lang") @Nullable String lang,
                                                   @Query("exchangeId") @Nullable BigDecimal exchangeId,
                                                   @Query("limit") @Nullable Integer limit,
                                                   @Query("offset") @Nullable Integer offset);

    /**
     * The id is placed into the URL path, so it is required.
     */
    @GET("v1/company/{id}")
    Call<CompanyDetails> getCompany(@Path("id") String id);
}
