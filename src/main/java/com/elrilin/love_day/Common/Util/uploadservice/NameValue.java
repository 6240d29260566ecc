/*
 * Instances travel to UploadService in ArrayList extras, both as headers set with
 * setRequestProperty and as form fields written as UTF-8 text parts.
 */
package com.elrilin.love_day.Common.Util.uploadservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request parameter or header: a name and its value, carried in the upload intent.
 */
public class NameValue implements Parcelable {

    private final String name;
    private final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(value);
    }

    public static final Parcelable.Creator<NameValue> CREATOR = new Parcelable.Creator<NameValue>() {
        @Override
        public NameValue createFromParcel(Parcel in) {
            // Reads name, then value, the order writeToParcel writes them; swapping either side
            // swaps the pair.
            return new NameValue(in.readString(), in.readString());
        }

        @Override
        public NameValue[] newArray(int size) {
            return new NameValue[size];
        }
    };
}
