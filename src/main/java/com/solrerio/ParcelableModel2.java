package com.solrerio;

import android.os.Parcelable;

/**
 * Marker type that combines ApiResult with Parcelable so results can cross process or bundle
 * boundaries.
 */
public interface ParcelableModel2 extends ApiResult, Parcelable {
}
