package com.portfolio.platform.data;

import android.text.TextUtils;

import com.emporioarmani.connected.R;

/**
 * Each level pairs a device value, ranging up to 255 at HIGH, with the string resource shown for
 * it.
 */
public enum HapticIntensity {
    LOW(140, R.string.notification_settings_value_low),
    MEDIUM(190, R.string.notification_settings_value_medium),
    HIGH(255, R.string.notification_settings_value_high);

    public int copyResId;
    public int value;

    private HapticIntensity(int value, int copyResId) {
        this.value = value;
        this.copyResId = copyResId;
    }

    public int getValue() {
        return this.value;
    }

    public int getCopyResId() {
        return this.copyResId;
    }

    /**
     * Returns null for a null or empty key, but valueOf throws IllegalArgumentException for any
     * name that is not an exact constant name.
     */
    public static HapticIntensity find(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return valueOf(key);
    }

    /**
     * Cycles LOW, MEDIUM, HIGH, then back to LOW.
     */
    public HapticIntensity getNextOption() {
        int nextOrdinal = ordinal() + 1;
        if (nextOrdinal >= values().length) {
            nextOrdinal = 0;
        }
        return values()[nextOrdinal];
    }
}
