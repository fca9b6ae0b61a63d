package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;

/**
 * Button forced onto one line with an end ellipsis. onMeasure then shrinks the text until it no
 * longer ellipsizes.
 */
public class SingleLineButton extends Button {
    public SingleLineButton(Context context) {
        super(context);
        // setSingleLine installs its own transformation method, so the existing one (for example
        // all caps) is saved and restored around it.
        TransformationMethod m = getTransformationMethod();
        setSingleLine();
        setTransformationMethod(m);
        setEllipsize(TextUtils.TruncateAt.END);
        applyTextAttribute(null);
    }

    public SingleLineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TransformationMethod m = getTransformationMethod();
        setSingleLine();
        setTransformationMethod(m);
        setEllipsize(TextUtils.TruncateAt.END);
        applyTextAttribute(attrs);
    }

    public SingleLineButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TransformationMethod m = getTransformationMethod();
        setSingleLine();
        setTransformationMethod(m);
        setEllipsize(TextUtils.TruncateAt.END);
        applyTextAttribute(attrs);
    }

    public void applyTextAttribute(AttributeSet attrs) {
        CharSequence text = getText();
        if (attrs != null) {
            // Only android:text is read. A string resource is re-resolved through ResourceHelper,
            // while a literal keeps the value from getText().
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text}, 0, 0);
            int resid = a.getResourceId(0, -1);
            if (resid != -1) {
                text = getStringById(resid);
            }
            a.recycle();
        }
        // Empty or null text leaves the button's text unchanged.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    public final String getStringById(int resid) {
        return ResourceHelper.getString(PortfolioApp.getInstance(), resid);
    }

    // Shrinks the text size until the single line no longer needs an ellipsis.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean ellipsized = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // Checks only the last line, which with single-line mode is the only line.
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    ellipsized = true;
                }
            }
            if (ellipsized && getTextSize() > 1.0f) {
                // The unit is pixels, so this shrinks by 1px. measure re-enters onMeasure, so it
                // repeats one pixel per nested pass until the line fits or the size reaches 1px.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1.0f);
                measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
