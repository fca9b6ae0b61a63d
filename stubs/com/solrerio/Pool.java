// Stand-in for the object pool contract of the library the app copied (not served).
package com.solrerio;

/**
 * Hands out pooled instances and takes them back.
 */
public interface Pool<T> {
    /**
     * A pooled instance, or null when the pool is empty.
     */
    T acquire();

    /**
     * Returns whether the instance was kept.
     */
    boolean release(T item);

    /**
     * Keeps the first count instances while there is room.
     */
    void releaseAll(T[] items, int count);
}
