package com.solrerio;

public interface Continuation2<TTaskResult, TContinuationResult> {
    /**
     * Maps a finished task to the next result and may throw any Exception.
     */
    TContinuationResult then(Continuation<TTaskResult> task) throws Exception;
}
