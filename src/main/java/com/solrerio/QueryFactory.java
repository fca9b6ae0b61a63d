package com.solrerio;

/**
 * Builds a Loader from two flags.
 */
public interface QueryFactory<R> {
    Loader<R> build(boolean firstFlag, boolean secondFlag);
}
