// Stand-in for the Under Armour record SDK's activity story types (the SDK is not served).
package com.ua.zenvenix.activitystory;

import android.os.Parcelable;

/**
 * What a story is about.
 */
public interface ActivityStoryObject extends Parcelable {
    enum Type {
        AD,
        TOUT,
        REPOST,
        WORKOUT
    }

    Type getType();
}
