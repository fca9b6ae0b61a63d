// Stand-in for Play Services' continueWith listener (tasks not served): when the source task
// completes, runs the continuation on its executor and completes the result task with its value.
package com.solrerio;

import java.util.concurrent.Executor;

/**
 * Joins a source task to a continuation and the task that gets the continuation's result.
 */
public final class ContinuationRunner<TResult, TContinuationResult> implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final TaskContinuation<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> completionSource;

    public ContinuationRunner(Executor executor, TaskContinuation<TResult, TContinuationResult> continuation,
            TaskImpl<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    public static TaskContinuation getContinuation(ContinuationRunner runner) {
        return runner.continuation;
    }

    public static TaskImpl getCompletionSource(ContinuationRunner runner) {
        return runner.completionSource;
    }

    @Override
    public void onComplete(Continuation<TResult> task) {
        this.executor.execute(new ExecuteTaskRunnable(this, task));
    }
}
