/*
 * Null checks for the generated factories, which call them on every value a module provides: a
 * null throws NullPointerException, otherwise the same reference is returned.
 */
package com.solrerio;

/**
 * Null checks used by the generated factories.
 */
public final class Preconditions3 {
    private Preconditions3() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Returns the reference, or throws a NullPointerException with the given message.
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            // The message is passed through unchanged, so a null message yields an exception with
            // no message.
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
        return checkNotNull(reference, errorMessage);
    }
}
