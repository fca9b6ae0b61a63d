package com.solrerio;

/**
 * Integer layout resource IDs. Each value must match the ID the resource build assigned to that
 * layout.
 */
public final class LayoutIds {
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_bar_view_list_nav_layout = 2131427330;
    public static final int abc_action_menu_item_layout = 2131427331;
    public static final int abc_action_menu_layout = 2131427332;
    public static final int abc_action_mode_bar = 2131427333;
    public static final int abc_action_mode_close_item_material = 2131427334;
    public static final int abc_activity_chooser_view = 2131427335;
    public static final int abc_activity_chooser_view_list_item = 2131427336;
    public static final int abc_alert_dialog_button_bar_material = 2131427337;
    public static final int abc_alert_dialog_material = 2131427338;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    /**
     * These five get their values in the static block below instead of at declaration. As a result
     * they are not compile-time constants, so they are not inlined into other classes.
     */
    public static final int activity_main;
    public static final int activity_main2;
    public static final int activity_main3;
    public static final int activity_sleep_weekly;
    public static final int fragment_pager_list;
    public static final int notification_media_action = 2131427693;
    public static final int notification_media_cancel_action = 2131427694;
    public static final int notification_template_big_media = 2131427695;
    public static final int notification_template_big_media_narrow = 2131427697;
    public static final int notification_template_media = 2131427702;
    public static final int notification_template_part_chronometer = 2131427704;
    public static final int notification_template_part_time = 2131427705;
    public static final int select_dialog_item_material = 2131427741;
    public static final int select_dialog_multichoice_material = 2131427742;
    public static final int select_dialog_singlechoice_material = 2131427743;
    public static final int support_simple_spinner_dropdown_item = 2131427752;

    static {
        activity_main = 2131427399;
        activity_main2 = 2131427400;
        activity_main3 = 2131427401;
        activity_sleep_weekly = 2131427430;
        fragment_pager_list = 2131427564;
    }
}
