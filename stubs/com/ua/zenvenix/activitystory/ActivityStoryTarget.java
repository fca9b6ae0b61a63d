// Stand-in for the Under Armour record SDK's activity story types (the SDK is not served).
package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

/**
 * Where a story was posted to.
 */
public interface ActivityStoryTarget extends Parcelable {
    enum Type {
    }
}
