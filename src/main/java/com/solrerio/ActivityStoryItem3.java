package com.solrerio;

import com.ua.zenvenix.activitystory.ActivityStoryObject;

/**
 * Ties this package's type into the ActivityStoryObject hierarchy. It adds no members.
 */
public interface ActivityStoryItem3 extends ActivityStoryObject {
}
