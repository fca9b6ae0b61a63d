package com.solrerio;

import java.util.Iterator;

/**
 * Maps each source element through transform lazily, one at a time as next is called.
 */
public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> source;

    public abstract T transform(F f);

    public TransformingIterator(Iterator<? extends F> it) {
        Preconditions2.checkNotNull(it);
        this.source = it;
    }

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final T next() {
        return transform(this.source.next());
    }

    @Override
    public final void remove() {
        // Removal goes straight to the source, so it removes from whatever the source iterates
        // over.
        this.source.remove();
    }
}
