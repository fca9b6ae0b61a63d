// Stand-in for the task library's Android executor factory (the library is not served).
package com.solrerio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PlatformExecutors {
    /**
     * A pool sized by the processor count (twice plus one at most), whose idle threads end after
     * one second.
     */
    public static ExecutorService newCachedThreadPool() {
        int cores = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores + 1, cores * 2 + 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
