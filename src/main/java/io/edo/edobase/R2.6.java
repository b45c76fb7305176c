package io.edo.edobase;

// Resource identifier holder: constant resource identifiers grouped by resource type.
public final class R2 {
  /**
   * Holds 188 constants numbered 3168 through 3355 with no gaps, one per name in name order, so
   * each value is the name's position in this list plus 3168. These are static final ints with
   * constant initialisers, so javac copies each value into every class that reads it, and a
   * changed number reaches those classes only when they are recompiled.
   */
  public static final class id {
    /**
     * Names are ordered by character code, so the fourteen upper-case names take 3168 to 3181
     * before the first lower-case name, accelerate, at 3182.
     */
    public static final int ALT = 3168;

    public static final int BOTTOM_END = 3169;

    public static final int BOTTOM_START = 3170;

    public static final int CTRL = 3171;

    public static final int FUNCTION = 3172;

    public static final int META = 3173;

    public static final int NO_DEBUG = 3174;

    public static final int SHIFT = 3175;

    public static final int SHOW_ALL = 3176;

    public static final int SHOW_PATH = 3177;

    public static final int SHOW_PROGRESS = 3178;

    public static final int SYM = 3179;

    public static final int TOP_END = 3180;

    public static final int TOP_START = 3181;

    public static final int accelerate = 3182;

    public static final int accelerateDecelerate = 3183;

    public static final int accessibility_action_clickable_span = 3184;

    /**
     * The numbered custom actions follow text order, not numeric order: _0 is 3185 and _1 is 3186,
     * then _10 to _19 take 3187 to 3196, and _2 only comes at 3197. Adding an index to 3185 gives
     * the wrong constant for every index from 2 up; 3185 + 2 is 3187, which is _10. All 32 names
     * still map one to one onto 3185 through 3216.
     */
    public static final int accessibility_custom_action_0 = 3185;

    public static final int accessibility_custom_action_1 = 3186;

    public static final int accessibility_custom_action_10 = 3187;

    public static final int accessibility_custom_action_11 = 3188;

    public static final int accessibility_custom_action_12 = 3189;

    public static final int accessibility_custom_action_13 = 3190;

    public static final int accessibility_custom_action_14 = 3191;

    public static final int accessibility_custom_action_15 = 3192;

    public static final int accessibility_custom_action_16 = 3193;

    public static final int accessibility_custom_action_17 = 3194;

    public static final int accessibility_custom_action_18 = 3195;

    public static final int accessibility_custom_action_19 = 3196;

    public static final int accessibility_custom_action_2 = 3197;

    public static final int accessibility_custom_action_20 = 3198;

    public static final int accessibility_custom_action_21 = 3199;

    public static final int accessibility_custom_action_22 = 3200;

    public static final int accessibility_custom_action_23 = 3201;

    public static final int accessibility_custom_action_24 = 3202;

    public static final int accessibility_custom_action_25 = 3203;

    public static final int accessibility_custom_action_26 = 3204;

    public static final int accessibility_custom_action_27 = 3205;

    public static final int accessibility_custom_action_28 = 3206;

    public static final int accessibility_custom_action_29 = 3207;

    public static final int accessibility_custom_action_3 = 3208;

    public static final int accessibility_custom_action_30 = 3209;

    public static final int accessibility_custom_action_31 = 3210;

    public static final int accessibility_custom_action_4 = 3211;

    public static final int accessibility_custom_action_5 = 3212;

    public static final int accessibility_custom_action_6 = 3213;

    public static final int accessibility_custom_action_7 = 3214;

    public static final int accessibility_custom_action_8 = 3215;

    public static final int accessibility_custom_action_9 = 3216;

    /**
     * action0 sorts ahead of action_align_center because the digit 0 has a lower character code
     * than the underscore.
     */
    public static final int action0 = 3217;

    public static final int action_align_center = 3218;

    public static final int action_align_left = 3219;

    public static final int action_align_right = 3220;

    public static final int action_bar = 3221;

    public static final int action_bar_activity_content = 3222;

    public static final int action_bar_container = 3223;

    public static final int action_bar_root = 3224;

    public static final int action_bar_spinner = 3225;

    public static final int action_bar_subtitle = 3226;

    public static final int action_bar_title = 3227;

    public static final int action_bg_color = 3228;

