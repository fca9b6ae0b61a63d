/*
 * AppCompatEditText with its three constructors passed through unchanged; it adds no behaviour.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The edit text the layouts name for name fields; plain AppCompat edit text.
 */
public class FlexibleEditText extends AppCompatEditText {

    public FlexibleEditText(Context context) {
        super(context);
    }

    public FlexibleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
