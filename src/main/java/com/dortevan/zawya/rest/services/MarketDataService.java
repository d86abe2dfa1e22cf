/*
 * Retrofit endpoints for market indices, commodities and currencies. Each takes only a language
 * query value.
 */
package com.dortevan.zawya.rest.services;

import com.dortevan.zawya.rest.models.Currency;
import com.dortevan.zawya.rest.models.MarketCommodities;
import com.dortevan.zawya.rest.models.MarketData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MarketDataService {
    @GET("v1/market/indices")
    Call<MarketData> getMarketData(@Query("lang") String lang);

    @GET("v1/market/commodities")
    Call<MarketCommodities> getMarketCommodities(@Query("lang") String lang);

    /**
     * Unlike the other two endpoints, the currencies endpoint returns a bare JSON list rather than
     * a wrapper object.
     */
    @GET("v1/market/currencies")
    Call<List<Currency>> getMarketCurrencies(@Query("lang") String lang);
}
