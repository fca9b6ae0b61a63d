package com.solrerio;

import java.util.Map;

/**
 * A map entry owned by a SmartMap. Entries are ordered by key and equal any Map.Entry with an
 * equal key and value.
 */
public final class FieldEntry implements Comparable, Map.Entry {
    public final Comparable key;
    public final SmartMap owner;
    public Object value;

    public FieldEntry(SmartMap fieldOwner, Map.Entry entry) {
        // The entry's key must be Comparable, or the cast throws ClassCastException.
        this(fieldOwner, (Comparable) entry.getKey(), entry.getValue());
    }

    public FieldEntry(SmartMap fieldOwner, Comparable comparable, Object value) {
        this.owner = fieldOwner;
        this.key = comparable;
        this.value = value;
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    public static boolean equal(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int compareTo(Object o) {
        // Compares only with another FieldEntry, and the keys must be mutually comparable. A null
        // key throws NullPointerException.
        FieldEntry other = (FieldEntry) o;
        return ((Comparable) getKey()).compareTo((Comparable) other.getKey());
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value hash, using 0 for null, as Map.Entry requires, so entries from other
        // maps hash alike.
        int result;
        int i = 0;
        Comparable comparable = this.key;
        if (comparable == null) {
            result = 0;
        } else {
            result = comparable.hashCode();
        }
        if (this.value != null) {
            i = this.value.hashCode();
        }
        return result ^ i;
    }

    @Override
    public final Object setValue(Object newValue) {
        // The value changes only after SmartMap.checkMutable returns.
        SmartMap.checkMutable(this.owner);
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        return equal(this.key, entry.getKey()) && equal(this.value, entry.getValue());
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        // The capacity is exact: key text, plus one for "=", plus value text. Key "a" and value 1
        // give a capacity of 3 and the string "a=1".
        return new StringBuilder(String.valueOf(valueOf).length() + 1 + String.valueOf(valueOf2).length()).append(valueOf).append("=").append(valueOf2).toString();
    }
}
