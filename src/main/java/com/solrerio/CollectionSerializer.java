package com.solrerio;

import com.google.common.collect.Multiset;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * Static methods to assist collection serialization.
 *
 */
public final class CollectionSerializer {

    public static <E> void writeMultiset(Multiset<E> m, ObjectOutputStream stream) throws IOException {
        // Writes the number of distinct elements, then each element followed by its count. Stream
        // order follows the entry set's iteration order.
        stream.writeInt(m.entrySet().size());
        for (Multiset.Entry<E> e : m.entrySet()) {
            stream.writeObject(e.getElement());
            stream.writeInt(e.getCount());
        }
    }

    /**
     * The caller must read the size first and pass it as n. This method consumes exactly n element
     * and count pairs, in the layout writeMultiset produces.
     */
    public static <E> void readMultiset(Multiset<E> m, ObjectInputStream stream, int n)
            throws IOException, ClassNotFoundException {
        for (int i = 0; i < n; i++) {
            E elem = (E) stream.readObject();
            int count = stream.readInt();
            m.add(elem, count);
        }
    }

    public static <K, V> void writeMultimap(MultiValueMap<K, V> multimap, ObjectOutputStream stream)
            throws IOException {
        // Writes the number of keys, then for each key its value count and then the values. Empty
        // value collections cannot be written if asMap leaves them out.
        stream.writeInt(multimap.asMap().size());
        for (Map.Entry<K, Collection<V>> entry : multimap.asMap().entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(entry.getValue().size());
            for (V value : entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }

    /**
     * The caller must read the key count first and pass it as size.
     */
    public static <K, V> void readMultimap(MultiValueMap<K, V> multimap, ObjectInputStream stream, int size)
            throws IOException, ClassNotFoundException {
        for (int i = 0; i < size; i++) {
            K key = (K) stream.readObject();
            // Values are added through the collection returned by get, so the map must return a
            // live view that accepts additions for keys not yet present.
            Collection<V> values = multimap.get(key);

            int valueCount = stream.readInt();
            for (int j = 0; j < valueCount; j++) {
                V value = (V) stream.readObject();
                values.add(value);
            }
        }
    }

    /**
     * Gets an object that can be used to set the value of the specified field.
     */
    public static <T> FieldAccessor<T> fieldOf(Class<T> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            return new FieldAccessor<T>(field);
        } catch (NoSuchFieldException e) {
            // A missing field is treated as a programming error, not a recoverable case.
            throw new AssertionError(e);
        }
    }

    public static int readIntFrom(ObjectInputStream stream) throws IOException {
        return stream.readInt();
    }

    /**
     * Sets the value of a field.
     */
    public static final class FieldAccessor<T> {
        public final Field field;

        public FieldAccessor(Field field) {
            this.field = field;
            this.field.setAccessible(true);
        }

        /**
         * Sets the field in {@code instance} to {@code value}.
         */
        public void setValue(T instance, Object value) {
            try {
                field.set(instance, value);
            } catch (IllegalAccessException e) {
                // shouldn't happen, we used setAccessible
                throw new AssertionError(e);
            }
        }

        /**
         * Sets the field in {@code instance} to {@code value}.
         */
        public void setIntValue(T instance, int value) {
            // The int is boxed, and Field.set unwraps it, so this works for an int field.
            try {
                field.set(instance, value);
            } catch (IllegalAccessException e) {
                // shouldn't happen, we used setAccessible
                throw new AssertionError(e);
            }
        }
    }
}
