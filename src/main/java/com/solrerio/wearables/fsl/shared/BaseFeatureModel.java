/*
 * Abstract and without a table name, so each subclass maps these four columns onto its own table
 * next to BaseModel's dbRowId. The class only holds the values and checks none of them.
 */
package com.solrerio.wearables.fsl.shared;

import com.j256.ormlite.field.DatabaseField;

/**
 * A stored notification feature: a name with the colour and haptic it signals with, on or off (a
 * new one is on: the screens that add contacts save it as it is).
 */
public abstract class BaseFeatureModel extends BaseModel {
    @DatabaseField(columnName = "name")
    protected String name;

    @DatabaseField(columnName = "color")
    protected String color;

    @DatabaseField(columnName = "haptic")
    protected String haptic;

    /**
     * The initializer also runs for rows ORMLite loads, but the stored column value then
     * overwrites it.
     */
    @DatabaseField(columnName = "enabled")
    protected boolean enabled = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHaptic() {
        return haptic;
    }

    public void setHaptic(String haptic) {
        this.haptic = haptic;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
