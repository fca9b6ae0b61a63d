// Stand-in for Play Services' task success-listener entry (tasks not served): when the task
// succeeds, SuccessNotifier hands its result to the listener on the listener's executor.
package com.solrerio;

import java.util.concurrent.Executor;

/**
 * One success listener added to a task, with the executor it runs on.
 */
public final class OnSuccessCompletion<TResult> implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnSuccessListener<? super TResult> listener;

    public OnSuccessCompletion(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static Object getLock(OnSuccessCompletion<?> completion) {
        return completion.lock;
    }

    public static OnSuccessListener getListener(OnSuccessCompletion<?> completion) {
        return completion.listener;
    }

    @Override
    public void onComplete(Continuation<TResult> task) {
        if (task.isSuccessful()) {
            // Play Services first checks, under the lock, that the listener wasn't cleared; this
            // stub posts regardless.
            this.executor.execute(new SuccessNotifier(this, task));
        }
    }
}
