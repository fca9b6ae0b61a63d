package com.solrerio;

/**
 * Callbacks for loading a model of type T into a resource of type R delivered to a Target2.
 */
public interface LoadListener<T, R> {
    boolean onException(Exception exception, T model, Target2<R> target, boolean isFirstResource);
    boolean onResourceReady(R resource, T model, Target2<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
