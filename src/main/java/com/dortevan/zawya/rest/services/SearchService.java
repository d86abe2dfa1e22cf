/*
 * Retrofit calls to the single "v1/search/" endpoint, typed three ways. The entityType value tells
 * the server what kinds of results to return. The caller picks the method whose return type
 * matches the entityType it sends.
 */
package com.dortevan.zawya.rest.services;

import com.dortevan.zawya.rest.models.Company;
import com.dortevan.zawya.rest.models.SearchResult;
import com.dortevan.zawya.rest.models.Story;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    /**
     * Paged company search; limit and offset give the page size and start index.
     */
    @GET("v1/search/")
    Call<List<Company>> getCompanySeachResults(@Query("q") String query,
                                               @Query("entityType") String types,
                                               @Query("limit") Integer limit,
                                               @Query("offset") Integer offset,
                                               @Query("lang") String language);

    @GET("v1/search/")
    Call<List<Story>> getStorySeachResults(@Query("q") String query,
                                           @Query("entityType") String types,
                                           @Query("limit") Integer limit,
                                           @Query("offset") Integer offset,
                                           @Query("lang") String language);

    /**
     * Mixed search takes no limit or offset and returns one SearchResult object rather than a
     * list.
     */
    @GET("v1/search/")
    Call<SearchResult> getMixedSearchResults(@Query("q") String query,
                                             @Query("entityType") String types,
                                             @Query("lang") String language);
}
