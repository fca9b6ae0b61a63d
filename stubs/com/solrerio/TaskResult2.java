// Stand-in for the Under Armour record SDK's entity base type (the SDK is not served).
package com.solrerio;

/**
 * An entity returned by an SDK task; R is the type of reference it resolves to.
 */
public interface TaskResult2<R> {
    /**
     * The task that produced this entity, when it keeps one.
     */
    default Task getMetadata() {
        return null;
    }
}
