// Stand-in for Play Services' fitness DataType (fitness not served).
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.DataTypeCreator;
import com.solrerio.SafeParcelWriter;

import java.util.List;

/**
 * A kind of fitness data: its name, its fields, and the scopes to read and write it.
 */
public final class DataType implements Parcelable {
    public static final Parcelable.Creator<DataType> CREATOR = new DataTypeCreator();

    public final String name;
    public final List fields;
    public final String readScope;
    public final String writeScope;

    public DataType(String name, List fields, String readScope, String writeScope) {
        this.name = name;
        this.fields = fields;
        this.readScope = readScope;
        this.writeScope = writeScope;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, name, false);
        SafeParcelWriter.writeTypedList(parcel, 2, fields, false);
        SafeParcelWriter.writeString(parcel, 3, readScope, false);
        SafeParcelWriter.writeString(parcel, 4, writeScope, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
