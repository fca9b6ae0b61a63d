// Stand-in for a Play Services parcelable of six flags (not in the sources): the values SixFlagParcelCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable of six flags.
 */
public final class SixFlagStates extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SixFlagStates> CREATOR = new SixFlagParcelCreator();

    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final boolean fourth;
    public final boolean fifth;
    public final boolean sixth;

    public SixFlagStates(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.first);
        SafeParcelWriter.writeBoolean(parcel, 2, this.second);
        SafeParcelWriter.writeBoolean(parcel, 3, this.third);
        SafeParcelWriter.writeBoolean(parcel, 4, this.fourth);
        SafeParcelWriter.writeBoolean(parcel, 5, this.fifth);
        SafeParcelWriter.writeBoolean(parcel, 6, this.sixth);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
