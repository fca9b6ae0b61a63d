package com.solrerio;

/**
 * Dimension resource ids for card layouts, used the same way as the color ids.
 */
public final class CardViewDimens {
    public static final int cardview_compat_inset_shadow = 2131165349;
    public static final int cardview_default_elevation = 2131165350;
    public static final int cardview_default_radius = 2131165351;
}
