// Stand-in for a Play Services parcelable of three strings (not in the sources): the values StringTripleCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable of three strings.
 */
public final class StringTriple extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringTriple> CREATOR = new StringTripleCreator();

    public final String str3;
    public final String str2;
    public final String str;

    public StringTriple(String first, String second, String third) {
        this.str3 = first;
        this.str2 = second;
        this.str = third;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.str3, false);
        SafeParcelWriter.writeString(parcel, 3, this.str2, false);
        SafeParcelWriter.writeString(parcel, 4, this.str, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
