// Stand-in for Firebase's data-collection default change event (firebase-common not served).
package com.solrerio;

/**
 * Published when an app's data-collection default changes.
 */
public final class DataCollectionChangedEvent {
    public final boolean enabled;

    public DataCollectionChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
