package com.portfolio.platform.data;

import android.content.Context;
import android.text.TextUtils;

import com.emporioarmani.connected.R;

public enum ColorSideOption {

    BOTH(R.string.device_haptic_option_both),
    LEFT(R.string.device_haptic_option_left),
    RIGHT(R.string.device_haptic_option_right);

    public int titleResId;


    ColorSideOption(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * Cycles BOTH, LEFT, RIGHT and then back to BOTH.
     */
    public ColorSideOption getNextColorSideOption() {
        ColorSideOption[] singleItems = values();
        int nextPosition = ordinal() + 1;
        if (nextPosition >= singleItems.length) {
            nextPosition = 0;
        }

        return values()[nextPosition];
    }

    public int getTitleResId() {
        return titleResId;
    }

    public static final ColorSideOption find(String value) {
        // Null or empty input gives null; an unknown name makes valueOf throw.
        return !TextUtils.isEmpty(value) ? ColorSideOption.valueOf(value) : null;
    }

    public String getTitle(Context context) {
        return context.getString(titleResId);
    }
}
