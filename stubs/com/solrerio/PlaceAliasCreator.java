// Stand-in for Play Services' creator of PlaceAlias (places not served): reads what
// PlaceAlias.writeToParcel writes.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a PlaceAlias: 1 alias; other ids are skipped.
 */
public final class PlaceAliasCreator implements Parcelable.Creator<PlaceAlias> {
    @Override
    public PlaceAlias createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String alias = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                alias = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlaceAlias(alias);
    }

    @Override
    public PlaceAlias[] newArray(int size) {
        return new PlaceAlias[size];
    }
}
