package com.solrerio;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutors2 {
    public static final AppExecutors2 INSTANCE = new AppExecutors2();
    public static final int CORE_POOL_SIZE;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int MAXIMUM_POOL_SIZE;
    public final Executor mainExecutor = new MainThreadExecutor();

    static {
        // Example: 4 CPUs gives a core size of 5 and a maximum of 9.
        int i = CPU_COUNT;
        CORE_POOL_SIZE = i + 1;
        MAXIMUM_POOL_SIZE = (i * 2) + 1;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    public static ExecutorService createDefaultExecutorService() {
        // With an unbounded queue, extra tasks wait in the queue instead of adding threads beyond
        // the core size. Idle threads, core ones included, end after 1 second.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
        setAllowCoreThreadTimeOut(executor, true);
        return executor;
    }

    public static class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {
        }

        @Override // java.util.concurrent.Executor
        public void execute(Runnable command) {
            // Always posts, so the command runs later even when called on the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

    @SuppressLint({"NewApi"})
    public static void setAllowCoreThreadTimeOut(ThreadPoolExecutor executor, boolean value) {
        if (Build.VERSION.SDK_INT >= 9) {
            executor.allowCoreThreadTimeOut(value);
        }
    }
}
