package com.solrerio;

/**
 * Integer ids of dimension resources, referenced by name.
 */
public final class Dimen {
    public static final int abc_action_bar_content_inset_material = 2131165184;
    public static final int abc_action_bar_content_inset_with_nav = 2131165185;
    public static final int abc_action_bar_default_height_material = 2131165186;
    public static final int abc_action_bar_default_padding_end_material = 2131165187;
    public static final int abc_action_bar_default_padding_start_material = 2131165188;
    public static final int abc_action_bar_elevation_material = 2131165189;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
    public static final int abc_action_bar_progress_bar_size = 2131165193;
    public static final int abc_action_bar_stacked_max_height = 2131165194;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
    public static final int abc_action_button_min_height_material = 2131165198;
    public static final int abc_action_button_min_width_material = 2131165199;
    public static final int abc_action_button_min_width_overflow_material = 2131165200;
    public static final int abc_alert_dialog_button_bar_height = 2131165201;
    public static final int abc_button_inset_horizontal_material = 2131165202;
    public static final int abc_button_inset_vertical_material = 2131165203;
    public static final int abc_button_padding_horizontal_material = 2131165204;
    public static final int abc_button_padding_vertical_material = 2131165205;
    public static final int abc_cascading_menus_min_smallest_width = 2131165206;
    public static final int abc_config_prefDialogWidth = 2131165207;
    public static final int abc_control_corner_material = 2131165208;
    public static final int abc_control_inset_material = 2131165209;
    public static final int abc_control_padding_material = 2131165210;
    public static final int abc_dialog_fixed_height_major = 2131165211;
    public static final int abc_dialog_fixed_height_minor = 2131165212;
    public static final int abc_dialog_fixed_width_major = 2131165213;
    public static final int abc_dialog_fixed_width_minor = 2131165214;
    public static final int abc_dialog_min_width_major = 2131165217;
    public static final int abc_dialog_min_width_minor = 2131165218;
    public static final int abc_dialog_padding_material = 2131165219;
    public static final int abc_dialog_padding_top_material = 2131165220;
    public static final int abc_disabled_alpha_material_dark = 2131165222;
    public static final int abc_disabled_alpha_material_light = 2131165223;
    public static final int abc_dropdownitem_icon_width = 2131165224;
    public static final int abc_dropdownitem_text_padding_left = 2131165225;
    public static final int abc_dropdownitem_text_padding_right = 2131165226;
    public static final int abc_edit_text_inset_bottom_material = 2131165227;
    public static final int abc_edit_text_inset_horizontal_material = 2131165228;
    public static final int abc_edit_text_inset_top_material = 2131165229;
    public static final int abc_floating_window_z = 2131165230;
    public static final int abc_list_item_padding_horizontal_material = 2131165231;
    public static final int abc_panel_menu_list_width = 2131165232;
    public static final int abc_progress_bar_height_material = 2131165233;
    public static final int abc_search_view_preferred_height = 2131165234;
    public static final int abc_search_view_preferred_width = 2131165235;
    public static final int abc_seekbar_track_background_height_material = 2131165236;
    public static final int abc_seekbar_track_progress_height_material = 2131165237;
    public static final int abc_select_dialog_padding_start_material = 2131165238;
    public static final int abc_switch_padding = 2131165239;
    public static final int abc_text_size_body_1_material = 2131165240;
    public static final int abc_text_size_body_2_material = 2131165241;
    public static final int abc_text_size_button_material = 2131165242;
    public static final int abc_text_size_caption_material = 2131165243;
    public static final int abc_text_size_display_1_material = 2131165244;
    public static final int abc_text_size_display_2_material = 2131165245;
    public static final int abc_text_size_display_3_material = 2131165246;
    public static final int abc_text_size_display_4_material = 2131165247;
    public static final int abc_text_size_headline_material = 2131165248;
    public static final int abc_text_size_large_material = 2131165249;
    public static final int abc_text_size_medium_material = 2131165250;
    public static final int abc_text_size_menu_header_material = 2131165251;
    public static final int abc_text_size_menu_material = 2131165252;
    public static final int abc_text_size_small_material = 2131165253;
    public static final int abc_text_size_subhead_material = 2131165254;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
    public static final int abc_text_size_title_material = 2131165256;
    public static final int abc_text_size_title_material_toolbar = 2131165257;
    public static final int circular_progress_border = 2131165355;
    public static final int disabled_alpha_material_dark = 2131165435;
    public static final int disabled_alpha_material_light = 2131165436;
    public static final int highlight_alpha_material_colored = 2131165546;
    public static final int highlight_alpha_material_dark = 2131165547;
    public static final int highlight_alpha_material_light = 2131165548;
    public static final int hint_alpha_material_dark = 2131165549;
    public static final int hint_alpha_material_light = 2131165550;
    public static final int hint_pressed_alpha_material_dark = 2131165551;
    public static final int hint_pressed_alpha_material_light = 2131165552;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165559;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165560;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165561;
    public static final int md_action_corner_radius = 2131165597;
    public static final int md_bg_corner_radius = 2131165598;
    /**
     * Fields without an initializer here are assigned in the static block below. Because of that
     * they are not compile-time constants, so the compiler does not inline them into callers and
     * they cannot be used as switch case labels.
     */
    public static final int md_button_frame_vertical_padding;
    public static final int md_button_height;
    public static final int md_button_inset_horizontal = 2131165601;
    public static final int md_button_inset_vertical = 2131165602;
    public static final int md_button_min_width = 2131165603;
    public static final int md_button_padding_frame_side;
    public static final int md_button_padding_horizontal = 2131165605;
    public static final int md_button_padding_horizontal_internalexternal = 2131165606;
    public static final int md_button_padding_vertical = 2131165607;
    public static final int md_button_textpadding_horizontal = 2131165608;
    public static final int md_button_textsize = 2131165609;
    public static final int md_content_padding_bottom = 2131165610;
    public static final int md_content_padding_top = 2131165611;
    public static final int md_content_textsize = 2131165612;
    public static final int md_dialog_frame_margin;
    public static final int md_divider_height;
    public static final int md_icon_margin = 2131165615;
    public static final int md_icon_max_size = 2131165616;
    public static final int md_listitem_control_margin = 2131165617;
    public static final int md_listitem_height = 2131165618;
    public static final int md_listitem_margin_left = 2131165619;
    public static final int md_listitem_textsize = 2131165620;
    public static final int md_listitem_vertical_margin = 2131165621;
    public static final int md_listitem_vertical_margin_choice = 2131165622;
    public static final int md_neutral_button_margin;
    public static final int md_notitle_vertical_padding;
    public static final int md_notitle_vertical_padding_more = 2131165625;
    public static final int md_simplelistitem_padding_top = 2131165626;
    public static final int md_title_frame_margin_bottom = 2131165627;
    public static final int md_title_frame_margin_bottom_less = 2131165628;
    public static final int md_title_textsize = 2131165629;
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

    static {
        // Each of these fields must be assigned exactly once here, or the class will not compile.
        md_button_frame_vertical_padding = 2131165599;
        md_button_height = 2131165600;
        md_button_padding_frame_side = 2131165604;
        md_dialog_frame_margin = 2131165613;
        md_divider_height = 2131165614;
        md_neutral_button_margin = 2131165623;
        md_notitle_vertical_padding = 2131165624;
    }
}
