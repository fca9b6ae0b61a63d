// Stand-in for Play Services' task failure-listener entry (tasks not served): when the task fails
// (not cancelled), ResultCallbackTask hands its exception to the listener on the listener's
// executor.
package com.solrerio;

import java.util.concurrent.Executor;

/**
 * One failure listener added to a task, with the executor it runs on.
 */
public final class FailureCompletionListener<TResult> implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnFailureListener failureListener;

    public FailureCompletionListener(Executor executor, OnFailureListener failureListener) {
        this.executor = executor;
        this.failureListener = failureListener;
    }

    public static Object getLock(FailureCompletionListener<?> completion) {
        return completion.lock;
    }

    public static OnFailureListener getFailureListener(FailureCompletionListener<?> completion) {
        return completion.failureListener;
    }

    @Override
    public void onComplete(Continuation<TResult> task) {
        // Posts on any failure; Play Services first returns, under the lock, when the listener was
        // cleared.
        if (!task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new ResultCallbackTask(this, task));
        }
    }
}
