// Stand-in for Play Services' AbstractSafeParcelable (basement not served): the base of the
// parcelables written with SafeParcelWriter.
package com.solrerio;

import android.os.Parcelable;

/**
 * A parcelable written in the safe-parcel layout; it has no special contents.
 */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
