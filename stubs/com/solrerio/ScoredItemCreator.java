// Stand-in for Play Services places' creator of ScoredItem (places not served), under the name
// ScoredItem gives it: reads field 1, the place, and field 2, the likelihood.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.PlaceEntity;

/**
 * Rebuilds a ScoredItem from a safe parcel; absent fields stay null or 0.
 */
public final class ScoredItemCreator implements Parcelable.Creator<ScoredItem> {
    @Override
    public ScoredItem createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PlaceEntity place = null;
        float likelihood = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    place = SafeParcelReader.createParcelable(parcel, header, PlaceEntity.CREATOR);
                    break;
                case 2:
                    likelihood = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ScoredItem(place, likelihood);
    }

    @Override
    public ScoredItem[] newArray(int size) {
        return new ScoredItem[size];
    }
}
