/*
 * Market index quote that Jackson fills from JSON and that crosses Parcels field by field. The
 * BigDecimal values go through writeSerializable, which also carries nulls, while tradeDate is
 * flattened to epoch milliseconds. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Index implements Parcelable
{
    public String name;
    public BigDecimal exchangeId;
    public BigDecimal pctChange;
    public BigDecimal netChange;
    public BigDecimal lastValue;
    public BigDecimal totalVolume;
    public BigDecimal ytdChange;
    public Date tradeDate;
    
    
    public Index()
    {
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.name);
        dest.writeSerializable(this.exchangeId);
        dest.writeSerializable(this.pctChange);
        dest.writeSerializable(this.netChange);
        dest.writeSerializable(this.lastValue);
        dest.writeSerializable(this.totalVolume);
        dest.writeSerializable(this.ytdChange);
        // A null tradeDate is written as -1, and a date at 1000 ms is written as 1000. The
        // constructor reverses this, turning -1 back into null.
        dest.writeLong(tradeDate != null ? tradeDate.getTime() : -1);
    }
    
    protected Index(Parcel in)
    {
        this.name = in.readString();
        // Each cast relies on writeToParcel having stored a BigDecimal or null at this position; a
        // null that was written reads back as null.
        this.exchangeId = (BigDecimal)in.readSerializable();
        this.pctChange = (BigDecimal)in.readSerializable();
        this.netChange = (BigDecimal)in.readSerializable();
        this.lastValue = (BigDecimal)in.readSerializable();
        this.totalVolume = (BigDecimal)in.readSerializable();
        this.ytdChange = (BigDecimal)in.readSerializable();
        long tmpTradeDate = in.readLong();
        this.tradeDate = tmpTradeDate == -1 ? null : new Date(tmpTradeDate);
    }
    
    public static final Parcelable.Creator<Index> CREATOR = new Parcelable.Creator<Index>()
    {
        @Override
        public Index createFromParcel(Parcel source)
        {
            return new Index(source);
        }
        
        @Override
        public Index[] newArray(int size)
        {
            return new Index[size];
        }
    };
}
