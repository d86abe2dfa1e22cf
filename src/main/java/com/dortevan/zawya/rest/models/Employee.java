package com.dortevan.zawya.rest.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The officers of a company as ordered (title, name) pairs, filled by EmployeeDeserializer. A name
 * may be null.
 */
public class Employee implements Parcelable {
    /**
     * Never null after either constructor, and the order of officers is kept.
     */
    public List<Pair<String, String>> values = new ArrayList<>();

    public Employee() {
    }

    /**
     * Pair is not Parcelable, so the titles and the names cross the parcel as two string lists of
     * the same length.
     */
    protected Employee(Parcel in) {
        // Titles are read first, then names, matching the write order.
        List<String> keys = in.createStringArrayList();
        List<String> names = in.createStringArrayList();
        // Bounded by the titles, so the names list must be at least as long.
        for (int i = 0; i < keys.size(); i++) {
            values.add(new Pair<>(keys.get(i), names.get(i)));
        }
    }

    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel in) {
            return new Employee(in);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        List<String> keys = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Pair<String, String> pair : values) {
            // Null names are written as null entries, which keeps both lists aligned by index.
            keys.add(pair.first);
            names.add(pair.second);
        }
        dest.writeStringList(keys);
        dest.writeStringList(names);
    }
}
