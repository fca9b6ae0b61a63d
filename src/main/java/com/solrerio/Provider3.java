package com.solrerio;

/**
 * supplies a value of type T on each call to get
 */
public interface Provider3<T> {
    T get();
}
