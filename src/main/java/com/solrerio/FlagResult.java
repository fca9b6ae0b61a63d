package com.solrerio;

/**
 * Holds one boolean flag.
 */
public class FlagResult extends ClassNameBase {
    public boolean isEnabled;

    /**
     * Set only at construction.
     */
    public FlagResult(boolean enabled) {
        this.isEnabled = enabled;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }
}
