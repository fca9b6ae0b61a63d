package com.solrerio;

import java.util.Arrays;

public final class ObjectUtils {
    public static boolean equal(Object first, Object second) {
        // True when both are the same reference, both null, or first equals second; null first
        // only matches null.
        return first == second || first != null && first.equals(second);
    }

    public static int hashAll(Object... values) {
        return Arrays.hashCode(values);
    }
}
