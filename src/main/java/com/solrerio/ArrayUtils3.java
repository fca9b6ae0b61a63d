package com.solrerio;

public class ArrayUtils3 {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Rounds up to 2^k − 12 for k from 4 to 31. Example: 20 stays 20, 21 becomes 52. Values above
     * 2^31 − 12 come back unchanged.
     */
    public static int idealByteArraySize(int size) {
        for (int k = 4; k < 32; k++) {
            int candidate = (1 << k) - 12;
            if (size <= candidate) {
                return candidate;
            }
        }
        return size;
    }

    public static int idealIntArraySize(int count) {
        // Example: 3 ints are 12 bytes, which round to 20 bytes, giving 5. Large counts overflow count
        // * 4.
        return idealByteArraySize(count * 4) / 4;
    }

    public static int idealLongArraySize(int count) {
        return idealByteArraySize(count * 8) / 8;
    }

    /**
     * Searches the first size elements, which must be sorted ascending. Returns the index, or
     * ~insertion point when absent. Example: [1,3,5] with key 4 gives ~2 = -3.
     */
    public static int binarySearchInts(int[] array, int size, int key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if the sum overflows.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue <= key) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static int binarySearchLongs(long[] array, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue <= key) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }
}
