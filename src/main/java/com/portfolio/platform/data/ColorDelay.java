package com.portfolio.platform.data;

import android.text.TextUtils;

import com.emporioarmani.connected.R;

public enum ColorDelay {

    /**
     * Delays are in milliseconds: 1.2 s, 2.4 s and 3.6 s.
     */
    SHORT (1200, R.string.notification_settings_value_short), MEDIUM (2400, R.string.notification_settings_value_medium), LONG(3600, R.string.notification_settings_value_long);

    public int delayInMillis;
    public int copyResId;

    ColorDelay(int duration, int copyResId) {
        this.delayInMillis = duration;
        this.copyResId = copyResId;
    }

    public int getCopyResId() {
        return copyResId;
    }

    public int getDelayInMillis() {
        return delayInMillis;
    }

    public static ColorDelay find(String strVal) {
        // Returns null for null or empty input; any other name that matches no constant makes
        // valueOf throw.
        return !TextUtils.isEmpty(strVal) ? ColorDelay.valueOf(strVal) : null;
    }

    public ColorDelay getNextOption() {
        // Cycles to the next option and wraps from LONG back to SHORT.
        int nextPosition = ordinal() + 1;
        if (nextPosition >= values().length) {
            nextPosition = 0;
        }
        return values()[nextPosition];
    }

}
