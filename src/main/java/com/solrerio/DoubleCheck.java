/*
 * Caches a provider's result with double-checked locking. A volatile read serves every call after
 * the first without locking, and only early callers synchronize to build the value. A private
 * sentinel marks "not built yet", so even a null result is obtained from the delegate only once.
 */
package com.solrerio;

/**
 * Wraps a provider so that the first get() builds the instance and every later get() returns that
 * same instance, also when several threads ask at once.
 */
public final class DoubleCheck<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // The field is read again under the lock because another thread may have built the
                // instance while this one waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    // The delegate is no longer needed once the instance exists.
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Returns a provider that builds its instance once; a provider that is already scoped is
     * returned as it is.
     */
    public static <T> Provider<T> provider(Provider<T> delegate) {
        Preconditions3.checkNotNull(delegate, "delegate");
        // Wrapping a DoubleCheck again would only add a second lock around a value that is already
        // cached.
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck<T>(delegate);
    }
}
