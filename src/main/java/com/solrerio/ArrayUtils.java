package com.solrerio;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils {
    /**
     * Returns whether the array holds an element equal to the given one.
     *
     * @param original   The array to search, may be null
     * @param elementsToRemove The element to look for.
     * @return true if a matching element was found.
     */
    public static <T> boolean contains(T[] original, T elementsToRemove) {
        int len = original != null ? original.length : 0;
        int i = 0;
        while (true) {
            if (i >= len) {
                i = -1;
                break;
            } else if (ObjectUtils.equal(original[i], elementsToRemove)) {
                break;
            } else {
                i++;
            }
        }
        return i >= 0;
    }

    /**
     * Returns null for a null input, and a copy when there is nothing to remove. Otherwise it
     * keeps every element not matching any given element, in order.
     */
    public static <T> T[] removeElements(T[] original, T... elementsToRemove) {
        if (original == null) {
            return null;
        } else {
            if (elementsToRemove == null || elementsToRemove.length == 0) {
                return Arrays.copyOf(original, original.length);
            }
            // The result takes the element type of the original array, and is trimmed to the number
            // of elements kept.
            T[] result = (T[]) Array.newInstance(original.getClass().getComponentType(), original.length);
            int newIndex = 0;
            if (elementsToRemove.length == 1) {
                for (T item : original) {
                    if (!ObjectUtils.equal(elementsToRemove[0], item)) {
                        result[newIndex++] = item;
                    }
                }
            } else {
                for (T item : original) {
                    if (!contains(elementsToRemove, item)) {
                        result[newIndex++] = item;
                    }
                }
            }

            if (result == null) {
                return null;
            }

            if (newIndex != result.length) {
                return Arrays.copyOf(result, newIndex);
            }
            return result;
        }
    }
}
