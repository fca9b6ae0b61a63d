package com.solrerio;

import com.ua.zenvenix.activitystory.ActivityStoryObject;

/**
 * Extension of {@link com.ua.zenvenix.activitystory.ActivityStoryObject} without additional members.
 */
public interface ActivityStoryItem2 extends ActivityStoryObject {

}
