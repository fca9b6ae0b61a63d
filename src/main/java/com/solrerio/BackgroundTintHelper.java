package com.solrerio;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tints a view's background from three sources. These are a tint set explicitly (backgroundTint),
 * one looked up from the background resource id (internalTint), and the view's framework tint,
 * read into the reused tempTint.
 */
public class BackgroundTintHelper {
    public int backgroundResId = -1;
    public kg backgroundTint;
    public final View view;
    public kg internalTint;
    public final DrawableManager tintManager;
    public kg tempTint;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.tintManager = DrawableManager.get();
    }

    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        // Recycling in finally returns the attribute array even when a read throws.
        TypedArrayWrapper attributes = TypedArrayWrapper.obtainStyledAttributes(this.view.getContext(), attributeSet, Styleable2.ViewBackgroundHelper, i, 0);
        try {
            if (attributes.hasValue(Styleable2.ViewBackgroundHelper_android_background)) {
                // -1 means no resource id.
                this.backgroundResId = attributes.getResourceId(Styleable2.ViewBackgroundHelper_android_background, -1);
                ColorStateList tintList = this.tintManager.getTintList(this.view.getContext(), this.backgroundResId);
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }
            if (attributes.hasValue(Styleable2.ViewBackgroundHelper_backgroundTint)) {
                ja.a(this.view, attributes.getColorStateList(Styleable2.ViewBackgroundHelper_backgroundTint));
            }
            if (attributes.hasValue(Styleable2.ViewBackgroundHelper_backgroundTintMode)) {
                ja.a(this.view, TintModeHelper.parseTintMode(attributes.getInt(Styleable2.ViewBackgroundHelper_backgroundTintMode, -1), (PorterDuff.Mode) null));
            }
        } finally {
            attributes.recycle();
        }
    }

    public void onBackgroundDrawableSet(Drawable drawable) {
        // A drawable set directly has no resource id, so the resource-derived tint is dropped
        // before re-tinting.
        this.backgroundResId = -1;
        setInternalBackgroundTint((ColorStateList) null);
        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        kg tintInfo = this.backgroundTint;
        if (tintInfo != null) {
            return tintInfo.b;
        }
        return null;
    }

    public final boolean isFrameworkTintApplicable() {
        // Above API 21 the framework path runs only while an internal tint exists. On 21 it always
        // runs, and below 21 it never does.
        if (Build.VERSION.SDK_INT > 21) {
            return this.internalTint != null;
        }
        return Build.VERSION.SDK_INT == 21;
    }

    public void setBackgroundTintList(ColorStateList colorStateList) {
        // Created on the first explicit tint. The mode setter fills the same object, so list and
        // mode are kept together.
        if (this.backgroundTint == null) {
            this.backgroundTint = new kg();
        }
        kg tintInfo = this.backgroundTint;
        tintInfo.a = colorStateList;
        tintInfo.d = true;
        applySupportBackgroundTint();
    }

    public ColorStateList getBackgroundTintList() {
        kg tintInfo = this.backgroundTint;
        if (tintInfo != null) {
            return tintInfo.a;
        }
        return null;
    }

    public void setBackgroundResource(int i) {
        this.backgroundResId = i;
        DrawableManager drawableManager = this.tintManager;
        // A null manager just clears the internal tint.
        setInternalBackgroundTint(drawableManager != null ? drawableManager.getTintList(this.view.getContext(), i) : null);
        applySupportBackgroundTint();
    }

    public void setBackgroundTintMode(PorterDuff.Mode mode) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new kg();
        }
        kg tintInfo = this.backgroundTint;
        tintInfo.b = mode;
        tintInfo.c = true;
        applySupportBackgroundTint();
    }

    public void applySupportBackgroundTint() {
        Drawable background = this.view.getBackground();
        if (background != null) {
            // Only one tint is applied. The framework tint wins if that path applies and finds
            // one. Otherwise the explicit tint is used, and the internal tint only when no
            // explicit tint exists. Without a background nothing happens.
            if (!isFrameworkTintApplicable() || !applyFrameworkTintIfNeeded(background)) {
                kg tintInfo = this.backgroundTint;
                if (tintInfo != null) {
                    DrawableManager.tintDrawable(background, tintInfo, this.view.getDrawableState());
                    return;
                }
                kg tintInfo2 = this.internalTint;
                if (tintInfo2 != null) {
                    DrawableManager.tintDrawable(background, tintInfo2, this.view.getDrawableState());
                }
            }
        }
    }

    /**
     * null drops the internal tint object, while a non-null list reuses it. Either way the
     * background is re-tinted.
     */
    public void setInternalBackgroundTint(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (this.internalTint == null) {
                this.internalTint = new kg();
            }
            kg tintInfo = this.internalTint;
            tintInfo.a = colorStateList;
            tintInfo.d = true;
        } else {
            this.internalTint = null;
        }
        applySupportBackgroundTint();
    }

    public final boolean applyFrameworkTintIfNeeded(Drawable drawable) {
        // Created once and reused on every call, so its contents hold only for the current call.
        if (this.tempTint == null) {
            this.tempTint = new kg();
        }
        kg tintInfo = this.tempTint;
        tintInfo.a();
        ColorStateList tintList = ja.b(this.view);
        if (tintList != null) {
            tintInfo.d = true;
            tintInfo.a = tintList;
        }
        PorterDuff.Mode mode = ja.c(this.view);
        if (mode != null) {
            tintInfo.c = true;
            tintInfo.b = mode;
        }
        // Returns false when neither a list nor a mode was found, so the caller falls back to the
        // explicit or internal tint.
        if (!tintInfo.d && !tintInfo.c) {
            return false;
        }
        DrawableManager.tintDrawable(drawable, tintInfo, this.view.getDrawableState());
        return true;
    }
}
