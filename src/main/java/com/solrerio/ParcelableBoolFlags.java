package com.solrerio;

import android.os.Parcelable;

/**
 * Parcelable with two boxed flags, so either accessor can return null.
 */
public interface ParcelableBoolFlags extends Parcelable {
    Boolean isActive();

    Boolean isVisible();
}
