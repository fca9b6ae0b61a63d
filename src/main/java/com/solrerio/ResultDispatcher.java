package com.solrerio;

/**
 * The two overloads differ only in argument types and order.
 */
public interface ResultDispatcher {
    void dispatch(LoadJob job, CacheKey cacheKey);

    void dispatch(CacheKey cacheKey, Request<?> request);
}
