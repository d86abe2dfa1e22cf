/*
 * Holds a contact record read from JSON, with text fields passed through one custom deserializer,
 * list fields through another, and city as a nested object. It is parcelled field by field, and a
 * few getters join fields into display strings through Utility, with getFullMapAddress and
 * getFullAddress choosing different subsets and separators. Null fields are left out when the
 * object is serialized to JSON.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;
import com.dortevan.zawya.rest.deserializers.StringArrayDeserializer;
import com.dortevan.zawya.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON keys are ignored rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PrimaryContact implements Parcelable {
    @JsonProperty("address")
    @JsonDeserialize(using = AttributeToString.class)
    public String address;
    @JsonProperty("floor")
    @JsonDeserialize(using = AttributeToString.class)
    public String floor;
    @JsonProperty("street")
    @JsonDeserialize(using = AttributeToString.class)
    public String street;
    /**
     * The list fields start as empty lists, so a response without the key keeps an empty list
     * instead of null; a null list written to a Parcel does come back as null.
     */
    @JsonProperty("phones")
    @JsonDeserialize(using = StringArrayDeserializer.class)
    public List<String> phones = new ArrayList<>();
    @JsonProperty("faxes")
    @JsonDeserialize(using = StringArrayDeserializer.class)
    public List<String> faxes = new ArrayList<>();
    @JsonProperty("websites")
    @JsonDeserialize(using = StringArrayDeserializer.class)
    public List<String> websites = new ArrayList<>();
    @JsonProperty("emails")
    @JsonDeserialize(using = StringArrayDeserializer.class)
    public List<String> emails = new ArrayList<>();

    @JsonProperty("country")
    @JsonDeserialize(using = AttributeToString.class)
    public String country;

    @JsonProperty("region")
    @JsonDeserialize(using = AttributeToString.class)
    public String region;

    /**
     * Deserialized as a nested City object; only its name is used by the getters below.
     */
    @JsonProperty("city")
    public City city;

    @JsonProperty("area")
    @JsonDeserialize(using = AttributeToString.class)
    public String area;

    @JsonProperty("poBox")
    @JsonDeserialize(using = AttributeToString.class)
    public String poBox;

    @JsonProperty("building")
    @JsonDeserialize(using = AttributeToString.class)
    public String building;


    public PrimaryContact() {
    }

    /**
     * Reads the fields in the same order writeToParcel uses.
     */
    protected PrimaryContact(Parcel in) {
        country = in.readString();
        region = in.readString();
        // City is read with City's class loader so its CREATOR can be found.
        city = in.readParcelable(City.class.getClassLoader());
        area = in.readString();
        poBox = in.readString();
        phones = in.createStringArrayList();
        faxes = in.createStringArrayList();
        building = in.readString();
        address = in.readString();
        floor = in.readString();
        street = in.readString();
        websites = in.createStringArrayList();
        emails = in.createStringArrayList();
    }

    public static final Creator<PrimaryContact> CREATOR = new Creator<PrimaryContact>() {
        @Override
        public PrimaryContact createFromParcel(Parcel in) {
            return new PrimaryContact(in);
        }

        @Override
        public PrimaryContact[] newArray(int size) {
            return new PrimaryContact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(region);
        dest.writeParcelable(city, flags);
        dest.writeString(area);
        dest.writeString(poBox);
        dest.writeStringList(phones);
        dest.writeStringList(faxes);
        dest.writeString(building);
        dest.writeString(address);
        dest.writeString(floor);
        dest.writeString(street);
        dest.writeStringList(websites);
        dest.writeStringList(emails);
    }

    /**
     * Joins the phone list with a space-newline separator; country is passed to Utility along with
     * it.
     */
    public String getPhoneNumber() {
        return Utility.arrayPhonesToString(phones, " \n", country);
    }

    public String getWebsite() {
        return Utility.arrayToString(websites, ",\n");
    }

    public String getEmail() {
        return Utility.arrayToString(emails, ",\n");
    }

    /**
     * Returns null when no city object was received, instead of throwing.
     */
    public String getCity() {
        return city != null ? city.name : null;
    }

    /**
     * Returns area, city, region and country in a map friendly
     * format, joined by ",+".
     */
    public String getFullMapAddress() {
        // Unlike getFullAddress, the four values are added even when null, and region is included
        // here but never in the line-by-line address.
        List<String> list = new ArrayList<>();
        list.add(area);
        list.add(getCity());
        list.add(region);
        list.add(country);

        return Utility.arrayToString(list, ",+");
    }

    /**
     * Returns the known address parts, one per line.
     */
    public String getFullAddress() {
        // Only non-null parts are kept, in floor, building, street, area, P.O. box, city, country
        // order. For example, floor "3", street "King Rd" and country "UAE" with the rest null
        // give the list [3, King Rd, UAE], joined with newlines.
        List<String> list = new ArrayList<>();
        if (floor != null)
            list.add(floor);
        if (building != null)
            list.add(building);
        if (street != null)
            list.add(street);
        if (area != null)
            list.add(area);
        if (poBox != null)
            list.add(poBox);
        if (getCity() != null)
            list.add(getCity());
        if (country != null)
            list.add(country);

        return Utility.arrayToString(list, "\n");
    }
}
