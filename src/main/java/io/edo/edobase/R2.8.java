package io.edo.edobase;

/**
 * R2 holds only nested classes of int constants. Each value is a literal in a static final field,
 * so it is a compile-time constant. javac copies the number into every class that reads it, and a
 * class compiled against an older number keeps using that number until it is recompiled. Because
 * they are constants, these names can also serve as switch case labels and annotation arguments,
 * which a non-constant field cannot.
 */
public final class R2 {

    /**
     * There are 179 entries, one for each number from 64 to 242 with no gaps (242 - 64 + 1 = 179).
     * Values rise as the names rise in character-code order, not dictionary order. Uppercase
     * letters sort before lowercase and before '_', so borderWidth (157) comes ahead of
     * borderlessButtonStyle (158). Every number between 64 and 242 is taken, so a name slotted
     * into sorted position has no free value beside its neighbours. The first unused value above
     * this group is 243.
     */
    public static final class attr {
        /**
         * This is the lowest value in R2. Nothing below 64 is assigned in any group.
         */
        public static final int actionBarDivider = 64;
        public static final int actionBarItemBackground = 65;
        public static final int actionBarPopupTheme = 66;
        public static final int actionBarSize = 67;
        public static final int actionBarSplitStyle = 68;
        public static final int actionBarStyle = 69;
        public static final int actionBarTabBarStyle = 70;
        public static final int actionBarTabStyle = 71;
        public static final int actionBarTabTextStyle = 72;
        public static final int actionBarTheme = 73;
        public static final int actionBarWidgetTheme = 74;
        public static final int actionButtonStyle = 75;
        public static final int actionDropDownStyle = 76;
        public static final int actionLayout = 77;
        public static final int actionMenuTextAppearance = 78;
        public static final int actionMenuTextColor = 79;
        public static final int actionModeBackground = 80;
        public static final int actionModeCloseButtonStyle = 81;
        public static final int actionModeCloseDrawable = 82;
        public static final int actionModeCopyDrawable = 83;
        public static final int actionModeCutDrawable = 84;
        public static final int actionModeFindDrawable = 85;
        public static final int actionModePasteDrawable = 86;
        public static final int actionModePopupWindowStyle = 87;
        public static final int actionModeSelectAllDrawable = 88;
        public static final int actionModeShareDrawable = 89;
        public static final int actionModeSplitBackground = 90;
        public static final int actionModeStyle = 91;
        public static final int actionModeWebSearchDrawable = 92;
        public static final int actionOverflowButtonStyle = 93;
        public static final int actionOverflowMenuStyle = 94;
        public static final int actionProviderClass = 95;
        public static final int actionTextColorAlpha = 96;
        public static final int actionViewClass = 97;
        public static final int activityChooserViewStyle = 98;
        public static final int alertDialogButtonGroupStyle = 99;
        public static final int alertDialogCenterButtons = 100;
        public static final int alertDialogStyle = 101;
        public static final int alertDialogTheme = 102;
        public static final int allCorner = 103;
        public static final int allowStacking = 104;
        public static final int alpha = 105;
        public static final int alphabeticModifiers = 106;
        public static final int altSrc = 107;
        public static final int ambientEnabled = 108;
        public static final int animate_relativeTo = 109;
        public static final int animationMode = 110;
        public static final int appBarLayoutStyle = 111;
        public static final int applyMotionScene = 112;
        public static final int arcMode = 113;
        public static final int arrowHeadLength = 114;
        public static final int arrowShaftLength = 115;
        public static final int attributeName = 116;
        public static final int autoCompleteTextViewStyle = 117;
        public static final int autoSizeMaxTextSize = 118;
        public static final int autoSizeMinTextSize = 119;
        public static final int autoSizePresetSizes = 120;
        public static final int autoSizeStepGranularity = 121;
        public static final int autoSizeTextType = 122;
        public static final int autoTransition = 123;
        public static final int background = 124;
        public static final int backgroundColor = 125;
        public static final int backgroundCompat = 126;
        public static final int backgroundInsetBottom = 127;
        public static final int backgroundInsetEnd = 128;
        public static final int backgroundInsetStart = 129;
        public static final int backgroundInsetTop = 130;
        public static final int backgroundOverlayColorAlpha = 131;
        public static final int backgroundSplit = 132;
        public static final int backgroundStacked = 133;
        public static final int backgroundTint = 134;
        public static final int backgroundTintMode = 135;
        public static final int badgeGravity = 136;
        public static final int badgeStyle = 137;
        public static final int badgeTextColor = 138;
        public static final int barLength = 139;
        public static final int barrierAllowsGoneWidgets = 140;
        public static final int barrierDirection = 141;
        public static final int barrierMargin = 142;
        public static final int behavior_autoHide = 143;
        public static final int behavior_autoShrink = 144;
        public static final int behavior_draggable = 145;
        public static final int behavior_expandedOffset = 146;
        public static final int behavior_fitToContents = 147;
        public static final int behavior_halfExpandedRatio = 148;
        public static final int behavior_hideable = 149;
        public static final int behavior_overlapTop = 150;
        public static final int behavior_peekHeight = 151;
        public static final int behavior_saveFlags = 152;
        public static final int behavior_skipCollapsed = 153;
        public static final int borderColor = 154;
        public static final int borderDashGap = 155;
        public static final int borderDashWidth = 156;
        /**
         * Here 'W' (87) sorts below 'l' (108), so this name precedes borderlessButtonStyle and
         * gets the smaller number.
         */
        public static final int borderWidth = 157;
        public static final int borderlessButtonStyle = 158;
        public static final int bottomAppBarStyle = 159;
        public static final int bottomEdgeSwipeOffset = 160;
        public static final int bottomLeftCorner = 161;
        public static final int bottomNavigationStyle = 162;
        public static final int bottomRightCorner = 163;
        public static final int bottomSheetBuilderBackgroundColor = 164;
        public static final int bottomSheetBuilderItemTextColor = 165;
        public static final int bottomSheetBuilderTitleTextColor = 166;
        public static final int bottomSheetDialogTheme = 167;
        public static final int bottomSheetStyle = 168;
        public static final int boxBackgroundColor = 169;
        public static final int boxBackgroundMode = 170;
        public static final int boxCollapsedPaddingTop = 171;
        public static final int boxCornerRadiusBottomEnd = 172;
        public static final int boxCornerRadiusBottomStart = 173;
        public static final int boxCornerRadiusTopEnd = 174;
        public static final int boxCornerRadiusTopStart = 175;
        public static final int boxStrokeColor = 176;
        public static final int boxStrokeErrorColor = 177;
        public static final int boxStrokeWidth = 178;
        public static final int boxStrokeWidthFocused = 179;
        public static final int brightness = 180;
        public static final int buttonBarButtonStyle = 181;
        public static final int buttonBarNegativeButtonStyle = 182;
        public static final int buttonBarNeutralButtonStyle = 183;
        public static final int buttonBarPositiveButtonStyle = 184;
        public static final int buttonBarStyle = 185;
        public static final int buttonCompat = 186;
        public static final int buttonGravity = 187;
        public static final int buttonIconDimen = 188;
        public static final int buttonPanelSideLayout = 189;
        public static final int buttonSize = 190;
        public static final int buttonStyle = 191;
        public static final int buttonStyleSmall = 192;
        public static final int buttonTint = 193;
        public static final int buttonTintMode = 194;
        public static final int cameraAudio = 195;
        public static final int cameraAudioBitRate = 196;
        public static final int cameraBearing = 197;
        public static final int cameraExperimental = 198;
        public static final int cameraFacing = 199;
        public static final int cameraFlash = 200;
        public static final int cameraGestureLongTap = 201;
        public static final int cameraGesturePinch = 202;
        public static final int cameraGestureScrollHorizontal = 203;
        public static final int cameraGestureScrollVertical = 204;
        public static final int cameraGestureTap = 205;
        public static final int cameraGrid = 206;
        public static final int cameraGridColor = 207;
        public static final int cameraHdr = 208;
        public static final int cameraMaxZoomPreference = 209;
        public static final int cameraMinZoomPreference = 210;
        public static final int cameraMode = 211;
        public static final int cameraPictureSizeAspectRatio = 212;
        public static final int cameraPictureSizeBiggest = 213;
        public static final int cameraPictureSizeMaxArea = 214;
        public static final int cameraPictureSizeMaxHeight = 215;
        public static final int cameraPictureSizeMaxWidth = 216;
        public static final int cameraPictureSizeMinArea = 217;
        public static final int cameraPictureSizeMinHeight = 218;
        public static final int cameraPictureSizeMinWidth = 219;
        public static final int cameraPictureSizeSmallest = 220;
        public static final int cameraPlaySounds = 221;
        public static final int cameraPreview = 222;
        public static final int cameraSnapshotMaxHeight = 223;
        public static final int cameraSnapshotMaxWidth = 224;
        public static final int cameraTargetLat = 225;
        public static final int cameraTargetLng = 226;
        public static final int cameraTilt = 227;
        public static final int cameraVideoBitRate = 228;
        public static final int cameraVideoCodec = 229;
        public static final int cameraVideoMaxDuration = 230;
        public static final int cameraVideoMaxSize = 231;
        public static final int cameraVideoSizeAspectRatio = 232;
        public static final int cameraVideoSizeBiggest = 233;
        public static final int cameraVideoSizeMaxArea = 234;
        public static final int cameraVideoSizeMaxHeight = 235;
        public static final int cameraVideoSizeMaxWidth = 236;
        public static final int cameraVideoSizeMinArea = 237;
        public static final int cameraVideoSizeMinHeight = 238;
        public static final int cameraVideoSizeMinWidth = 239;
        public static final int cameraVideoSizeSmallest = 240;
        public static final int cameraWhiteBalance = 241;
        /**
         * This is the highest attr value. The gap from 243 up to 1379 holds no constant in R2.
         */
        public static final int cameraZoom = 242;
    }

