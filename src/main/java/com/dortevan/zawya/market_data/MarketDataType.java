/*
 * Holds one package-visible string constant naming the indices data type.
 */
package com.dortevan.zawya.market_data;

public class MarketDataType {
    static final String INDICES = "indices";
}
