package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.ActivityGoalHelper;
import com.solrerio.AttributeStyleables;

/**
 * Spacer whose minimum size is a fraction of the screen taken from XML.
 */
public class PaddingView extends View {
    public int paddingHeight;
    public int paddingWidth;
    public int screenHeight;
    public int screenWidth;

    public PaddingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaddingView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.screenWidth = ActivityGoalHelper.getScreenWidth(context);
        this.screenHeight = ActivityGoalHelper.getScreenHeight(context);
        TypedArray obtainStyledAttributes = null;
        try {
            obtainStyledAttributes = context.obtainStyledAttributes(attrs, AttributeStyleables.PaddingView);
            // A missing attribute yields -1, giving a negative size that Math.max then discards.
            this.paddingWidth = Math.round(((float) this.screenWidth) * obtainStyledAttributes.getFloat(1, -1.0f));
            this.paddingHeight = Math.round(((float) this.screenHeight) * obtainStyledAttributes.getFloat(0, -1.0f));
        } finally {
            if (obtainStyledAttributes != null) {
                obtainStyledAttributes.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(Math.max(this.paddingWidth, getMeasuredWidth()), Math.max(this.paddingHeight, getMeasuredHeight()));
    }
}
