// Stand-in for Play Services' Places request parameters (places not served): sent with every
// Places call; nothing here sets any, so it carries none.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of a Places call.
 */
public final class PlacesRequestParams implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, unlike Play Services' PlacesParams.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
