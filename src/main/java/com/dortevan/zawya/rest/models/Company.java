/*
 * Company summary record that Jackson fills from JSON, ignoring unknown keys, with ownership and
 * name built by custom deserializers; it can also travel through an Android Parcel. A Parcel is
 * read back by position, so writeToParcel and the Parcel constructor must handle the fields in the
 * same sequence. CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;
import com.dortevan.zawya.rest.deserializers.OwnershipTypeDeserializer;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Company implements TypedEntry, Parcelable
{
    List<OtherName> otherNames;
    
    @JsonDeserialize(using = OwnershipTypeDeserializer.class)
    public OwnershipType ownership;
    @JsonDeserialize(using = AttributeToString.class)
    public String name;
    public Country country;
    public Sector primarySector;
    public String id;
    public PrimaryContact primaryContact;
    
    @Override
    public EntryType getType()
    {
        return EntryType.DEFAULT;
    }
    
    public Company()
    {
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order of these writes is the wire format: ownership, country and primarySector are
        // nested Parcelables whose class names are written with them, and the Parcel constructor
        // must read the same fields in this exact order.
        dest.writeTypedList(otherNames);
        dest.writeParcelable(this.ownership, flags);
        dest.writeString(this.name);
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.primarySector, flags);
        dest.writeString(this.id);
    }
    
    /**
     * Reads the fields in the same order writeToParcel wrote them; changing one side without the
     * other shifts every later field onto the wrong value.
     */
    protected Company(Parcel in)
    {
        // readTypedList fills an existing list rather than creating one, so an empty list must be
        // allocated first.
        this.otherNames = new ArrayList<OtherName>();
        in.readTypedList(this.otherNames, OtherName.CREATOR);
        this.ownership = in.readParcelable(OwnershipType.class.getClassLoader());
        this.name = in.readString();
        this.country = in.readParcelable(Country.class.getClassLoader());
        this.primarySector = in.readParcelable(Sector.class.getClassLoader());
        this.id = in.readString();
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    public static final Creator<Company> CREATOR = new Creator<Company>()
    {
        @Override
        public Company createFromParcel(Parcel source)
        {
            return new Company(source);
        }
        
        @Override
        public Company[] newArray(int size)
        {
            return new Company[size];
        }
    };
}
