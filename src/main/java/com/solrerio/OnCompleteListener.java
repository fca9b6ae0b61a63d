/*
 * Generic callback with one method, whose Continuation argument carries the same TResult as the
 * listener.
 */
package com.solrerio;

/**
 * Called with the Continuation once it has completed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Continuation<TResult> task);
}
