/*
 * Mutable holder for one currency quote, with bid, ask, the two change figures and a trade date.
 * It has the same shape as Commodity but no last value or expiry date, and carries no annotations
 * or Parcel support.
 */
package com.dortevan.zawya.rest.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Date;

public class Currency
{
    public String name;
    public BigDecimal pctChange;
    public BigDecimal netChange;
    public BigDecimal bid;
    public BigDecimal ask;
    public Date tradeDate;
    
    public Currency()
    {
    }
    
    public Currency(@NonNull String name, @Nullable BigDecimal pctChange, @Nullable BigDecimal netChange,
                    @Nullable BigDecimal bid, @Nullable BigDecimal ask, @Nullable Date tradeDate)
    {
        this.name = name;
        this.pctChange = pctChange;
        this.netChange = netChange;
        this.bid = bid;
        this.ask = ask;
        this.tradeDate = tradeDate;
    }
}