    public static final int action_blockquote = 3229;

    public static final int action_bold = 3230;

    public static final int action_container = 3231;

    public static final int action_context_bar = 3232;

    public static final int action_divider = 3233;

    public static final int action_font_size = 3234;

    public static final int action_heading1 = 3235;

    public static final int action_heading2 = 3236;

    public static final int action_heading3 = 3237;

    public static final int action_heading4 = 3238;

    public static final int action_heading5 = 3239;

    public static final int action_heading6 = 3240;

    public static final int action_image = 3241;

    public static final int action_indent = 3242;

    public static final int action_insert_bullets = 3243;

    public static final int action_insert_checkbox = 3244;

    public static final int action_insert_image = 3245;

    public static final int action_insert_line = 3246;

    public static final int action_insert_link = 3247;

    public static final int action_insert_numbers = 3248;

    public static final int action_insert_table = 3249;

    public static final int action_italic = 3250;

    public static final int action_menu_divider = 3251;

    public static final int action_menu_presenter = 3252;

    public static final int action_mode_bar = 3253;

    public static final int action_mode_bar_stub = 3254;

    public static final int action_mode_close_button = 3255;

    public static final int action_outdent = 3256;

    public static final int action_redo = 3257;

    public static final int action_remove_format = 3258;

    public static final int action_strikethrough = 3259;

    public static final int action_subscript = 3260;

    public static final int action_superscript = 3261;

    public static final int action_text = 3262;

    public static final int action_txt_color = 3263;

    public static final int action_underline = 3264;

    public static final int action_undo = 3265;

    /**
     * actions comes after every action_ name, because the underscore sorts below the letter s.
     */
    public static final int actions = 3266;

    public static final int activity_chooser_view_content = 3267;

    public static final int add = 3268;

    public static final int adjust_height = 3269;

    public static final int adjust_width = 3270;

    public static final int alertTitle = 3271;

    public static final int aligned = 3272;

    public static final int all = 3273;

    public static final int allMonths = 3274;

    public static final int alphaView = 3275;

    public static final int always = 3276;

    public static final int anchored = 3277;

    public static final int animateToEnd = 3278;

    public static final int animateToStart = 3279;

    public static final int animator = 3280;

    public static final int animator_end = 3281;

    public static final int anticipate = 3282;

    public static final int anticipateOvershoot = 3283;

    public static final int arc = 3284;

    public static final int arrow_end = 3285;

    public static final int arrow_start = 3286;

    public static final int asConfigured = 3287;

    public static final int ascending = 3288;

    public static final int async = 3289;

    public static final int auto = 3290;

    /**
     * autoComplete and autoCompleteToEnd come before auto_center, because upper-case letters sort
     * below the underscore.
     */
    public static final int autoComplete = 3291;

    public static final int autoCompleteToEnd = 3292;

    public static final int autoCompleteToStart = 3293;

    public static final int auto_center = 3294;

    public static final int back = 3295;

    public static final int barrier = 3296;

    public static final int baseline = 3297;

    public static final int beginning = 3298;

    public static final int blocking = 3299;

    public static final int bottom = 3300;

    public static final int bounce = 3301;

    public static final int bt_1 = 3302;

    public static final int bt_2 = 3303;

    /**
     * All bt_ names come before all btn_ names, because the underscore sorts below the letter n.
     */
    public static final int bt_addCustom = 3304;

    public static final int bt_cancel = 3305;

    public static final int bt_capture = 3306;

    public static final int bt_center_button = 3307;

    public static final int bt_clear = 3308;

    public static final int bt_close = 3309;

    public static final int bt_done = 3310;

    public static final int bt_edit = 3311;

    public static final int bt_flash = 3312;

    public static final int bt_left_button = 3313;

    public static final int bt_nextWeek = 3314;

    public static final int bt_ocr = 3315;

    public static final int bt_ok = 3316;

    public static final int bt_pickerModeSwitcher = 3317;

    public static final int bt_right_button = 3318;

    public static final int bt_save = 3319;

    public static final int bt_today = 3320;

    public static final int bt_tomorrow = 3321;

    public static final int btn_delete = 3322;

    /**
     * The ten digit buttons are in alphabetical order of the spelled-out words, so btn_zero is
     * 3332 and btn_one is 3327. No digit's constant can be found by adding the digit to a base
     * value.
     */
    public static final int btn_eight = 3323;

