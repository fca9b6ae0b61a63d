package com.solrerio;

/**
 * A simple non-synchronized {@link Pool} implementation that uses a fixed-size backing array.
 *
 * @param <T> The pooled type.
 */
public class ObjectPool2<T> implements Pool<T> {

    public final Object[] items;
    public int size;

    /**
     * Creates a new pool.
     *
     * @param maxPoolSize The maximum number of items to contain in the pool.
     */
    public ObjectPool2(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        items = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
        // LIFO: the most recently released item comes back first. An empty pool returns null.
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            final T item = (T) items[lastPooledIndex];
            // The slot is cleared so the pool holds no reference to the handed-out item.
            items[lastPooledIndex] = null;
            size--;
            return item;
        }

        return null;
    }

    @Override
    public boolean release(T item) {
        // When the pool is full, the item is dropped and false is returned. Duplicates are not
        // checked.
        final boolean inPool = size < items.length;
        if (inPool) {
            items[size] = item;
            size++;
        }

        return inPool;
    }

    @Override
    public void releaseAll(T[] collection, int count) {
        // count is clamped to the array length. Items beyond the pool's capacity are dropped
        // silently.
        final int m = count > collection.length ? collection.length : count;
        for (int i = 0; i < m; i++) {
            final T item = collection[i];
            if (size < items.length) {
                items[size] = item;
                size++;
            }
        }
    }
}
