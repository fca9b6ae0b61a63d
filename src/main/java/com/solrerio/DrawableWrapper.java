package com.solrerio;

import android.support.v4.graphics.drawable.DrawableCompat;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

/**
 * Forwards every Drawable call to the wrapped drawable. It registers itself as that drawable's
 * callback, so the child's invalidations and schedules surface as this wrapper's own.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {
    public Drawable wrapped;

    public DrawableWrapper(Drawable wrapped) {
        setWrapped(wrapped);
    }

    /**
     * The old drawable's callback is cleared first so it can no longer invalidate this wrapper.
     * Null is accepted here, but the forwarding methods dereference wrapped, so it must be set
     * before use.
     */
    public void setWrapped(Drawable wrapped) {
        if (this.wrapped != null)
            this.wrapped.setCallback(null);
        this.wrapped = wrapped;
        if (wrapped != null)
            wrapped.setCallback(this);
    }

    public Drawable getWrapped() {
        return wrapped;
    }

    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    public int getOpacity() {
        return wrapped.getOpacity();
    }

    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    public int[] getState() {
        return wrapped.getState();
    }

    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    /**
     * The argument is ignored: any child invalidation redraws the wrapper as a whole.
     */
    public void invalidateDrawable(Drawable dr) {
        invalidateSelf();
    }

    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(wrapped);
    }

    public boolean isStateful() {
        return wrapped.isStateful();
    }

    public void jumpToCurrentState() {
        DrawableCompat.jumpToCurrentState(wrapped);
    }

    /**
     * The child always draws in exactly the wrapper's bounds.
     */
    public void onBoundsChange(Rect bounds) {
        wrapped.setBounds(bounds);
    }

    /**
     * The return value tells the caller whether the child's appearance changed.
     */
    public boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    /**
     * Scheduled under this wrapper so the host sees the wrapper, not the child, as the source.
     */
    public void scheduleDrawable(Drawable dr, Runnable what, long when) {
         scheduleSelf(what, when);
    }

    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrapped, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrapped, x, y);
    }

    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
    }

    public boolean setState(int[] state) {
        return wrapped.setState(state);
    }

    public void setTint(int tintColor) {
        DrawableCompat.setTint(wrapped, tintColor);
    }

    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrapped, tint);
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrapped, tintMode);
    }

    /**
     * The || short-circuits: when super reports a change, the wrapped drawable's setVisible is not
     * called.
     */
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
