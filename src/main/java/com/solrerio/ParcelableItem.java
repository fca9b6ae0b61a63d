package com.solrerio;

import android.os.Parcelable;

/**
 * Marker type for items that can be parcelled.
 */
public interface ParcelableItem extends Parcelable {
}
