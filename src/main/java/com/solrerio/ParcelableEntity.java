package com.solrerio;

import android.os.Parcelable;

/**
 * Marker type: an ApiResult that can also be written to a Parcel.
 */
public interface ParcelableEntity extends ApiResult, Parcelable {
}
