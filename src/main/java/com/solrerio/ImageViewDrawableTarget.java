package com.solrerio;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Shows every placeholder, error and cleared drawable straight in its ImageView, while subclasses
 * decide how the final resource is set.
 */
public abstract class ImageViewDrawableTarget<Z> extends ViewTarget<ImageView, Z> implements GlideAnimation.ViewAdapter {
    public ImageViewDrawableTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    // Sets the resource directly unless an animation takes care of it.
    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        // animate returns false when it did not apply the resource, so it must be set here.
        if (animation == null || !animation.animate(resource, this)) {
            setResource(resource);
        }
    }

    public abstract void setResource(Z resource);
}
