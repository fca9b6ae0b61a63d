package com.portfolio.platform.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Passes the same window insets to every child instead of letting the first consumer stop
 * dispatch. This way, each child can apply them itself.
 */
public class FitSystemWindowFrameLayout extends FrameLayout {
    public FitSystemWindowFrameLayout(Context context) {
        super(context);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FitSystemWindowFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    @TargetApi(20)
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).dispatchApplyWindowInsets(windowInsets);
        }
        // The insets are returned unconsumed, so the parent keeps dispatching them as well.
        return windowInsets;
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        // Insets are re-requested whenever a child is added, so late-added children also receive
        // them. This is only done on API 20 and above, where WindowInsets exists.
        if (Build.VERSION.SDK_INT >= 20) {
            requestApplyInsets();
        }
    }
}
