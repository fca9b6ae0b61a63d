package com.solrerio;

import com.google.android.gms.tasks.RuntimeExecutionException;

/**
 * Raw continuation runner; or, built with a data manager, starts the data manager's scheduler,
 * then runs one task on it.
 */
public final class ExecuteTaskRunnable implements Runnable {
    public final Continuation task;
    public final DataManager dataManager;
    public final TaskEvent taskEvent;

    public ExecuteTaskRunnable(ContinuationRunner owner, Continuation task) {
        this.owner = owner;
        this.task = task;
        this.dataManager = null;
        this.taskEvent = null;
    }

    public ExecuteTaskRunnable(DataManager dataManager, TaskEvent taskEvent) {
        this.owner = null;
        this.task = null;
        this.dataManager = dataManager;
        this.taskEvent = taskEvent;
    }

    @Override
    public final void run() {
        if (this.dataManager != null) {
            // Start must come before execute for the task to be processed.
            DataManager.getScheduler(this.dataManager).start();
            DataManager.getScheduler(this.dataManager).execute(this.taskEvent);
            return;
        }
        // A cancelled source task cancels the result without running the continuation.
        if (this.task.isCanceled()) {
            ContinuationRunner.getCompletionSource(this.owner).trySetCanceled();
            return;
        }
        Object result;
        try {
            result = ContinuationRunner.getContinuation(this.owner).continueWith(this.task);
        } catch (RuntimeExecutionException e) {
            Exception exception;
            // Unwraps the cause so callers see the original exception rather than the wrapper;
            // non-Exception causes keep the wrapper.
            if (e.getCause() instanceof Exception) {
                exception = (Exception) e.getCause();
            } else {
                exception = e;
            }
            ContinuationRunner.getCompletionSource(this.owner).setException(exception);
            return;
        } catch (Exception e) {
            ContinuationRunner.getCompletionSource(this.owner).setException(e);
            return;
        }
        // Reached only when the continuation returned normally; exactly one outcome is set per
        // run.
        ContinuationRunner.getCompletionSource(this.owner).setResult(result);
    }

    public final ContinuationRunner owner;
}
