package com.solrerio;

public interface StringCallback {
    /**
     * Receives a single string result; null handling is up to the caller.
     */
    void onResult(String string);
}
