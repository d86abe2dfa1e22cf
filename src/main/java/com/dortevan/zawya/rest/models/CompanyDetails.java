/*
 * Full company profile that Jackson deserializes from the JSON keys named in each @JsonProperty,
 * with several fields routed through custom deserializers. It also provides view-ready helpers
 * that turn nested objects into display strings and flags. These helpers return null or false when
 * their source field is absent instead of throwing. The Parcelable half writes and reads a fixed
 * sequence of fields, and the two sides must stay aligned.
 */
package com.dortevan.zawya.rest.models;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;
import com.dortevan.zawya.rest.deserializers.EmployeeDeserializer;
import com.dortevan.zawya.rest.deserializers.OwnershipTypeDeserializer;
import com.dortevan.zawya.rest.deserializers.StringToDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds information about Company as well additional information like Employees, other names
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyDetails implements Parcelable
{
    
    @JsonProperty("formerName")
    @JsonDeserialize(using = AttributeToString.class)
    public String formerName;
    
    @JsonProperty("ownership")
    @JsonDeserialize(using = OwnershipTypeDeserializer.class)
    public OwnershipType ownership;
    
    @JsonProperty("name")
    @JsonDeserialize(using = AttributeToString.class)
    public String name;
    
    @JsonProperty("lastUpdated")
    @JsonDeserialize(using = StringToDate.class)
    public Date lastUpdated;
    
    @JsonProperty("country")
    public Country country;
    
    @JsonProperty("primarySector")
    public PrimarySector primarySector;
    
    @JsonProperty("id")
    public String id;
    
    @JsonProperty("primaryContact")
    public PrimaryContact primaryContact;
    
    /**
     * Starts as an empty list so that getKnownAs and hasOtherNames can iterate when the JSON
     * leaves the key out, because Jackson does not touch a field whose key is absent.
     */
    @JsonProperty("otherNames")
    public List<OtherName> otherNames = new ArrayList<>();
    
    /**
     * Maps the plural employees key to a single Employee whose values list holds the officer pairs
     * read by hasOfficers and getOfficers.
     */
    @JsonProperty("employees")
    @JsonDeserialize(using = EmployeeDeserializer.class)
    public Employee employee;
    
    @JsonProperty("stockListing")
    public List<StockListing> stockListings;
    
    @JsonProperty("tradingDetails")
    public TradingDetails tradingDetails;
    
    public CompanyDetails()
    {
    }
    
    /**
     * Compares the ownership id with PUBLICLY_LISTED, ignoring case. A null ownership counts as
     * not public.
     */
    public boolean isPublic()
    {
        return ownership != null && OwnershipType.ID_PUBLICLY_LISTED.equalsIgnoreCase(ownership.id);
    }
    
    /**
     * Emptiness depends only on id: a profile with a name or country but no id still reports
     * empty.
     */
    public boolean isEmpty()
    {
        return id == null;
    }
    
    public String getCountryName()
    {
        return country != null ? country.name : null;
    }
    
    /**
     * Resolves the localized label from the string resource the ownership type carries. res must
     * be non-null whenever ownership is set.
     */
    public String getOwnershipTypeName(Resources res)
    {
        return ownership != null ? res.getString(ownership.getStringResourceId()) : null;
    }
    
    /**
     * Exposes only the first listing; returns null when the list is missing or empty.
     */
    public StockListing getStockListing()
    {
        return stockListings != null && stockListings.size() > 0 ? stockListings.get(0) : null;
    }
    
    public String getPrimarySectorName()
    {
        return primarySector != null ? primarySector.name : null;
    }
    
    public String getIndustries()
    {
        return primarySector != null ? primarySector.getIndustries() : null;
    }
    
    /**
     * Joins the names of active entries with ", " in list order and skips inactive ones. For
     * example, A active, B inactive and C active gives "A, C". The result is an empty string when
     * no entry is active. The flag puts the separator only before the second and later names
     * appended.
     */
    public String getKnownAs()
    {
        boolean shouldAppendComma = false;
        StringBuilder knownAsBuilder = new StringBuilder();
        for(OtherName item : otherNames)
        {
            if(item.isActive)
            {
                if(shouldAppendComma)
                {
                    knownAsBuilder.append(", ");
                }
                knownAsBuilder.append(item.name);
                shouldAppendComma = true;
            }
        }
        return knownAsBuilder.toString();
    }
    
    /**
     * Returns true at the first active entry found; inactive entries are ignored, just as in
     * getKnownAs.
     */
    public boolean hasOtherNames()
    {
        for(OtherName item : otherNames)
        {
            if(item.isActive)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Assumes employee.values is non-null whenever employee is set.
     */
    public boolean hasOfficers()
    {
        return employee != null && employee.values.size() > 0;
    }
    
    /**
     * Returns the list held by employee itself, so changes the caller makes are visible through
     * this object.
     */
    public List<Pair<String, String>> getOfficers()
    {
        return employee != null ? employee.values : null;
    }
    
    public TradingDetails getTradingDetails()
    {
        return tradingDetails;
    }
    
    /**
     * Requires a publicly listed company whose trading details have at least one of lastTrade,
     * netChange or pctChange set. For example, a private company with full trading data still
     * gives false.
     */
    public boolean showTradingDetails()
    {
        return isPublic() && tradingDetails != null && (tradingDetails.lastTrade != null
                || tradingDetails.netChange != null || tradingDetails.pctChange != null);
    }
    
    public String getFullMapAddress()
    {
        return primaryContact != null ? primaryContact.getFullMapAddress() : null;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.formerName);
        dest.writeParcelable(this.ownership, flags);
        dest.writeParcelable(this.primaryContact, flags);
        dest.writeParcelable(this.employee, flags);
        dest.writeString(this.name);
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.primarySector, flags);
        dest.writeString(this.id);
        dest.writeTypedList(this.otherNames);
        dest.writeParcelable(this.tradingDetails, flags);
    }
    
    protected CompanyDetails(Parcel in)
    {
        this.formerName = in.readString();
        this.ownership = in.readParcelable(OwnershipType.class.getClassLoader());
        this.primaryContact = in.readParcelable(PrimaryContact.class.getClassLoader());
        this.employee = in.readParcelable(Employee.class.getClassLoader());
        this.name = in.readString();
        this.country = in.readParcelable(Country.class.getClassLoader());
        this.primarySector = in.readParcelable(PrimarySector.class.getClassLoader());
        this.id = in.readString();
        // createTypedArrayList builds a new list that replaces the field's default ArrayList.
        this.otherNames = in.createTypedArrayList(OtherName.CREATOR);
        this.tradingDetails = in.readParcelable(TradingDetails.class.getClassLoader());
    }
    
    public static final Creator<CompanyDetails> CREATOR = new Creator<CompanyDetails>()
    {
        @Override
        public CompanyDetails createFromParcel(Parcel source)
        {
            return new CompanyDetails(source);
        }
        
        @Override
        public CompanyDetails[] newArray(int size)
        {
            return new CompanyDetails[size];
        }
    };
}
