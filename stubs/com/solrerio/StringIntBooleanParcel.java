// Stand-in for a Play Services parcelable of a string, an int and a flag (not in the sources): the values StringIntBooleanCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable of a string, an int and a flag.
 */
public final class StringIntBooleanParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntBooleanParcel> CREATOR = new StringIntBooleanCreator();

    public final String text;
    public final int number;
    public final Boolean flag;

    public StringIntBooleanParcel(String text, int number, Boolean flag) {
        this.text = text;
        this.number = number;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        SafeParcelWriter.writeInt(parcel, 2, this.number);
        SafeParcelWriter.writeBooleanObject(parcel, 3, this.flag, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
