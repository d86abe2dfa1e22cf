/*
 * Alternative company name with an active flag. The JSON key attribute fills name, and in Parcel
 * form the flag is stored as a single byte.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OtherName implements Parcelable
{
    @JsonProperty("attribute")
    public String name;
    public boolean isActive;
    
    public OtherName()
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
        // true is written as 1 and false as 0; the constructor treats any non-zero byte as true.
        dest.writeByte(this.isActive ? (byte)1 : (byte)0);
    }
    
    protected OtherName(Parcel in)
    {
        this.name = in.readString();
        this.isActive = in.readByte() != 0;
    }
    
    public static final Creator<OtherName> CREATOR = new Creator<OtherName>()
    {
        @Override
        public OtherName createFromParcel(Parcel source)
        {
            return new OtherName(source);
        }
        
        @Override
        public OtherName[] newArray(int size)
        {
            return new OtherName[size];
        }
    };
}
