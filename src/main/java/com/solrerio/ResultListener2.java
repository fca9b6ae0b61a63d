package com.solrerio;

/**
 * Listener that reports either a boolean result or a failure.
 */
public interface ResultListener2 {

    /**
     * Lets the caller ask whether a result has already been delivered.
     */
    boolean isCompleted();

    void onFailure(Throwable throwable);

    void onResult(boolean finished);
}
