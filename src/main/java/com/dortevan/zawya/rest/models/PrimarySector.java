/*
 * Represents a sector that nests sub-sectors of the same type to any depth. Both parcelling
 * directions handle the nested list with this class's own CREATOR, so the whole tree round-trips
 * recursively, and getIndustries formats the direct children's names.
 */
package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dortevan.zawya.rest.deserializers.AttributeToString;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrimarySector implements Parcelable {
    @JsonProperty("name")
    @JsonDeserialize(using = AttributeToString.class)
    public String name;

    @JsonProperty("subSectors")
    public List<PrimarySector> subSectors = new ArrayList<>();

    @JsonProperty("id")
    public String id;

    public PrimarySector() {
    }

    protected PrimarySector(Parcel in) {
        name = in.readString();
        // Must mirror writeToParcel: name, typed sub-sector list, then id.
        subSectors = in.createTypedArrayList(CREATOR);
        id = in.readString();
    }

    public static final Creator<PrimarySector> CREATOR = new Creator<PrimarySector>() {
        @Override
        public PrimarySector createFromParcel(Parcel in) {
            return new PrimarySector(in);
        }

        @Override
        public PrimarySector[] newArray(int size) {
            return new PrimarySector[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(subSectors);
        dest.writeString(id);
    }

    /**
     * Returns null for a null or empty list; otherwise joins only the direct sub-sectors' names
     * with ",\n", so [Oil, Gas] gives "Oil,\nGas". A null name is appended as the text "null", and
     * grandchild sectors are not included.
     */
    public String getIndustries() {
        if (subSectors == null || subSectors.size() == 0)
            return null;

        StringBuilder builder = new StringBuilder();
        int counter = 0;
        for (PrimarySector subSector : subSectors) {
            if (counter != 0)
                builder.append(",\n");

            builder.append(subSector.name);

            counter++;
        }

        return builder.toString();
    }
}
