/*
 * Mutable holder for one commodity quote: a name, price and change figures, a trade date and an
 * expiry date. It is filled either field by field after the no-argument constructor or all at once
 * through the full constructor.
 */
package com.dortevan.zawya.rest.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Date;

public class Commodity
{
    public String name;
    public BigDecimal pctChange;
    public BigDecimal netChange;
    public BigDecimal bid;
    public BigDecimal ask;
    public Date tradeDate;
    public BigDecimal lastValue;
    public Date expiryDate;
    
    public Commodity()
    {
    }
    
    /**
     * Only name is marked non-null. Any price or date argument may be null and is stored as given,
     * so readers must check each field before use.
     */
    public Commodity(@NonNull String name, @Nullable BigDecimal pctChange, @Nullable BigDecimal netChange,
                     @Nullable BigDecimal bid,@Nullable BigDecimal ask, @Nullable Date tradeDate,
                     @Nullable BigDecimal lastValue, @Nullable Date expiryDate)
    {
        this.name = name;
        this.pctChange = pctChange;
        this.netChange = netChange;
        this.bid = bid;
        this.ask = ask;
        this.tradeDate = tradeDate;
        this.lastValue = lastValue;
        this.expiryDate = expiryDate;
    }
}
