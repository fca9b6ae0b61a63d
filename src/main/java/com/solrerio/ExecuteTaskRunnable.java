package com.solrerio;

import com.google.android.gms.tasks.RuntimeExecutionException;

/**
 * Raw continuation runner.
 */
public final class ExecuteTaskRunnable implements Runnable {
    public final Continuation task;

    public ExecuteTaskRunnable(ContinuationRunner owner, Continuation task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // A cancelled source task cancels the result without running the continuation.
        if (this.task.isCanceled()) {
            ContinuationRunner.getCompletionSource(this.owner).setCanceled();
            return;
        }
        Object result;
        try {
            result = ContinuationRunner.getContinuation(this.owner).then(this.task);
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
        } catch (Exception e2) {
            ContinuationRunner.getCompletionSource(this.owner).setException(e2);
            return;
        }
        // Reached only when the continuation returned normally; exactly one outcome is set per
        // run.
        ContinuationRunner.getCompletionSource(this.owner).setResult(result);
    }

    public final ContinuationRunner owner;
}
