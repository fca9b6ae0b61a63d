package com.solrerio;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Holds an optional tint list and tint mode. The has-flags record whether each value was set.
 */
public class TintInfo {
    public boolean hasTintList;
    public boolean hasTintMode;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public TintInfo() {
    }

    /**
     * Resets both values and their flags together, so no flag can claim a value that was cleared.
     */
    public void clear() {
        this.tintList = null;
        this.hasTintList = false;
        this.tintMode = null;
        this.hasTintMode = false;
    }
}
