package com.solrerio;

/**
 * Receives a single result of type R once it is available.
 */
public interface ResultCallback2<R extends Result2> {
    void onResult(R result);
}
