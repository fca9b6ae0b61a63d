package com.solrerio;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * The two overloads differ only in argument types and order.
 */
public interface ResultDispatcher {
    void dispatch(LoadJob job, Key cacheKey);

    void dispatch(Key cacheKey, Resource<?> request);
}
