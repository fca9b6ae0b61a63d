package com.solrerio;

/**
 * A TaskHandler that does no work: zero duration, a null result, and nothing to release.
 */
public class NoOpTaskHandler implements TaskHandler {
    @Override
    public long getDuration(Task task) {
        return 0;
    }

    @Override
    public <R extends Task> TaskResult2<R> prepare(R task) {
        return null;
    }

    @Override
    public void release(TaskResult2 taskResult2) {
    }
}
