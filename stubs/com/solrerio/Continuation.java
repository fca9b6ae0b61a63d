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
}
