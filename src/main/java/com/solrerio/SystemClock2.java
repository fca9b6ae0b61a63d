/*
 * Clock that reports the current wall-clock time in milliseconds since the epoch.
 */
package com.solrerio;

public class SystemClock2 implements Clock {
    @Override // com.solrerio.Clock
    public long now() {
        return System.currentTimeMillis();
    }
}
