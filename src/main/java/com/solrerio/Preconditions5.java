package com.solrerio;

public final class Preconditions5 {
    /**
     * Returns the argument for inline use. Null throws NullPointerException with no message.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException();
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
