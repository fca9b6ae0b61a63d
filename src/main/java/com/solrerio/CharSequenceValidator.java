package com.solrerio;

/**
 * Check that can be applied to a range of a {@link CharSequence}.
 */
public interface CharSequenceValidator {
    /**
     * Checks the given range of {@code source}.
     */
    boolean isValid(CharSequence source, int index, int length);
}
