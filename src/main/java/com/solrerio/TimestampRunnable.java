package com.solrerio;

/**
 * Defers processing of a fixed timestamp to the host until run.
 */
public final class TimestampRunnable implements Runnable {
    public final TaskHost host;
    public final long timestamp;

    public TimestampRunnable(TaskHost host, long j) {
        this.host = host;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        TaskHost.processTimestamp(this.host, this.timestamp);
    }
}
