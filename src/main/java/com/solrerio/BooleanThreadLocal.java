package com.solrerio;

/**
 * per-thread flag that starts as false; the raw type means get() returns Object, which callers
 * must cast to Boolean
 */
public final class BooleanThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return false;
    }
}
