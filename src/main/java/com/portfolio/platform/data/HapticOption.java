package com.portfolio.platform.data;

import android.text.TextUtils;

import com.emporioarmani.connected.R;

/**
 * Each pattern is described by a repeat count, two on/off pulse pairs, an icon and a type code.
 * fslValue is the matching key and differs from the constant name for ECHO and RAPID.
 */
public enum HapticOption {
    NONE("NONE", 0, 0, 0, 0, 0, 0, 0),
    OFF("OFF", 0, 0, 0, 0, 0, R.drawable.icon_haptic_off, 0),
    ECHO("LIGHT", 1, 120, 150, 150, 180, R.drawable.icon_haptic_echo, 2),
    RAPID("STRONG", 5, 50, 100, 0, 0, R.drawable.icon_haptic_rapid, 3),
    LONG("LONG", 1, 500, 100, 0, 0, R.drawable.icon_haptic_long, 1);
    
    public String fslValue;
    public int iconResId;
    public int repeatCount;
    public int durationOff1;
    public int durationOff2;
    public int type;
    public int durationOn1;
    public int durationOn2;

    private HapticOption(String fslValue, int repeatCount, int durationOn1, int durationOff1, int durationOn2, int durationOff2, int iconResId, int type) {
        this.fslValue = fslValue;
        this.repeatCount = repeatCount;
        this.durationOn1 = durationOn1;
        this.durationOff1 = durationOff1;
        this.durationOn2 = durationOn2;
        this.durationOff2 = durationOff2;
        this.iconResId = iconResId;
        this.type = type;
    }

    /**
     * These setters mutate the shared enum constant, so a change persists for the whole process
     * and every user of that option.
     */
    public void setDurationOn1(int onDuration) {
        this.durationOn1 = onDuration;
    }

    public void setDurationOff1(int offDuration) {
        this.durationOff1 = offDuration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setDurationOn2(int onDuration) {
        this.durationOn2 = onDuration;
    }

    public void setDurationOff2(int offDuration) {
        this.durationOff2 = offDuration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDurationOn1() {
        return this.durationOn1;
    }

    public int getDurationOff1() {
        return this.durationOff1;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public int getDurationOn2() {
        return this.durationOn2;
    }

    public int getDurationOff2() {
        return this.durationOff2;
    }

    public String getFslValue() {
        return this.fslValue;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public int getType() {
        return this.type;
    }

    /**
     * One cycle is on1+off1+on2+off2, multiplied by the repeat count: ECHO is (120+150+150+180)*1
     * = 600 and RAPID is (50+100)*5 = 750. The product is computed in int and only then widened to
     * long.
     */
    public long getTotalDuration() {
        return (long) ((this.durationOn1 + this.durationOff1 + this.durationOn2 + this.durationOff2) * this.repeatCount);
    }

    /**
     * Matches fslValue without regard to case, so "light" finds ECHO but "ECHO" does not. Returns
     * null for an empty or unknown key.
     */
    public static HapticOption find(String key) {
        if (!TextUtils.isEmpty(key)) {
            for (int i = 0; i < values().length; i++) {
                if (key.equalsIgnoreCase(values()[i].getFslValue())) {
                    return values()[i];
                }
            }
        }
        return null;
    }

    /**
     * Cycling starts from NONE and includes it, so OFF follows NONE and LONG wraps around to NONE.
     */
    public HapticOption getNextOption() {
        int nextOrdinal = ordinal() + 1;
        if (nextOrdinal >= values().length) {
            nextOrdinal = 0;
        }
        return values()[nextOrdinal];
    }
}
