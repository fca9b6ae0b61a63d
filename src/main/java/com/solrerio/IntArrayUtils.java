package com.solrerio;

public final class IntArrayUtils {
    /**
     * True only if some element equals 0; an empty argument list gives false.
     */
    public static boolean hasZero(int... values) {
        for (int i : values) {
            if (i == 0) {
                return true;
            }
        }
        return false;
    }
}
