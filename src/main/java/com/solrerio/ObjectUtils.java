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

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }

    /**
     * Builds "ClassName{name=value, ...}" from the values added in order.
     */
    public static final class ToStringHelper {
        public final StringBuilder text;
        public boolean empty = true;

        public ToStringHelper(Object instance) {
            this.text = new StringBuilder(instance.getClass().getSimpleName()).append('{');
        }

        public ToStringHelper add(String name, Object value) {
            if (!empty) {
                text.append(", ");
            }
            text.append(name).append('=').append(value);
            empty = false;
            return this;
        }

        @Override
        public String toString() {
            return new StringBuilder(text).append('}').toString();
        }
    }
}
