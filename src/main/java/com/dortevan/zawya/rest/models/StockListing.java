/*
 * Maps a stock listing's id, exchange, symbol, currency and type from JSON, ignoring unknown keys;
 * it is not Parcelable.
 */
package com.dortevan.zawya.rest.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockListing {
    @JsonProperty("id")
    public String id;
    @JsonProperty("exchange")
    public Exchange exchange;
    @JsonProperty("symbol")
    @JsonDeserialize(using = AttributeToString.class)
    public String symbol;
    @JsonProperty("currency")
    @JsonDeserialize(using = AttributeToString.class)
    public String currency;
    @JsonProperty("stockType")
    @JsonDeserialize(using = AttributeToString.class)
    public String stockType;

    /**
     * Returns null instead of throwing when no exchange was received.
     */
    public String getExchangeName() {
        return exchange != null ? exchange.name : null;
    }
}
