// Stand-in for Play Services' phenotype binder-identity wrapper (phenotype not served): runs a
// content provider read as this app rather than as the calling process.
package com.solrerio;

import android.os.Binder;

/**
 * Runs a block with the binder calling identity cleared.
 */
public final class LoaderRunner {
    /**
     * A read that gives a value.
     */
    public interface Block<T> {
        T run();
    }

    public static <T> T run(Block<T> block) {
        long identity = Binder.clearCallingIdentity();
        try {
            return block.run();
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
}
