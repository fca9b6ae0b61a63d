/*
 * Model that pairs a name with an enabled flag; the fields are public, so the getters return
 * whatever was last assigned.
 */
package com.solrerio;

public class NamedToggle extends BaseModel2 {
    public boolean enabled;
    public String name;

    public NamedToggle(String name, boolean enabled) {
        this.enabled = enabled;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
