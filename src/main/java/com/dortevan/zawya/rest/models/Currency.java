package com.dortevan.zawya.rest.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Same as Commodity without the last value and expiry date. Only the name is expected non-null.
 */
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
    
    public Currency(@NonNull String n, @Nullable BigDecimal pct, @Nullable BigDecimal ch,
                    @Nullable BigDecimal b, @Nullable BigDecimal a, @Nullable Date dt)
    {
        name = n;
        pctChange = pct;
        netChange = ch;
        bid = b;
        ask = a;
        tradeDate = dt;
    }
}
