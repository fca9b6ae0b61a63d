package com.solrerio;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardInsetHelper {
    public View anchorView;
    public View decorView;

    /**
     * The layoutListener initializer runs before this body, so the field is already set when it is
     * registered.
     */
    public KeyboardInsetHelper(Activity activity, View anchorView) {
        this.decorView = activity.getWindow().getDecorView();
        this.anchorView = anchorView;
        // Only registered on API 19 and above; on older versions the padding is never adjusted.
        if (Build.VERSION.SDK_INT >= 19) {
            this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    // Pads the anchor view by the height hidden below the visible display frame (e.g. the soft keyboard)
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            KeyboardInsetHelper.this.decorView.getWindowVisibleDisplayFrame(r);
            // Screen height minus the visible frame's bottom, e.g. 1920 - 1200 = 720 px of bottom
            // padding.
            int heightDiff = KeyboardInsetHelper.this.decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
            if (heightDiff != 0) {
                // Skipping unchanged values avoids re-padding on every layout pass; left, top and
                // right padding are reset to 0.
                if (KeyboardInsetHelper.this.anchorView.getPaddingBottom() != heightDiff) {
                    KeyboardInsetHelper.this.anchorView.setPadding(0, 0, 0, heightDiff);
                }
            } else if (KeyboardInsetHelper.this.anchorView.getPaddingBottom() != 0) {
                KeyboardInsetHelper.this.anchorView.setPadding(0, 0, 0, 0);
            }
        }
    };
}
