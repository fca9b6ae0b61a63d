package com.solrerio;

import android.os.Parcelable;

/**
 * A collection that can be iterated and also sent through a Parcel.
 */
public interface ParcelableIterable<T> extends Iterable<T>, Parcelable {
}
