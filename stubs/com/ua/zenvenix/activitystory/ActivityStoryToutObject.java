// Stand-in for the Under Armour record SDK's activity story types (the SDK is not served).
package com.ua.zenvenix.activitystory;

/**
 * A promotional story object.
 */
public interface ActivityStoryToutObject extends ActivityStoryObject {
    enum Subtype {
    }

    Subtype getSubtype();
}
