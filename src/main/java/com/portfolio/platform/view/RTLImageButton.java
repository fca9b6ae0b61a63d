package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button whose drawables are marked auto-mirrored so they flip in right-to-left layouts.
 */
public class RTLImageButton extends ImageButton {
    public RTLImageButton(Context context) {
        super(context);
    }

    public RTLImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTLImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RTLImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setImageDrawable(Drawable d) {
        // Null clears the image and is passed through unchanged.
        if (d != null) {
            d.setAutoMirrored(true);
        }
        super.setImageDrawable(d);
    }
}
