package com.solrerio;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Builds a Loader from two flags.
 */
public interface QueryFactory<R> {
    GlideAnimation<R> build(boolean firstFlag, boolean secondFlag);
}
