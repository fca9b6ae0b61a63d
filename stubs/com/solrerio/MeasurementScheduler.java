// Stand-in for Play Services measurement's worker scheduler (measurement not served): runs the
// work handed to it on one background thread, in PriorityTask order.
package com.solrerio;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The measurement worker: one daemon thread taking PriorityTasks from a priority queue.
 */
public class MeasurementScheduler {
    private static final AtomicLong INDEX_COUNTER = new AtomicLong();

    private final Logger logger;
    private final ThreadPoolExecutor worker;

    public MeasurementScheduler(Logger logger) {
        this.logger = logger;
        this.worker = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "Measurement Worker");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }

    /**
     * Gives every task its creation index.
     */
    public static AtomicLong getIndexCounter() {
        return INDEX_COUNTER;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public void execute(Runnable runnable) {
        this.worker.execute(new PriorityTask<Void>(this, runnable, false, "Task exception on worker thread"));
    }
}