    /**
     * There are 12 entries, numbered 1380 to 1391 in a row, in the same character-code order by
     * name. The class name bool is legal because Java's keyword is boolean, not bool.
     */
    public static final class bool {
        /**
         * This is the lowest bool value, well above the top attr value of 242, so the two groups
         * cannot collide.
         */
        public static final int abc_action_bar_embed_tabs = 1380;
        public static final int abc_action_bar_embed_tabs_pre_jb = 1381;
        public static final int abc_action_bar_expanded_action_views_exclusive = 1382;
        public static final int abc_allow_stacked_button_bar = 1383;
        public static final int abc_config_actionMenuItemAllCaps = 1384;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 1385;
        public static final int abc_config_closeDialogWhenTouchOutside = 1386;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1387;
        public static final int default_menu_item_clickable = 1388;
        public static final int landscape = 1389;
        public static final int mtrl_btn_textappearance_all_caps = 1390;
        /**
         * This is the highest bool value. Nothing in R2 uses 1392 through 2001.
         */
        public static final int tablet_landscape = 1391;
    }

    /**
     * There are 259 entries, numbered 2002 to 2260 without gaps (2260 - 2002 + 1 = 259). The names
     * follow the same character-code order, and digits are compared one character at a time, not
     * as numbers. That is why orange_300 (2063) comes before orange_50 (2064), and orange_A100
     * (2067) follows orange_700 (2066), since 'A' (65) is above '7' (55).
     */
    public static final class color {
        public static final int mtrl_bottom_nav_item_tint = 2002;
        public static final int mtrl_btn_bg_color_disabled = 2003;
        public static final int mtrl_btn_bg_color_selector = 2004;
        public static final int mtrl_btn_ripple_color = 2005;
        public static final int mtrl_btn_stroke_color_selector = 2006;
        public static final int mtrl_btn_text_btn_bg_color_selector = 2007;
        public static final int mtrl_btn_text_btn_ripple_color = 2008;
        public static final int mtrl_btn_text_color_disabled = 2009;
        public static final int mtrl_btn_text_color_selector = 2010;
        public static final int mtrl_btn_transparent_bg_color = 2011;
        public static final int mtrl_calendar_item_stroke_color = 2012;
        public static final int mtrl_calendar_selected_range = 2013;
        public static final int mtrl_card_view_foreground = 2014;
        public static final int mtrl_card_view_ripple = 2015;
        public static final int mtrl_chip_background_color = 2016;
        public static final int mtrl_chip_close_icon_tint = 2017;
        public static final int mtrl_chip_ripple_color = 2018;
        public static final int mtrl_chip_surface_color = 2019;
        public static final int mtrl_chip_text_color = 2020;
        public static final int mtrl_choice_chip_background_color = 2021;
        public static final int mtrl_choice_chip_ripple_color = 2022;
        public static final int mtrl_choice_chip_text_color = 2023;
        public static final int mtrl_error = 2024;
        public static final int mtrl_fab_bg_color_selector = 2025;
        public static final int mtrl_fab_icon_text_color_selector = 2026;
        public static final int mtrl_fab_ripple_color = 2027;
        public static final int mtrl_filled_background_color = 2028;
        public static final int mtrl_filled_icon_tint = 2029;
        public static final int mtrl_filled_stroke_color = 2030;
        public static final int mtrl_indicator_text_color = 2031;
        public static final int mtrl_navigation_bar_colored_item_tint = 2032;
        public static final int mtrl_navigation_bar_colored_ripple_color = 2033;
        public static final int mtrl_navigation_bar_item_tint = 2034;
        public static final int mtrl_navigation_bar_ripple_color = 2035;
        public static final int mtrl_navigation_item_background_color = 2036;
        public static final int mtrl_navigation_item_icon_tint = 2037;
        public static final int mtrl_navigation_item_text_color = 2038;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 2039;
        public static final int mtrl_on_surface_ripple_color = 2040;
        public static final int mtrl_outlined_icon_tint = 2041;
        public static final int mtrl_outlined_stroke_color = 2042;
        public static final int mtrl_popupmenu_overlay_color = 2043;
        public static final int mtrl_scrim_color = 2044;
        public static final int mtrl_tabs_colored_ripple_color = 2045;
        public static final int mtrl_tabs_icon_color_selector = 2046;
        public static final int mtrl_tabs_icon_color_selector_colored = 2047;
        public static final int mtrl_tabs_legacy_text_color_selector = 2048;
        public static final int mtrl_tabs_ripple_color = 2049;
        public static final int mtrl_text_btn_text_color_selector = 2050;
        public static final int mtrl_textinput_default_box_stroke_color = 2051;
        public static final int mtrl_textinput_disabled_color = 2052;
        public static final int mtrl_textinput_filled_box_default_background_color = 2053;
        public static final int mtrl_textinput_focused_box_stroke_color = 2054;
        public static final int mtrl_textinput_hovered_box_stroke_color = 2055;
        public static final int normalColor = 2056;
        public static final int notification_action_color_filter = 2057;
        public static final int notification_icon_bg_color = 2058;
        public static final int notification_material_background_media_default_color = 2059;
        public static final int numbers_text_color = 2060;
        public static final int orange = 2061;
        public static final int orange_100 = 2062;
        public static final int orange_300 = 2063;
        /**
         * Here "50" sorts after "300" because '5' is above '3', so the smaller shade gets the
         * larger number. The same holds for pink_50, purple_50, red_50, teal_50 and yellow_50.
         */
        public static final int orange_50 = 2064;
        public static final int orange_600 = 2065;
        public static final int orange_700 = 2066;
        public static final int orange_A100 = 2067;
        public static final int orange_A200 = 2068;
        public static final int orange_A400 = 2069;
        public static final int orange_A700 = 2070;
        public static final int orange_dark = 2071;
        public static final int orange_light = 2072;
        public static final int orange_very_dark = 2073;
        public static final int orange_very_light = 2074;
        public static final int pink = 2075;
        public static final int pink_100 = 2076;
        public static final int pink_300 = 2077;
        public static final int pink_50 = 2078;
        public static final int pink_600 = 2079;
        public static final int pink_700 = 2080;
        public static final int pink_A100 = 2081;
        public static final int pink_A200 = 2082;
        public static final int pink_A400 = 2083;
        public static final int pink_A700 = 2084;
        public static final int pink_dark = 2085;
        public static final int pink_light = 2086;
        public static final int pink_very_dark = 2087;
        public static final int pink_very_light = 2088;
        public static final int place_autocomplete_prediction_primary_text = 2089;
        public static final int place_autocomplete_prediction_primary_text_highlight = 2090;
        public static final int place_autocomplete_prediction_secondary_text = 2091;
        public static final int place_autocomplete_search_hint = 2092;
        public static final int place_autocomplete_search_text = 2093;
        public static final int place_autocomplete_separator = 2094;
        /**
         * placeholderColor comes after place_autocomplete_separator because '_' (95) is below 'h'
         * (104).
         */
        public static final int placeholderColor = 2095;
        public static final int placeholderColorDark = 2096;
        public static final int placeholderColorDarkDesktop = 2097;
        public static final int primary_dark_material_dark = 2098;
        public static final int primary_dark_material_light = 2099;
        public static final int primary_material_dark = 2100;
        public static final int primary_material_light = 2101;
        public static final int primary_text_default_material_dark = 2102;
        public static final int primary_text_default_material_light = 2103;
        public static final int primary_text_disabled_material_dark = 2104;
        public static final int primary_text_disabled_material_light = 2105;
        public static final int purple = 2106;
        public static final int purple_100 = 2107;
        public static final int purple_300 = 2108;
        public static final int purple_50 = 2109;
        public static final int purple_600 = 2110;
        public static final int purple_700 = 2111;
        public static final int purple_A100 = 2112;
        public static final int purple_A200 = 2113;
        public static final int purple_A400 = 2114;
        public static final int purple_A700 = 2115;
        public static final int purple_dark = 2116;
        public static final int purple_light = 2117;
        public static final int purple_very_dark = 2118;
        public static final int purple_very_light = 2119;
        public static final int radiobutton_themeable_attribute_color = 2120;
        public static final int red = 2121;
        public static final int red_100 = 2122;
        public static final int red_300 = 2123;
        /**
         * red_40_transparent falls between red_300 and red_50 because '4' sorts between '3' and
         * '5'. Likewise red_80_transparent and red_90_transparent fall after red_700.
         */
        public static final int red_40_transparent = 2124;
        public static final int red_50 = 2125;
        public static final int red_600 = 2126;
        public static final int red_700 = 2127;
        public static final int red_80_transparent = 2128;
        public static final int red_90_transparent = 2129;
        public static final int red_A100 = 2130;
        public static final int red_A200 = 2131;
        public static final int red_A400 = 2132;
        public static final int red_A700 = 2133;
        public static final int red_dark = 2134;
        public static final int red_focused = 2135;
        public static final int red_light = 2136;
        public static final int red_very_dark = 2137;
        public static final int red_very_light = 2138;
        public static final int rich_editor_background = 2139;
        public static final int rich_editor_keyboard_background = 2140;
        public static final int ripple_material_dark = 2141;
        public static final int ripple_material_light = 2142;
        public static final int sdrp_done_text_color = 2143;
        public static final int sdrp_done_text_color_dark = 2144;
        public static final int sdrp_selector = 2145;
        public static final int sdrp_selector_dark = 2146;
        public static final int sdrp_year_selector = 2147;
        public static final int secondary_text_default_material_dark = 2148;
        public static final int secondary_text_default_material_light = 2149;
        public static final int secondary_text_disabled_material_dark = 2150;
        public static final int secondary_text_disabled_material_light = 2151;
        public static final int section_habits = 2152;
        public static final int section_planner = 2153;
        public static final int section_projects = 2154;
        public static final int section_tasks = 2155;
        public static final int semi_transparent = 2156;
        public static final int shadow = 2157;
        public static final int snackbar_action_color_done = 2158;
        public static final int successColor = 2159;
        public static final int switch_thumb_disabled_material_dark = 2160;
        public static final int switch_thumb_disabled_material_light = 2161;
        public static final int switch_thumb_material_dark = 2162;
        public static final int switch_thumb_material_light = 2163;
        public static final int switch_thumb_normal_material_dark = 2164;
        public static final int switch_thumb_normal_material_light = 2165;
        public static final int teal = 2166;
        public static final int teal_100 = 2167;
        public static final int teal_300 = 2168;
        public static final int teal_50 = 2169;
        public static final int teal_600 = 2170;
        public static final int teal_700 = 2171;
        public static final int teal_A100 = 2172;
        public static final int teal_A200 = 2173;
        public static final int teal_A400 = 2174;
        public static final int teal_A700 = 2175;
        public static final int teal_dark = 2176;
        public static final int teal_light = 2177;
        public static final int teal_very_dark = 2178;
        public static final int teal_very_light = 2179;
        public static final int test_mtrl_calendar_day = 2180;
        public static final int test_mtrl_calendar_day_selected = 2181;
        /**
         * textInputBackgroundColor sorts after test_mtrl_calendar_day_selected ('s' below 'x'). It
         * also comes before text_editor_background because 'I' (73) is below '_' (95).
         */
        public static final int textInputBackgroundColor = 2182;
        public static final int textInputBackgroundColorDark = 2183;
        public static final int textInputBackgroundColorDarkDesktop = 2184;
        public static final int text_editor_background = 2185;
        public static final int text_editor_disabled = 2186;
        public static final int text_editor_normal = 2187;
        public static final int text_editor_selected = 2188;
        public static final int theme_primary = 2189;
        public static final int theme_primary_dark = 2190;
        public static final int theme_primary_light = 2191;
        public static final int tintColorAccent = 2192;
        public static final int tintColorPrimary = 2193;
        public static final int tintColorPrimaryDark = 2194;
        public static final int tintColorPrimaryExtraDark = 2195;
        public static final int tintColorPrimaryLight = 2196;
        public static final int tintColorPrimaryVeryDark = 2197;
        public static final int tintColorPrimaryVeryLight = 2198;
        public static final int tintColorSecondary = 2199;
        public static final int tintColorSecondaryAccent = 2200;
        public static final int tintColorSecondaryDark = 2201;
        public static final int tintColorSecondaryExtraDark = 2202;
        public static final int tintColorSecondaryLight = 2203;
        public static final int tintColorSecondaryVeryDark = 2204;
        public static final int tintColorSecondaryVeryLight = 2205;
        public static final int toolbarcolor = 2206;
        public static final int tooltip_background_dark = 2207;
        public static final int tooltip_background_light = 2208;
        public static final int transparent = 2209;
        public static final int valueColor = 2210;
        public static final int valueColorBlue = 2211;
        public static final int valueColorDark = 2212;
        public static final int valueColorDarkDesktop = 2213;
        public static final int valueColorGray = 2214;
        public static final int valueColorGreen = 2215;
        public static final int valueColorPurple = 2216;
        public static final int valueColorRed = 2217;
        public static final int valueColorViolet = 2218;
        public static final int valueColorYellow = 2219;
        public static final int warningColor = 2220;
        public static final int white = 2221;
        /**
         * white_1000 comes before white_10_transparent because, after "white_10", '0' (48) is
         * below '_' (95).
         */
        public static final int white_1000 = 2222;
        public static final int white_10_transparent = 2223;
        public static final int white_20_transparent = 2224;
        public static final int white_30_transparent = 2225;
        public static final int white_40_transparent = 2226;
        public static final int white_45_transparent = 2227;
        public static final int white_50_transparent = 2228;
        public static final int white_70_transparent = 2229;
        public static final int white_80_transparent = 2230;
        public static final int white_90_transparent = 2231;
        public static final int white_transparent = 2232;
        public static final int widgetBackgroundColor = 2233;
        public static final int widgetBackgroundColorBlue = 2234;
        public static final int widgetBackgroundColorDark = 2235;
        public static final int widgetBackgroundColorDarkDesktop = 2236;
        public static final int widgetBackgroundColorGray = 2237;
        public static final int widgetBackgroundColorGreen = 2238;
        public static final int widgetBackgroundColorPurple = 2239;
        public static final int widgetBackgroundColorRed = 2240;
        public static final int widgetBackgroundColorViolet = 2241;
        public static final int widgetBackgroundColorYellow = 2242;
        /**
         * widget_background follows every widgetBackgroundColor name because 'B' (66) is below '_'
         * (95).
         */
        public static final int widget_background = 2243;
        public static final int yellow = 2244;
        public static final int yellow_100 = 2245;
        public static final int yellow_10_transparent = 2246;
        public static final int yellow_300 = 2247;
        public static final int yellow_40_transparent = 2248;
        public static final int yellow_50 = 2249;
        public static final int yellow_600 = 2250;
        public static final int yellow_700 = 2251;
        public static final int yellow_90_transparent = 2252;
        public static final int yellow_A100 = 2253;
        public static final int yellow_A200 = 2254;
        public static final int yellow_A400 = 2255;
        public static final int yellow_A700 = 2256;
        public static final int yellow_dark = 2257;
        public static final int yellow_light = 2258;
        public static final int yellow_very_dark = 2259;
        /**
         * This is the highest value in color and in all of R2.
         */
        public static final int yellow_very_light = 2260;
    }
}
