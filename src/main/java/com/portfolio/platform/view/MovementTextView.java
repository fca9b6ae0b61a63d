package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

/**
 * Single-line text that scrolls as a marquee without needing real focus.
 */
public class MovementTextView extends FlexibleTextView {
    public MovementTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        // setSingleLine replaces the transformation method, so it is saved first and restored
        // after.
        TransformationMethod method = getTransformationMethod();
        setSingleLine();
        setTransformationMethod(method);
        setHorizontallyScrolling(true);
    }

    public MovementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        TransformationMethod method = getTransformationMethod();
        setSingleLine();
        setTransformationMethod(method);
        setHorizontallyScrolling(true);
    }

    public MovementTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        TransformationMethod method = getTransformationMethod();
        setSingleLine();
        setTransformationMethod(method);
        setHorizontallyScrolling(true);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus loss is swallowed so the marquee does not stop.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Window focus loss is ignored for the same reason.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    // Always reported as focused so the marquee keeps running.
    @Override
    public boolean isFocused() {
        return true;
    }
}
