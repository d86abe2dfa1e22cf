/*
 * Holds four price figures for a traded instrument as BigDecimal and carries them through a Parcel
 * as doubles. Values are written in the order pctChange, netChange, lastTrade, previousClose and
 * read back in that same order. A value that passes through a Parcel keeps only what a double can
 * hold.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class TradingDetails implements Parcelable{
    public BigDecimal pctChange;
    public BigDecimal netChange;
    public BigDecimal lastTrade;
    public BigDecimal previousClose;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each BigDecimal is narrowed to a double, so digits beyond double precision are lost in
        // the round trip, and every field must be non-null here.
        dest.writeDouble(this.pctChange.doubleValue());
        dest.writeDouble(this.netChange.doubleValue());
        dest.writeDouble(this.lastTrade.doubleValue());
        dest.writeDouble(this.previousClose.doubleValue());
    }

    public TradingDetails() {
    }

    protected TradingDetails(Parcel in) {
        // BigDecimal.valueOf takes the double's shortest decimal form, so 0.1 comes back as 0.1.
        this.pctChange = BigDecimal.valueOf(in.readDouble());
        this.netChange = BigDecimal.valueOf(in.readDouble());
        this.lastTrade = BigDecimal.valueOf(in.readDouble());
        this.previousClose = BigDecimal.valueOf(in.readDouble());
    }

    public static final Parcelable.Creator<TradingDetails> CREATOR = new Parcelable.Creator<TradingDetails>() {
        @Override
        public TradingDetails createFromParcel(Parcel source) {
            return new TradingDetails(source);
        }

        @Override
        public TradingDetails[] newArray(int size) {
            return new TradingDetails[size];
        }
    };
}
