package com.portfolio.platform.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be turned off from outside.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Scrolling is allowed only while enabled
    @Override
    public boolean canScrollHorizontally() {
        // Both overrides AND the flag with the inherited result, so enabling never allows
        // scrolling the base class would refuse.
        return this.scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return this.scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
