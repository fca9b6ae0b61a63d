// Stand-in for an Under Armour record SDK type (the SDK is not served).
package com.ua.zenvenix.internal;

import android.os.Parcelable;

/**
 * A time period, as groups and challenges use it.
 */
public interface Period extends Parcelable {
}
