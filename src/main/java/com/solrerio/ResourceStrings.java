package com.solrerio;

/**
 * String resource IDs. Each value must equal the ID in the packaged resource table, or lookups
 * return the wrong text or throw Resources.NotFoundException.
 */
public final class ResourceStrings {
    public static final int abc_action_bar_home_description = 2131689474;
    public static final int abc_action_bar_home_description_format = 2131689475;
    public static final int abc_action_bar_home_subtitle_description_format = 2131689476;
    public static final int abc_action_bar_up_description = 2131689477;
    public static final int abc_action_menu_overflow_description = 2131689478;
    public static final int abc_action_mode_done = 2131689479;
    public static final int abc_activity_chooser_view_see_all = 2131689480;
    public static final int abc_activitychooserview_choose_application = 2131689481;
    public static final int abc_capital_off = 2131689482;
    public static final int abc_capital_on = 2131689483;
    /**
     * IDs are not contiguous: 2131689483 is followed by 2131689496, so never derive one ID from
     * another by offset.
     */
    public static final int abc_search_hint = 2131689496;
    public static final int abc_searchview_description_clear = 2131689497;
    public static final int abc_searchview_description_query = 2131689498;
    public static final int abc_searchview_description_search = 2131689499;
    public static final int abc_searchview_description_submit = 2131689500;
    public static final int abc_searchview_description_voice = 2131689501;
    public static final int abc_shareactionprovider_share_with = 2131689502;
    public static final int abc_shareactionprovider_share_with_application = 2131689503;
    public static final int abc_toolbar_collapse_description = 2131689504;
    /**
     * Each weekday has a chart string and a lowercase variant whose ID is one higher.
     */
    public static final int friday_chart = 2131690010;
    public static final int friday_lowercase_chart = 2131690011;
    public static final int intense_chart = 2131690138;
    public static final int light_chart = 2131690159;
    public static final int moderate_chart = 2131690250;
    public static final int monday_chart = 2131690252;
    public static final int monday_lowercase_chart = 2131690253;
    public static final int saturday_chart = 2131690466;
    public static final int saturday_lowercase_chart = 2131690467;
    public static final int status_bar_notification_info_overflow = 2131690618;
    public static final int sunday_chart = 2131690632;
    public static final int sunday_lowercase_chart = 2131690633;
    public static final int thursday_chart = 2131690663;
    public static final int thursday_lowercase_chart = 2131690664;
    public static final int tuesday_chart = 2131690708;
    public static final int tuesday_lowercase_chart = 2131690709;
    public static final int wednesday_chart = 2131690774;
    public static final int wednesday_lowercase_chart = 2131690775;
}
