/*
 * Holds the shimmer state for a text view and drives the paint's shader. onSizeChanged builds a
 * LinearGradient from the current width. Its first call marks setUp and fires the setup callback
 * once. onDraw, called per frame, shifts the gradient by twice gradientX when shimmering and
 * clears the shader otherwise. The colour setters rebuild the gradient only after setup.
 * setShimmering and setGradientX request a redraw.
 */
package com.solrerio;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a view's text with a band of the reflection colour over the primary colour. The band sits
 * at gradientX (0 at the left edge, the view's width at the right) while shimmering is on.
 */
public class ShimmerController {
    /** Told once the view has a size, so an animation of gradientX can start. */
    public interface SetupCallback {
        void onSetupAnimation(View target);
    }

    /**
     * Opaque white in ARGB.
     */
    public static final int DEFAULT_REFLECTION_COLOR = 0xFFFFFFFF;

    public final View view;
    public final Paint paint;
    /**
     * Starts at 0, which is fully transparent in ARGB, until setPrimaryColor runs.
     */
    public int primaryColor;
    public int reflectionColor = DEFAULT_REFLECTION_COLOR;
    /**
     * A horizontal offset in pixels. onDraw translates the gradient by twice this value.
     */
    public float gradientX;
    public boolean shimmering;
    /**
     * False until the first onSizeChanged. Until then colour changes are only stored, and they
     * take effect when that call builds the gradient.
     */
    public boolean setUp;
    public LinearGradient gradient;
    public final Matrix matrix = new Matrix();
    public SetupCallback setupCallback;

    public ShimmerController(View view, Paint paint, AttributeSet attrs) {
        this.view = view;
        this.paint = paint;
    }

    public boolean isShimmering() {
        return shimmering;
    }

    public void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        view.invalidate();
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        if (setUp) {
            resetGradient();
        }
    }

    public int getReflectionColor() {
        return reflectionColor;
    }

    public void setReflectionColor(int reflectionColor) {
        this.reflectionColor = reflectionColor;
        if (setUp) {
            resetGradient();
        }
    }

    public float getGradientX() {
        return gradientX;
    }

    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        view.invalidate();
    }

    public void setAnimationSetupCallback(SetupCallback callback) {
        this.setupCallback = callback;
    }

    public void onSizeChanged() {
        // The gradient is rebuilt on every size change because its span depends on the current
        // width. The callback fires only on the first call.
        resetGradient();
        if (!setUp) {
            setUp = true;
            if (setupCallback != null) {
                setupCallback.onSetupAnimation(view);
            }
        }
    }

    /** Moves the band to gradientX while shimmering; otherwise the text keeps its plain colour. */
    public void onDraw() {
        if (shimmering && gradient != null) {
            // resetGradient already set the shader. This restores it after an earlier
            // non-shimmering draw has cleared it to null.
            if (paint.getShader() == null) {
                paint.setShader(gradient);
            }
            // Example with width 200: the gradient spans -200..0 with its reflection peak at -100.
            // gradientX 50 translates it by 100, so the peak lands at x 0. gradientX 100 puts the
            // peak at x 100, the middle of the view.
            matrix.setTranslate(2 * gradientX, 0);
            gradient.setLocalMatrix(matrix);
        } else {
            // Covers both cases: shimmering is off, or no gradient exists yet because no size
            // change has happened.
            paint.setShader(null);
        }
    }

    private void resetGradient() {
        float width = view.getWidth();
        // Untranslated, the gradient lies entirely left of the view. CLAMP paints every x at or
        // above 0 in primaryColor, so the text looks plain until onDraw shifts it.
        gradient = new LinearGradient(-width, 0, 0, 0,
                new int[]{primaryColor, reflectionColor, primaryColor},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }
}
