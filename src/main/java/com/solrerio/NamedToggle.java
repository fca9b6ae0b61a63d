package com.solrerio;

public class NamedToggle extends BaseModel2 {
    public boolean enabled;
    public String name;

    public NamedToggle(String str, boolean z) {
        this.enabled = z;
        this.name = str;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
