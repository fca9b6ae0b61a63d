package com.solrerio;

import android.annotation.TargetApi;

import io.fabric.sdk.android.services.concurrency.DependencyPriorityBlockingQueue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * With 4 processors the core pool is 5 threads and the maximum is 9.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = (CPU_COUNT + 1);
    public static final int MAXIMUM_POOL_SIZE = ((CPU_COUNT * 2) + 1);

    public static final class PriorityThreadFactory implements ThreadFactory {
        public final int priority;

        public PriorityThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Every thread gets the same name "Queue"; create() passes priority 10, which is
            // Thread.MAX_PRIORITY.
            Thread thread = new Thread(runnable);
            thread.setPriority(this.priority);
            thread.setName("Queue");
            return thread;
        }
    }

    public <T extends Runnable & DependencyHolder & ResultListener2 & PriorityHolder> PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, DependencyPriorityBlockingQueue<T> dependencyPriorityBlockingQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, (BlockingQueue) dependencyPriorityBlockingQueue, threadFactory);
        // Core threads start now instead of on the first submission.
        prestartAllCoreThreads();
    }

    public static <T extends Runnable & DependencyHolder & ResultListener2 & PriorityHolder> PriorityThreadPoolExecutor create(int corePoolSize, int maximumPoolSize) {
        // Threads above the core size end after 1 second idle.
        return new PriorityThreadPoolExecutor(corePoolSize, maximumPoolSize, 1, TimeUnit.SECONDS, new DependencyPriorityBlockingQueue(), new PriorityThreadFactory(10));
    }

    public static PriorityThreadPoolExecutor createDefault() {
        return create(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public void afterExecute(Runnable runnable, Throwable throwable) {
        // The cast throws ClassCastException for any runnable that is not a ResultListener2, so
        // everything executed, wrapped or not, must be one.
        ResultListener2 task = (ResultListener2) runnable;
        task.onResult(true);
        task.onFailure(throwable);
        // Runs after every task, whether it threw or not, before the superclass hook.
        getQueue().recycleBlockedQueue();
        super.afterExecute(runnable, throwable);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    @TargetApi(9)
    public void execute(Runnable runnable) {
        if (DependentTask.isCompatible(runnable)) {
            super.execute(runnable);
        } else {
            // Runnables that fail the check are wrapped with a null result.
            super.execute((Runnable) newTaskFor(runnable, null));
        }
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PriorityFutureTask(runnable, value);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask(callable);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public DependencyPriorityBlockingQueue getQueue() {
        // The cast holds because the only constructor takes a DependencyPriorityBlockingQueue.
        return (DependencyPriorityBlockingQueue) super.getQueue();
    }
}
