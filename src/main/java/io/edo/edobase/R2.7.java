package io.edo.edobase;

/**
 * Holds int constants grouped by nested class, one constant per name. Every field is static final
 * and set from a literal, so each is a compile-time constant. Java copies such constants into any
 * class that reads them when that class is compiled. Changing a number here therefore has no
 * effect on callers already compiled against the old value until they are recompiled as well.
 */
public final class R2 {
    /**
     * Values in this class run without gaps from 2886 to 3167, in the same order as the names are
     * listed, so there are 282 entries. None of them collides with a value in the id class, whose
     * range starts at 3892. Code that uses a value to tell which entry it has relies on all of
     * these numbers being distinct.
     */
    public static final class drawable {
        /**
         * This first entry fixes the base of the run. Every later drawable value equals 2886 plus
         * its position in the list. For example, abc_btn_check_material is position 3, giving 2886
         * + 3 = 2889. Adding, removing or renaming a name that sorts earlier shifts every value
         * after it by one.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2886;
        public static final int abc_action_bar_item_background_material = 2887;
        public static final int abc_btn_borderless_material = 2888;
        public static final int abc_btn_check_material = 2889;
        public static final int abc_btn_check_material_anim = 2890;
        public static final int abc_btn_check_to_on_mtrl_000 = 2891;
        public static final int abc_btn_check_to_on_mtrl_015 = 2892;
        public static final int abc_btn_colored_material = 2893;
        public static final int abc_btn_default_mtrl_shape = 2894;
        public static final int abc_btn_radio_material = 2895;
        public static final int abc_btn_radio_material_anim = 2896;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2897;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2898;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2899;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2900;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2901;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2902;
        public static final int abc_cab_background_internal_bg = 2903;
        public static final int abc_cab_background_top_material = 2904;
        public static final int abc_cab_background_top_mtrl_alpha = 2905;
        public static final int abc_control_background_material = 2906;
        public static final int abc_dialog_material_background = 2907;
        public static final int abc_dialog_material_background_dark = 2908;
        public static final int abc_dialog_material_background_light = 2909;
        public static final int abc_edit_text_material = 2910;
        public static final int abc_ic_ab_back_material = 2911;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2912;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2913;
        public static final int abc_ic_clear_material = 2914;
        public static final int abc_ic_clear_mtrl_alpha = 2915;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2916;
        public static final int abc_ic_go_search_api_material = 2917;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2918;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2919;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2920;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2921;
        public static final int abc_ic_menu_overflow_material = 2922;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2923;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2924;
        public static final int abc_ic_menu_share_mtrl_alpha = 2925;
        public static final int abc_ic_search_api_material = 2926;
        public static final int abc_ic_search_api_mtrl_alpha = 2927;
        public static final int abc_ic_star_black_16dp = 2928;
        public static final int abc_ic_star_black_36dp = 2929;
        public static final int abc_ic_star_black_48dp = 2930;
        public static final int abc_ic_star_half_black_16dp = 2931;
        public static final int abc_ic_star_half_black_36dp = 2932;
        public static final int abc_ic_star_half_black_48dp = 2933;
        public static final int abc_ic_voice_search_api_material = 2934;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2935;
        public static final int abc_item_background_holo_dark = 2936;
        public static final int abc_item_background_holo_light = 2937;
        public static final int abc_list_divider_material = 2938;
        public static final int abc_list_divider_mtrl_alpha = 2939;
        public static final int abc_list_focused_holo = 2940;
        public static final int abc_list_longpressed_holo = 2941;
        public static final int abc_list_pressed_holo_dark = 2942;
        public static final int abc_list_pressed_holo_light = 2943;
        public static final int abc_list_selector_background_transition_holo_dark = 2944;
        public static final int abc_list_selector_background_transition_holo_light = 2945;
        public static final int abc_list_selector_disabled_holo_dark = 2946;
        public static final int abc_list_selector_disabled_holo_light = 2947;
        public static final int abc_list_selector_holo_dark = 2948;
        public static final int abc_list_selector_holo_light = 2949;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2950;
        public static final int abc_popup_background_mtrl_mult = 2951;
        public static final int abc_ratingbar_full_material = 2952;
        public static final int abc_ratingbar_indicator_material = 2953;
        public static final int abc_ratingbar_material = 2954;
        public static final int abc_ratingbar_small_material = 2955;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2956;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2957;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2958;
        public static final int abc_scrubber_primary_mtrl_alpha = 2959;
        public static final int abc_scrubber_track_mtrl_alpha = 2960;
        public static final int abc_seekbar_thumb_material = 2961;
        public static final int abc_seekbar_tick_mark_material = 2962;
        public static final int abc_seekbar_track_material = 2963;
        public static final int abc_spinner_mtrl_am_alpha = 2964;
        public static final int abc_spinner_textfield_background_material = 2965;
        public static final int abc_switch_thumb_material = 2966;
        public static final int abc_switch_track_mtrl_alpha = 2967;
        public static final int abc_tab_indicator_material = 2968;
        public static final int abc_tab_indicator_mtrl_alpha = 2969;
        public static final int abc_text_cursor_material = 2970;
        public static final int abc_text_select_handle_left_mtrl_dark = 2971;
        public static final int abc_text_select_handle_left_mtrl_light = 2972;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2973;
        public static final int abc_text_select_handle_middle_mtrl_light = 2974;
        public static final int abc_text_select_handle_right_mtrl_dark = 2975;
        public static final int abc_text_select_handle_right_mtrl_light = 2976;
        public static final int abc_textfield_activated_mtrl_alpha = 2977;
        public static final int abc_textfield_default_mtrl_alpha = 2978;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2979;
        public static final int abc_textfield_search_default_mtrl_alpha = 2980;
        public static final int abc_textfield_search_material = 2981;
        /**
         * The names keep their byte order, not dictionary order, so uppercase letters sort before
         * an underscore and an underscore before lowercase letters. Because abc_vector_test sorts
         * after every other abc_ name here, it takes the last number of that prefix, 2982, and
         * above_shadow follows at 2983.
         */
        public static final int abc_vector_test = 2982;
        public static final int above_shadow = 2983;
        public static final int avd_hide_password = 2984;
        public static final int avd_hide_password_1 = 2985;
        public static final int avd_hide_password_2 = 2986;
        public static final int avd_hide_password_3 = 2987;
        public static final int avd_show_password = 2988;
        public static final int avd_show_password_1 = 2989;
        public static final int avd_show_password_2 = 2990;
        public static final int avd_show_password_3 = 2991;
        public static final int background_gradient = 2992;
        public static final int background_round_bordered_dark = 2993;
        public static final int background_round_bordered_light = 2994;
        public static final int bar_button_background = 2995;
        public static final int below_shadow = 2996;
        public static final int bg_circle_white_transparent = 2997;
        public static final int bg_transparent_gray_light = 2998;
        public static final int bottom_sheet_shadow = 2999;
        public static final int bt_background_accent = 3000;
        public static final int bt_background_black = 3001;
        public static final int bt_background_default_dark = 3002;
        public static final int bt_background_white = 3003;
        public static final int bt_background_white_transparent = 3004;
        public static final int bt_background_widget_dark = 3005;
        public static final int bt_background_widget_light = 3006;
        public static final int bt_bg_popupmenu = 3007;
        public static final int bt_circle_background_accent = 3008;
        public static final int bt_circle_white = 3009;
        public static final int bt_picker_audio = 3010;
        public static final int bt_picker_camera = 3011;
        public static final int bt_picker_drive = 3012;
        public static final int bt_picker_files = 3013;
        public static final int bt_picker_folder = 3014;
        public static final int bt_picker_gallery = 3015;
        public static final int bt_picker_snippets = 3016;
        public static final int bt_picker_vcard = 3017;
        public static final int bt_picker_video = 3018;
        public static final int btn_checkbox_checked_mtrl = 3019;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 3020;
        public static final int btn_checkbox_unchecked_mtrl = 3021;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 3022;
        public static final int btn_radio_off_mtrl = 3023;
        public static final int btn_radio_off_to_on_mtrl_animation = 3024;
        public static final int btn_radio_on_mtrl = 3025;
        public static final int btn_radio_on_to_off_mtrl_animation = 3026;
        public static final int button_background = 3027;
        public static final int button_background_borderless = 3028;
        public static final int calendar_date_color = 3029;
        public static final int checker_background = 3030;
        public static final int common_full_open_on_phone = 3031;
        public static final int common_google_signin_btn_icon_dark = 3032;
        public static final int common_google_signin_btn_icon_dark_focused = 3033;
        public static final int common_google_signin_btn_icon_dark_normal = 3034;
        public static final int common_google_signin_btn_icon_dark_normal_background = 3035;
        public static final int common_google_signin_btn_icon_disabled = 3036;
        public static final int common_google_signin_btn_icon_light = 3037;
        public static final int common_google_signin_btn_icon_light_focused = 3038;
        public static final int common_google_signin_btn_icon_light_normal = 3039;
        public static final int common_google_signin_btn_icon_light_normal_background = 3040;
        public static final int common_google_signin_btn_text_dark = 3041;
        public static final int common_google_signin_btn_text_dark_focused = 3042;
        public static final int common_google_signin_btn_text_dark_normal = 3043;
        public static final int common_google_signin_btn_text_dark_normal_background = 3044;
        public static final int common_google_signin_btn_text_disabled = 3045;
        public static final int common_google_signin_btn_text_light = 3046;
        public static final int common_google_signin_btn_text_light_focused = 3047;
        public static final int common_google_signin_btn_text_light_normal = 3048;
        public static final int common_google_signin_btn_text_light_normal_background = 3049;
        public static final int cpb_background = 3050;
        public static final int default_menu_item_background = 3051;
        public static final int default_menu_separator_background = 3052;
        public static final int default_popup_background = 3053;
        public static final int design_bottom_navigation_item_background = 3054;
        public static final int design_fab_background = 3055;
        public static final int design_ic_visibility = 3056;
        public static final int design_ic_visibility_off = 3057;
        public static final int design_password_eye = 3058;
        public static final int design_snackbar_background = 3059;
        public static final int droppy_list_item_normal = 3060;
        public static final int droppy_list_item_pressed = 3061;
        public static final int droppy_list_item_selector = 3062;
        public static final int droppy_separator_background = 3063;
        public static final int et_background_round_dark = 3064;
        public static final int et_background_round_dark_transparent = 3065;
        public static final int et_background_round_light = 3066;
        public static final int et_background_round_light_transparent = 3067;
        /**
         * Each number depends only on its position in the list, not on the meaning of the name.
         * Two entries that look alike, such as fab_add at 3068 and focus_marker_fill at 3069,
         * differ only because they sit next to each other.
         */
        public static final int fab_add = 3068;
        public static final int focus_marker_fill = 3069;
        public static final int focus_marker_outline = 3070;
        public static final int googleg_disabled_color_18 = 3071;
        public static final int googleg_standard_color_18 = 3072;
        public static final int ic_attach = 3073;
        public static final int ic_attach_w = 3074;
        public static final int ic_check_black_24dp = 3075;
        public static final int ic_check_white_24dp = 3076;
        public static final int ic_clear_black_24dp = 3077;
        public static final int ic_clear_white_24dp = 3078;
        public static final int ic_clock_black_24dp = 3079;
        public static final int ic_empty_24dp = 3080;
        public static final int ic_error_outline_black_24dp = 3081;
        public static final int ic_error_outline_white_24dp = 3082;
        public static final int ic_expand_less = 3083;
        public static final int ic_info_outline_black_24dp = 3084;
        public static final int ic_info_outline_white_24dp = 3085;
        public static final int ic_item_swipe_dismiss = 3086;
        public static final int ic_item_swipe_pinned = 3087;
        public static final int ic_keyboard_black_24dp = 3088;
        public static final int ic_launcher = 3089;
        public static final int ic_menu_sync = 3090;
        public static final int ic_mtrl_checked_circle = 3091;
        public static final int ic_mtrl_chip_checked_black = 3092;
        public static final int ic_mtrl_chip_checked_circle = 3093;
        public static final int ic_mtrl_chip_close_circle = 3094;
        public static final int ic_pointer_left = 3095;
        public static final int ic_pointer_right = 3096;
        public static final int list_divider_vertical_margin = 3097;
        public static final int list_selector_light = 3098;
        public static final int material_cursor_drawable = 3099;
        public static final int material_ic_calendar_black_24dp = 3100;
        public static final int material_ic_clear_black_24dp = 3101;
        public static final int material_ic_edit_black_24dp = 3102;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 3103;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 3104;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 3105;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 3106;
        public static final int material_ic_menu_arrow_down_black_24dp = 3107;
        public static final int material_ic_menu_arrow_up_black_24dp = 3108;
        public static final int material_shadow_z1 = 3109;
        public static final int material_shadow_z1_mdpi = 3110;
        public static final int material_shadow_z1_xhdpi = 3111;
        public static final int material_shadow_z1_xxhdpi = 3112;
        public static final int material_shadow_z1_xxxhdpi = 3113;
        public static final int material_shadow_z3 = 3114;
        public static final int material_shadow_z3_mdpi = 3115;
        public static final int material_shadow_z3_xhdpi = 3116;
        public static final int material_shadow_z3_xxhdpi = 3117;
        public static final int material_shadow_z3_xxxhdpi = 3118;
        public static final int mcv_action_next = 3119;
        public static final int mcv_action_previous = 3120;
        public static final int mdtp_done_background_color = 3121;
        public static final int mdtp_done_background_color_dark = 3122;
        public static final int mdtp_material_button_background = 3123;
        public static final int mdtp_material_button_selected = 3124;
        public static final int mpm_ic_menu_end = 3125;
        public static final int mpm_ic_menu_left = 3126;
        public static final int mpm_ic_menu_right = 3127;
        public static final int mtrl_dialog_background = 3128;
        public static final int mtrl_dropdown_arrow = 3129;
        public static final int mtrl_ic_arrow_drop_down = 3130;
        public static final int mtrl_ic_arrow_drop_up = 3131;
        public static final int mtrl_ic_cancel = 3132;
        public static final int mtrl_ic_error = 3133;
        public static final int mtrl_navigation_bar_item_background = 3134;
        public static final int mtrl_popupmenu_background = 3135;
        public static final int mtrl_popupmenu_background_dark = 3136;
        public static final int mtrl_snackbar_background = 3137;
        public static final int mtrl_tabs_default_indicator = 3138;
        public static final int nav_bar_circle_background = 3139;
        public static final int navigation_empty_icon = 3140;
        public static final int notification_action_background = 3141;
        public static final int notification_bg = 3142;
        public static final int notification_bg_low = 3143;
        public static final int notification_bg_low_normal = 3144;
        public static final int notification_bg_low_pressed = 3145;
        public static final int notification_bg_normal = 3146;
        public static final int notification_bg_normal_pressed = 3147;
        public static final int notification_icon_background = 3148;
        public static final int notification_template_icon_bg = 3149;
        public static final int notification_template_icon_low_bg = 3150;
        public static final int notification_tile_bg = 3151;
        public static final int notify_panel_notification_icon_bg = 3152;
        public static final int places_ic_clear = 3153;
        public static final int places_ic_search = 3154;
        public static final int popup_menu_dark = 3155;
        public static final int powered_by_google_dark = 3156;
        public static final int powered_by_google_light = 3157;
        public static final int stroke_bottom = 3158;
        public static final int stroke_bottom_right = 3159;
        public static final int stroke_right = 3160;
        public static final int test_custom_background = 3161;
        public static final int thumbnail_border = 3162;
        public static final int toast_frame = 3163;
        public static final int tooltip_frame_dark = 3164;
        public static final int tooltip_frame_light = 3165;
        public static final int weekly_now = 3166;
        /**
         * Last drawable value, 3167. The id values continue from 3892, not 3168, so the two ranges
         * have a gap between them. No code shown here fills that gap, and nothing in this file
         * makes the ranges meet.
         */
        public static final int white_circle = 3167;
    }

