// Stand-in for Play Services measurement's app metadata parcel (measurement not served): the app a
// measurement service call is made for.
package com.solrerio;

import android.os.Parcel;

/**
 * The app of a measurement call. Safe-parcel field 2.
 */
public final class AppInfoParcel extends AbstractSafeParcelable {
    public final String appId;

    public AppInfoParcel(String appId) {
        this.appId = appId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // This writes only the app id; the measurement app metadata parcel carries many more
        // fields.
        SafeParcelWriter.writeString(parcel, 2, this.appId, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
