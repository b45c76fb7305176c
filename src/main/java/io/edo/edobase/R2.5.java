package io.edo.edobase;

/**
 * Holds only int constants, grouped by nested class. Every field is static final with a literal
 * value, so it is a compile-time constant. Java copies such values into the classes that use them.
 * After a value here changes, those classes must be recompiled, or they keep the old number.
 */
public final class R2 {
    /**
     * Values run from 5076 to 5257 with no gaps or repeats: 182 fields, one per number. A new
     * field needs a number not already taken here or in styleable. Otherwise two names compare
     * equal, and code that switches on them will not compile.
     */
    public static final class style {
        /**
         * The numbering follows the order of the lines in this class: each entry is one more than
         * the entry above it. For example, AVLoadingIndicatorView_Small is 5076 + 2 = 5078.
         */
        public static final int AVLoadingIndicatorView = 5076;
        public static final int AVLoadingIndicatorView_Large = 5077;
        public static final int AVLoadingIndicatorView_Small = 5078;
        public static final int AlertDialog_AppCompat = 5079;
        public static final int AlertDialog_AppCompat_Light = 5080;
        public static final int AndroidThemeColorAccentYellow = 5081;
        public static final int Animation_AppCompat_Dialog = 5082;
        public static final int Animation_AppCompat_DropDownUp = 5083;
        public static final int Animation_AppCompat_Tooltip = 5084;
        public static final int Animation_Design_BottomSheetDialog = 5085;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5086;
        public static final int Base_AlertDialog_AppCompat = 5087;
        public static final int Base_AlertDialog_AppCompat_Light = 5088;
        public static final int Base_Animation_AppCompat_Dialog = 5089;
        public static final int Base_Animation_AppCompat_DropDownUp = 5090;
        public static final int Base_Animation_AppCompat_Tooltip = 5091;
        public static final int Base_Button_Colored = 5092;
        public static final int Base_CardView = 5093;
        public static final int Base_Dark = 5094;
        public static final int Base_Dark_ActionSheet = 5095;
        public static final int Base_Dark_Activity_Editor = 5096;
        public static final int Base_Dark_Activity_Editor_Statusbar = 5097;
        public static final int Base_Dark_Activity_FullScreen = 5098;
        public static final int Base_Dark_Activity_Gallery = 5099;
        public static final int Base_Dark_Activity_NoActionBar = 5100;
        public static final int Base_Dark_Activity_NoActionBar_FullScreen = 5101;
        public static final int Base_Dark_Activity_Transparent = 5102;
        public static final int Base_Dark_AppBarLayout = 5103;
        public static final int Base_Dark_DatePicker_Header_TextAppearance = 5104;
        public static final int Base_Dark_Dialog_PreLollipop = 5105;
        public static final int Base_Dark_TimePicker_Header_TextAppearance = 5106;
        public static final int Base_Dark_Toolbar = 5107;
        public static final int Base_Dark_Toolbar_Popup = 5108;
        public static final int Base_Dark_Widget_Droppy_Menu = 5109;
        public static final int Base_Dark_Widget_Droppy_MenuItem = 5110;
        public static final int Base_Dark_Widget_Droppy_MenuItemIcon = 5111;
        public static final int Base_Dark_Widget_Droppy_MenuItemTitle = 5112;
        public static final int Base_Dark_Widget_Droppy_MenuSeparator = 5113;
        public static final int Base_Dark_Widget_Droppy_Popup = 5114;
        public static final int Base_Dark_Widget_MaterialCalendarView_TextAppearance_Date = 5115;
        public static final int Base_Dark_Widget_MaterialCalendarView_TextAppearance_Header = 5116;
        public static final int Base_Dark_Widget_MaterialCalendarView_TextAppearance_WeekDay = 5117;
        public static final int Base_Dark_Widget_MaterialSheetFab = 5118;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 5119;
        public static final int Base_DialogWindowTitle_AppCompat = 5120;
        public static final int Base_Light = 5121;
        public static final int Base_Light_ActionSheet = 5122;
        public static final int Base_Light_Activity_Editor = 5123;
        public static final int Base_Light_Activity_Editor_Statusbar = 5124;
        public static final int Base_Light_Activity_FullScreen = 5125;
        public static final int Base_Light_Activity_NoActionBar = 5126;
        public static final int Base_Light_Activity_NoActionBar_FullScreen = 5127;
        public static final int Base_Light_Activity_Transparent = 5128;
        public static final int Base_Light_AppBarLayout = 5129;
        public static final int Base_Light_Button_Subscribe = 5130;
        public static final int Base_Light_Button_Subscribe2 = 5131;
        public static final int Base_Light_DatePicker_Header_TextAppearance = 5132;
        public static final int Base_Light_Dialog_PreLollipop = 5133;
        public static final int Base_Light_TimePicker_Header_TextAppearance = 5134;
        public static final int Base_Light_Toolbar = 5135;
        public static final int Base_Light_Toolbar_Popup = 5136;
        public static final int Base_Light_Widget_Droppy_Menu = 5137;
        public static final int Base_Light_Widget_Droppy_MenuItem = 5138;
        public static final int Base_Light_Widget_Droppy_MenuItemIcon = 5139;
        public static final int Base_Light_Widget_Droppy_MenuItemTitle = 5140;
        public static final int Base_Light_Widget_Droppy_MenuSeparator = 5141;
        public static final int Base_Light_Widget_Droppy_Popup = 5142;
        public static final int Base_Light_Widget_MaterialCalendarView_TextAppearance_Date = 5143;
        public static final int Base_Light_Widget_MaterialCalendarView_TextAppearance_Header = 5144;
        public static final int Base_Light_Widget_MaterialCalendarView_TextAppearance_WeekDay = 5145;
        public static final int Base_Light_Widget_MaterialSheetFab = 5146;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5147;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5148;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5149;
        public static final int Base_TextAppearance_AppCompat = 5150;
        public static final int Base_TextAppearance_AppCompat_Body1 = 5151;
        public static final int Base_TextAppearance_AppCompat_Body2 = 5152;
        public static final int Base_TextAppearance_AppCompat_Button = 5153;
        public static final int Base_TextAppearance_AppCompat_Caption = 5154;
        public static final int Base_TextAppearance_AppCompat_Display1 = 5155;
        public static final int Base_TextAppearance_AppCompat_Display2 = 5156;
        public static final int Base_TextAppearance_AppCompat_Display3 = 5157;
        public static final int Base_TextAppearance_AppCompat_Display4 = 5158;
        public static final int Base_TextAppearance_AppCompat_Headline = 5159;
        public static final int Base_TextAppearance_AppCompat_Inverse = 5160;
        public static final int Base_TextAppearance_AppCompat_Large = 5161;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 5162;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 5163;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 5164;
        public static final int Base_TextAppearance_AppCompat_Medium = 5165;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 5166;
        public static final int Base_TextAppearance_AppCompat_Menu = 5167;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 5168;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 5169;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 5170;
        public static final int Base_TextAppearance_AppCompat_Small = 5171;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 5172;
        public static final int Base_TextAppearance_AppCompat_Subhead = 5173;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 5174;
        public static final int Base_TextAppearance_AppCompat_Title = 5175;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 5176;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 5177;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 5178;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 5179;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 5180;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 5181;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 5182;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 5183;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 5184;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 5185;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 5186;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 5187;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 5188;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 5189;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 5190;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 5191;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 5192;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 5193;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 5194;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 5195;
        public static final int Base_TextAppearance_MaterialComponents_Button = 5196;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5197;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5198;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5199;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5200;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5201;
        public static final int Base_ThemeOverlay_AppCompat = 5202;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 5203;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 5204;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 5205;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 5206;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 5207;
        public static final int Base_ThemeOverlay_AppCompat_Light = 5208;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 5209;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 5210;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 5211;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 5212;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5213;
        public static final int Base_Theme_AppCompat = 5214;
        public static final int Base_Theme_AppCompat_CompactMenu = 5215;
        public static final int Base_Theme_AppCompat_Dialog = 5216;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 5217;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 5218;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 5219;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 5220;
        public static final int Base_Theme_AppCompat_Light = 5221;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 5222;
        public static final int Base_Theme_AppCompat_Light_Dialog = 5223;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 5224;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 5225;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 5226;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 5227;
        public static final int Base_Theme_MaterialComponents = 5228;
        public static final int Base_Theme_MaterialComponents_Bridge = 5229;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 5230;
        public static final int Base_Theme_MaterialComponents_Dialog = 5231;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 5232;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 5233;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 5234;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 5235;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 5236;
        public static final int Base_Theme_MaterialComponents_Light = 5237;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 5238;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 5239;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5240;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 5241;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 5242;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 5243;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 5244;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 5245;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 5246;
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 5247;
        public static final int Base_V11_Theme_AppCompat_Dialog = 5248;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 5249;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 5250;
        public static final int Base_V12_Widget_AppCompat_EditText = 5251;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 5252;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5253;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5254;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5255;
        public static final int Base_V14_Theme_MaterialComponents = 5256;
        /**
         * 5257 is the highest value in style. The lowest value in styleable is 7906, so the two
         * ranges cannot collide.
         */
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 5257;
    }

