package com.solrerio;

/**
 * Stand-in for the UPC-E pattern tables the UPC-E writer reads: the guards and the digit run
 * lengths, 0-9 in odd parity (L code) followed by 0-9 in even parity (G code).
 */
public final class ActivityTypes {
    public static final int[] START_PATTERN = {1, 1, 1};
    public static final int[] END_PATTERN = {1, 1, 1, 1, 1, 1};
    public static final int[][] DIGIT_PATTERNS = new int[20][];

    static {
        System.arraycopy(EAN8Reader.L_PATTERNS, 0, DIGIT_PATTERNS, 0, 10);
        // The even-parity code of a digit is its odd-parity runs in reverse order.
        for (int i = 0; i < 10; i++) {
            int[] odd = EAN8Reader.L_PATTERNS[i];
            int[] even = new int[odd.length];
            for (int j = 0; j < odd.length; j++) {
                even[j] = odd[odd.length - j - 1];
            }
            DIGIT_PATTERNS[i + 10] = even;
        }
    }

    private ActivityTypes() {
    }
}
