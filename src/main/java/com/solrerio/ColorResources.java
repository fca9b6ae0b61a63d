package com.solrerio;

public final class ColorResources {
    /**
     * Fixed resource ids; they must match the generated R values of the build.
     */
    public static final int notification_action_color_filter = 0x7f060258;
    public static final int notification_icon_bg_color = 0x7f06025f;
    public static final int ripple_material_light = 0x7f06028b;
    public static final int secondary_text_default_material_light = 0x7f06029a;
}
