package io.fabric.sdk.android.services.concurrency;

import com.solrerio.DependencyHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the crash-reporting SDK's work queue (Fabric is not served): tasks come out by
 * priority, and a task whose dependencies are not met is held back until the queue is recycled
 * (after each task finishes).
 */
public class DependencyPriorityBlockingQueue<E> extends PriorityBlockingQueue<E> {
    public final List<E> blocked = new ArrayList<>();

    private static boolean canRun(Object task) {
        return !(task instanceof DependencyHolder) || ((DependencyHolder<?>) task).areDependenciesMet();
    }

    @Override
    public E take() throws InterruptedException {
        while (true) {
            E task = super.take();
            if (canRun(task)) {
                return task;
            }
            synchronized (blocked) {
                blocked.add(task);
            }
        }
    }

    @Override
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        E task = super.poll(timeout, unit);
        if (task == null || canRun(task)) {
            return task;
        }
        synchronized (blocked) {
            blocked.add(task);
        }
        return null;
    }

    /** Puts the held-back tasks back in the queue. */
    public void recycleBlockedQueue() {
        synchronized (blocked) {
            for (E task : blocked) {
                super.offer(task);
            }
            blocked.clear();
        }
    }
}
