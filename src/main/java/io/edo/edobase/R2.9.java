package io.edo.edobase;

/**
 * R2 holds only nested groups of int constants. Each is static final and set from a literal, so it
 * is a compile-time constant. Java copies its value into every class that uses it at compile time.
 * If you change a number here, recompile every class that uses it, or that class keeps the old
 * number. Because they are constants, these fields can also serve as switch case labels and
 * annotation values.
 */
public final class R2 {

    /**
     * anim has 63 constants numbered 1 through 63 with no gaps, in ascending name order. The count
     * follows from the bounds: 63 - 1 + 1 = 63. Inserting a new name in sorted position shifts
     * every later value up by one. Through compile-time inlining, that silently changes what
     * existing compiled callers refer to.
     */
    public static final class anim {
        /**
         * Neither group uses 0, so a zero int can never equal a constant in this class. A
         * zero-initialised field or a default switch arm will not match any name here by accident.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int appear = 13;
        public static final int bounce = 14;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;
        public static final int btn_checkbox_to_checked_icon_null_animation = 17;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int disappear = 31;
        public static final int enter_from_left = 32;
        public static final int enter_from_right = 33;
        public static final int exit_to_left = 34;
        public static final int exit_to_right = 35;
        public static final int fab_scale_down = 36;
        public static final int fab_scale_up = 37;
        public static final int fab_slide_in_from_left = 38;
        public static final int fab_slide_in_from_right = 39;
        public static final int fab_slide_out_to_left = 40;
        public static final int fab_slide_out_to_right = 41;
        public static final int fragment_close_enter = 42;
        public static final int fragment_close_exit = 43;
        public static final int fragment_fade_enter = 44;
        public static final int fragment_fade_exit = 45;
        public static final int fragment_fast_out_extra_slow_in = 46;
        public static final int fragment_open_enter = 47;
        public static final int fragment_open_exit = 48;
        public static final int item_animation_fall_down = 49;
        public static final int layout_animation_appear = 50;
        public static final int layout_animation_fall_down = 51;
        public static final int mtrl_bottom_sheet_slide_in = 52;
        public static final int mtrl_bottom_sheet_slide_out = 53;
        public static final int mtrl_card_lowers_interpolator = 54;
        public static final int scale_down = 55;
        public static final int scale_up = 56;
        public static final int slide_down = 57;
        public static final int slide_in_right = 58;
        public static final int slide_out_right = 59;
        public static final int slide_up = 60;
        public static final int zoom_in_enter = 61;
        public static final int zoom_in_exit_explode = 62;
        /**
         * 63 is the highest anim value. The lowest attr value is 1210, so the two groups do not
         * share any number.
         */
        public static final int zoom_out_exit = 63;
    }
    /**
     * attr runs from 1210 to 1379 with no gaps, which makes 1379 - 1210 + 1 = 170 constants. Like
     * anim, it is sorted by name and numbered in that order. Its range does not overlap anim's
     * 1..63, so one int identifies at most one name across both groups.
     */
    public static final class attr {
        /**
         * The attr numbering starts at 1210, not 1. Any entry added before tabMinWidth must either
         * take a value below 1210 or move every value after it. Moving values has the same
         * recompile requirement as anim.
         */
        public static final int tabMinWidth = 1210;
        public static final int tabMode = 1211;
        public static final int tabPadding = 1212;
        public static final int tabPaddingBottom = 1213;
        public static final int tabPaddingEnd = 1214;
        public static final int tabPaddingStart = 1215;
        public static final int tabPaddingTop = 1216;
        public static final int tabRippleColor = 1217;
        public static final int tabSelectedTextColor = 1218;
        public static final int tabStyle = 1219;
        public static final int tabTextAppearance = 1220;
        public static final int tabTextColor = 1221;
        public static final int tabUnboundedRipple = 1222;
        /**
         * Sorting compares whole names, so tagMargin follows every tab-prefixed name.
         * tabUnboundedRipple is 1222 and tagMargin is 1223.
         */
        public static final int tagMargin = 1223;
        public static final int targetId = 1224;
        public static final int telltales_tailColor = 1225;
        public static final int telltales_tailScale = 1226;
        public static final int telltales_velocityMode = 1227;
        /**
         * A name that is a prefix of others sorts first. text is 1228, ahead of textAllCaps at
         * 1229. The same holds for title (1287) before titleEnabled (1288), and thumbTint (1276)
         * before thumbTintMode (1277).
         */
        public static final int text = 1228;
        public static final int textAllCaps = 1229;
        public static final int textAppearanceBody1 = 1230;
        public static final int textAppearanceBody2 = 1231;
        public static final int textAppearanceButton = 1232;
        public static final int textAppearanceCaption = 1233;
        public static final int textAppearanceHeadline1 = 1234;
        public static final int textAppearanceHeadline2 = 1235;
        public static final int textAppearanceHeadline3 = 1236;
        public static final int textAppearanceHeadline4 = 1237;
        public static final int textAppearanceHeadline5 = 1238;
        public static final int textAppearanceHeadline6 = 1239;
        public static final int textAppearanceLargePopupMenu = 1240;
        public static final int textAppearanceLineHeightEnabled = 1241;
        public static final int textAppearanceListItem = 1242;
        public static final int textAppearanceListItemSecondary = 1243;
        public static final int textAppearanceListItemSmall = 1244;
        public static final int textAppearanceOverline = 1245;
        public static final int textAppearancePopupMenuHeader = 1246;
        public static final int textAppearanceSearchResultSubtitle = 1247;
        public static final int textAppearanceSearchResultTitle = 1248;
        public static final int textAppearanceSmallPopupMenu = 1249;
        public static final int textAppearanceSubtitle1 = 1250;
        public static final int textAppearanceSubtitle2 = 1251;
        public static final int textColor = 1252;
        public static final int textColorAlertDialogListItem = 1253;
        public static final int textColorError = 1254;
        public static final int textColorSearchUrl = 1255;
        public static final int textEndPadding = 1256;
        public static final int textInputLayoutFocusedRectEnabled = 1257;
        public static final int textInputStyle = 1258;
        public static final int textLocale = 1259;
        public static final int textPaddingBottom = 1260;
        public static final int textPaddingLeft = 1261;
        public static final int textPaddingRight = 1262;
        public static final int textPaddingTop = 1263;
        public static final int textSize = 1264;
        public static final int textStartPadding = 1265;
        public static final int textStyle = 1266;
        public static final int theme = 1267;
        public static final int themeLineHeight = 1268;
        public static final int thickness = 1269;
        public static final int thumbColor = 1270;
        public static final int thumbElevation = 1271;
        public static final int thumbRadius = 1272;
        public static final int thumbStrokeColor = 1273;
        public static final int thumbStrokeWidth = 1274;
        public static final int thumbTextPadding = 1275;
        public static final int thumbTint = 1276;
        public static final int thumbTintMode = 1277;
        public static final int tickColor = 1278;
        public static final int tickColorActive = 1279;
        public static final int tickColorInactive = 1280;
        public static final int tickMark = 1281;
        public static final int tickMarkTint = 1282;
        public static final int tickMarkTintMode = 1283;
        public static final int tickVisible = 1284;
        public static final int tint = 1285;
        public static final int tintMode = 1286;
        public static final int title = 1287;
        public static final int titleEnabled = 1288;
        public static final int titleMargin = 1289;
        public static final int titleMarginBottom = 1290;
        public static final int titleMarginEnd = 1291;
        public static final int titleMarginStart = 1292;
        public static final int titleMarginTop = 1293;
        public static final int titleMargins = 1294;
        public static final int titleTextAppearance = 1295;
        public static final int titleTextColor = 1296;
        public static final int titleTextStyle = 1297;
        public static final int todayBackgroundColor = 1298;
        public static final int todayHeaderTextColor = 1299;
        public static final int toolbarId = 1300;
        public static final int toolbarNavigationButtonStyle = 1301;
        public static final int toolbarStyle = 1302;
        public static final int tooltipForegroundColor = 1303;
        public static final int tooltipFrameBackground = 1304;
        public static final int tooltipStyle = 1305;
        public static final int tooltipText = 1306;
        public static final int topEdgeSwipeOffset = 1307;
        public static final int topLeftCorner = 1308;
        public static final int topRightCorner = 1309;
        public static final int touchAnchorId = 1310;
        public static final int touchAnchorSide = 1311;
        public static final int touchRegionId = 1312;
        public static final int track = 1313;
        public static final int trackColor = 1314;
        public static final int trackColorActive = 1315;
        public static final int trackColorInactive = 1316;
        public static final int trackCornerRadius = 1317;
        public static final int trackHeight = 1318;
        public static final int trackThickness = 1319;
        public static final int trackTint = 1320;
        public static final int trackTintMode = 1321;
        public static final int transitionDisable = 1322;
        public static final int transitionEasing = 1323;
        public static final int transitionFlags = 1324;
        public static final int transitionPathRotate = 1325;
        public static final int transitionShapeAppearance = 1326;
        public static final int triggerId = 1327;
        public static final int triggerReceiver = 1328;
        public static final int triggerSlack = 1329;
        public static final int ttcIndex = 1330;
        public static final int uiCompass = 1331;
        public static final int uiMapToolbar = 1332;
        public static final int uiRotateGestures = 1333;
        public static final int uiScrollGestures = 1334;
        public static final int uiScrollGesturesDuringRotateOrZoom = 1335;
        public static final int uiTiltGestures = 1336;
        public static final int uiZoomControls = 1337;
        public static final int uiZoomGestures = 1338;
        public static final int umanoAnchorPoint = 1339;
        public static final int umanoClipPanel = 1340;
        public static final int umanoDragView = 1341;
        public static final int umanoFadeColor = 1342;
        public static final int umanoFlingVelocity = 1343;
        public static final int umanoInitialState = 1344;
        public static final int umanoOverlay = 1345;
        public static final int umanoPanelHeight = 1346;
        public static final int umanoParallaxOffset = 1347;
        /**
         * Names are ordered by character code, not case-insensitively. Upper-case letters come
         * before lower-case ones, so umanoScrollInterpolator (1348) precedes umanoScrollableView
         * (1349). An added name has to be placed by the same rule, or every value after it will be
         * off by one.
         */
        public static final int umanoScrollInterpolator = 1348;
        public static final int umanoScrollableView = 1349;
        public static final int umanoShadowHeight = 1350;
        public static final int useCompatPadding = 1351;
        public static final int useMaterialThemeColors = 1352;
        public static final int useViewLifecycle = 1353;
        public static final int values = 1354;
        public static final int verticalOffset = 1355;
        public static final int viewInflaterClass = 1356;
        public static final int visibilityMode = 1357;
        public static final int voiceIcon = 1358;
        public static final int warmth = 1359;
        public static final int waveDecay = 1360;
        public static final int waveOffset = 1361;
        public static final int wavePeriod = 1362;
        public static final int waveShape = 1363;
        public static final int waveVariesBy = 1364;
        public static final int windowActionBar = 1365;
        public static final int windowActionBarOverlay = 1366;
        public static final int windowActionModeOverlay = 1367;
        public static final int windowFixedHeightMajor = 1368;
        public static final int windowFixedHeightMinor = 1369;
        public static final int windowFixedWidthMajor = 1370;
        public static final int windowFixedWidthMinor = 1371;
        public static final int windowMinWidthMajor = 1372;
        public static final int windowMinWidthMinor = 1373;
        public static final int windowNoTitle = 1374;
        public static final int xScrollingSpeed = 1375;
        public static final int yearSelectedStyle = 1376;
        public static final int yearStyle = 1377;
        public static final int yearTodayStyle = 1378;
        /**
         * zOrderOnTop is the highest value in the class, at 1379. Any new attr that sorts after it
         * would take 1380 without shifting other entries.
         */
        public static final int zOrderOnTop = 1379;
    }

}
