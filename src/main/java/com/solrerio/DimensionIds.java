package com.solrerio;

/**
 * Android resource ids for dimensions, looked up through Resources. Each number is valid only for
 * the resource table it was built with. If it differs from the built id, a lookup returns another
 * resource or throws Resources.NotFoundException. Values come from resource generation, so keep
 * the names and numbers paired as they are.
 */
public final class DimensionIds {
    public static final int compat_button_inset_horizontal_material = 2131165379;
    public static final int compat_button_inset_vertical_material = 2131165380;
    public static final int compat_button_padding_horizontal_material = 2131165381;
    public static final int compat_button_padding_vertical_material = 2131165382;
    public static final int compat_control_corner_material = 2131165383;
    public static final int fastscroll_default_thickness = 2131165532;
    public static final int fastscroll_margin = 2131165533;
    public static final int fastscroll_minimum_range = 2131165534;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165559;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165560;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165561;
    public static final int notification_action_icon_size = 2131165644;
    public static final int notification_action_text_size = 2131165645;
    public static final int notification_big_circle_margin = 2131165646;
    public static final int notification_content_margin_start = 2131165647;
    public static final int notification_large_icon_height = 2131165649;
    public static final int notification_large_icon_width = 2131165650;
    public static final int notification_main_column_padding_top = 2131165652;
    public static final int notification_media_narrow_margin = 2131165653;
    public static final int notification_right_icon_size = 2131165654;
    public static final int notification_right_side_padding_top = 2131165655;
    public static final int notification_small_icon_background_padding = 2131165656;
    public static final int notification_small_icon_size_as_large = 2131165657;
    public static final int notification_subtext_size = 2131165658;
    public static final int notification_top_pad = 2131165659;
    public static final int notification_top_pad_large_text = 2131165660;
}
