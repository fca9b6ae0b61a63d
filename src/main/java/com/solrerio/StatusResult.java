package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends AbstractSafeParcelable implements Result2 {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        new StatusResult(Status.e);
        CREATOR = new StatusCreator();
    }

    /**
     * Stores the status as given; null is not rejected.
     */
    public StatusResult(Status status) {
        this.status = status;
    }

    @Override // com.solrerio.Result2
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The status is written as field 1. The value from the opening call is passed back to the
        // closing call below.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, getStatus(), i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