    public static final int btn_five = 3324;

    public static final int btn_four = 3325;

    public static final int btn_nine = 3326;

    public static final int btn_one = 3327;

    public static final int btn_seven = 3328;

    public static final int btn_six = 3329;

    public static final int btn_three = 3330;

    public static final int btn_two = 3331;

    public static final int btn_zero = 3332;

    public static final int buttonPanel = 3333;

    public static final int calendarView = 3334;

    public static final int calendar_holder = 3335;

    public static final int calligraphy_tag_id = 3336;

    public static final int camera = 3337;

    public static final int cancel = 3338;

    public static final int cancel_action = 3339;

    public static final int cancel_button = 3340;

    public static final int capture = 3341;

    public static final int card_view = 3342;

    public static final int card_view2 = 3343;

    public static final int cb = 3344;

    /**
     * The reminder checkboxes follow text order, not time order. cb_30_min_before (3347) falls
     * between cb_1_hour_before (3346) and cb_5_min_before (3348).
     */
    public static final int cb_1_days_before = 3345;

    public static final int cb_1_hour_before = 3346;

    public static final int cb_30_min_before = 3347;

    public static final int cb_5_min_before = 3348;

    public static final int cb_6_hours_before = 3349;

    public static final int cb_at_event_time = 3350;

    public static final int cb_no_notify = 3351;

    public static final int cb_progress = 3352;

    public static final int center = 3353;

    public static final int center_horizontal = 3354;

    /**
     * This is the last id value, 3355; the next value in this class is 4032. The three groups
     * never overlap, so each number names exactly one constant in this class.
     */
    public static final int center_vertical = 3355;
  }

  /**
   * Holds 32 constants, 4032 through 4063. Together with the layout group they form one unbroken
   * run, 4032 through 4302. The values are positions in that shared sequence, not the durations,
   * counts or limits the names mention. For example, mtrl_btn_anim_duration_ms is 4054 only
   * because it follows mtrl_btn_anim_delay_ms at 4053.
   */
  public static final class integer {
    /**
     * abc_config_activityDefaultDur comes before abc_config_activityShortDur because D sorts below
     * S; the order carries no meaning about the two durations.
     */
    public static final int abc_config_activityDefaultDur = 4032;

    public static final int abc_config_activityShortDur = 4033;

    public static final int abc_max_action_buttons = 4034;

    public static final int app_bar_elevation_anim_duration = 4035;

    public static final int bottom_sheet_slide_duration = 4036;

    public static final int bottomsheet_grid_columns = 4037;

    public static final int cancel_button_image_alpha = 4038;

    public static final int config_tooltipAnimTime = 4039;

    public static final int design_snackbar_text_max_lines = 4040;

    public static final int design_tab_indicator_anim_duration_ms = 4041;

    public static final int expandable_item_indicator_anim_duration = 4042;

    public static final int google_play_services_version = 4043;

    public static final int hide_password_duration = 4044;

    public static final int material_motion_duration_long_1 = 4045;

    public static final int material_motion_duration_long_2 = 4046;

    public static final int material_motion_duration_medium_1 = 4047;

    public static final int material_motion_duration_medium_2 = 4048;

    public static final int material_motion_duration_short_1 = 4049;

    public static final int material_motion_duration_short_2 = 4050;

    public static final int material_motion_path = 4051;

    public static final int mtrl_badge_max_character_count = 4052;

    public static final int mtrl_btn_anim_delay_ms = 4053;

    public static final int mtrl_btn_anim_duration_ms = 4054;

    public static final int mtrl_calendar_header_orientation = 4055;

    public static final int mtrl_calendar_selection_text_lines = 4056;

    public static final int mtrl_calendar_year_selector_span = 4057;

    public static final int mtrl_card_anim_delay_ms = 4058;

    public static final int mtrl_card_anim_duration_ms = 4059;

    public static final int mtrl_chip_anim_duration = 4060;

    public static final int mtrl_tab_indicator_anim_duration_ms = 4061;

    public static final int show_password_duration = 4062;

    public static final int status_bar_notification_info_maxnum = 4063;
  }

