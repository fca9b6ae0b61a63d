package com.solrerio;

public class LabeledFlag extends ClassNameBase {
    public boolean enabled;
    public String label;

    /**
     * The label comes first here, which is the reverse of the field order.
     */
    public LabeledFlag(String label, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
