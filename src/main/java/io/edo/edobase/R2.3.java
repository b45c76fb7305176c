package io.edo.edobase;

/**
 * Declared final, so no subclass can add entries or hide them; the class only holds the nested
 * constant class below.
 */
public final class R2 {

    /**
     * Every field here is a static final int with a literal initializer, so each is a compile-time
     * constant. It can serve as an annotation argument or a switch case label, and it is inlined
     * into every class that reads it. A changed number therefore reaches a caller only once that
     * caller is recompiled as well. Within this class each value occurs exactly once: 7190 to
     * 7199, then 7224 to 7555. A duplicate would make two case labels collide in any switch that
     * tests both.
     */
    public static final class styleable {

        /**
         * The MaterialCalendarView entries are listed ahead of the MaterialCalendar ones yet carry
         * higher numbers, 7224 to 7226 against 7190 to 7199. Listing order is not numeric order,
         * so find a value by its name, never by its position in this block.
         */
        public static final int MaterialCalendarView_mcv_titleAnimationOrientation = 7224;
        public static final int MaterialCalendarView_mcv_weekDayLabels = 7225;
        public static final int MaterialCalendarView_mcv_weekDayTextAppearance = 7226;
        /**
         * Numbers 7200 through 7223 belong to no constant in this class; the MaterialCalendar run
         * ends at 7199 and the next value in use is 7224. Code that walks a numeric range of these
         * values must not assume the range has no holes.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 7190;
        public static final int MaterialCalendar_dayInvalidStyle = 7191;
        public static final int MaterialCalendar_daySelectedStyle = 7192;
        public static final int MaterialCalendar_dayStyle = 7193;
        public static final int MaterialCalendar_dayTodayStyle = 7194;
        public static final int MaterialCalendar_nestedScrollable = 7195;
        public static final int MaterialCalendar_rangeFillColor = 7196;
        public static final int MaterialCalendar_yearSelectedStyle = 7197;
        public static final int MaterialCalendar_yearStyle = 7198;
        public static final int MaterialCalendar_yearTodayStyle = 7199;
        /**
         * Names take the form Group_attribute. An android_ segment after the group, as here, marks
         * an attribute from the Android framework namespace, while a bare name such as
         * cardForegroundColor is an attribute declared by the app or a library.
         */
        public static final int MaterialCardView_android_checkable = 7227;
        public static final int MaterialCardView_cardForegroundColor = 7228;
        public static final int MaterialCardView_checkedIcon = 7229;
        public static final int MaterialCardView_checkedIconMargin = 7230;
        public static final int MaterialCardView_checkedIconSize = 7231;
        public static final int MaterialCardView_checkedIconTint = 7232;
        public static final int MaterialCardView_rippleColor = 7233;
        public static final int MaterialCardView_shapeAppearance = 7234;
        public static final int MaterialCardView_shapeAppearanceOverlay = 7235;
        public static final int MaterialCardView_state_dragged = 7236;
        public static final int MaterialCardView_strokeColor = 7237;
        public static final int MaterialCardView_strokeWidth = 7238;
        public static final int MaterialCheckBox_buttonTint = 7239;
        public static final int MaterialCheckBox_useMaterialThemeColors = 7240;
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 7241;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 7242;
        public static final int MaterialComponentsTheme_chipGroupStyle = 7243;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 7244;
        public static final int MaterialComponentsTheme_chipStyle = 7245;
        public static final int MaterialComponentsTheme_colorAccent = 7246;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 7247;
        public static final int MaterialComponentsTheme_colorPrimary = 7248;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 7249;
        public static final int MaterialComponentsTheme_colorSecondary = 7250;
        public static final int MaterialComponentsTheme_editTextStyle = 7251;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 7252;
        public static final int MaterialComponentsTheme_materialButtonStyle = 7253;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 7254;
        public static final int MaterialComponentsTheme_navigationViewStyle = 7255;
        public static final int MaterialComponentsTheme_scrimBackground = 7256;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 7257;
        public static final int MaterialComponentsTheme_tabStyle = 7258;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 7259;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 7260;
        public static final int MaterialComponentsTheme_textAppearanceButton = 7261;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 7262;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 7263;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 7264;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 7265;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 7266;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 7267;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 7268;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 7269;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 7270;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 7271;
        public static final int MaterialComponentsTheme_textInputStyle = 7272;
        public static final int MaterialRadioButton_buttonTint = 7273;
        public static final int MaterialRadioButton_useMaterialThemeColors = 7274;
        public static final int MaterialRecyclerViewPopupWindow_android_backgroundDimAmount = 7275;
        public static final int MaterialRecyclerViewPopupWindow_android_backgroundDimEnabled = 7276;
        public static final int MaterialRecyclerViewPopupWindow_android_dropDownHorizontalOffset = 7277;
        public static final int MaterialRecyclerViewPopupWindow_android_dropDownVerticalOffset = 7278;
        public static final int MaterialRecyclerViewPopupWindow_mpm_paddingBottom = 7279;
        public static final int MaterialRecyclerViewPopupWindow_mpm_paddingLeft = 7280;
        public static final int MaterialRecyclerViewPopupWindow_mpm_paddingRight = 7281;
        public static final int MaterialRecyclerViewPopupWindow_mpm_paddingTop = 7282;
        public static final int MaterialShape_shapeAppearance = 7283;
        public static final int MaterialShape_shapeAppearanceOverlay = 7284;
        public static final int MaterialTextAppearance_android_letterSpacing = 7285;
        /**
         * Two different attributes share the lineHeight name: the framework one at 7286 and the
         * unprefixed one at 7287. Mixing them up reads the wrong attribute without any compile
         * error, since both are plain ints.
         */
        public static final int MaterialTextAppearance_android_lineHeight = 7286;
        public static final int MaterialTextAppearance_lineHeight = 7287;
        public static final int MaterialTextView_android_lineHeight = 7288;
        public static final int MaterialTextView_android_textAppearance = 7289;
        public static final int MaterialTextView_lineHeight = 7290;
        public static final int MaterialTimePicker_clockIcon = 7291;
        public static final int MaterialTimePicker_keyboardIcon = 7292;
        public static final int MaterialToolbar_navigationIconTint = 7293;
        public static final int MenuGroup_android_checkableBehavior = 7294;
        public static final int MenuGroup_android_enabled = 7295;
        public static final int MenuGroup_android_id = 7296;
        public static final int MenuGroup_android_menuCategory = 7297;
        public static final int MenuGroup_android_orderInCategory = 7298;
        public static final int MenuGroup_android_visible = 7299;
        public static final int MenuItem_actionLayout = 7300;
        public static final int MenuItem_actionProviderClass = 7301;
        public static final int MenuItem_actionViewClass = 7302;
        public static final int MenuItem_alphabeticModifiers = 7303;
        public static final int MenuItem_android_alphabeticShortcut = 7304;
        public static final int MenuItem_android_checkable = 7305;
        public static final int MenuItem_android_checked = 7306;
        public static final int MenuItem_android_enabled = 7307;
        public static final int MenuItem_android_icon = 7308;
        public static final int MenuItem_android_id = 7309;
        public static final int MenuItem_android_menuCategory = 7310;
        public static final int MenuItem_android_numericShortcut = 7311;
        public static final int MenuItem_android_onClick = 7312;
        public static final int MenuItem_android_orderInCategory = 7313;
        public static final int MenuItem_android_title = 7314;
        public static final int MenuItem_android_titleCondensed = 7315;
        public static final int MenuItem_android_visible = 7316;
        public static final int MenuItem_contentDescription = 7317;
        public static final int MenuItem_iconTint = 7318;
        public static final int MenuItem_iconTintMode = 7319;
        public static final int MenuItem_numericModifiers = 7320;
        public static final int MenuItem_showAsAction = 7321;
        public static final int MenuItem_tooltipText = 7322;
        public static final int MenuView_android_headerBackground = 7323;
        public static final int MenuView_android_horizontalDivider = 7324;
        public static final int MenuView_android_itemBackground = 7325;
        public static final int MenuView_android_itemIconDisabledAlpha = 7326;
        public static final int MenuView_android_itemTextAppearance = 7327;
        public static final int MenuView_android_verticalDivider = 7328;
        public static final int MenuView_android_windowAnimationStyle = 7329;
        public static final int MenuView_preserveIconSpacing = 7330;
        public static final int MenuView_subMenuArrow = 7331;
        public static final int MockView_mock_diagonalsColor = 7332;
        public static final int MockView_mock_label = 7333;
        public static final int MockView_mock_labelBackgroundColor = 7334;
        public static final int MockView_mock_labelColor = 7335;
        public static final int MockView_mock_showDiagonals = 7336;
        public static final int MockView_mock_showLabel = 7337;
        public static final int Motion_animate_relativeTo = 7338;
        public static final int Motion_drawPath = 7339;
        public static final int Motion_motionPathRotate = 7340;
        public static final int Motion_motionStagger = 7341;
        public static final int Motion_pathMotionArc = 7342;
        public static final int Motion_transitionEasing = 7343;
        public static final int MotionHelper_onHide = 7344;
        public static final int MotionHelper_onShow = 7345;
        public static final int MotionLayout_applyMotionScene = 7346;
        public static final int MotionLayout_currentState = 7347;
        public static final int MotionLayout_layoutDescription = 7348;
        public static final int MotionLayout_motionDebug = 7349;
        public static final int MotionLayout_motionProgress = 7350;
        public static final int MotionLayout_showPaths = 7351;
        public static final int MotionScene_defaultDuration = 7352;
        public static final int MotionScene_layoutDuringTransition = 7353;
        public static final int MotionTelltales_telltales_tailColor = 7354;
        public static final int MotionTelltales_telltales_tailScale = 7355;
        public static final int MotionTelltales_telltales_velocityMode = 7356;
        public static final int NavigationBarView_backgroundTint = 7357;
        public static final int NavigationBarView_elevation = 7358;
        public static final int NavigationBarView_itemBackground = 7359;
        public static final int NavigationBarView_itemIconSize = 7360;
        public static final int NavigationBarView_itemIconTint = 7361;
        public static final int NavigationBarView_itemRippleColor = 7362;
        public static final int NavigationBarView_itemTextAppearanceActive = 7363;
        public static final int NavigationBarView_itemTextAppearanceInactive = 7364;
        public static final int NavigationBarView_itemTextColor = 7365;
        public static final int NavigationBarView_labelVisibilityMode = 7366;
        public static final int NavigationBarView_menu = 7367;
        public static final int NavigationRailView_headerLayout = 7368;
        public static final int NavigationRailView_menuGravity = 7369;
        public static final int NavigationView_android_background = 7370;
        public static final int NavigationView_android_fitsSystemWindows = 7371;
        public static final int NavigationView_android_maxWidth = 7372;
        public static final int NavigationView_elevation = 7373;
        public static final int NavigationView_headerLayout = 7374;
        public static final int NavigationView_itemBackground = 7375;
        public static final int NavigationView_itemHorizontalPadding = 7376;
        public static final int NavigationView_itemIconPadding = 7377;
        public static final int NavigationView_itemIconSize = 7378;
        public static final int NavigationView_itemIconTint = 7379;
        public static final int NavigationView_itemMaxLines = 7380;
        public static final int NavigationView_itemShapeAppearance = 7381;
        public static final int NavigationView_itemShapeAppearanceOverlay = 7382;
        public static final int NavigationView_itemShapeFillColor = 7383;
        public static final int NavigationView_itemShapeInsetBottom = 7384;
        public static final int NavigationView_itemShapeInsetEnd = 7385;
        public static final int NavigationView_itemShapeInsetStart = 7386;
        public static final int NavigationView_itemShapeInsetTop = 7387;
        public static final int NavigationView_itemTextAppearance = 7388;
        public static final int NavigationView_itemTextColor = 7389;
        public static final int NavigationView_menu = 7390;
        public static final int NavigationView_shapeAppearance = 7391;
        public static final int NavigationView_shapeAppearanceOverlay = 7392;
        public static final int NumberPicker_np_accessibilityDescriptionEnabled = 7393;
        public static final int NumberPicker_np_divider = 7394;
        public static final int NumberPicker_np_dividerColor = 7395;
        public static final int NumberPicker_np_dividerDistance = 7396;
        public static final int NumberPicker_np_dividerLength = 7397;
        public static final int NumberPicker_np_dividerThickness = 7398;
        public static final int NumberPicker_np_dividerType = 7399;
        public static final int NumberPicker_np_fadingEdgeEnabled = 7400;
        public static final int NumberPicker_np_fadingEdgeStrength = 7401;
        public static final int NumberPicker_np_formatter = 7402;
        public static final int NumberPicker_np_height = 7403;
        public static final int NumberPicker_np_hideWheelUntilFocused = 7404;
        public static final int NumberPicker_np_itemSpacing = 7405;
        public static final int NumberPicker_np_lineSpacingMultiplier = 7406;
        public static final int NumberPicker_np_max = 7407;
        public static final int NumberPicker_np_maxFlingVelocityCoefficient = 7408;
        public static final int NumberPicker_np_min = 7409;
        public static final int NumberPicker_np_order = 7410;
        public static final int NumberPicker_np_orientation = 7411;
        public static final int NumberPicker_np_scrollerEnabled = 7412;
        public static final int NumberPicker_np_selectedTextAlign = 7413;
        public static final int NumberPicker_np_selectedTextColor = 7414;
        public static final int NumberPicker_np_selectedTextSize = 7415;
        public static final int NumberPicker_np_selectedTextStrikeThru = 7416;
        public static final int NumberPicker_np_selectedTextUnderline = 7417;
        public static final int NumberPicker_np_selectedTypeface = 7418;
        public static final int NumberPicker_np_textAlign = 7419;
        public static final int NumberPicker_np_textColor = 7420;
        public static final int NumberPicker_np_textSize = 7421;
        public static final int NumberPicker_np_textStrikeThru = 7422;
        public static final int NumberPicker_np_textUnderline = 7423;
        public static final int NumberPicker_np_typeface = 7424;
        public static final int NumberPicker_np_value = 7425;
        public static final int NumberPicker_np_wheelItemCount = 7426;
        public static final int NumberPicker_np_width = 7427;
        public static final int NumberPicker_np_wrapSelectorWheel = 7428;
        public static final int OnClick_clickAction = 7429;
        public static final int OnClick_targetId = 7430;
        public static final int OnSwipe_dragDirection = 7431;
        public static final int OnSwipe_dragScale = 7432;
        public static final int OnSwipe_dragThreshold = 7433;
        public static final int OnSwipe_limitBoundsTo = 7434;
        public static final int OnSwipe_maxAcceleration = 7435;
        public static final int OnSwipe_maxVelocity = 7436;
        public static final int OnSwipe_moveWhenScrollAtTop = 7437;
        public static final int OnSwipe_nestedScrollFlags = 7438;
        public static final int OnSwipe_onTouchUp = 7439;
        public static final int OnSwipe_touchAnchorId = 7440;
        public static final int OnSwipe_touchAnchorSide = 7441;
        public static final int OnSwipe_touchRegionId = 7442;
        public static final int PlannerSmallMonthView_days = 7443;
        public static final int PopupWindow_android_popupAnimationStyle = 7444;
        public static final int PopupWindow_android_popupBackground = 7445;
        public static final int PopupWindow_overlapAnchor = 7446;
        public static final int PopupWindowBackgroundState_state_above_anchor = 7447;
        public static final int PropertySet_android_alpha = 7448;
        public static final int PropertySet_android_visibility = 7449;
        public static final int PropertySet_layout_constraintTag = 7450;
        public static final int PropertySet_motionProgress = 7451;
        public static final int PropertySet_visibilityMode = 7452;
        public static final int RadialViewGroup_materialCircleRadius = 7453;
        public static final int RangeSlider_minSeparation = 7454;
        public static final int RangeSlider_values = 7455;
        public static final int RecycleListView_paddingBottomNoButtons = 7456;
        public static final int RecycleListView_paddingTopNoTitle = 7457;
        public static final int RecyclerView_android_clipToPadding = 7458;
        public static final int RecyclerView_android_descendantFocusability = 7459;
        public static final int RecyclerView_android_orientation = 7460;
        public static final int RecyclerView_fastScrollEnabled = 7461;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 7462;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 7463;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7464;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7465;
        public static final int RecyclerView_layoutManager = 7466;
        public static final int RecyclerView_reverseLayout = 7467;
        public static final int RecyclerView_spanCount = 7468;
        public static final int RecyclerView_stackFromEnd = 7469;
        public static final int RippleDrawable_android_color = 7470;
        public static final int ScrimInsetsFrameLayout_insetForeground = 7471;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 7472;
        public static final int SearchView_android_focusable = 7473;
        public static final int SearchView_android_imeOptions = 7474;
        public static final int SearchView_android_inputType = 7475;
        public static final int SearchView_android_maxWidth = 7476;
        public static final int SearchView_closeIcon = 7477;
        public static final int SearchView_commitIcon = 7478;
        public static final int SearchView_defaultQueryHint = 7479;
        public static final int SearchView_goIcon = 7480;
        public static final int SearchView_iconifiedByDefault = 7481;
        public static final int SearchView_layout = 7482;
        public static final int SearchView_queryBackground = 7483;
        public static final int SearchView_queryHint = 7484;
        public static final int SearchView_searchHintIcon = 7485;
        public static final int SearchView_searchIcon = 7486;
        public static final int SearchView_submitBackground = 7487;
        public static final int SearchView_suggestionRowLayout = 7488;
        public static final int SearchView_voiceIcon = 7489;
        public static final int SegmentedButton_android_background = 7490;
        public static final int SegmentedButton_android_ellipsize = 7491;
        public static final int SegmentedButton_android_fontFamily = 7492;
        public static final int SegmentedButton_drawable = 7493;
        public static final int SegmentedButton_drawableGravity = 7494;
        public static final int SegmentedButton_drawableHeight = 7495;
        public static final int SegmentedButton_drawablePadding = 7496;
        public static final int SegmentedButton_drawableTint = 7497;
        public static final int SegmentedButton_drawableWidth = 7498;
        public static final int SegmentedButton_linesCount = 7499;
        public static final int SegmentedButton_rippleColor = 7500;
        public static final int SegmentedButton_rounded = 7501;
        public static final int SegmentedButton_selectedBackground = 7502;
        public static final int SegmentedButton_selectedDrawableTint = 7503;
        public static final int SegmentedButton_selectedTextColor = 7504;
        public static final int SegmentedButton_selectedTextStyle = 7505;
        public static final int SegmentedButton_text = 7506;
        public static final int SegmentedButton_textColor = 7507;
        public static final int SegmentedButton_textSize = 7508;
        public static final int SegmentedButton_textStyle = 7509;
        public static final int SegmentedButtonGroup_android_background = 7510;
        public static final int SegmentedButtonGroup_android_clickable = 7511;
        public static final int SegmentedButtonGroup_borderColor = 7512;
        public static final int SegmentedButtonGroup_borderDashGap = 7513;
        public static final int SegmentedButtonGroup_borderDashWidth = 7514;
        public static final int SegmentedButtonGroup_borderWidth = 7515;
        public static final int SegmentedButtonGroup_divider = 7516;
        public static final int SegmentedButtonGroup_dividerPadding = 7517;
        public static final int SegmentedButtonGroup_dividerRadius = 7518;
        public static final int SegmentedButtonGroup_dividerWidth = 7519;
        public static final int SegmentedButtonGroup_draggable = 7520;
        public static final int SegmentedButtonGroup_position = 7521;
        public static final int SegmentedButtonGroup_radius = 7522;
        public static final int SegmentedButtonGroup_ripple = 7523;
        public static final int SegmentedButtonGroup_rippleColor = 7524;
        public static final int SegmentedButtonGroup_selectedBackground = 7525;
        public static final int SegmentedButtonGroup_selectedBorderColor = 7526;
        public static final int SegmentedButtonGroup_selectedBorderDashGap = 7527;
        public static final int SegmentedButtonGroup_selectedBorderDashWidth = 7528;
        public static final int SegmentedButtonGroup_selectedBorderWidth = 7529;
        public static final int SegmentedButtonGroup_selectedButtonRadius = 7530;
        public static final int SegmentedButtonGroup_selectionAnimationDuration = 7531;
        /**
         * This line closes the run that rises by exactly one per line from 7224 up to 7532; the
         * next line jumps to 7543.
         */
        public static final int SegmentedButtonGroup_selectionAnimationInterpolator = 7532;
        /**
         * The order splits here as it does for the calendar entries. ShapeableImageView holds 7543
         * to 7553, while ShapeAppearance just below holds 7533 to 7542. The numbers climb from
         * ShapeAppearance into ShapeableImageView even though the lines read the other way.
         */
        public static final int ShapeableImageView_contentPadding = 7543;
        public static final int ShapeableImageView_contentPaddingBottom = 7544;
        public static final int ShapeableImageView_contentPaddingEnd = 7545;
        public static final int ShapeableImageView_contentPaddingLeft = 7546;
        public static final int ShapeableImageView_contentPaddingRight = 7547;
        public static final int ShapeableImageView_contentPaddingStart = 7548;
        public static final int ShapeableImageView_contentPaddingTop = 7549;
        /**
         * The same attribute name recurs under several groups with a different number each time.
         * shapeAppearance is 7234 under MaterialCardView, 7283 under MaterialShape, 7391 under
         * NavigationView and 7550 here. Always take the constant from the group whose attributes
         * are being read.
         */
        public static final int ShapeableImageView_shapeAppearance = 7550;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 7551;
        /**
         * strokeColor and strokeWidth also exist under MaterialCardView as 7237 and 7238; these
         * two are separate values and cannot replace those.
         */
        public static final int ShapeableImageView_strokeColor = 7552;
        public static final int ShapeableImageView_strokeWidth = 7553;
        public static final int ShapeAppearance_cornerFamily = 7533;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 7534;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 7535;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 7536;
        public static final int ShapeAppearance_cornerFamilyTopRight = 7537;
        public static final int ShapeAppearance_cornerSize = 7538;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 7539;
        public static final int ShapeAppearance_cornerSizeBottomRight = 7540;
        public static final int ShapeAppearance_cornerSizeTopLeft = 7541;
        public static final int ShapeAppearance_cornerSizeTopRight = 7542;
        /**
         * These last two entries end the class, and 7555 is its highest value. Any value added to
         * this class must differ from all of 7190 to 7199 and 7224 to 7555 to keep switch labels
         * distinct.
         */
        public static final int SignInButton_buttonSize = 7554;
        public static final int SignInButton_colorScheme = 7555;
    }
}
