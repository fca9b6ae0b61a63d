package com.solrerio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Two-way lookup between primitive class tokens and their wrapper classes, including void and
 * Void.
 */
public final class PrimitiveWrappers {
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    public static void registerPair(Map<Class<?>, Class<?>> toWrapper, Map<Class<?>, Class<?>> toPrimitive, Class<?> primitive, Class<?> wrapper) {
        toWrapper.put(primitive, wrapper);
        toPrimitive.put(wrapper, primitive);
    }

    public static Set<Class<?>> getWrapperTypes() {
        // Read-only view, because the underlying map is unmodifiable.
        return wrapperToPrimitive.keySet();
    }

    /**
     * Classes with no mapping, including primitives themselves, are returned unchanged. A null
     * class is rejected.
     */
    public static <T> Class<T> unwrap(Class<T> type) {
        Preconditions2.checkNotNull(type);
        Class<T> result = (Class<T>) wrapperToPrimitive.get(type);
        return result != null ? result : type;
    }

    /**
     * Non-primitive classes are returned unchanged.
     */
    public static <T> Class<T> wrap(Class<T> type) {
        Preconditions2.checkNotNull(type);
        Class<T> result = (Class<T>) primitiveToWrapper.get(type);
        return result != null ? result : type;
    }

    static {
        // A capacity of 16 holds all nine pairs without rehashing, since 16 * 0.75 = 12 is at
        // least 9.
        HashMap toWrapper = new HashMap(16);
        HashMap toPrimitive = new HashMap(16);
        registerPair(toWrapper, toPrimitive, Boolean.TYPE, Boolean.class);
        registerPair(toWrapper, toPrimitive, Byte.TYPE, Byte.class);
        registerPair(toWrapper, toPrimitive, Character.TYPE, Character.class);
        registerPair(toWrapper, toPrimitive, Double.TYPE, Double.class);
        registerPair(toWrapper, toPrimitive, Float.TYPE, Float.class);
        registerPair(toWrapper, toPrimitive, Integer.TYPE, Integer.class);
        registerPair(toWrapper, toPrimitive, Long.TYPE, Long.class);
        registerPair(toWrapper, toPrimitive, Short.TYPE, Short.class);
        registerPair(toWrapper, toPrimitive, Void.TYPE, Void.class);
        // Wrapped only after filling, so later lookups cannot alter the tables.
        primitiveToWrapper = Collections.unmodifiableMap(toWrapper);
        wrapperToPrimitive = Collections.unmodifiableMap(toPrimitive);
    }
}
