package com.solrerio;

/**
 * Callback with no arguments, run when an operation completes.
 */
public interface OnCompleteHandler {
    void onComplete();
}
