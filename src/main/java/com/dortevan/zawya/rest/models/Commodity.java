package com.dortevan.zawya.rest.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain value holder with public mutable fields and no parcel support. Only the name is expected
 * non-null; every price and date field may be null.
 */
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
     * Arguments map in order to name, pctChange, netChange, bid, ask, tradeDate, lastValue and
     * expiryDate.
     */
    public Commodity(@NonNull String n, @Nullable BigDecimal pct, @Nullable BigDecimal ch,
                     @Nullable BigDecimal b,@Nullable BigDecimal a, @Nullable Date dt,
                     @Nullable BigDecimal last, @Nullable Date expDt)
    {
        name = n;
        pctChange = pct;
        netChange = ch;
        bid = b;
        ask = a;
        tradeDate = dt;
        lastValue = last;
        expiryDate = expDt;
    }
}
