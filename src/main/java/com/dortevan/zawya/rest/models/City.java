package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The city of a contact address, sent as a plain name. Unknown JSON keys fail the parse.
 */
public class City implements Parcelable {
    /**
     * May be null. It crosses the parcel as a null string.
     */
    public String name;

    public City() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    protected City(Parcel in) {
        name = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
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
