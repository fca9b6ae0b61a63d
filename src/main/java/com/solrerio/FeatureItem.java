/*
 * A plain holder: everything except state is fixed at construction, and state changes only through
 * setState or direct assignment.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

/**
 * One selectable feature of the select-feature list: its texts and images, whether it is the
 * current mapping's action, the gesture it is mapped to and its expand state (-1 none, 0
 * collapsed, 1 expanded).
 */
public class FeatureItem {
    public final String feature;
    public final String title;
    public final String description;
    public final int image;
    public final int imageActive;
    /**
     * A Boolean that may be null; FeatureAdapter treats null as not active.
     */
    public final Boolean active;
    public final Gesture gesture;
    /**
     * Starts at -1, none, until it is set.
     */
    public int state = -1;

    public FeatureItem(String feature, String title, String description, int image, int imageActive, Boolean active, Gesture gesture) {
        this.feature = feature;
        this.title = title;
        this.description = description;
        this.image = image;
        this.imageActive = imageActive;
        this.active = active;
        this.gesture = gesture;
    }

    public void setState(int state) {
        this.state = state;
    }
}
