package com.solrerio;

import io.fabric.sdk.android.services.concurrency.Priority;

/**
 * Stand-in for a task with a priority; tasks order by it.
 */
public interface PriorityHolder extends Comparable {
    Priority getPriority();
}
