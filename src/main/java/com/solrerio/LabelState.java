package com.solrerio;

/**
 * Holds a label and whether it is enabled.
 */
public class LabelState extends ClassNameBase {
    public String label;
    public boolean enabled;

    public LabelState(String label , boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
