package com.solrerio;

import com.google.common.collect.UnmodifiableIterator;

import java.util.NoSuchElementException;

/**
 * Iterator over a chain in which each element yields the next. A null element marks the end, so
 * null can never be returned as a value.
 */
public abstract class ChainedIterator<T> extends UnmodifiableIterator<T> {
    public T current;

    public ChainedIterator(T t) {
        this.current = t;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override // java.util.Iterator
    public final T next() {
        // The finally block runs after the return value has been captured, so the caller gets the
        // old element while current already points to its successor.
        if (hasNext()) {
            // Return the current element, then compute the following one.
            try {
                return this.current;
            } finally {
                this.current = advance(this.current);
            }
        } else {
            throw new NoSuchElementException();
        }
    }

    /**
     * Return null to end the iteration.
     */
    public abstract T advance(T t);
}
