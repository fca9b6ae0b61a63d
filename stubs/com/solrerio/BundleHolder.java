// Stand-in for a Play Services parcelable holding a bundle and features (not in the sources): the values BundleHolderCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Play Services parcelable holding a bundle and features.
 */
public final class BundleHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleHolder> CREATOR = new BundleHolderCreator();

    public final Bundle bundle;
    public final Feature[] features;

    public BundleHolder(Bundle bundle, Feature[] features) {
        this.bundle = bundle;
        this.features = features;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.bundle, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.features, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
