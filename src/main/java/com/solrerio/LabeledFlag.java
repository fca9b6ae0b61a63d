package com.solrerio;

public class LabeledFlag extends ClassNameBase {
    public boolean enabled;
    public String label;

    /**
     * The label comes first here, which is the reverse of the field order.
     */
    public LabeledFlag(String str, boolean z) {
        this.enabled = z;
        this.label = str;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
