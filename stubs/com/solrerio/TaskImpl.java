// Stand-in for Play Services' Task implementation (tasks not served): completes once and runs the
// listeners added before and after on their executors.
package com.solrerio;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

/**
 * A task completed by TaskCompletionHelper: set* throw if already complete, trySet* report it.
 */
public final class TaskImpl<TResult> extends Continuation<TResult> {
    public final Object lock = new Object();
    public final CompletionListenerQueue<TResult> listeners = new CompletionListenerQueue<TResult>();
    public boolean complete;
    public volatile boolean canceled;
    public TResult result;
    public Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            checkComplete();
            if (canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            checkComplete();
            if (canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Continuation<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return addListener(new LockedOwner<TResult>(executor, listener));
    }

    @Override
    public Continuation<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addListener(new OnSuccessCompletion<TResult>(executor, listener));
    }

    @Override
    public Continuation<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(new FailureCompletionListener<TResult>(executor, listener));
    }

    @Override
    public Continuation<TResult> addOnCanceledListener(final Executor executor, final CompletionCallback listener) {
        return addListener(new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(final Continuation<TResult> task) {
                if (task.isCanceled()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete();
                        }
                    });
                }
            }
        });
    }

    private Continuation<TResult> addListener(OnCompleteListener<TResult> listener) {
        listeners.addListener(listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listeners.notifyComplete(this);
        return this;
    }

    public void setResult(TResult value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        listeners.notifyComplete(this);
    }

    public boolean trySetResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        listeners.notifyComplete(this);
        return true;
    }

    public void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = e;
        }
        listeners.notifyComplete(this);
    }

    public boolean trySetException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        listeners.notifyComplete(this);
        return true;
    }

    public boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        listeners.notifyComplete(this);
        return true;
    }

    private void checkComplete() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
