package com.solrerio;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import com.google.common.collect.ImmutableSet;

import java.util.Iterator;

/**
 * Fluent wrapper over any Iterable; filter returns a wrapper again so calls can be chained.
 */
public abstract class IterableWrapper<E> implements Iterable<E> {

    public static <E> IterableWrapper<E> wrap(Iterable<E> iterable) {
        // Avoids double wrapping: an existing wrapper is returned as is.
        return (iterable instanceof IterableWrapper) ? (IterableWrapper) iterable : new IterableWrapper<E>(iterable) {
            @Override
            public Iterator<E> iterator() {
                return iterable.iterator();
            }
        };
    }

    public final Iterable<E> iterable;

    /**
     * For subclasses that are themselves the iterable; iterable then refers to this.
     */
    public IterableWrapper() {
        iterable = this;
    }

    public IterableWrapper(Iterable<E> iterable) {
        Preconditions.checkNotNull(iterable);
        this.iterable = iterable;
    }

    @Override
    public String toString() {
        return Iterables.toString(iterable);
    }

    public final ImmutableSet<E> toImmutableSet() {
        return ImmutableSet.copyOf(iterable);
    }

    /**
     * The result comes from w21.b and is wrapped again.
     */
    public final IterableWrapper<E> filter(Predicate<? super E> predicate) {
        return wrap(Iterables.filter(iterable, predicate));
    }
}
