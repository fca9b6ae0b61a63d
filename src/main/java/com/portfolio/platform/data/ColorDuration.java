package com.portfolio.platform.data;

import android.text.TextUtils;

import com.emporioarmani.connected.R;

public enum ColorDuration {

    /**
     * Times the colour stays on, in milliseconds.
     */
    SHORT (320, R.string.notification_settings_value_short), MEDIUM (655, R.string.notification_settings_value_medium), LONG(950, R.string.notification_settings_value_long);

    public int durationOn;
    public int copyResId;

    ColorDuration(int durationOn, int copyResId) {
        this.durationOn = durationOn;
        this.copyResId = copyResId;
    }

    public int getCopyResId() {
        return copyResId;
    }

    public int getDurationOn() {
        return durationOn;
    }

    public static ColorDuration find(String strVal) {
        // Null or empty input gives null; an unknown name makes valueOf throw.
        return !TextUtils.isEmpty(strVal) ? ColorDuration.valueOf(strVal) : null;
    }

    public ColorDuration getNextOption() {
        int nextPosition = ordinal() + 1;
        if (nextPosition >= values().length) {
            nextPosition = 0;
        }
        return values()[nextPosition];
    }

}
