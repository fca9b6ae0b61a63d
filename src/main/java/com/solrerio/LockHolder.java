package com.solrerio;

public final class LockHolder {
    /**
     * Shared monitor. Code excludes other code only when both synchronize on this same instance.
     */
    public static final Object LOCK = new Object();
}
