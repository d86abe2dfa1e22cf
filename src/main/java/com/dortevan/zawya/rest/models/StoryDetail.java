/*
 * Plain data model for one news story, filled from JSON by Jackson and passed between Android
 * components as a Parcelable. Several JSON fields are collapsed into single strings or a Date by
 * custom deserializers before they reach the fields. Identity rests only on id, which equals and
 * hashCode both read, so id must be set before a StoryDetail is compared or put in a hashed
 * collection. The Parcel write order in writeToParcel and the read order in the Parcel constructor
 * are one contract and must change together.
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
public class StoryDetail implements TypedEntry, Parcelable{
    /**
     * The JSON key is "titles"; ArrayToString turns that value into the single String kept here,
     * and "bodies" is handled the same way below.
     */
    @JsonProperty("titles")
    @JsonDeserialize(using = ArrayToString.class)
    public String title;

    @JsonProperty("bodies")
    @JsonDeserialize(using = ArrayToString.class)
    public String body;

    public String metaCategory;
    public Image image;
    public List<Subject> subjects;
    public List<Pillar> pillars;

    /**
     * AttributeToString turns the JSON value for author, and for fileName below, into a plain
     * String.
     */
    @JsonDeserialize(using = AttributeToString.class)
    public String author;
    @JsonDeserialize(using = AttributeToString.class)
    public String fileName;
    /**
     * The JSON key "transmissionTime" is parsed by StringToDate into this Date.
     */
    @JsonProperty("transmissionTime")
    @JsonDeserialize(using = StringToDate.class)
    public Date date;
    public Provider provider;
    public String id;

    @Override
    public EntryType getType() {
        return EntryType.DEFAULT;
    }

    /**
     * Two stories are equal when they are the same object, or both are StoryDetail with equal ids;
     * other fields are ignored, so a null id here throws.
     */
    @Override
    public boolean equals(Object anObject) {
        return this == anObject || anObject instanceof StoryDetail
                && this.id.equals(((StoryDetail) anObject).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Fields are written in a fixed order (title, body, author, image, metaCategory, fileName,
     * date, provider, subjects, pillars, id) that the Parcel constructor reads back one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.author);
        dest.writeParcelable(this.image, flags);
        dest.writeString(metaCategory);
        dest.writeString(fileName);

        // Date is written as a Serializable rather than as a long, and is cast back from
        // readSerializable on the way in.
        dest.writeSerializable(this.date);
        dest.writeParcelable(this.provider, flags);
        dest.writeTypedList(subjects);
        dest.writeTypedList(pillars);
        dest.writeString(this.id);
    }

    public StoryDetail() {
    }

    protected StoryDetail(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
        this.author = in.readString();
        this.image = in.readParcelable(Image.class.getClassLoader());
        metaCategory = in.readString();
        fileName = in.readString();

        this.date = (Date) in.readSerializable();
        this.provider = in.readParcelable(Provider.class.getClassLoader());
        this.subjects = in.createTypedArrayList(Subject.CREATOR);
        this.pillars = in.createTypedArrayList(Pillar.CREATOR);
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild StoryDetail instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<StoryDetail> CREATOR = new Parcelable.Creator<StoryDetail>() {
        @Override
        public StoryDetail createFromParcel(Parcel source) {
            return new StoryDetail(source);
        }

        @Override
        public StoryDetail[] newArray(int size) {
            return new StoryDetail[size];
        }
    };
}
