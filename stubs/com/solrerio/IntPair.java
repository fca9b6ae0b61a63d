// Stand-in for a Play Services parcelable of two ints (not in the sources): the values IntPairCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable of two ints.
 */
public final class IntPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntPair> CREATOR = new IntPairCreator();

    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.first);
        SafeParcelWriter.writeInt(parcel, 2, this.second);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
