package com.solrerio;

import java.util.concurrent.Executor;

/**
 * Runs each task directly on the calling thread.
 */
public final class BackgroundExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // There is no thread hand-off, so exceptions from the task reach the caller of execute.
        runnable.run();
    }
}
