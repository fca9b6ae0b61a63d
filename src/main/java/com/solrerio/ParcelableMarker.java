package com.solrerio;

import android.os.Parcelable;

/**
 * A Parcelable that adds no members of its own.
 */
@Deprecated
public interface ParcelableMarker extends Parcelable {
}
