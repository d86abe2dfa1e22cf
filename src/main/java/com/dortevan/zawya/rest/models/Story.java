/*
 * Models a news story read from JSON and passed between Android components as a Parcelable.
 * Several fields go through custom deserializers, and the pillar list is parcelled by id only, so
 * unparcelled stories point at the shared Pillar constants. Equality and hashing use the id alone,
 * so two stories with the same id count as one in sets and maps.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.ArrayToString;
import com.dortevan.zawya.rest.deserializers.AttributeToString;
import com.dortevan.zawya.rest.deserializers.StringToDate;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Story implements TypedEntry, Parcelable {

    /**
     * The JSON key is "titles"; the field holds the single string ArrayToString produces from it.
     */
    @JsonProperty("titles")
    @JsonDeserialize(using = ArrayToString.class)
    public String title;

    public String description;
    public Image image;
    public String metaCategory;
    @JsonDeserialize(using = ArrayToString.class)
    public String fileName;

    @JsonProperty("transmissionTime")
    @JsonDeserialize(using = StringToDate.class)
    public Date date;

    public Provider provider;
    public List<Subject> subjects;
    public List<Pillar> pillars;
    @JsonDeserialize(contentUsing = AttributeToString.class)
    public List<String> featureType;

    public String id;

    public Story() {
    }

    /**
     * Fields are read in writeToParcel's order, which differs from declaration order: description
     * comes last on both sides and must stay there.
     */
    protected Story(Parcel in) {
        title = in.readString();
        image = in.readParcelable(Image.class.getClassLoader());
        metaCategory = in.readString();
        fileName = in.readString();
        // The date travels as a Serializable, so a null date round-trips as null.
        date = (Date) in.readSerializable();
        provider = in.readParcelable(Provider.class.getClassLoader());
        subjects = in.createTypedArrayList(Subject.CREATOR);
        // Each pillar comes back through Pillar.CREATOR's id lookup, so an id missing from its map
        // yields a null element.
        pillars = in.createTypedArrayList(Pillar.CREATOR);
        featureType = in.createStringArrayList();
        id = in.readString();
        description = in.readString();
    }

    public static final Creator<Story> CREATOR = new Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    @Override
    public EntryType getType() {
        return EntryType.forName(metaCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(image, flags);
        dest.writeString(metaCategory);
        dest.writeString(fileName);
        dest.writeSerializable(date);
        dest.writeParcelable(provider, flags);
        dest.writeTypedList(subjects);
        dest.writeTypedList(pillars);
        dest.writeStringList(featureType);
        dest.writeString(id);
        dest.writeString(description);
    }

    /**
     * Two stories are equal when their ids are equal, whatever their other fields; both equals and
     * hashCode require id to be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof Story) {
            return id.equals(((Story) o).id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
