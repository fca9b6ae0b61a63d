package com.solrerio;

public class Wrapper<T> {
    public final T value;

    /**
     * Rejects null at construction, so value is never null afterwards.
     */
    public Wrapper(T t) {
        if (t != null) {
            this.value = t;
            return;
        }
        throw new IllegalArgumentException("Wrapped Object can not be null.");
    }
}
