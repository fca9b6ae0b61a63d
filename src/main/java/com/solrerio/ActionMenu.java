package com.solrerio;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.emporioarmani.connected.R;

public class ActionMenu extends ActionMenuAdapter {

    public ActionMenu(Context context, int menu) {
        super(context, menu);
    }

    @Override
    public void showAtLocation(View parent, int locationX, int locationY) {
        // Gravity 0 uses the coordinates as given, raised by 30 dp converted to pixels.
        popupWindow.showAtLocation(parent, 0, locationX, locationY - ((int) ChartUtils.dpToPx(30.0f)));
    }

    @Override
    public void setupPopup() {
        // setContentView must be called before the popup is set up, or this throws.
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        onBeforeShow();
        if (background == null) {
            // An empty drawable stands in for a missing background so the popup always has one.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }
        // -2 is WRAP_CONTENT for both width and height.
        popupWindow.setWidth(-2);
        popupWindow.setHeight(-2);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    @Override
    public void setHighlighted (Boolean enable){
        super.setHighlighted(enable);
        // enable must be non-null because it is unboxed here.
        if (enable){
            labelView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            labelView.setTextColor(context.getResources().getColor(R.color.white_40));
        }
    }
}
