// Stand-in for a Play Services result parcelable (not in the sources): the values ResultCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services result parcelable.
 */
public final class ResultValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultValue> CREATOR = new ResultCreator();

    public final String field1;
    public final String field2;
    public final String field3;
    public final String field4;
    public final int field6;
    public final int field7;

    public ResultValue(String field1, String field2, String field3, String field4, int field6, int field7) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field6 = field6;
        this.field7 = field7;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.field1, false);
        SafeParcelWriter.writeString(parcel, 2, this.field2, false);
        SafeParcelWriter.writeString(parcel, 3, this.field3, false);
        SafeParcelWriter.writeString(parcel, 4, this.field4, false);
        SafeParcelWriter.writeInt(parcel, 6, this.field6);
        SafeParcelWriter.writeInt(parcel, 7, this.field7);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
