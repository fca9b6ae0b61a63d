// Stand-in for the Under Armour record SDK's activity story types (the SDK is not served).
package com.ua.zenvenix.activitystory;

/**
 * What the actor did in a story.
 */
public enum ActivityStoryVerb {
}
