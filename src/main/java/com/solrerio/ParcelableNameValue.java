package com.solrerio;

import android.os.Parcel;

/**
 * Only the value is written to the parcel; the name is not serialised.
 */
public class ParcelableNameValue implements NameValue<Object> {

    public String name;
    public Object value;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }
}
