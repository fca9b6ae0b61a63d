package com.solrerio;

import java.util.Arrays;

public final class ObjectHelper {
    /**
     * Returns first when it is non-null. second is only checked when first is null.
     */
    public static <T> T firstNonNull(T first, T second) {
        if (first == null) {
            Preconditions2.checkNotNull(second);
            first = second;
        }
        return first;
    }

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    /**
     * Builds "ClassName{a=1, b}" strings. Entries form a singly linked list, and head is an empty
     * sentinel that toString skips.
     */
    public static final class ToStringHelper {
        public final String className;
        public ValueHolder head;
        public boolean omitNullValues;
        public ValueHolder tail;

        public ToStringHelper(String className) {
            this.head = new ValueHolder();
            this.tail = this.head;
            this.omitNullValues = false;
            this.className = Preconditions2.checkNotNull(className);
        }

        public ToStringHelper addValue(Object value) {
            return addUnnamedValue(value);
        }

        public ToStringHelper addNamedValue(String name, Object value) {
            return addHolder(name, value);
        }

        /**
         * The int is stored as a String, so it is printed the same way as any other value.
         */
        public ToStringHelper addNamedInt(String name, int value) {
            return addHolder(name, String.valueOf(value));
        }

        public final ToStringHelper addHolder(String name, Object value) {
            ValueHolder valueHolder = newHolder();
            valueHolder.value = value;
            valueHolder.name = Preconditions2.checkNotNull(name);
            return this;
        }

        /**
         * Appends at the tail, so entries print in the order they were added.
         */
        public final ValueHolder newHolder() {
            ValueHolder valueHolder = new ValueHolder();
            this.tail.next = valueHolder;
            this.tail = valueHolder;
            return valueHolder;
        }

        public final ToStringHelper addUnnamedValue(Object value) {
            newHolder().value = value;
            return this;
        }

        public static final class ValueHolder {
            public String name;
            public ValueHolder next;
            public Object value;

            public ValueHolder() {
            }
        }

        @Override
        public String toString() {
            // With omitNullValues false, null values print as "null"; when it is true they are
            // skipped. Only the first entry printed has no separator before it.
            boolean omitNullValuesSnapshot = this.omitNullValues;
            StringBuilder builder = new StringBuilder(32).append(this.className).append('{');
            String separator = "";
            for (ValueHolder holder = this.head.next; holder != null; holder = holder.next) {
                Object value = holder.value;
                if (!omitNullValuesSnapshot || value != null) {
                    builder.append(separator);
                    if (holder.name != null) {
                        builder.append(holder.name).append('=');
                    }
                    if (value == null || !value.getClass().isArray()) {
                        builder.append(value);
                    } else {
                        // The array is wrapped in an Object[] so that deepToString also handles
                        // primitive arrays. The outer brackets are then stripped: int[]{1,2} gives
                        // "[[1, 2]]", which becomes "[1, 2]".
                        String deepToString = Arrays.deepToString(new Object[]{value});
                        builder.append(deepToString.substring(1, deepToString.length() - 1));
                    }
                    separator = ", ";
                }
            }
            return builder.append('}').toString();
        }
    }
}
