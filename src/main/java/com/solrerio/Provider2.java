package com.solrerio;

public interface Provider2<T> {

    /**
     * Returns an instance of T on each call.
     */
    T get();
}
