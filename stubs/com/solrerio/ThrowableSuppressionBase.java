// Stand-in for the suppressed-exception helper base of a library the app copied (not served).
package com.solrerio;

public abstract class ThrowableSuppressionBase {
    /**
     * Records suppressed as suppressed by throwable.
     */
    public abstract void addSuppressed(Throwable throwable, Throwable suppressed);
}
