package com.solrerio;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.GlideAnimationFactory;
import com.bumptech.glide.request.animation.NoAnimation;

/**
 * Hands out one lazily created CacheLoader, and only for the first result that did not come from
 * cache.
 */
public class CachedLoaderProvider<R> implements GlideAnimationFactory<R> {
    public GlideAnimation<R> cachedLoader;
    public final CacheLoader.Factory factory;

    public CachedLoaderProvider(CacheLoader.Factory factory) {
        this.factory = factory;
    }

    @Override
    public GlideAnimation<R> build(boolean fromCache, boolean isFirstResult) {
        // Returns a null loader both for results already read from cache and for every later
        // result.
        if (fromCache || !isFirstResult) {
            return NoAnimation.get();
        }
        if (this.cachedLoader == null) {
            this.cachedLoader = new CacheLoader<>(this.factory);
        }
        return this.cachedLoader;
    }
}
