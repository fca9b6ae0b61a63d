/*
 * A TextView that hands its painting to a ShimmerController built around its own Paint, and keeps
 * the controller's primary colour tied to the text colour. Every constructor creates the
 * controller and seeds the primary colour from getCurrentTextColor. The setTextColor overrides
 * re-sync that colour later. Size changes and draws are forwarded so the controller can update the
 * paint before TextView draws the text. The colour and gradient accessors only delegate, so the
 * controller holds all shimmer state.
 */
package com.portfolio.platform.shared.shimmer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solrerio.ShimmerController;
import com.solrerio.ShimmerView;

/**
 * Text view whose text is drawn with a shimmer by a {@link ShimmerController}.
 */
public class ShimmerTextView extends TextView implements ShimmerView {
    /**
     * Assigned only after super returns, so it is null while TextView's constructor runs; the
     * overrides below that may be called then check for null.
     */
    public ShimmerController shimmer;

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The controller is given the same Paint object that TextView draws the text with.
        shimmer = new ShimmerController(this, getPaint(), attrs);
        // The shimmer's primary colour starts as the text colour taken from the attributes.
        shimmer.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shimmer = new ShimmerController(this, getPaint(), attrs);
        shimmer.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerTextView(Context context) {
        super(context);
        // With no attributes the controller uses its own defaults.
        shimmer = new ShimmerController(this, getPaint(), null);
        shimmer.setPrimaryColor(getCurrentTextColor());
    }

    @Override
    public void setShimmering(boolean shimmering) {
        shimmer.setShimmering(shimmering);
    }

    @Override
    public boolean isShimmering() {
        return shimmer.isShimmering();
    }

    public int getReflectionColor() {
        return shimmer.getReflectionColor();
    }

    public int getPrimaryColor() {
        return shimmer.getPrimaryColor();
    }

    public float getGradientX() {
        return shimmer.getGradientX();
    }

    public void setGradientX(float gradientX) {
        shimmer.setGradientX(gradientX);
    }

    public void setReflectionColor(int reflectionColor) {
        shimmer.setReflectionColor(reflectionColor);
    }

    /**
     * A later setTextColor call overwrites this value with the text colour.
     */
    public void setPrimaryColor(int primaryColor) {
        shimmer.setPrimaryColor(primaryColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // setTextColor can run from the TextView constructor before the controller exists.
        if (shimmer != null) {
            // Reads getCurrentTextColor rather than using the argument, so the colour for the
            // current state is the one stored.
            shimmer.setPrimaryColor(getCurrentTextColor());
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (shimmer != null) {
            // For a ColorStateList this stores only the colour for the current drawable state, not
            // the whole list.
            shimmer.setPrimaryColor(getCurrentTextColor());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shimmer != null) {
            // Forwarded after super, so the view already has its new size when the controller is
            // told.
            shimmer.onSizeChanged();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The controller is updated before the text is drawn so the text is painted with its
        // current state.
        if (shimmer != null) {
            shimmer.onDraw();
        }
        super.onDraw(canvas);
    }

    @Override
    public void setAnimationSetupCallback(ShimmerController.SetupCallback callback) {
        shimmer.setAnimationSetupCallback(callback);
    }
}