    /**
     * Values run from 7906 to 8027 with no gaps or repeats: 122 fields. Unlike style, the order of
     * the lines here does not match the order of the numbers.
     */
    public static final class styleable {
        /**
         * The Toolbar_ entries are numbered one after another in line order, 7906 through 7918.
         * The Tooltip_ entries continue from 7919.
         */
        public static final int Toolbar_popupTheme = 7906;
        public static final int Toolbar_subtitle = 7907;
        public static final int Toolbar_subtitleTextAppearance = 7908;
        public static final int Toolbar_subtitleTextColor = 7909;
        public static final int Toolbar_title = 7910;
        public static final int Toolbar_titleMargin = 7911;
        public static final int Toolbar_titleMarginBottom = 7912;
        public static final int Toolbar_titleMarginEnd = 7913;
        public static final int Toolbar_titleMarginStart = 7914;
        public static final int Toolbar_titleMarginTop = 7915;
        public static final int Toolbar_titleMargins = 7916;
        public static final int Toolbar_titleTextAppearance = 7917;
        public static final int Toolbar_titleTextColor = 7918;
        public static final int Tooltip_android_layout_margin = 7919;
        public static final int Tooltip_android_minHeight = 7920;
        public static final int Tooltip_android_minWidth = 7921;
        public static final int Tooltip_android_padding = 7922;
        public static final int Tooltip_android_text = 7923;
        public static final int Tooltip_android_textAppearance = 7924;
        public static final int Tooltip_backgroundTint = 7925;
        public static final int Transform_android_elevation = 7926;
        public static final int Transform_android_rotation = 7927;
        public static final int Transform_android_rotationX = 7928;
        public static final int Transform_android_rotationY = 7929;
        public static final int Transform_android_scaleX = 7930;
        public static final int Transform_android_scaleY = 7931;
        public static final int Transform_android_transformPivotX = 7932;
        public static final int Transform_android_transformPivotY = 7933;
        public static final int Transform_android_translationX = 7934;
        public static final int Transform_android_translationY = 7935;
        public static final int Transform_android_translationZ = 7936;
        public static final int Transition_android_id = 7937;
        public static final int Transition_autoTransition = 7938;
        public static final int Transition_constraintSetEnd = 7939;
        public static final int Transition_constraintSetStart = 7940;
        public static final int Transition_duration = 7941;
        public static final int Transition_layoutDuringTransition = 7942;
        public static final int Transition_motionInterpolator = 7943;
        public static final int Transition_pathMotionArc = 7944;
        public static final int Transition_staggered = 7945;
        public static final int Transition_transitionDisable = 7946;
        public static final int Transition_transitionFlags = 7947;
        public static final int UITagsView_lineMargin = 7948;
        public static final int UITagsView_tagMargin = 7949;
        public static final int UITagsView_textPaddingBottom = 7950;
        public static final int UITagsView_textPaddingLeft = 7951;
        public static final int UITagsView_textPaddingRight = 7952;
        public static final int UITagsView_textPaddingTop = 7953;
        /**
         * The Variant_ entries take 7954 to 7958. The next number, 7959, belongs to
         * View_android_focusable further down, not to the ViewBackgroundHelper_ line just below.
         */
        public static final int Variant_constraints = 7954;
        public static final int Variant_region_heightLessThan = 7955;
        public static final int Variant_region_heightMoreThan = 7956;
        public static final int Variant_region_widthLessThan = 7957;
        public static final int Variant_region_widthMoreThan = 7958;
        /**
         * This block starts at 7964, not 7959. The five View_ fields that follow it use 7959 to
         * 7963. Count from the values, not the line positions, when picking or checking a number
         * near here.
         */
        public static final int ViewBackgroundHelper_android_background = 7964;
        public static final int ViewBackgroundHelper_backgroundTint = 7965;
        public static final int ViewBackgroundHelper_backgroundTintMode = 7966;
        public static final int ViewPager2_android_orientation = 7967;
        public static final int ViewPagerIndicator_delimiterSize = 7968;
        public static final int ViewPagerIndicator_itemIcon = 7969;
        public static final int ViewPagerIndicator_itemScale = 7970;
        public static final int ViewPagerIndicator_itemSelectedTint = 7971;
        public static final int ViewPagerIndicator_itemSize = 7972;
        public static final int ViewPagerIndicator_itemTint = 7973;
        public static final int ViewStubCompat_android_id = 7974;
        public static final int ViewStubCompat_android_inflatedId = 7975;
        public static final int ViewStubCompat_android_layout = 7976;
        /**
         * These five fields fill the gap between Variant_region_widthMoreThan (7958) and
         * ViewBackgroundHelper_android_background (7964): 7958 + 1 = 7959 up to 7963. Moving these
         * lines does not change their values, but renumbering them by position would create
         * duplicates with the entries above.
         */
        public static final int View_android_focusable = 7959;
        public static final int View_android_theme = 7960;
        public static final int View_paddingEnd = 7961;
        public static final int View_paddingStart = 7962;
        public static final int View_theme = 7963;
        /**
         * From here to the end, numbering is back in line order: WeekView_ entries take 7977 to
         * 7998.
         */
        public static final int WeekView_columnGap = 7977;
        public static final int WeekView_dayBackgroundColor = 7978;
        public static final int WeekView_dayNameLength = 7979;
        public static final int WeekView_eventMarginVertical = 7980;
        public static final int WeekView_eventPadding = 7981;
        public static final int WeekView_eventTextColor = 7982;
        public static final int WeekView_eventTextSize = 7983;
        public static final int WeekView_firstDayOfWeek = 7984;
        public static final int WeekView_headerColumnBackground = 7985;
        public static final int WeekView_headerColumnPadding = 7986;
        public static final int WeekView_headerColumnTextColor = 7987;
        public static final int WeekView_headerRowBackgroundColor = 7988;
        public static final int WeekView_headerRowPadding = 7989;
        public static final int WeekView_hourHeight = 7990;
        public static final int WeekView_hourSeparatorColor = 7991;
        public static final int WeekView_hourSeparatorHeight = 7992;
        public static final int WeekView_noOfVisibleDays = 7993;
        public static final int WeekView_overlappingEventGap = 7994;
        public static final int WeekView_textSize = 7995;
        public static final int WeekView_todayBackgroundColor = 7996;
        public static final int WeekView_todayHeaderTextColor = 7997;
        public static final int WeekView_xScrollingSpeed = 7998;
        /**
         * The stl_ prefix appears twice in each of these names, and each name is matched character
         * for character where it is used. These fields take 7999 to 8027, the top of the styleable
         * range.
         */
        public static final int stl_SmartTabLayout_stl_clickable = 7999;
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 8000;
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 8001;
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 8002;
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 8003;
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 8004;
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 8005;
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 8006;
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 8007;
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 8008;
        public static final int stl_SmartTabLayout_stl_dividerColor = 8009;
        public static final int stl_SmartTabLayout_stl_dividerColors = 8010;
        public static final int stl_SmartTabLayout_stl_dividerThickness = 8011;
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 8012;
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 8013;
        public static final int stl_SmartTabLayout_stl_indicatorColor = 8014;
        public static final int stl_SmartTabLayout_stl_indicatorColors = 8015;
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 8016;
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 8017;
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 8018;
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 8019;
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 8020;
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 8021;
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 8022;
        public static final int stl_SmartTabLayout_stl_overlineColor = 8023;
        public static final int stl_SmartTabLayout_stl_overlineThickness = 8024;
        public static final int stl_SmartTabLayout_stl_titleOffset = 8025;
        public static final int stl_SmartTabLayout_stl_underlineColor = 8026;
        public static final int stl_SmartTabLayout_stl_underlineThickness = 8027;
    }

}
