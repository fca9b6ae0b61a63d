package com.solrerio;

import android.os.Parcelable;

/**
 * Marker type combining ApiResult with Parcelable; it declares no members.
 */
public interface ParcelableModel extends ApiResult, Parcelable {
}
