package com.solrerio;

import java.util.Arrays;

public class ParamChecks {
    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throwNullParameter(paramName);
        }
    }

    public static void throwNullParameter(String paramName) {
        // Index 3 skips getStackTrace, this method and checkNotNull, so the message names the
        // method that called checkNotNull.
        StackTraceElement myFrame = Thread.currentThread().getStackTrace()[3];
        String className = myFrame.getClassName();
        String method = myFrame.getMethodName();
        IllegalArgumentException exception = new IllegalArgumentException(
                "Parameter specified as non-null is null: method " + className +
                        "." + method + ", parameter " + paramName);
        trimStackTrace(exception);
        throw exception;
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls are equal, and null never equals a non-null value.
        return first == null ? second == null : first.equals(second);
    }

    public static <T extends Throwable>
    T trimStackTrace(T throwable) {
        return trimStackTraceAbove(throwable,
                ParamChecks.class.getName());
    }

    /**
     * Drops every frame up to and including the last frame from classToTrimAbove. If no frame
     * matches, lastIndex stays -1 and the full trace is kept.
     */
    public static <T extends Throwable> T trimStackTraceAbove(T throwable,
            String classToTrimAbove) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();

        // Find the last occurrence
        int lastIndex = -1;
        int length = stackTrace.length;
        for (int i = 0; i < length; i++) {
            String className = stackTrace[i].getClassName();
            if (classToTrimAbove.equals(className)) {
                lastIndex = i;
            }
        }

        // Trim the stack trace
        StackTraceElement[] trimmedStackTrace =
                Arrays.copyOfRange(stackTrace, lastIndex+1, length);

        throwable.setStackTrace(trimmedStackTrace);

        return throwable;
    }
}
