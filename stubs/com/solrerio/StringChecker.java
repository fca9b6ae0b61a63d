package com.solrerio;

/**
 * Stand-in for the analytics service's string check.
 */
public final class StringChecker {
    private StringChecker() {
    }

    public static boolean isValid(String value) {
        return value != null && value.trim().length() != 0;
    }
}
