/*
 * AppCompatTextView with its three constructors passed through unchanged; any styling comes from
 * the layouts and their attributes.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view the layouts name for titles and tappable labels; plain AppCompat text.
 */
public class FlexibleTextView extends AppCompatTextView {

    public FlexibleTextView(Context context) {
        super(context);
    }

    public FlexibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
