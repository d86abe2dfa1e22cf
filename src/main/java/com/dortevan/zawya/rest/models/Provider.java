package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The source of a story. The row shows the name next to the date, with a badge for the house
 * provider. Unknown JSON keys fail the parse.
 */
public class Provider implements Parcelable {
    public String name;

    public Provider() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a field added to one side must be
     * added to the other at the same place.
     */
    protected Provider(Parcel in) {
        name = in.readString();
    }

    public static final Creator<Provider> CREATOR = new Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            return new Provider(in);
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null name is written and read back as null.
        dest.writeString(name);
    }
}
