/*
 * Jackson-mapped wrapper around a single title string that can also travel in a Parcel. On
 * parcelling it writes and reads just that one string.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;

/**
 * With NON_NULL, a Title whose title is null serializes to an object without the "title" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Title implements Parcelable{
    /**
     * AttributeToString reduces the JSON value under "title" to a plain String.
     */
    @JsonProperty("title")
    @JsonDeserialize(using = AttributeToString.class)
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    public Title() {
    }

    protected Title(Parcel in) {
        this.title = in.readString();
    }

    public static final Parcelable.Creator<Title> CREATOR = new Parcelable.Creator<Title>() {
        @Override
        public Title createFromParcel(Parcel source) {
            return new Title(source);
        }

        @Override
        public Title[] newArray(int size) {
            return new Title[size];
        }
    };
}
