package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A story image: name is the bare file name of the thumbnail, imageUrl the path of the large
 * picture on the images host. Unknown JSON keys fail the parse.
 */
public class Image implements Parcelable {
    /**
     * Either field may be null. Both cross the parcel as null strings.
     */
    public String name;
    public String imageUrl;

    public Image() {
    }

    protected Image(Parcel in) {
        // Reads fields in the same order writeToParcel writes them.
        name = in.readString();
        imageUrl = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
    }
}
