package com.solrerio;

import android.os.Parcelable;

/**
 * Marker type that adds no methods to Parcelable.
 */
public interface ParcelableData
  extends Parcelable
{}
