package com.solrerio;

import android.os.Parcelable;

/**
 * Marker for parcelable value types.
 */
public interface ParcelableValue extends Parcelable  {

}
