package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;

/**
 * The type of an officer position. Unknown fields are skipped on read, and null fields are left
 * out when serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Type implements Parcelable {
    /**
     * AttributeToString turns the JSON type value into a plain string.
     */
    @JsonProperty("type")
    @JsonDeserialize(using = AttributeToString.class)
    public String type;

    /**
     * The no-argument constructor lets Jackson build the object before it sets the fields.
     */
    public Type() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; both sides must change together.
     */
    protected Type(Parcel in) {
        type = in.readString();
    }

    public static final Creator<Type> CREATOR = new Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel in) {
            return new Type(in);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type survives the parcel as null, the same value NON_NULL leaves out of JSON.
        dest.writeString(type);
    }
}
