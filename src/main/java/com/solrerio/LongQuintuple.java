package com.solrerio;

/**
 * Container class which wraps five long primitives together.
 */
public final class LongQuintuple {
    /**
     * Fields are public and mutable; callers read and write them directly.
     */
    public long first;
    public long second;
    public long third;
    public long fourth;
    public long fifth;
}
