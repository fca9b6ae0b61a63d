package com.solrerio;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

/**
 * Adds and removes drawables on the overlay of a {@link View}.
 */
public class ViewOverlayWrapper implements DrawableListener {
    /**
     * The host's overlay is captured once; drawables are added to and removed from that overlay.
     */
    public ViewOverlayWrapper(View host) {
        overlay = host.getOverlay();
    }

    @Override
    public void onShow(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void onHide(Drawable drawable) {
        overlay.remove(drawable);
    }

    public final ViewOverlay overlay;
}
