package com.solrerio;

public final class CollectionPreconditions {
    /**
     * The key is checked first, so an entry with both parts null reports the key.
     */
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    public static int requireNonNegative(int value, String name) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }

    /**
     * Passing false means remove() was called again with no next() in between.
     */
    public static void checkRemoveCalled(boolean canRemove) {
        Preconditions2.checkStateWithMessage(canRemove, "no calls to next() since the last call to remove()");
    }
}
