package com.solrerio;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * Holds the group's overlay, fetched once at construction; added views and drawables are drawn
 * above the group's children and take no part in its layout.
 */
public class ViewGroupOverlayWrapper implements ViewContainer {
    public final ViewGroupOverlay overlay;

    public ViewGroupOverlayWrapper(ViewGroup viewGroup) {
        this.overlay = viewGroup.getOverlay();
    }

    @Override // com.solrerio.ViewContainer
    public void onShow(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override // com.solrerio.ViewContainer
    public void add(View view) {
        this.overlay.add(view);
    }

    @Override // com.solrerio.ViewContainer
    public void onHide(Drawable drawable) {
        this.overlay.remove(drawable);
    }

    @Override // com.solrerio.ViewContainer
    public void removeView(View view) {
        this.overlay.remove(view);
    }
}
