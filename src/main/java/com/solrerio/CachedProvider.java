package com.solrerio;

import android.content.Context;

/**
 * Caching wrapper: returns the stored value when present, otherwise computes it and stores the
 * result.
 */
public abstract class CachedProvider<T> implements ContextCallable<T> {

    public final ContextCallable<T> delegate;

    public CachedProvider(ContextCallable<T> delegate) {
        this.delegate = delegate;
    }

    public final void storeValue(Context context, T t) {
        // Null values are rejected, so a null result from the delegate or fallback throws instead
        // of being cached.
        if (t != null) {
            saveCached(context, t);
        } else {
            throw new NullPointerException();
        }
    }

    // Returns the cached value; on a miss, computes it via the delegate or the fallback and caches it.
    @Override
    public final synchronized T call(Context context, PackageNameCall<T> fallback) throws Exception {
        T loadCached;
        loadCached = loadCached(context);
        if (loadCached == null) {
            // The delegate takes priority; the fallback runs only when no delegate is set.
            loadCached = this.delegate != null ? this.delegate.call(context, fallback) : fallback.compute(context);
            storeValue(context, loadCached);
        }
        return loadCached;
    }

    public abstract T loadCached(Context context);

    public abstract void saveCached(Context context, T t);
}
