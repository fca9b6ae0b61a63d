// Stand-in for a Play Services sign-in response parcelable (not in the sources): the values ActionResultCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services sign-in response parcelable.
 */
public final class ActionResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActionResult> CREATOR = new ActionResultCreator();

    public final int resultCode;
    public final ActionResultData actionResultData;

    public ActionResult(int resultCode, ActionResultData actionResultData) {
        this.resultCode = resultCode;
        this.actionResultData = actionResultData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.resultCode);
        SafeParcelWriter.writeParcelable(parcel, 2, this.actionResultData, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
