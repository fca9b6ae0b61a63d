package com.solrerio;

import android.content.Context;

/**
 * Stand-in for the loader a cached value (CachedProvider) falls back on: works the value out
 * from a Context.
 */
public interface PackageNameCall<T> {
    T compute(Context context) throws Exception;
}
