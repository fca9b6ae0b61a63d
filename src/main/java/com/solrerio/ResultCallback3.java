package com.solrerio;

/**
 * Callback that receives a single result.
 */
public interface ResultCallback3<R> {
        void onResult(R result);
    }
