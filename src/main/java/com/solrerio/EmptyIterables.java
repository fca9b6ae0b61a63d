package com.solrerio;

import java.util.Iterator;

/**
 * Shared immutable empty instances, handed out through unchecked casts.
 */
public final class EmptyIterables {
    public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();
    public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();

    public static <T> Iterable<T> emptyIterable() {
        // The cast is unchecked but holds, because an empty iterable never yields an element.
        return (Iterable<T>) EMPTY_ITERABLE;
    }

    public static Iterator emptyIterator() {
        return EMPTY_ITERATOR;
    }
}
