/*
 * Makes a span's text use a Typeface object by setting it on the paint in both the measuring pass
 * and the drawing pass, so measured widths match what is drawn. The family string only reaches the
 * superclass constructor.
 */
package com.solrerio;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span that draws its text in a given typeface, such as one loaded from the app's assets,
 * instead of a font family name.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    /**
     * Both passes share this method; a null typeface leaves the paint's current typeface in place.
     */
    public final void apply(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
