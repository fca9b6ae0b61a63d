/*
 * Wraps one PopupWindow. setContentView stores the view and also sets it on the window,
 * setBackgroundDrawable only stores a drawable, and preShow calls setupPopup, which applies both
 * along with the size and touch flags. Subclasses can hook onBeforeShow and set labelView, while
 * showAtLocation and dismiss pass straight through to the window.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup window around one content view: the content is set first, then preShow readies the
 * window (wrap-content size, focusable, closed by a touch outside) before it is shown.
 */
public class PopupWindowBase {
    public final Context context;
    public final PopupWindow popupWindow;
    public final WindowManager windowManager;
    public View contentView;
    public Drawable background;
    /**
     * The label whose colour shows the highlighted state, when a subclass has one.
     */
    public TextView labelView;

    public PopupWindowBase(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Called just before the window is readied for showing.
     */
    public void onBeforeShow() {
    }

    public void preShow() {
        setupPopup();
    }

    public void setupPopup() {
        if (contentView == null) {
            // Fails at once, so the window is never readied without content.
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        onBeforeShow();
        // An empty BitmapDrawable is used when no background was given, because PopupWindow needs
        // a background to close on outside touches on older platform versions.
        popupWindow.setBackgroundDrawable(background == null ? new BitmapDrawable() : background);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window sizes itself to its content.
        popupWindow.setWidth(-2);
        popupWindow.setHeight(-2);
        popupWindow.setTouchable(true);
        // Focusable lets the window take the back key; together with outside-touchable, a touch
        // outside closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    public void showAtLocation(View parent, int locationX, int locationY) {
        // With NO_GRAVITY, x and y are offsets from the top-left corner.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, locationX, locationY);
    }

    public void setHighlighted(Boolean enable) {
        if (labelView != null) {
            // The selected state lets a colour state list on the label change its colour.
            labelView.setSelected(enable);
        }
    }

    public void setBackgroundDrawable(Drawable background) {
        this.background = background;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
