package com.solrerio;

import android.content.Context;

/**
 * Stand-in for a value cached in memory: worked out once through the given loader, then kept.
 */
public class ResultCache<T> extends CachedProvider<T> {
    public T value;

    public ResultCache() {
        super(null);
    }

    @Override
    public T loadCached(Context context) {
        return value;
    }

    @Override
    public void saveCached(Context context, T t) {
        value = t;
    }
}
