package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The country of a company, sent as a plain name. Unknown JSON keys fail the parse.
 */
public class Country implements Parcelable {
    /**
     * May be null. It crosses the parcel as a null string.
     */
    public String name;

    public Country() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    protected Country(Parcel in) {
        name = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
