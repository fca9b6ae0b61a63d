// Stand-in for Play Services' phenotype flag cache (phenotype not served): a version that moves
// on whenever a flag source changes, so values read before are read again.
package com.solrerio;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The version of the flag values.
 */
public final class FlagCache {
    public static final AtomicInteger version = new AtomicInteger();

    public static void invalidateAll() {
        version.incrementAndGet();
    }
}