  /**
   * Holds 239 constants starting at 4064, one past the integer group's last value 4063. Each value
   * is the name's position here plus 4064, so the last entry, at position 238, is 4302.
   */
  public static final class layout {
    /**
     * Entries keep the same name order as the other groups. Inserting a name in the middle while
     * keeping the run unbroken shifts every later value, and every class that reads them must be
     * recompiled.
     */
    public static final int abc_action_bar_title_item = 4064;

    public static final int abc_action_bar_up_container = 4065;

    public static final int abc_action_bar_view_list_nav_layout = 4066;

    public static final int abc_action_menu_item_layout = 4067;

    public static final int abc_action_menu_layout = 4068;

    public static final int abc_action_mode_bar = 4069;

    public static final int abc_action_mode_close_item_material = 4070;

    public static final int abc_activity_chooser_view = 4071;

    public static final int abc_activity_chooser_view_list_item = 4072;

    public static final int abc_alert_dialog_button_bar_material = 4073;

    public static final int abc_alert_dialog_material = 4074;

    public static final int abc_alert_dialog_title_material = 4075;

    public static final int abc_cascading_menu_item_layout = 4076;

    public static final int abc_dialog_title_material = 4077;

    public static final int abc_expanded_menu_layout = 4078;

    public static final int abc_list_menu_item_checkbox = 4079;

    public static final int abc_list_menu_item_icon = 4080;

    public static final int abc_list_menu_item_layout = 4081;

    public static final int abc_list_menu_item_radio = 4082;

    public static final int abc_popup_menu_header_item_layout = 4083;

    public static final int abc_popup_menu_item_layout = 4084;

    public static final int abc_screen_content_include = 4085;

    public static final int abc_screen_simple = 4086;

    public static final int abc_screen_simple_overlay_action_mode = 4087;

    public static final int abc_screen_toolbar = 4088;

    public static final int abc_search_dropdown_item_icons_2line = 4089;

    public static final int abc_search_view = 4090;

    public static final int abc_select_dialog_material = 4091;

    public static final int abc_tooltip = 4092;

    public static final int act_gallery = 4093;

    public static final int activity_camera_document_detector = 4094;

    public static final int activity_custom_color_picker = 4095;

    public static final int activity_files_grid = 4096;

    public static final int activity_image_processing = 4097;

    public static final int activity_input = 4098;

    public static final int bottomsheetbuilder_grid_adapter = 4099;

    public static final int bottomsheetbuilder_list_adapter = 4100;

    public static final int bottomsheetbuilder_list_divider = 4101;

    public static final int bottomsheetbuilder_list_header = 4102;

    public static final int bottomsheetbuilder_sheet_grid = 4103;

    public static final int bottomsheetbuilder_sheet_list = 4104;

    public static final int calendar_picker = 4105;

    public static final int cameraview_gl_view = 4106;

    public static final int cameraview_layout_focus_marker = 4107;

    public static final int cameraview_surface_view = 4108;

    public static final int cameraview_texture_view = 4109;

    public static final int color_preference_thumbnail = 4110;

    public static final int color_preference_thumbnail_disabled = 4111;

    public static final int custom_action_sheet = 4112;

    public static final int custom_dialog = 4113;

    public static final int design_bottom_navigation_item = 4114;

    public static final int design_bottom_sheet_dialog = 4115;

    public static final int design_layout_snackbar = 4116;

    public static final int design_layout_snackbar_include = 4117;

    public static final int design_layout_tab_icon = 4118;

    public static final int design_layout_tab_text = 4119;

    public static final int design_menu_item_action_area = 4120;

    public static final int design_navigation_item = 4121;

    public static final int design_navigation_item_header = 4122;

    public static final int design_navigation_item_separator = 4123;

    public static final int design_navigation_item_subheader = 4124;

    public static final int design_navigation_menu = 4125;

    public static final int design_navigation_menu_item = 4126;

    public static final int design_text_input_end_icon = 4127;

    public static final int design_text_input_password_icon = 4128;

    public static final int design_text_input_start_icon = 4129;

    public static final int dialog_new_link = 4130;

    public static final int dialog_recycler_view = 4131;

    public static final int empty_layout = 4132;

    public static final int et_name = 4133;

    public static final int et_text = 4134;

    public static final int fragment_image_page = 4135;

    public static final int fragment_webview_page = 4136;

    public static final int grid_item_day_of_week = 4137;

