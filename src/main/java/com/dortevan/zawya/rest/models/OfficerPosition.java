/*
 * Officer position made of a Title and a Type, read from the JSON title and type keys. When
 * Jackson writes JSON, null fields are left out. Both parts are nested Parcelables, so the whole
 * position can cross a Parcel.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OfficerPosition implements Parcelable
{
    @JsonProperty("title")
    public Title title;
    
    @JsonProperty("type")
    public Type type;

    public OfficerPosition()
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
        // writeParcelable records each nested object's class name with it, which is why the reader
        // passes matching class loaders. title is written first and must be read first.
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.type, flags);
    }
    
    /**
     * Reads title and then type, matching writeToParcel; swapping the order on either side would
     * give each field the other's data.
     */
    protected OfficerPosition(Parcel in)
    {
        this.title = in.readParcelable(Title.class.getClassLoader());
        this.type = in.readParcelable(Type.class.getClassLoader());
    }
    
    public static final Creator<OfficerPosition> CREATOR = new Creator<OfficerPosition>()
    {
        @Override
        public OfficerPosition createFromParcel(Parcel source)
        {
            return new OfficerPosition(source);
        }
        
        @Override
        public OfficerPosition[] newArray(int size)
        {
            return new OfficerPosition[size];
        }
    };
}
