/*
 * Holds a sector's name and id, with the name taken through a custom deserializer; it is parcelled
 * as two strings.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;

public class Sector implements Parcelable {
    @JsonDeserialize(using = AttributeToString.class)
    public String name;
    public String id;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
    }

    public Sector() {
    }

    /**
     * Reads name then id, the same order writeToParcel writes them; swapping either side would
     * exchange the two values.
     */
    protected Sector(Parcel in) {
        name = in.readString();
        id = in.readString();
    }

    public static final Creator<Sector> CREATOR = new Creator<Sector>() {
        @Override
        public Sector createFromParcel(Parcel in) {
            return new Sector(in);
        }

        @Override
        public Sector[] newArray(int size) {
            return new Sector[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
