package com.solrerio;

/**
 * Only int constants that are static final with constant initializers. Java inlines such values
 * into every class that reads them at compile time, so a changed value reaches callers only after
 * those callers are recompiled.
 */
public final class ResourceIds2 {
    /**
     * The constants come in two runs, each sorted by ascending value and by name. The run starting
     * at action_bar interleaves with this one. For example, action_bar (2131296267) falls between
     * action0 (2131296265) and add (2131296308), so declaration order says nothing about value
     * order across the whole class.
     */
    public static final int action0 = 2131296265;
    public static final int add = 2131296308;
    public static final int async = 2131296327;
    public static final int blocking = 2131296339;
    public static final int chronometer = 2131296510;
    public static final int end_padder = 2131296660;
    public static final int expanded_menu = 2131296691;
    public static final int forever = 2131296714;
    public static final int home = 2131296743;
    public static final int icon_group = 2131296762;
    public static final int info = 2131296780;
    public static final int italic = 2131296782;
    public static final int line1 = 2131296873;
    public static final int line3 = 2131296874;
    public static final int listMode = 2131296878;
    public static final int media_actions = 2131297007;
    public static final int multiply = 2131297020;
    public static final int none = 2131297041;
    public static final int normal = 2131297042;
    public static final int notification_background = 2131297048;
    public static final int notification_main_column = 2131297054;
    public static final int notification_main_column_container = 2131297055;
    public static final int progress_circular = 2131297132;
    public static final int progress_horizontal = 2131297136;
    public static final int radio = 2131297153;
    public static final int right_icon = 2131297173;
    public static final int right_side = 2131297175;
    public static final int screen = 2131297291;
    public static final int search_badge = 2131297300;
    public static final int search_bar = 2131297301;
    public static final int select_dialog_listview = 2131297312;
    public static final int src_atop = 2131297358;
    public static final int src_in = 2131297359;
    public static final int src_over = 2131297360;
    public static final int status_bar_latest_event_content = 2131297367;
    public static final int tabMode = 2131297387;
    public static final int text = 2131297396;
    public static final int text2 = 2131297397;
    public static final int time = 2131297427;
    public static final int title_template = 2131297431;
    public static final int uniform = 2131297687;
    public static final int up = 2131297690;
    public static final int wrap_content = 2131297750;
    /**
     * Every value in the class is distinct from every other, including across the two runs. A new
     * entry must not reuse any of them. Code that switches on these constants could not then list
     * both names as case labels, and a reverse lookup from value to name would stop being unique.
     */
    public static final int action_bar = 2131296267;
    public static final int action_bar_activity_content = 2131296268;
    public static final int action_bar_container = 2131296269;
    public static final int action_bar_root = 2131296270;
    public static final int action_bar_spinner = 2131296271;
    public static final int action_bar_subtitle = 2131296272;
    public static final int action_bar_title = 2131296273;
    public static final int action_container = 2131296274;
    public static final int action_context_bar = 2131296275;
    public static final int action_divider = 2131296276;
    public static final int action_image = 2131296277;
    public static final int action_menu_divider = 2131296278;
    public static final int action_menu_presenter = 2131296279;
    public static final int action_mode_bar = 2131296280;
    public static final int action_mode_bar_stub = 2131296281;
    public static final int action_mode_close_button = 2131296282;
    public static final int action_text = 2131296290;
    public static final int actions = 2131296301;
    public static final int activity_chooser_view_content = 2131296303;
    public static final int alertTitle = 2131296316;
    public static final int buttonPanel = 2131296473;
    public static final int cancel_action = 2131296485;
    public static final int checkbox = 2131296502;
    public static final int contentPanel = 2131296567;
    public static final int custom = 2131296579;
    public static final int customPanel = 2131296580;
    public static final int decor_content_parent = 2131296596;
    public static final int default_activity_button = 2131296597;
    public static final int edit_query = 2131296637;
    public static final int expand_activities_button = 2131296690;
    public static final int icon = 2131296761;
    public static final int image = 2131296769;
    public static final int list_item = 2131296879;
    public static final int message = 2131297010;
    public static final int parentPanel = 2131297084;
    public static final int scrollIndicatorDown = 2131297293;
    public static final int scrollIndicatorUp = 2131297294;
    public static final int scrollView = 2131297295;
    public static final int search_button = 2131297302;
    public static final int search_close_btn = 2131297303;
    public static final int search_edit_frame = 2131297304;
    public static final int search_go_btn = 2131297306;
    public static final int search_mag_icon = 2131297307;
    public static final int search_plate = 2131297308;
    public static final int search_src_text = 2131297309;
    public static final int search_voice_btn = 2131297311;
    public static final int shortcut = 2131297326;
    public static final int spacer = 2131297349;
    public static final int split_action_bar = 2131297354;
    public static final int submenuarrow = 2131297372;
    public static final int submit_area = 2131297373;
    public static final int textSpacerNoButtons = 2131297398;
    public static final int textSpacerNoTitle = 2131297399;
    public static final int title = 2131297429;
    public static final int titleDividerNoCustom = 2131297430;
    public static final int topPanel = 2131297437;
}
