package com.solrerio;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over a DataSet2. Starting at -1 means the first next() returns index 0. With
 * a count of 3, next() returns 0, 1 and 2, and then hasNext() is false.
 */
public class DataBufferIterator<T> implements Iterator<T> {
    public final DataSet2<T> buffer;
    public int position;

    public DataBufferIterator(DataSet2<T> buffer) {
        Preconditions.checkNotNull(buffer);
        this.buffer = buffer;
        this.position = -1;
    }

    @Override
    public boolean hasNext() {
        // The count is read on every call, so the bound follows the buffer's current size.
        return this.position < this.buffer.getCount() - 1;
    }

    @Override
    public T next() {
        if (hasNext()) {
            DataSet2<T> dataSet2 = this.buffer;
            int i = this.position + 1;
            this.position = i;
            return dataSet2.get(i);
        }
        throw new NoSuchElementException("Cannot advance the iterator beyond " + this.position);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove elements from a DataBufferIterator");
    }
}
