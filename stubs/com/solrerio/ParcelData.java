// Stand-in for a Play Services parcelable of bytes (not in the sources): the values ParcelDataCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable of bytes.
 */
public final class ParcelData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelDataCreator();

    public final int i;
    public final String str2;
    public final byte[] bArr;
    public final String str;

    public ParcelData(int intValue, String firstString, byte[] bytes, String secondString) {
        this.i = intValue;
        this.str2 = firstString;
        this.bArr = bytes;
        this.str = secondString;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.i);
        SafeParcelWriter.writeString(parcel, 3, this.str2, false);
        SafeParcelWriter.writeByteArray(parcel, 4, this.bArr, false);
        SafeParcelWriter.writeString(parcel, 5, this.str, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