    public static final int grid_item_file = 4138;

    public static final int grid_item_image = 4139;

    public static final int grid_item_simple_image_title = 4140;

    public static final int gv_options = 4141;

    public static final int horizontal_date_picker_day = 4142;

    public static final int layout_alarms_picker = 4143;

    public static final int layout_blank_sheet = 4144;

    public static final int layout_color_picker = 4145;

    public static final int layout_custom_alarm_editor = 4146;

    public static final int layout_custom_calendar = 4147;

    public static final int layout_custom_calendar_day = 4148;

    public static final int layout_date_picker = 4149;

    public static final int layout_image = 4150;

    public static final int layout_image_large = 4151;

    public static final int layout_image_picker = 4152;

    public static final int layout_popup_dialog_base = 4153;

    public static final int layout_progress = 4154;

    public static final int layout_progress_large = 4155;

    public static final int layout_selected_tags_row = 4156;

    public static final int layout_selection_overlay = 4157;

    public static final int layout_selection_overlay_large = 4158;

    public static final int layout_small_info_container = 4159;

    public static final int layout_small_info_image = 4160;

    public static final int layout_small_info_text = 4161;

    public static final int layout_tag_picker = 4162;

    public static final int layout_time_picker = 4163;

    public static final int layout_title = 4164;

    public static final int layout_view_pager = 4165;

    public static final int list_header_actionbarsize = 4166;

    public static final int list_header_footersize = 4167;

    public static final int list_item_checkbox = 4168;

    public static final int list_item_color_button = 4169;

    public static final int list_item_empty = 4170;

    public static final int list_item_image_title = 4171;

    public static final int list_item_large_reminder = 4172;

    public static final int list_item_richeditortool = 4173;

    public static final int list_item_simple_image_title = 4174;

    public static final int lv_options = 4175;

    public static final int main_activity = 4176;

    public static final int material_chip_input_combo = 4177;

    public static final int material_clock_display = 4178;

    public static final int material_clock_display_divider = 4179;

    public static final int material_clock_period_toggle = 4180;

    public static final int material_clock_period_toggle_land = 4181;

    public static final int material_clockface_textview = 4182;

    public static final int material_clockface_view = 4183;

    public static final int material_radial_view_group = 4184;

    public static final int material_textinput_timepicker = 4185;

    public static final int material_time_chip = 4186;

    public static final int material_time_input = 4187;

    public static final int material_timepicker = 4188;

    public static final int material_timepicker_dialog = 4189;

    public static final int material_timepicker_textinput_display = 4190;

    public static final int mpm_popup_menu = 4191;

    public static final int mpm_popup_menu_item = 4192;

    public static final int mpm_popup_menu_section_header = 4193;

    public static final int mtrl_alert_dialog = 4194;

    public static final int mtrl_alert_dialog_actions = 4195;

    public static final int mtrl_alert_dialog_title = 4196;

    public static final int mtrl_alert_select_dialog_item = 4197;

    public static final int mtrl_alert_select_dialog_multichoice = 4198;

    public static final int mtrl_alert_select_dialog_singlechoice = 4199;

    public static final int mtrl_calendar_day = 4200;

    public static final int mtrl_calendar_day_of_week = 4201;

    public static final int mtrl_calendar_days_of_week = 4202;

    public static final int mtrl_calendar_horizontal = 4203;

    public static final int mtrl_calendar_month = 4204;

    public static final int mtrl_calendar_month_labeled = 4205;

    public static final int mtrl_calendar_month_navigation = 4206;

    public static final int mtrl_calendar_months = 4207;

    public static final int mtrl_calendar_vertical = 4208;

    public static final int mtrl_calendar_year = 4209;

    public static final int mtrl_layout_snackbar = 4210;

    public static final int mtrl_layout_snackbar_include = 4211;

    public static final int mtrl_navigation_rail_item = 4212;

    public static final int mtrl_picker_actions = 4213;

    public static final int mtrl_picker_dialog = 4214;

    public static final int mtrl_picker_fullscreen = 4215;

    public static final int mtrl_picker_header_dialog = 4216;

    public static final int mtrl_picker_header_fullscreen = 4217;

    public static final int mtrl_picker_header_selection_text = 4218;

    public static final int mtrl_picker_header_title_text = 4219;

