package com.solrerio;

public final class CollectionPreconditions {
    /**
     * The key is checked first, so an entry with both parts null reports the key.
     */
    public static void checkEntry(Object obj, Object obj2) {
        if (obj == null) {
            throw new NullPointerException("null key in entry: null=" + obj2);
        } else if (obj2 == null) {
            throw new NullPointerException("null value in entry: " + obj + "=null");
        }
    }

    public static int requireNonNegative(int i, String str) {
        if (i >= 0) {
            return i;
        }
        throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
    }

    /**
     * Passing false means remove() was called again with no next() in between.
     */
    public static void checkRemoveCalled(boolean z) {
        Preconditions2.checkStateWithMessage(z, "no calls to next() since the last call to remove()");
    }
}
