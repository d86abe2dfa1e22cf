/*
 * Holds a list of contact email strings. Jackson reads them from the emails key through a custom
 * deserializer and leaves the field out of output when it is null. The list crosses a Parcel as a
 * plain string list.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.StringArrayDeserializer;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContactInfo implements Parcelable
{
    @JsonProperty("emails")
    @JsonDeserialize(using = StringArrayDeserializer.class)
    public List<String> emails = new ArrayList<>();
    
    public ContactInfo()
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
        dest.writeStringList(this.emails);
    }
    
    protected ContactInfo(Parcel in)
    {
        // createStringArrayList allocates a new list from the Parcel, replacing the default; a
        // list written as null comes back as null.
        this.emails = in.createStringArrayList();
    }
    
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>()
    {
        @Override
        public ContactInfo createFromParcel(Parcel source)
        {
            return new ContactInfo(source);
        }
        
        @Override
        public ContactInfo[] newArray(int size)
        {
            return new ContactInfo[size];
        }
    };
}
