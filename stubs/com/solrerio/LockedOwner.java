// Stand-in for Play Services' task complete-listener entry (tasks not served): when the task
// completes, CallbackNotifier hands it to the listener on the listener's executor.
package com.solrerio;

import java.util.concurrent.Executor;

/**
 * One completion listener added to a task, with the executor it runs on.
 */
public final class LockedOwner<TResult> implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;

    public LockedOwner(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static Object getLock(LockedOwner<?> owner) {
        return owner.lock;
    }

    public static OnCompleteListener getListener(LockedOwner<?> owner) {
        return owner.listener;
    }

    @Override
    public void onComplete(Continuation<TResult> task) {
        this.executor.execute(new CallbackNotifier(this, task));
    }
}
