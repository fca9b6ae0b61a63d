package com.solrerio;

import java.util.concurrent.Executor;

public final class CompletionListener<TResult> implements OnCompleteListener<TResult> {
    public final Executor executor;
    public CompletionCallback listener;
    public final Object lock = new Object();

    public CompletionListener(Executor executor, CompletionCallback completionCallback) {
        this.executor = executor;
        this.listener = completionCallback;
    }

    public static Object getLock(CompletionListener completionListener) {
        return completionListener.lock;
    }

    public static CompletionCallback getListener(CompletionListener completionListener) {
        return completionListener.listener;
    }

    /**
     * Only successful results are forwarded; failures are dropped silently.
     */
    @Override
    public final void onComplete(Continuation continuation) {
        if (continuation.isSuccessful()) {
            // The listener is checked under the lock, but the callback runs later on the executor.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CallbackRunnable(this));
        }
    }
}
