package com.solrerio;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ActivityResult extends AbstractSafeParcelable implements Result2 {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ActivityResultCreator();
    public final int statusCode;
    public int resultCode;
    public Intent data;

    public ActivityResult() {
        this(0, null);
    }

    public ActivityResult(int resultCode, Intent intent) {
        // Builds status 2 with the given result code and intent.
        this(2, resultCode, intent);
    }

    public ActivityResult(int status, int resultCode, Intent intent) {
        this.statusCode = status;
        this.resultCode = resultCode;
        data = intent;
    }

    @Override
    public final Status getStatus() {
        // Only result code 0 maps to Status.e; every other code maps to Status.i.
        if (resultCode == 0) {
            return Status.e;
        }
        return Status.i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 3 fix the parcel layout and must stay matched to ActivityResultCreator.
        SafeParcelWriter.writeInt(parcel, 1, statusCode);
        SafeParcelWriter.writeInt(parcel, 2, resultCode);
        SafeParcelWriter.writeParcelable(parcel, 3, data, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
