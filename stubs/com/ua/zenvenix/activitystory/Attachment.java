// Stand-in for the Under Armour record SDK's activity story types (the SDK is not served).
package com.ua.zenvenix.activitystory;

/**
 * A photo or other media attached to a story.
 */
public interface Attachment {
    enum Type {
    }

    enum Status {
    }
}
