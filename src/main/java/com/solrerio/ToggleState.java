package com.solrerio;

/**
 * Holds a single on or off flag.
 */
public class ToggleState extends ClassNameBase {
    public boolean active = false;

    public ToggleState(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }
}
