package com.solrerio;

import android.os.Parcelable;

/**
 * Adds nothing to Parcelable.
 */
public interface ParcelableItem2 extends Parcelable {
}
