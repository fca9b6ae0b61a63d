// Stand-in for the support library's array growth helper (package-private in the served library).
package com.solrerio;

import java.lang.reflect.Array;

public final class GrowingArrayUtils {
    /**
     * Puts element at index size, into a copy twice as big when the array is full.
     */
    public static int[] append(int[] array, int size, int element) {
        if (size + 1 > array.length) {
            int[] grown = new int[growSize(size)];
            System.arraycopy(array, 0, grown, 0, size);
            array = grown;
        }
        array[size] = element;
        return array;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] append(T[] array, int size, T element) {
        if (size + 1 > array.length) {
            T[] grown = (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(size));
            System.arraycopy(array, 0, grown, 0, size);
            array = grown;
        }
        array[size] = element;
        return array;
    }

    public static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}
