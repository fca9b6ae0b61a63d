package com.solrerio;

/**
 * Callback invoked with the exception that caused an operation to fail.
 */
public interface OnFailureListener {
    void onFailure(Exception exc);
}
