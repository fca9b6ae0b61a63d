package com.solrerio;

public final class ThrowableSuppressor extends ThrowableSuppressionBase {
    public final SuppressedExceptionsMap suppressedExceptions = new SuppressedExceptionsMap();

    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        // Checked before the null case, so two nulls give IllegalArgumentException, not
        // NullPointerException.
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        } else if (suppressed != null) {
            this.suppressedExceptions.getSuppressed(throwable, true).add(suppressed);
        } else {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
    }
}