    public static final int mtrl_picker_header_toggle = 4220;

    public static final int mtrl_picker_text_input_date = 4221;

    public static final int mtrl_picker_text_input_date_range = 4222;

    public static final int notification_action = 4223;

    public static final int notification_action_tombstone = 4224;

    public static final int notification_banner_layout = 4225;

    public static final int notification_media_action = 4226;

    public static final int notification_media_cancel_action = 4227;

    public static final int notification_template_big_media = 4228;

    public static final int notification_template_big_media_custom = 4229;

    public static final int notification_template_big_media_narrow = 4230;

    public static final int notification_template_big_media_narrow_custom = 4231;

    public static final int notification_template_custom_big = 4232;

    public static final int notification_template_icon_group = 4233;

    public static final int notification_template_lines = 4234;

    public static final int notification_template_lines_media = 4235;

    public static final int notification_template_media = 4236;

    public static final int notification_template_media_custom = 4237;

    public static final int notification_template_part_chronometer = 4238;

    public static final int notification_template_part_time = 4239;

    public static final int number_picker_material = 4240;

    public static final int picker = 4241;

    public static final int place_autocomplete_fragment = 4242;

    public static final int place_autocomplete_item_powered_by_google = 4243;

    public static final int place_autocomplete_item_prediction = 4244;

    public static final int place_autocomplete_progress = 4245;

    public static final int planner_all_day_events_holder_line = 4246;

    public static final int planner_fragment_month = 4247;

    public static final int planner_fragment_months_holder = 4248;

    public static final int planner_fragment_week = 4249;

    public static final int planner_fragment_week_holder = 4250;

    public static final int planner_fragment_week_table = 4251;

    public static final int planner_month_view = 4252;

    public static final int planner_month_view_background = 4253;

    public static final int planner_top_navigation = 4254;

    public static final int planner_week_all_day_event_marker = 4255;

    public static final int planner_week_event_marker = 4256;

    public static final int planner_week_grid_item = 4257;

    public static final int planner_week_now_marker = 4258;

    public static final int planner_weekly_view_hour_textview = 4259;

    public static final int richeditor_toolbar = 4260;

    public static final int richeditor_toolbar_lite = 4261;

    public static final int row_checkbox = 4262;

    public static final int row_text = 4263;

    public static final int sdrp_dialog = 4264;

    public static final int sdrp_done_button = 4265;

    public static final int sdrp_duration = 4266;

    public static final int sdrp_header_view = 4267;

    public static final int sdrp_header_view_end = 4268;

    public static final int sdrp_number_pad = 4269;

    public static final int sdrp_selected_date = 4270;

    public static final int sdrp_selected_date_end = 4271;

    public static final int sdrp_view_animator = 4272;

    public static final int sdrp_view_animator_end = 4273;

    public static final int sdrp_year_label_text_view = 4274;

    public static final int select_dialog_item_material = 4275;

    public static final int select_dialog_multichoice_material = 4276;

    public static final int select_dialog_singlechoice_material = 4277;

    public static final int strings_picker = 4278;

    public static final int support_simple_spinner_dropdown_item = 4279;

    public static final int tagview_item = 4280;

    public static final int test_action_chip = 4281;

    public static final int test_chip_zero_corner_radius = 4282;

    public static final int test_design_checkbox = 4283;

    public static final int test_design_radiobutton = 4284;

    public static final int test_navigation_bar_item_layout = 4285;

    public static final int test_reflow_chipgroup = 4286;

    public static final int test_toolbar = 4287;

    public static final int test_toolbar_custom_background = 4288;

    public static final int test_toolbar_elevation = 4289;

    public static final int test_toolbar_surface = 4290;

    public static final int text_view_with_line_height_from_appearance = 4291;

    public static final int text_view_with_line_height_from_layout = 4292;

    public static final int text_view_with_line_height_from_style = 4293;

    public static final int text_view_with_theme_line_height = 4294;

    public static final int text_view_without_line_height = 4295;

    public static final int thumb_file = 4296;

    public static final int toast_layout = 4297;

    public static final int tv_msg_et_text = 4298;

    public static final int widget_day_monthly_event_view = 4299;

    public static final int widget_day_monthly_number_view = 4300;

    public static final int widget_monthly = 4301;

    public static final int widget_monthly_first_row = 4302;
  }
}
