package com.solrerio;

import com.bumptech.glide.request.target.Target;

/**
 * Callbacks for loading a model of type T into a resource of type R delivered to a Target.
 */
public interface LoadListener<T, R> {
    boolean onException(Exception exception, T model, Target<R> target, boolean isFirstResource);
    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
