package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.solrerio.AttributeStyleables;
import com.solrerio.DrawableUtils;

/**
 * Radio button whose indicator is drawn only when checked, horizontally centered rather than at
 * the start edge.
 */
public class CenterDrawableGravityRadioButton extends AppCompatRadioButton {
    public Drawable mDrawable = null;

    public CenterDrawableGravityRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This TypedArray is never recycled.
        this.mDrawable = context.obtainStyledAttributes(attrs, AttributeStyleables.CenterDrawableGravityRadioButton, 0, 0).getDrawable(0);
        // The framework indicator is made transparent so only the custom drawable from onDraw is
        // visible.
        super.setButtonDrawable(android.R.color.transparent);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked() && this.mDrawable != null) {
            this.mDrawable.setState(getDrawableState());
            // Drawable is centered horizontally and placed vertically by the view's gravity
            int top = 0;
            // VERTICAL_GRAVITY_MASK keeps the vertical gravity bits; with TOP or no vertical gravity the drawable
            // sits at top 0.
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    // Example: height 100 and drawable height 40 give top 30.
                    top = (getHeight() - this.mDrawable.getIntrinsicHeight()) / 2;
                    break;
                case Gravity.BOTTOM:
                    top = getHeight() - this.mDrawable.getIntrinsicHeight();
                    break;
                default:
                    break;
            }
            // Holds the drawable width, not a right edge; the right edge is left plus this.
            int right = this.mDrawable.getIntrinsicWidth();
            int left = (getWidth() - right) / 2;
            this.mDrawable.setBounds(left, top, left + right, this.mDrawable.getIntrinsicHeight() + top);
            this.mDrawable.draw(canvas);
        }
    }

    @Override
    public void setButtonDrawable(int resid) {
        // Overriding keeps the built-in indicator hidden even when a new drawable is set from
        // code.
        super.setButtonDrawable(android.R.color.transparent);
        this.mDrawable = DrawableUtils.getDrawable(getContext(), resid);
        invalidate();
    }
}
