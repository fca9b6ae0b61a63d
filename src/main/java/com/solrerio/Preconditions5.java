package com.solrerio;

public final class Preconditions5 {
    /**
     * Returns the argument for inline use. Null throws NullPointerException with no message.
     */
    public static <T> T checkNotNull(T t) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException();
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }
}
