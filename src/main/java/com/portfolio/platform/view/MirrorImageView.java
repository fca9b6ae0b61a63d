package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Marks every drawable auto-mirrored so it flips in right-to-left layouts.
 */
public class MirrorImageView extends ImageView {
    public MirrorImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Null clears the image and is passed through unchanged.
        if (drawable != null) {
            drawable.setAutoMirrored(true);
        }
        super.setImageDrawable(drawable);
    }

    public MirrorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MirrorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
