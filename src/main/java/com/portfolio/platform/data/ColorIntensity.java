package com.portfolio.platform.data;

import android.text.TextUtils;

import com.emporioarmani.connected.R;

public enum ColorIntensity {

    LOW (R.string.notification_settings_value_low), HIGH (R.string.notification_settings_value_high);

    public int copyResId;

    ColorIntensity(int copyResId) {
        this.copyResId = copyResId;
    }

    public int getCopyResId() {
        return copyResId;
    }

    public static ColorIntensity find(String strVal) {
        return !TextUtils.isEmpty(strVal) ? ColorIntensity.valueOf(strVal) : null;
    }

    /**
     * With two values this simply toggles between LOW and HIGH.
     */
    public ColorIntensity getNextOption() {
        int nextPosition = ordinal() + 1;
        if (nextPosition >= values().length) {
            nextPosition = 0;
        }
        return values()[nextPosition];
    }

}
