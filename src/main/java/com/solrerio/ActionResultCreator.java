package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds an ActionResult from a SafeParcel blob; field 1 is the result code and field 2 the
 * data.
 */
public final class ActionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int resultCode = 0;
        ActionResultData actionResultData = null;
        // Missing fields keep defaults of code 0 and null data; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                resultCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                actionResultData = SafeParcelReader.createParcelable(parcel, header, ActionResultData.CREATOR);
            }
        }
        // Fails if reading went past the declared payload end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActionResult(resultCode, actionResultData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActionResult[i];
    }
}
