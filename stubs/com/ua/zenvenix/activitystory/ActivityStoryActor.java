// Stand-in for the Under Armour record SDK's activity story types (the SDK is not served).
package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

/**
 * Who a story is by.
 */
public interface ActivityStoryActor extends Parcelable {
    enum Type {
        GROUP,
        UNKNOWN
    }

    Type getType();
}
