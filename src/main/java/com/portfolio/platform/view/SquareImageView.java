package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView kept square at the smaller of its two measured sides.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The minimum never exceeds either measured size: 300x200 becomes 200x200.
        int size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        setMeasuredDimension(size, size);
    }
}
