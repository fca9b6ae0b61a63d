// Stand-in for Play Services' Task (tasks not served; the app names it Continuation): the result
// of an asynchronous operation, with listeners for its completion.
package com.solrerio;

import java.util.concurrent.Executor;

/**
 * An operation that completes once, with a result, an exception, or cancelled.
 */
public abstract class Continuation<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();

    public abstract Continuation<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Continuation<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Continuation<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Continuation<TResult> addOnCanceledListener(Executor executor, CompletionCallback listener);

    public Continuation<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(AppExecutors.mainThreadExecutor, listener);
    }

    public Continuation<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(AppExecutors.mainThreadExecutor, listener);
    }

    public Continuation<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(AppExecutors.mainThreadExecutor, listener);
    }

    /**
     * A task that completes with the outcome of the task the continuation returns, once this one
     * has completed; the continuation runs on the executor.
     */
    public <TContinuationResult> Continuation<TContinuationResult> continueWith(Executor executor,
            TaskContinuation<TResult, Continuation<TContinuationResult>> continuation) {
        // Built here in the base class, whereas the base Task of Play Services throws
        // UnsupportedOperationException for continueWithTask and leaves it to its task
        // implementation.
        TaskImpl<TContinuationResult> result = new TaskImpl<TContinuationResult>();
        addOnCompleteListener(executor, new ContinuationListener<TResult, TContinuationResult>(executor, continuation, result));
        return result;
    }
}
