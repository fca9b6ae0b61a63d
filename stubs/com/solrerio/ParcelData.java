// Stand-in for a Play Services parcelable of bytes (not in the sources): the values ParcelDataCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable of bytes.
 */
public final class ParcelData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelDataCreator();

    public final int intValue;
    public final String firstString;
    public final byte[] bytes;
    public final String secondString;

    public ParcelData(int intValue, String firstString, byte[] bytes, String secondString) {
        this.intValue = intValue;
        this.firstString = firstString;
        this.bytes = bytes;
        this.secondString = secondString;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.intValue);
        SafeParcelWriter.writeString(parcel, 3, this.firstString, false);
        SafeParcelWriter.writeByteArray(parcel, 4, this.bytes, false);
        SafeParcelWriter.writeString(parcel, 5, this.secondString, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
