package com.solrerio;

/**
 * Looks up a TypeAdapter2 by class and reports whether one is registered.
 */
public interface AdapterRegistry {
    TypeAdapter2 getAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
