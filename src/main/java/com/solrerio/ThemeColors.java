package com.solrerio;

import android.support.v7.widget.TintTypedArray;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;

public class ThemeColors {
    public static final int[] checkedStateSet = {android.R.attr.state_checked};
    public static final int[] disabledStateSet = {-android.R.attr.state_enabled};
    public static final int[] emptyStateSet = new int[0];
    public static final int[] focusedStateSet = {android.R.attr.state_focused};
    public static final int[] pressedStateSet = {android.R.attr.state_pressed};
    public static final int[] scratchStateSet = new int[1];
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    static {
        int[] activatedStateSet = new int[1];
        activatedStateSet[0] = android.R.attr.state_activated;
        int[] selectedStateSet = new int[1];
        selectedStateSet[0] = android.R.attr.state_selected;
    }

    public static int getDisabledColor(Context context, int colorId) {
        ColorStateList colorStateList = getColorStateList(context, colorId);
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(disabledStateSet, colorStateList.getDefaultColor());
        }
        TypedValue tv = getTypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
        return getColorWithAlpha(context, colorId, tv.getFloat());
    }

    public static int getColor(Context context, int colorId) {
        int[] attrs = scratchStateSet;
        attrs[0] = colorId;
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, attrs);
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getColorStateList(Context context, int colorId) {
        int[] attrs = scratchStateSet;
        attrs[0] = colorId;
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, attrs);
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    public static TypedValue getTypedValue() {
        TypedValue typedValue = typedValueCache.get();
        if (typedValue != null) {
            return typedValue;
        }
        TypedValue newValue = new TypedValue();
        typedValueCache.set(newValue);
        return newValue;
    }

    public static int getColorWithAlpha(Context context, int colorId, float alpha) {
        int baseColor = getColor(context, colorId);
        return ColorUtils.setAlphaComponent(baseColor, Math.round(((float) Color.alpha(baseColor)) * alpha));
    }
}
