// Stand-in for Play Services' continueWithTask listener (tasks not served): when the source task
// completes, runs the continuation on its executor and completes the result task with the
// outcome of the task the continuation returns.
package com.solrerio;

import java.util.concurrent.Executor;

/**
 * Joins a source task to a task-returning continuation and the task that gets its outcome.
 */
public final class ContinuationListener<TResult, TContinuationResult>
        implements OnCompleteListener<TResult>, OnSuccessListener<TContinuationResult>, OnFailureListener, CompletionCallback {
    public final Executor executor;
    public final TaskContinuation<TResult, Continuation<TContinuationResult>> continuation;
    public final TaskImpl<TContinuationResult> resultTask;

    public ContinuationListener(Executor executor, TaskContinuation<TResult, Continuation<TContinuationResult>> continuation,
            TaskImpl<TContinuationResult> resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    public static TaskContinuation getContinuation(ContinuationListener listener) {
        return listener.continuation;
    }

    public static TaskImpl getResultTask(ContinuationListener listener) {
        return listener.resultTask;
    }

    @Override
    public void onComplete(Continuation<TResult> task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public void onSuccess(TContinuationResult result) {
        this.resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        this.resultTask.setException(exception);
    }

    @Override
    public void onComplete() {
        this.resultTask.trySetCanceled();
    }
}