    /**
     * Values in this class run without gaps from 3892 to 4031, which gives 140 entries, again in
     * list order. They are constant expressions, so they can serve as switch case labels and as
     * annotation arguments. Two entries sharing a value would make such a switch fail to compile.
     */
    public static final class id {
        /**
         * This first entry fixes the base for the id run. Every later id value equals 3892 plus
         * its position in the list. For example, textView is position 3, giving 3892 + 3 = 3895.
         */
        public static final int textAlignRight = 3892;
        public static final int textSpacerNoButtons = 3893;
        public static final int textSpacerNoTitle = 3894;
        /**
         * This entry shows the ordering rule, with textView sorting before text_input_end_icon.
         * The uppercase V sorts before the underscore, which sorts before lowercase letters. A new
         * name must be placed by the same rule, or the numbers after it no longer follow list
         * order.
         */
        public static final int textView = 3895;
        public static final int text_input_end_icon = 3896;
        public static final int text_input_error_icon = 3897;
        public static final int text_input_password_toggle = 3898;
        public static final int text_input_start_icon = 3899;
        public static final int textinput_counter = 3900;
        public static final int textinput_error = 3901;
        public static final int textinput_helper_text = 3902;
        public static final int textinput_placeholder = 3903;
        public static final int textinput_prefix_text = 3904;
        public static final int textinput_suffix_text = 3905;
        public static final int texture = 3906;
        public static final int texture_view = 3907;
        public static final int thumbnail = 3908;
        public static final int thursday = 3909;
        public static final int time = 3910;
        public static final int timePickerClockDark = 3911;
        public static final int timePickerClockLight = 3912;
        public static final int timePickerSpinnerDark = 3913;
        public static final int timePickerSpinnerLight = 3914;
        public static final int title = 3915;
        public static final int titleDividerNoCustom = 3916;
        public static final int titleTextView = 3917;
        public static final int title_template = 3918;
        public static final int toast_icon = 3919;
        public static final int toast_root = 3920;
        public static final int toast_text = 3921;
        public static final int toolbar = 3922;
        public static final int top = 3923;
        public static final int topPanel = 3924;
        public static final int top_go_to_today = 3925;
        public static final int top_left_arrow = 3926;
        public static final int top_right_arrow = 3927;
        public static final int top_sync = 3928;
        public static final int top_value = 3929;
        public static final int topic_detail_container = 3930;
        public static final int torch = 3931;
        public static final int touch_outside = 3932;
        public static final int transitionImageView = 3933;
        public static final int transition_current_scene = 3934;
        public static final int transition_layout_save = 3935;
        public static final int transition_position = 3936;
        public static final int transition_scene_layoutid_cache = 3937;
        public static final int transition_transform = 3938;
        public static final int triangle = 3939;
        public static final int tuesday = 3940;
        public static final int tv_action = 3941;
        public static final int tv_blank_message = 3942;
        public static final int tv_custom_calendar_month_name = 3943;
        public static final int tv_custom_calendar_year = 3944;
        public static final int tv_cv_custom_day = 3945;
        public static final int tv_day = 3946;
        public static final int tv_day_name = 3947;
        public static final int tv_duration = 3948;
        public static final int tv_duration_day = 3949;
        public static final int tv_file_ext = 3950;
        public static final int tv_headerSubtitle = 3951;
        public static final int tv_headerTitle = 3952;
        public static final int tv_hour = 3953;
        public static final int tv_message = 3954;
        public static final int tv_monthName = 3955;
        /**
         * This entry and tv_monthName are separate entries with separate values, 3956 and 3955.
         * They differ only in case and underscores. Code that normalizes names before looking them
         * up would merge the two.
         */
        public static final int tv_month_name = 3956;
        public static final int tv_openWith = 3957;
        public static final int tv_prefix = 3958;
        public static final int tv_subtitle = 3959;
        public static final int tv_tag_item_contain = 3960;
        public static final int tv_tag_item_delete = 3961;
        public static final int tv_text = 3962;
        public static final int tv_title = 3963;
        public static final int tv_title2 = 3964;
        public static final int tv_titleLarge = 3965;
        public static final int tv_titleSmall = 3966;
        public static final int tv_weekDay = 3967;
        public static final int tv_year = 3968;
        public static final int unchecked = 3969;
        public static final int underline = 3970;
        public static final int uniform = 3971;
        public static final int unlabeled = 3972;
        public static final int up = 3973;
        public static final int useLogo = 3974;
        public static final int valueView = 3975;
        public static final int vertical = 3976;
        public static final int video = 3977;
        public static final int view_offset_helper = 3978;
        public static final int view_tree_lifecycle_owner = 3979;
        public static final int view_tree_saved_state_registry_owner = 3980;
        public static final int view_tree_view_model_store_owner = 3981;
        public static final int viewpump_layout_res = 3982;
        public static final int viewpump_tag_id = 3983;
        public static final int visible = 3984;
        public static final int visible_removing_fragment_view_tag = 3985;
        public static final int wait_spinner = 3986;
        public static final int wednesday = 3987;
        public static final int week = 3988;
        public static final int week_all_day_holder = 3989;
        /**
         * The seven week_column entries are adjacent, so the shown values give week_column_n =
         * 3990 + n for n from 0 to 6. For example, week_column_4 = 3994. That arithmetic holds
         * only while no new name sorts between week_column_0 and week_column_6. Looking up each
         * constant by name keeps working after such an insertion.
         */
        public static final int week_column_0 = 3990;
        public static final int week_column_1 = 3991;
        public static final int week_column_2 = 3992;
        public static final int week_column_3 = 3993;
        public static final int week_column_4 = 3994;
        public static final int week_column_5 = 3995;
        public static final int week_column_6 = 3996;
        /**
         * The week_day_label entries follow the same pattern, with week_day_label_n = 3997 + n for
         * n from 0 to 6. The first of them starts one past week_column_6 (3996). Any entry added
         * to either group moves the other group's values as well.
         */
        public static final int week_day_label_0 = 3997;
        public static final int week_day_label_1 = 3998;
        public static final int week_day_label_2 = 3999;
        public static final int week_day_label_3 = 4000;
        public static final int week_day_label_4 = 4001;
        public static final int week_day_label_5 = 4002;
        public static final int week_day_label_6 = 4003;
        public static final int week_events_columns_holder = 4004;
        public static final int week_events_holder = 4005;
        public static final int week_events_scrollview = 4006;
        public static final int week_holder = 4007;
        public static final int week_horizontal_grid_holder = 4008;
        public static final int week_letters_holder = 4009;
        /**
         * week_num (4010) sorts before week_num_0 (4011) because the shorter name is a prefix of
         * the longer one. That places week_num_n at 4011 + n for n from 0 to 5. There are six
         * numbered entries here, unlike the seven in the column and label groups, so an index of 6
         * has no matching constant.
         */
        public static final int week_num = 4010;
        public static final int week_num_0 = 4011;
        public static final int week_num_1 = 4012;
        public static final int week_num_2 = 4013;
        public static final int week_num_3 = 4014;
        public static final int week_num_4 = 4015;
        public static final int week_num_5 = 4016;
        public static final int week_top_holder = 4017;
        public static final int week_view_holder = 4018;
        public static final int week_view_hours_divider = 4019;
        public static final int week_view_hours_holder = 4020;
        public static final int week_view_hours_scrollview = 4021;
        public static final int week_view_main_holder = 4022;
        public static final int week_view_view_pager = 4023;
        public static final int wide = 4024;
        public static final int withText = 4025;
        public static final int withinBounds = 4026;
        public static final int wrap = 4027;
        public static final int wrap_content = 4028;
        public static final int wv = 4029;
        public static final int zero_corner_chip = 4030;
        /**
         * Last id value, 4031, which is 3892 + 139 for the 140th entry. No value in this file is
         * zero or negative. Positive values let zero or a negative number work as a "none" marker
         * without clashing with any constant shown here.
         */
        public static final int zoom = 4031;
    }

}
