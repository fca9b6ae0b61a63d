package com.solrerio;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AppExecutors {
    public static final Executor mainThreadExecutor = new MainThreadExecutor();
    /**
     * Background executor defined elsewhere; the main-thread one posts to the main looper.
     */
    public static final Executor workerExecutor = new BackgroundExecutor();

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable) {
            // Always deferred to the main thread's queue, even when called from the main thread.
            this.handler.post(runnable);
        }
    }
}
