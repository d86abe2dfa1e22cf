package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One option of a news filter. The key is sent back to the server ("" marks the "All" entry) and
 * the value is the label. The app builds the date rows itself, whose additionalValue (for example
 * "label: date") is shown instead of the value when it is not empty. Unknown JSON keys fail the
 * parse.
 */
public class NewsFilter implements Parcelable {
    /**
     * The annotations name the JSON keys for the private fields.
     */
    @JsonProperty("key")
    private String key;
    @JsonProperty("value")
    private String value;
    @JsonProperty("additionalValue")
    private String additionalValue;

    /**
     * Needed for JSON parsing and leaves all fields null.
     */
    public NewsFilter() {
    }

    /**
     * Used by the app to build rows such as the date rows, where additionalValue may be null.
     */
    public NewsFilter(String key, String value, String additionalValue) {
        this.key = key;
        this.value = value;
        this.additionalValue = additionalValue;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getAdditionalValue() {
        return additionalValue;
    }

    /**
     * Reads key, value and additionalValue in the order writeToParcel writes them.
     */
    protected NewsFilter(Parcel in) {
        key = in.readString();
        value = in.readString();
        additionalValue = in.readString();
    }

    public static final Creator<NewsFilter> CREATOR = new Creator<NewsFilter>() {
        @Override
        public NewsFilter createFromParcel(Parcel in) {
            return new NewsFilter(in);
        }

        @Override
        public NewsFilter[] newArray(int size) {
            return new NewsFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(additionalValue);
    }
}
