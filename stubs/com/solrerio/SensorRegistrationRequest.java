// Stand-in for a Play Services fitness request parcelable (not in the sources): the values DataSetCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.List;

/**
 * A Play Services fitness request parcelable.
 */
public final class SensorRegistrationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SensorRegistrationRequest> CREATOR = new DataSetCreator();

    public final List list;

    public SensorRegistrationRequest(List list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.list, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
