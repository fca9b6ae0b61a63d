package com.solrerio;

/**
 * Holds no adapters: hasAdapter always returns false, and getAdapter always throws.
 */
public final class EmptyTypeAdapterFactory implements AdapterRegistry {
    @Override
    public final AdapterInfo getAdapter(Class<?> cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean hasAdapter(Class<?> cls) {
        return false;
    }
}
