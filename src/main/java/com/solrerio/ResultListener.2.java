package com.solrerio;

/**
 * Callback that receives a single result typed by the u50 bound.
 */
public interface ResultListener<R extends u50> {
    void onResult(R r);
}
