/*
 * Jackson-mapped subject tag for a story, also passed through Parcels. The order field ranks
 * subjects, and getPrimary picks the one ranked 1. Its Parcel layout is attribute, id, order,
 * section, in that order on both sides.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Subject implements Parcelable {
    public String id;
    public String attribute;
    public int order;  //1 is primary category
    public String section;

    /**
     * Scans the list in order and returns the first subject whose order is 1. For example, with
     * orders [2, 1, 1] it returns the second element. It returns null when the list is null or has
     * no order-1 entry.
     */
    public static Subject getPrimary(List<Subject> subjects){
        if (subjects != null) {
            for (Subject subject : subjects) {
                if (subject.order == 1)
                    return subject;
            }
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * attribute is written before id, so the Parcel constructor must read attribute first as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attribute);
        dest.writeString(this.id);
        dest.writeInt(this.order);
        dest.writeString(this.section);
    }

    public Subject() {
    }

    protected Subject(Parcel in) {
        this.attribute = in.readString();
        this.id = in.readString();
        this.order = in.readInt();
        this.section = in.readString();
    }

    public static final Parcelable.Creator<Subject> CREATOR = new Parcelable.Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel source) {
            return new Subject(source);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
