package com.solrerio;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide holder of a cached thread pool and an executor that runs tasks inline until nesting
 * gets deep.
 */
public final class ExecutorHolder {
    public static final ExecutorHolder instance = new ExecutorHolder();
    public final Executor boundedExecutor;
    /**
     * The platform pool is used only when java.runtime.name contains "android"; a missing property
     * selects the plain JDK pool.
     */
    public final ExecutorService executorService = (!isAndroidRuntime() ? Executors.newCachedThreadPool() : PlatformExecutors.newCachedThreadPool());

    /**
     * Runs tasks on the calling thread but counts nesting per thread, so deeply recursive execute
     * calls move to the shared pool instead of growing the stack.
     */
    public static class DepthTrackingExecutor implements Executor {
        public ThreadLocal<Integer> depth = new ThreadLocal<>();

        public DepthTrackingExecutor() {
        }

        public final int incrementDepth() {
            Integer localDepth = this.depth.get();
            if (localDepth == null) {
                localDepth = Integer.valueOf(0);
            }
            localDepth = Integer.valueOf(localDepth.intValue() + 1);
            this.depth.set(localDepth);
            return localDepth.intValue();
        }

        /**
         * At zero the thread-local entry is removed, so threads with no nesting keep nothing
         * stored.
         */
        public final int decrementDepth() {
            Integer localDepth = this.depth.get();
            if (localDepth == null) {
                localDepth = Integer.valueOf(0);
            }
            localDepth = Integer.valueOf(localDepth.intValue() - 1);
            if (localDepth.intValue() == 0) {
                this.depth.remove();
            } else {
                this.depth.set(localDepth);
            }
            return localDepth.intValue();
        }

        @Override
        public void execute(Runnable command) {
            int currentDepth = incrementDepth();
            try {
                // Runs inline up to 15 nested calls, then hands off to the shared pool
                if (currentDepth > 15) {
                    ExecutorHolder.getExecutorService().execute(command);
                } else {
                    command.run();
                }
            } finally {
                // In finally so a task that throws still restores the depth; otherwise the count
                // would drift upward and push later tasks to the pool.
                decrementDepth();
            }
        }
    }

    public ExecutorHolder() {
        Executors.newSingleThreadScheduledExecutor();
        boundedExecutor = new DepthTrackingExecutor();
    }

    public static ExecutorService getExecutorService() {
        return instance.executorService;
    }

    public static Executor getExecutor() {
        return instance.boundedExecutor;
    }

    public static boolean isAndroidRuntime() {
        String runtimeName = System.getProperty("java.runtime.name");
        if (runtimeName != null) {
            return runtimeName.toLowerCase(Locale.US).contains("android");
        }
        return false;
    }
}
