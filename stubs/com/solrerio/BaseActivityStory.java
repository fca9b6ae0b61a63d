// Stand-in for the Under Armour record SDK's story object base (the SDK is not served).
package com.solrerio;

import android.os.Parcel;

import com.ua.zenvenix.activitystory.ActivityStoryObject;

/**
 * What a story is about, as the service sends it; subclasses add their fields after the links.
 */
public abstract class BaseActivityStory extends HalResource implements ActivityStoryObject {
    public BaseActivityStory() {
    }

    public BaseActivityStory(Parcel in) {
        super(in);
    }
}
