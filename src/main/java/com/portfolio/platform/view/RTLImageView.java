package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose drawables are marked auto-mirrored for right-to-left layouts.
 */
public class RTLImageView extends ImageView {
    public RTLImageView(Context context) {
        super(context);
    }

    public RTLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RTLImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Null clears the image and is passed through unchanged.
        if (drawable != null) {
            drawable.setAutoMirrored(true);
        }
        super.setImageDrawable(drawable);
    }
}
