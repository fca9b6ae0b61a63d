/*
 * A DrawerLayout whose three standard constructors pass straight through, so it inflates from XML
 * and behaves exactly as its parent.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The notification screen's drawer that slides in the colour and haptic choices for the selected
 * row over the list.
 */
public class ChooseColorHapticDrawerLayout extends DrawerLayout {
    public ChooseColorHapticDrawerLayout(Context context) {
        super(context);
    }

    public ChooseColorHapticDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseColorHapticDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
