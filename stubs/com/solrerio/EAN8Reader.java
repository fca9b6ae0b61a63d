package com.solrerio;

/**
 * Stand-in for the EAN pattern tables the EAN-8 writer reads: module run lengths of the guards
 * and of the digits 0-9 in odd parity (L code).
 */
public final class EAN8Reader {
    public static final int[] START_END_PATTERN = {1, 1, 1};
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    public static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };

    private EAN8Reader() {
    }
}
