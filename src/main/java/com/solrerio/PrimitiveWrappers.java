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

    public static void registerPair(Map<Class<?>, Class<?>> primitiveToWrapper2, Map<Class<?>, Class<?>> wrapperToPrimitive2, Class<?> primitive, Class<?> wrapper) {
        primitiveToWrapper2.put(primitive, wrapper);
        wrapperToPrimitive2.put(wrapper, primitive);
    }

    public static Set<Class<?>> getWrapperTypes() {
        // Read-only view, because the underlying map is unmodifiable.
        return wrapperToPrimitive.keySet();
    }

    /**
     * Classes with no mapping, including primitives themselves, are returned unchanged. A null
     * class is rejected.
     */
    public static <T> Class<T> unwrap(Class<T> cls) {
        Preconditions2.checkNotNull(cls);
        Class<T> result = (Class<T>) wrapperToPrimitive.get(cls);
        return result != null ? result : cls;
    }

    /**
     * Non-primitive classes are returned unchanged.
     */
    public static <T> Class<T> wrap(Class<T> cls) {
        Preconditions2.checkNotNull(cls);
        Class<T> result = (Class<T>) primitiveToWrapper.get(cls);
        return result != null ? result : cls;
    }

    static {
        // A capacity of 16 holds all nine pairs without rehashing, since 16 * 0.75 = 12 is at
        // least 9.
        HashMap hashMap = new HashMap(16);
        HashMap hashMap2 = new HashMap(16);
        registerPair(hashMap, hashMap2, Boolean.TYPE, Boolean.class);
        registerPair(hashMap, hashMap2, Byte.TYPE, Byte.class);
        registerPair(hashMap, hashMap2, Character.TYPE, Character.class);
        registerPair(hashMap, hashMap2, Double.TYPE, Double.class);
        registerPair(hashMap, hashMap2, Float.TYPE, Float.class);
        registerPair(hashMap, hashMap2, Integer.TYPE, Integer.class);
        registerPair(hashMap, hashMap2, Long.TYPE, Long.class);
        registerPair(hashMap, hashMap2, Short.TYPE, Short.class);
        registerPair(hashMap, hashMap2, Void.TYPE, Void.class);
        // Wrapped only after filling, so later lookups cannot alter the tables.
        primitiveToWrapper = Collections.unmodifiableMap(hashMap);
        wrapperToPrimitive = Collections.unmodifiableMap(hashMap2);
    }
}
