// Stand-in for a Play Services parcelable of a string, an int and a flag (not in the sources): the values StringIntBooleanCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable of a string, an int and a flag.
 */
public final class StringIntBooleanParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntBooleanParcel> CREATOR = new StringIntBooleanCreator();

    public final String str;
    public final int i;
    public final Boolean bool;

    public StringIntBooleanParcel(String text, int number, Boolean flag) {
        this.str = text;
        this.i = number;
        this.bool = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.str, false);
        SafeParcelWriter.writeInt(parcel, 2, this.i);
        SafeParcelWriter.writeBooleanObject(parcel, 3, this.bool, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
