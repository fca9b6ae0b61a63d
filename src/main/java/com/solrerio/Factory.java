package com.solrerio;

/**
 * A Provider marker type used for generated factories.
 */
public interface Factory<T> extends Provider<T> {
}
