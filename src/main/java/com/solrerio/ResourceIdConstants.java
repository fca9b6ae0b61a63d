package com.solrerio;

/**
 * Integer handles for color resources, passed to the platform's resource lookup rather than used
 * as colors themselves. The values must match the generated resource table of the build they ship
 * with; an id from another build resolves to a different resource or fails the lookup.
 */
public final class ResourceIdConstants {
    /**
     * The EA_ ids are declared blank final and assigned once in the static block below, so they
     * are not compile-time constants and callers read them at run time instead of inlining them.
     * Every blank final must be assigned exactly once there or the class does not compile.
     */
    public static final int EA_HORIZONTAL_AXIS;
    public static final int EA_HORIZONTAL_LINE_GOAL;
    public static final int EA_HORIZONTAL_LINE_NORMAL;
    public static final int EA_INTENSE_INNER;
    public static final int EA_INTENSE_OUTER;
    public static final int EA_LIGHT_INNER;
    public static final int EA_LIGHT_OUTER;
    public static final int EA_MODERATE_INNER;
    public static final int EA_MODERATE_OUTER;
    public static final int EA_PIN_ICON_INNER;
    public static final int EA_PIN_ICON_OUTER;
    public static final int EA_VERTICAL_LINE_TOUCH;
    public static final int EA_VERTICAL_LINE_UN_TOUCH;
    /**
     * These ids are compile-time constants, so any class that uses them holds its own copy;
     * changing a value here does not reach callers until they are recompiled too.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099745;
    public static final int abc_background_cache_hint_selector_material_light = 2131099746;
    public static final int abc_color_highlight_material = 2131099749;
    public static final int abc_input_method_navigation_guard = 2131099752;
    public static final int abc_primary_text_disable_only_material_dark = 2131099753;
    public static final int abc_primary_text_disable_only_material_light = 2131099754;
    public static final int abc_primary_text_material_dark = 2131099755;
    public static final int abc_primary_text_material_light = 2131099756;
    public static final int abc_search_url_text = 2131099757;
    public static final int abc_search_url_text_normal = 2131099758;
    public static final int abc_search_url_text_pressed = 2131099759;
    public static final int abc_search_url_text_selected = 2131099760;
    public static final int abc_secondary_text_material_dark = 2131099761;
    public static final int abc_secondary_text_material_light = 2131099762;
    public static final int accent_material_dark = 2131099769;
    public static final int accent_material_light = 2131099770;
    public static final int background_floating_material_dark = 2131099790;
    public static final int background_floating_material_light = 2131099791;
    public static final int background_material_dark = 2131099794;
    public static final int background_material_light = 2131099795;
    public static final int bright_foreground_disabled_material_dark = 2131099831;
    public static final int bright_foreground_disabled_material_light = 2131099832;
    public static final int bright_foreground_inverse_material_dark = 2131099833;
    public static final int bright_foreground_inverse_material_light = 2131099834;
    public static final int bright_foreground_material_dark = 2131099835;
    public static final int bright_foreground_material_light = 2131099836;
    public static final int button_material_dark = 2131099841;
    public static final int button_material_light = 2131099842;
    public static final int colorAccent = 2131099854;
    public static final int colorBlue = 2131099856;
    public static final int colorGreen = 2131099857;
    public static final int colorPrimary = 2131099859;
    public static final int colorPrimaryDark = 2131099860;
    public static final int colorRed = 2131099861;
    public static final int dim_foreground_disabled_material_dark = 2131100027;
    public static final int dim_foreground_disabled_material_light = 2131100028;
    public static final int dim_foreground_material_dark = 2131100029;
    public static final int dim_foreground_material_light = 2131100030;
    public static final int foreground_material_dark = 2131100044;
    public static final int foreground_material_light = 2131100045;
    public static final int highlighted_text_material_dark = 2131100200;
    public static final int highlighted_text_material_light = 2131100201;
    public static final int material_blue_grey_800 = 2131100223;
    public static final int material_blue_grey_900 = 2131100224;
    public static final int material_blue_grey_950 = 2131100225;
    public static final int material_deep_teal_200 = 2131100226;
    public static final int material_deep_teal_500 = 2131100227;
    public static final int material_grey_100 = 2131100228;
    public static final int material_grey_300 = 2131100229;
    public static final int material_grey_50 = 2131100230;
    public static final int material_grey_600 = 2131100231;
    public static final int material_grey_800 = 2131100232;
    public static final int material_grey_850 = 2131100233;
    public static final int material_grey_900 = 2131100234;
    public static final int primary_dark_material_dark = 2131100278;
    public static final int primary_dark_material_light = 2131100279;
    public static final int primary_material_dark = 2131100280;
    public static final int primary_material_light = 2131100281;
    public static final int primary_text_default_material_dark = 2131100282;
    public static final int primary_text_default_material_light = 2131100283;
    public static final int primary_text_disabled_material_dark = 2131100284;
    public static final int primary_text_disabled_material_light = 2131100285;
    public static final int ripple_material_dark = 2131100298;
    public static final int ripple_material_light = 2131100299;
    public static final int secondary_text_default_material_dark = 2131100313;
    public static final int secondary_text_default_material_light = 2131100314;
    public static final int secondary_text_disabled_material_dark = 2131100315;
    public static final int secondary_text_disabled_material_light = 2131100316;
    public static final int switch_thumb_disabled_material_dark = 2131100443;
    public static final int switch_thumb_disabled_material_light = 2131100444;
    public static final int switch_thumb_material_dark = 2131100445;
    public static final int switch_thumb_material_light = 2131100446;
    public static final int switch_thumb_normal_material_dark = 2131100447;
    public static final int switch_thumb_normal_material_light = 2131100448;
    public static final int white = 2131100486;
    public static final int yellow = 2131100499;

    static {
        // Each inner id is one less than its outer partner, for example 2131099694 and 2131099695;
        // keep each pair together when renumbering. The assignment order has no effect, since each
        // field is written only once.
        EA_INTENSE_OUTER = 2131099695;
        EA_INTENSE_INNER = 2131099694;
        EA_MODERATE_OUTER = 2131099699;
        EA_MODERATE_INNER = 2131099698;
        EA_LIGHT_OUTER = 2131099697;
        EA_LIGHT_INNER = 2131099696;
        EA_PIN_ICON_OUTER = 2131099701;
        EA_PIN_ICON_INNER = 2131099700;
        EA_HORIZONTAL_AXIS = 2131099691;
        EA_HORIZONTAL_LINE_NORMAL = 2131099693;
        EA_HORIZONTAL_LINE_GOAL = 2131099692;
        EA_VERTICAL_LINE_UN_TOUCH = 2131099703;
        EA_VERTICAL_LINE_TOUCH = 2131099702;
    }
}
