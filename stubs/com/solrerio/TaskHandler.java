// Stand-in for the Under Armour record SDK's cache policy type (the SDK is not served): how long
// an entity stays cached, and fetching and storing cached entities.
package com.solrerio;

/**
 * The cache an SDK loader consults for an entity before asking the cloud.
 */
public interface TaskHandler {
    long getDuration(Task task);

    <R extends Task> TaskResult2<R> prepare(R task);

    void release(TaskResult2 taskResult2);
}
