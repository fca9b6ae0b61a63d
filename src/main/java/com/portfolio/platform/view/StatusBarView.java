/*
 * A bare View with only the context constructor, so it is created in code, not inflated from XML.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.view.View;

/**
 * A plain view laid over the status bar area; KeyboardUtils sizes and tints it.
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }
}
