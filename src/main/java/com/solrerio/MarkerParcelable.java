package com.solrerio;

import android.os.Parcelable;

/**
 * Marker type with no members of its own. Implementers only need to be Parcelable.
 */
public interface MarkerParcelable extends Parcelable {
}
