// Stand-in for a Play Services node parcelable (not in the sources): the values NodeCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services node parcelable.
 */
public final class NodeInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NodeInfo> CREATOR = new NodeCreator();

    public final String firstValue;
    public final String secondValue;
    public final int intValue;
    public final boolean boolValue;

    public NodeInfo(String firstValue, String secondValue, int intValue, boolean boolValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.intValue = intValue;
        this.boolValue = boolValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.firstValue, false);
        SafeParcelWriter.writeString(parcel, 3, this.secondValue, false);
        SafeParcelWriter.writeInt(parcel, 4, this.intValue);
        SafeParcelWriter.writeBoolean(parcel, 5, this.boolValue);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
