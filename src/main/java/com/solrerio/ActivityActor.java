package com.solrerio;

/**
 * Adds no members of its own beyond ActivityStoryActor.
 */
public interface ActivityActor extends com.ua.zenvenix.activitystory.ActivityStoryActor {
}
