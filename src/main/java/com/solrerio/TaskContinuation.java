package com.solrerio;

public interface TaskContinuation<TResult, TContinuationResult> {
    /**
     * Receives the finished task and returns the follow-up result. It may throw.
     */
    TContinuationResult continueWith(Continuation<TResult> task) throws Exception;
}
