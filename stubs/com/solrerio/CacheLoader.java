package com.solrerio;

import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Stand-in for the view animation the Glide copy plays when a resource arrives: starts the
 * factory's animation on the target's view and lets the target set the resource itself.
 */
public class CacheLoader<R> implements GlideAnimation<R> {
    /** Builds the animation to play. */
    public interface Factory {
        Animation build();
    }

    public final Factory factory;

    public CacheLoader(Factory factory) {
        this.factory = factory;
    }

    @Override
    public boolean animate(R current, ViewAdapter adapter) {
        View view = adapter.getView();
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(factory.build());
        }
        return false;
    }
}
