package com.solrerio;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Orders tasks so the background flag decides first, then creation order breaks ties.
 */
public final class PriorityTask<V> extends FutureTask<V> implements Comparable {
    public final boolean background;
    public final com.solrerio.MeasurementScheduler executor;
    public final long index;
    public final java.lang.String name;

    public PriorityTask(com.solrerio.MeasurementScheduler taskExecutor, Callable<V> callable, boolean background, java.lang.String name) {
        super(callable);
        this.executor = taskExecutor;
        com.solrerio.Preconditions.checkNotNull(name);
        // The shared counter gives each task a strictly increasing index, so equal indexes point
        // to counter misuse.
        this.index = com.solrerio.MeasurementScheduler.getIndexCounter().getAndIncrement();
        this.name = name;
        this.background = background;
        // Only logs at Long.MAX_VALUE; the next getAndIncrement wraps to negative values and
        // breaks the ordering.
        if (this.index == Long.MAX_VALUE) {
            taskExecutor.getLogger().getErrorLogger().log("Tasks index overflow");
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        com.solrerio.PriorityTask other = (com.solrerio.PriorityTask) obj;
        boolean background = this.background;
        if (background != other.background) {
            // Tasks with background set to true sort before the others.
            return background ? -1 : 1;
        }
        long taskIndex = this.index;
        long otherIndex = other.index;
        if (taskIndex < otherIndex) {
            return -1;
        }
        if (taskIndex > otherIndex) {
            return 1;
        }
        this.executor.getLogger().getWarningLogger().logWithArg("Two tasks share the same index. index", Long.valueOf(this.index));
        return 0;
    }

    @Override // java.util.concurrent.FutureTask
    public final void setException(Throwable throwable) {
        // Logs the failure under the task name before the future stores it.
        this.executor.getLogger().getErrorLogger().logWithArg(this.name, throwable);
        super.setException(throwable);
    }

    public PriorityTask(com.solrerio.MeasurementScheduler taskExecutor, Runnable runnable, boolean background, java.lang.String name) {
        super(runnable, null);
        this.executor = taskExecutor;
        com.solrerio.Preconditions.checkNotNull(name);
        this.index = com.solrerio.MeasurementScheduler.getIndexCounter().getAndIncrement();
        this.name = name;
        // Runnable tasks always get background set to false, whatever value is passed in.
        this.background = false;
        if (this.index == Long.MAX_VALUE) {
            taskExecutor.getLogger().getErrorLogger().log("Tasks index overflow");
        }
    }
}
