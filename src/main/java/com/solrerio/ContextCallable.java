package com.solrerio;

import android.content.Context;

/**
 * Produces a value of T from a Context, given a PackageNameCall of the same type; any exception
 * propagates to the caller.
 */
public interface ContextCallable<T> {
    T call(Context context, PackageNameCall<T> packageNameCall) throws Exception;
}
