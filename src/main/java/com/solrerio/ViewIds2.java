package com.solrerio;

/**
 * Fixed view id constants. Each is a compile-time constant, so Java copies its value into every
 * class that reads it. Changing a value here does not reach callers that were already compiled
 * until they are rebuilt.
 */
public final class ViewIds2 {

    /**
     * Compare these values only for equality. They are not contiguous, so never derive one id from
     * another by adding an offset or by counting positions in this list.
     */
    public static final int action0 = 2131296265;
    public static final int action_bar = 2131296267;
    public static final int action_bar_activity_content = 2131296268;
    public static final int action_bar_container = 2131296269;
    public static final int action_bar_root = 2131296270;
    public static final int action_bar_spinner = 2131296271;
    public static final int action_bar_subtitle = 2131296272;
    public static final int action_bar_title = 2131296273;
    /**
     * action_context_bar comes before action_container although its value is one higher. The list
     * is not in strict numeric order, so code that assumes sorted values, such as a binary search
     * over declaration order, would miss entries.
     */
    public static final int action_context_bar = 2131296275;
    /**
     * No two constants here share a value, so an id found at runtime maps back to exactly one name
     * in this class. Keep it that way when adding entries, or reverse lookups become ambiguous.
     */
    public static final int action_container = 2131296274;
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
    public static final int add = 2131296308;
    public static final int alertTitle = 2131296316;
    public static final int async = 2131296327;
    public static final int auto = 2131296328;
    public static final int blocking = 2131296339;
    public static final int bottom = 2131296341;
    public static final int buttonPanel = 2131296473;
    public static final int cancel_action = 2131296485;
    public static final int center = 2131296494;
    public static final int checkbox = 2131296502;
    public static final int chronometer = 2131296510;
    public static final int container = 2131296565;
    public static final int contentPanel = 2131296567;
    public static final int coordinator = 2131296573;
    public static final int custom = 2131296579;
    public static final int customPanel = 2131296580;
    public static final int decor_content_parent = 2131296596;
    public static final int default_activity_button = 2131296597;
    public static final int design_bottom_sheet = 2131296600;
    public static final int design_menu_item_action_area = 2131296601;
    public static final int design_menu_item_action_area_stub = 2131296602;
    public static final int design_menu_item_text = 2131296603;
    public static final int design_navigation_view = 2131296604;
    public static final int edit_query = 2131296637;
    public static final int end = 2131296657;
    public static final int end_padder = 2131296660;
    public static final int expand_activities_button = 2131296690;
    public static final int expanded_menu = 2131296691;
    public static final int fill = 2131296696;
    public static final int fixed = 2131296701;
    public static final int forever = 2131296714;
    public static final int ghost_view = 2131296728;
    public static final int home = 2131296743;
    public static final int icon = 2131296761;
    public static final int icon_group = 2131296762;
    public static final int image = 2131296769;
    public static final int info = 2131296780;
    public static final int italic = 2131296782;
    public static final int item_touch_helper_previous_elevation = 2131296785;
    public static final int largeLabel = 2131296859;
    public static final int left = 2131296866;
    /**
     * line1 and line3 have adjacent values and there is no line2. Code that builds names like
     * "line" + n and looks them up on this class must handle the missing index.
     */
    public static final int line1 = 2131296873;
    public static final int line3 = 2131296874;
    public static final int listMode = 2131296878;
    public static final int list_item = 2131296879;
    public static final int masked = 2131296989;
    public static final int media_actions = 2131297007;
    public static final int message = 2131297010;
    public static final int mini = 2131297017;
    public static final int multiply = 2131297020;
    public static final int navigation_header_container = 2131297032;
    public static final int none = 2131297041;
    public static final int normal = 2131297042;
    public static final int notification_background = 2131297048;
    public static final int notification_main_column = 2131297054;
    public static final int notification_main_column_container = 2131297055;
    public static final int parallax = 2131297082;
    public static final int parentPanel = 2131297084;
    public static final int parent_matrix = 2131297085;
    public static final int pin = 2131297104;
    public static final int progress_circular = 2131297132;
    public static final int progress_horizontal = 2131297136;
    public static final int radio = 2131297153;
    public static final int right = 2131297170;
    public static final int right_icon = 2131297173;
    public static final int right_side = 2131297175;
    public static final int save_image_matrix = 2131297271;
    public static final int save_non_transition_alpha = 2131297272;
    public static final int save_scale_type = 2131297273;
    public static final int screen = 2131297291;
    public static final int scrollIndicatorDown = 2131297293;
    public static final int scrollIndicatorUp = 2131297294;
    public static final int scrollView = 2131297295;
    public static final int scrollable = 2131297297;
    public static final int search_badge = 2131297300;
    public static final int search_bar = 2131297301;
    public static final int search_button = 2131297302;
    public static final int search_close_btn = 2131297303;
    public static final int search_edit_frame = 2131297304;
    public static final int search_go_btn = 2131297306;
    public static final int search_mag_icon = 2131297307;
    public static final int search_plate = 2131297308;
    public static final int search_src_text = 2131297309;
    public static final int search_voice_btn = 2131297311;
    public static final int select_dialog_listview = 2131297312;
    public static final int shortcut = 2131297326;
    public static final int smallLabel = 2131297336;
    public static final int snackbar_action = 2131297342;
    public static final int snackbar_text = 2131297343;
    public static final int spacer = 2131297349;
    public static final int split_action_bar = 2131297354;
    public static final int src_atop = 2131297358;
    public static final int src_in = 2131297359;
    public static final int src_over = 2131297360;
    public static final int start = 2131297364;
    public static final int status_bar_latest_event_content = 2131297367;
    public static final int submenuarrow = 2131297372;
    public static final int submit_area = 2131297373;
    public static final int tabMode = 2131297387;
    public static final int text = 2131297396;
    public static final int text2 = 2131297397;
    public static final int textSpacerNoButtons = 2131297398;
    public static final int textSpacerNoTitle = 2131297399;
    public static final int text_input_password_toggle = 2131297418;
    public static final int textinput_counter = 2131297419;
    public static final int textinput_error = 2131297420;
    public static final int time = 2131297427;
    public static final int title = 2131297429;
    public static final int titleDividerNoCustom = 2131297430;
    public static final int title_template = 2131297431;
    public static final int top = 2131297436;
    public static final int topPanel = 2131297437;
    public static final int touch_outside = 2131297441;
    public static final int transition_current_scene = 2131297443;
    public static final int transition_layout_save = 2131297444;
    public static final int transition_position = 2131297445;
    public static final int transition_scene_layoutid_cache = 2131297446;
    public static final int transition_transform = 2131297447;
    /**
     * The jump from transition_transform to uniform is large. Gaps between values are normal here,
     * and an int that falls inside a gap is not one of these ids.
     */
    public static final int uniform = 2131297687;
    public static final int up = 2131297690;
    public static final int view_offset_helper = 2131297729;
    public static final int visible = 2131297735;
    public static final int wrap_content = 2131297750;
}
