package com.solrerio;

import com.ua.zenvenix.activitystory.ActivityStoryObject;

/**
 * Marker type for activity story objects. It declares no members of its own.
 */
public interface ActivityStoryEntry extends ActivityStoryObject
{
}
