package com.tencent.wxop.stat.a;

/**
 * Stand-in for the analytics SDK's event types (Tencent MTA is not served); a() is the type's
 * code.
 */
public enum f {
    SESSION_ENV,
    NETWORK_DETECTOR;

    public int a() {
        return ordinal() + 1;
    }
}
