// Stand-in for the Under Armour record SDK's growable double list (the SDK is not served).
package com.solrerio;

import java.util.Arrays;

/**
 * Growable list of doubles; only the first size entries of values are live.
 */
public class DoubleValueArray {
    public double[] values = new double[0];
    public int size;

    public void add(double value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, values.length < 12 ? values.length + 12 : values.length * 2);
        }
        values[size++] = value;
    }

    public void clear() {
        size = 0;
    }

    public double[] toArray() {
        return Arrays.copyOf(values, size);
    }
}
