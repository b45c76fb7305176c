package io.edo.edobase;

/**
 * Every field here is a static final int set to a literal, so it is a compile-time constant. Java
 * copies its value into each class that reads it, and the value can be used in annotations and in
 * switch case labels. If a number here changes, every class that uses it must be recompiled, or it
 * keeps running with the old value.
 */
public final class R2 {
  /**
   * The lowercase name is referenced as written, as R2.styleable.X, so renaming this class breaks
   * every such reference. The values run from 5921 to 6237, and no two fields share a number.
   * Because of that, a switch over these constants will not reject two case labels as duplicates.
   */
  public static final class styleable {
    /**
     * The numbers do not follow the order the fields are written in. They follow a sort where the
     * underscore comes before letters, so every ActionBar_ field, 5927 to 5955, is numbered before
     * ActionBarLayout_android_layout_gravity at 5956. When you add a field, take its value from
     * the numbering, not from its position in the file.
     */
    public static final int AVLoadingIndicatorView_indicatorColor = 5921;

    public static final int AVLoadingIndicatorView_indicatorName = 5922;

    public static final int AVLoadingIndicatorView_maxHeight = 5923;

    public static final int AVLoadingIndicatorView_maxWidth = 5924;

    public static final int AVLoadingIndicatorView_minHeight = 5925;

    public static final int AVLoadingIndicatorView_minWidth = 5926;

    /**
     * This field sits above the ActionBar_ block but has the higher number, 5956. It comes right
     * after ActionBar_titleTextStyle at 5955.
     */
    public static final int ActionBarLayout_android_layout_gravity = 5956;

    /**
     * The ActionBar_ fields take 29 consecutive values, 5927 to 5955. A new field slotted into
     * this range would shift every later number.
     */
    public static final int ActionBar_background = 5927;

    public static final int ActionBar_backgroundSplit = 5928;

    public static final int ActionBar_backgroundStacked = 5929;

    public static final int ActionBar_contentInsetEnd = 5930;

    public static final int ActionBar_contentInsetEndWithActions = 5931;

    public static final int ActionBar_contentInsetLeft = 5932;

    public static final int ActionBar_contentInsetRight = 5933;

    public static final int ActionBar_contentInsetStart = 5934;

    public static final int ActionBar_contentInsetStartWithNavigation = 5935;

    public static final int ActionBar_customNavigationLayout = 5936;

    public static final int ActionBar_displayOptions = 5937;

    public static final int ActionBar_divider = 5938;

    /**
     * The same attribute name appears under several prefixes, each with its own value.
     * ActionBar_elevation is 5939, AppBarLayout_elevation is 5994, BottomAppBar_elevation is 6183
     * and BottomNavigationView_elevation is 6193. The prefix is what tells them apart, so always
     * use the full field name.
     */
    public static final int ActionBar_elevation = 5939;

    public static final int ActionBar_height = 5940;

    public static final int ActionBar_hideOnContentScroll = 5941;

    public static final int ActionBar_homeAsUpIndicator = 5942;

    public static final int ActionBar_homeLayout = 5943;

    public static final int ActionBar_icon = 5944;

    public static final int ActionBar_indeterminateProgressStyle = 5945;

    public static final int ActionBar_itemPadding = 5946;

    public static final int ActionBar_logo = 5947;

    public static final int ActionBar_navigationMode = 5948;

    public static final int ActionBar_popupTheme = 5949;

    public static final int ActionBar_progressBarPadding = 5950;

    public static final int ActionBar_progressBarStyle = 5951;

    public static final int ActionBar_subtitle = 5952;

    public static final int ActionBar_subtitleTextStyle = 5953;

    public static final int ActionBar_title = 5954;

    public static final int ActionBar_titleTextStyle = 5955;

    public static final int ActionMenuItemView_android_minWidth = 5957;

    public static final int ActionMode_background = 5958;

    public static final int ActionMode_backgroundSplit = 5959;

    public static final int ActionMode_closeItemLayout = 5960;

    public static final int ActionMode_height = 5961;

    public static final int ActionMode_subtitleTextStyle = 5962;

    public static final int ActionMode_titleTextStyle = 5963;

    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 5964;

    public static final int ActivityChooserView_initialActivityCount = 5965;

    public static final int AlertDialog_android_layout = 5966;

    public static final int AlertDialog_buttonIconDimen = 5967;

    public static final int AlertDialog_buttonPanelSideLayout = 5968;

    public static final int AlertDialog_listItemLayout = 5969;

    public static final int AlertDialog_listLayout = 5970;

    public static final int AlertDialog_multiChoiceItemLayout = 5971;

    public static final int AlertDialog_showTitle = 5972;

    public static final int AlertDialog_singleChoiceItemLayout = 5973;

    public static final int AnimatedBottomNavigationBar_itemTintColor = 5974;

    public static final int AnimatedBottomNavigationBar_itemTintSelectedColor = 5975;

    public static final int AnimatedBottomNavigationBar_navBarColor = 5976;

    public static final int AnimatedBottomNavigationBar_navBarMenu = 5977;

    public static final int AnimatedBottomNavigationBar_navBarSelectedColor = 5978;

    public static final int AnimatedStateListDrawableCompat_android_constantSize = 5979;

    public static final int AnimatedStateListDrawableCompat_android_dither = 5980;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 5981;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 5982;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 5983;

    public static final int AnimatedStateListDrawableCompat_android_visible = 5984;

    public static final int AnimatedStateListDrawableItem_android_drawable = 5985;

    public static final int AnimatedStateListDrawableItem_android_id = 5986;

    public static final int AnimatedStateListDrawableTransition_android_drawable = 5987;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 5988;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 5989;

    public static final int AnimatedStateListDrawableTransition_android_toId = 5990;

    public static final int AppBarLayout_android_background = 5991;

    public static final int AppBarLayout_android_keyboardNavigationCluster = 5992;

    public static final int AppBarLayout_android_touchscreenBlocksFocus = 5993;

    public static final int AppBarLayout_elevation = 5994;

    public static final int AppBarLayout_expanded = 5995;

    public static final int AppBarLayout_liftOnScroll = 5996;

    public static final int AppBarLayout_liftOnScrollTargetViewId = 5997;

    public static final int AppBarLayout_statusBarForeground = 5998;

    /**
     * The AppBarLayoutStates_ fields, 5999 to 6002, are numbered between
     * AppBarLayout_statusBarForeground at 5998 and AppBarLayout_Layout_layout_scrollFlags at 6003.
     * This matches the underscore-first sort used above.
     */
    public static final int AppBarLayoutStates_state_collapsed = 5999;

    public static final int AppBarLayoutStates_state_collapsible = 6000;

    public static final int AppBarLayoutStates_state_liftable = 6001;

    public static final int AppBarLayoutStates_state_lifted = 6002;

    /**
     * The AppBarLayout_Layout_ fields come after AppBarLayoutStates_, not directly after the other
     * AppBarLayout_ fields. The gap between 5998 and 6003 belongs to that block.
     */
    public static final int AppBarLayout_Layout_layout_scrollFlags = 6003;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 6004;

    public static final int AppCompatImageView_android_src = 6005;

    public static final int AppCompatImageView_srcCompat = 6006;

    public static final int AppCompatImageView_tint = 6007;

    public static final int AppCompatImageView_tintMode = 6008;

    public static final int AppCompatSeekBar_android_thumb = 6009;

    public static final int AppCompatSeekBar_tickMark = 6010;

    public static final int AppCompatSeekBar_tickMarkTint = 6011;

    public static final int AppCompatSeekBar_tickMarkTintMode = 6012;

    public static final int AppCompatTextHelper_android_drawableBottom = 6013;

    public static final int AppCompatTextHelper_android_drawableEnd = 6014;

    public static final int AppCompatTextHelper_android_drawableLeft = 6015;

    public static final int AppCompatTextHelper_android_drawableRight = 6016;

    public static final int AppCompatTextHelper_android_drawableStart = 6017;

    public static final int AppCompatTextHelper_android_drawableTop = 6018;

    public static final int AppCompatTextHelper_android_textAppearance = 6019;

    public static final int AppCompatTextView_android_textAppearance = 6020;

    public static final int AppCompatTextView_autoSizeMaxTextSize = 6021;

    public static final int AppCompatTextView_autoSizeMinTextSize = 6022;

    public static final int AppCompatTextView_autoSizePresetSizes = 6023;

    public static final int AppCompatTextView_autoSizeStepGranularity = 6024;

    public static final int AppCompatTextView_autoSizeTextType = 6025;

    public static final int AppCompatTextView_drawableBottomCompat = 6026;

    public static final int AppCompatTextView_drawableEndCompat = 6027;

    public static final int AppCompatTextView_drawableLeftCompat = 6028;

    public static final int AppCompatTextView_drawableRightCompat = 6029;

    public static final int AppCompatTextView_drawableStartCompat = 6030;

    public static final int AppCompatTextView_drawableTint = 6031;

    public static final int AppCompatTextView_drawableTintMode = 6032;

    public static final int AppCompatTextView_drawableTopCompat = 6033;

    public static final int AppCompatTextView_firstBaselineToTopHeight = 6034;

    public static final int AppCompatTextView_fontFamily = 6035;

    public static final int AppCompatTextView_fontVariationSettings = 6036;

    public static final int AppCompatTextView_lastBaselineToBottomHeight = 6037;

    public static final int AppCompatTextView_lineHeight = 6038;

    public static final int AppCompatTextView_textAllCaps = 6039;

    public static final int AppCompatTextView_textLocale = 6040;

    public static final int AppCompatTheme_actionBarDivider = 6041;

    public static final int AppCompatTheme_actionBarItemBackground = 6042;

    public static final int AppCompatTheme_actionBarPopupTheme = 6043;

    public static final int AppCompatTheme_actionBarSize = 6044;

    public static final int AppCompatTheme_actionBarSplitStyle = 6045;

    public static final int AppCompatTheme_actionBarStyle = 6046;

    public static final int AppCompatTheme_actionBarTabBarStyle = 6047;

    public static final int AppCompatTheme_actionBarTabStyle = 6048;

    public static final int AppCompatTheme_actionBarTabTextStyle = 6049;

    public static final int AppCompatTheme_actionBarTheme = 6050;

    public static final int AppCompatTheme_actionBarWidgetTheme = 6051;

    public static final int AppCompatTheme_actionButtonStyle = 6052;

    public static final int AppCompatTheme_actionDropDownStyle = 6053;

    public static final int AppCompatTheme_actionMenuTextAppearance = 6054;

    public static final int AppCompatTheme_actionMenuTextColor = 6055;

    public static final int AppCompatTheme_actionModeBackground = 6056;

    public static final int AppCompatTheme_actionModeCloseButtonStyle = 6057;

    public static final int AppCompatTheme_actionModeCloseDrawable = 6058;

    public static final int AppCompatTheme_actionModeCopyDrawable = 6059;

    public static final int AppCompatTheme_actionModeCutDrawable = 6060;

    public static final int AppCompatTheme_actionModeFindDrawable = 6061;

    public static final int AppCompatTheme_actionModePasteDrawable = 6062;

    public static final int AppCompatTheme_actionModePopupWindowStyle = 6063;

    public static final int AppCompatTheme_actionModeSelectAllDrawable = 6064;

    public static final int AppCompatTheme_actionModeShareDrawable = 6065;

    public static final int AppCompatTheme_actionModeSplitBackground = 6066;

    public static final int AppCompatTheme_actionModeStyle = 6067;

    public static final int AppCompatTheme_actionModeWebSearchDrawable = 6068;

    public static final int AppCompatTheme_actionOverflowButtonStyle = 6069;

    public static final int AppCompatTheme_actionOverflowMenuStyle = 6070;

    public static final int AppCompatTheme_activityChooserViewStyle = 6071;

    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 6072;

    public static final int AppCompatTheme_alertDialogCenterButtons = 6073;

    public static final int AppCompatTheme_alertDialogStyle = 6074;

    public static final int AppCompatTheme_alertDialogTheme = 6075;

    public static final int AppCompatTheme_android_windowAnimationStyle = 6076;

    public static final int AppCompatTheme_android_windowIsFloating = 6077;

    public static final int AppCompatTheme_autoCompleteTextViewStyle = 6078;

    public static final int AppCompatTheme_borderlessButtonStyle = 6079;

    public static final int AppCompatTheme_buttonBarButtonStyle = 6080;

    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 6081;

    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 6082;

    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 6083;

    public static final int AppCompatTheme_buttonBarStyle = 6084;

    public static final int AppCompatTheme_buttonStyle = 6085;

    public static final int AppCompatTheme_buttonStyleSmall = 6086;

    public static final int AppCompatTheme_checkboxStyle = 6087;

    public static final int AppCompatTheme_checkedTextViewStyle = 6088;

    public static final int AppCompatTheme_colorAccent = 6089;

    public static final int AppCompatTheme_colorBackgroundFloating = 6090;

    public static final int AppCompatTheme_colorButtonNormal = 6091;

    public static final int AppCompatTheme_colorControlActivated = 6092;

    public static final int AppCompatTheme_colorControlHighlight = 6093;

    public static final int AppCompatTheme_colorControlNormal = 6094;

    public static final int AppCompatTheme_colorError = 6095;

    public static final int AppCompatTheme_colorPrimary = 6096;

    public static final int AppCompatTheme_colorPrimaryDark = 6097;

    public static final int AppCompatTheme_colorSwitchThumbNormal = 6098;

    public static final int AppCompatTheme_controlBackground = 6099;

    public static final int AppCompatTheme_dialogCornerRadius = 6100;

    public static final int AppCompatTheme_dialogPreferredPadding = 6101;

    public static final int AppCompatTheme_dialogTheme = 6102;

    public static final int AppCompatTheme_dividerHorizontal = 6103;

    public static final int AppCompatTheme_dividerVertical = 6104;

    public static final int AppCompatTheme_dropDownListViewStyle = 6105;

    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 6106;

    public static final int AppCompatTheme_editTextBackground = 6107;

    public static final int AppCompatTheme_editTextColor = 6108;

    public static final int AppCompatTheme_editTextStyle = 6109;

    public static final int AppCompatTheme_homeAsUpIndicator = 6110;

    public static final int AppCompatTheme_imageButtonStyle = 6111;

    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 6112;

    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 6113;

    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 6114;

    public static final int AppCompatTheme_listDividerAlertDialog = 6115;

    public static final int AppCompatTheme_listMenuViewStyle = 6116;

    public static final int AppCompatTheme_listPopupWindowStyle = 6117;

    public static final int AppCompatTheme_listPreferredItemHeight = 6118;

    public static final int AppCompatTheme_listPreferredItemHeightLarge = 6119;

    public static final int AppCompatTheme_listPreferredItemHeightSmall = 6120;

    public static final int AppCompatTheme_listPreferredItemPaddingEnd = 6121;

    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 6122;

    public static final int AppCompatTheme_listPreferredItemPaddingRight = 6123;

    public static final int AppCompatTheme_listPreferredItemPaddingStart = 6124;

    public static final int AppCompatTheme_panelBackground = 6125;

    public static final int AppCompatTheme_panelMenuListTheme = 6126;

    public static final int AppCompatTheme_panelMenuListWidth = 6127;

    public static final int AppCompatTheme_popupMenuStyle = 6128;

    public static final int AppCompatTheme_popupWindowStyle = 6129;

    public static final int AppCompatTheme_radioButtonStyle = 6130;

    public static final int AppCompatTheme_ratingBarStyle = 6131;

    public static final int AppCompatTheme_ratingBarStyleIndicator = 6132;

    public static final int AppCompatTheme_ratingBarStyleSmall = 6133;

    public static final int AppCompatTheme_searchViewStyle = 6134;

    public static final int AppCompatTheme_seekBarStyle = 6135;

    public static final int AppCompatTheme_selectableItemBackground = 6136;

    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 6137;

    public static final int AppCompatTheme_spinnerDropDownItemStyle = 6138;

    public static final int AppCompatTheme_spinnerStyle = 6139;

    public static final int AppCompatTheme_switchStyle = 6140;

    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 6141;

    public static final int AppCompatTheme_textAppearanceListItem = 6142;

    public static final int AppCompatTheme_textAppearanceListItemSecondary = 6143;

    public static final int AppCompatTheme_textAppearanceListItemSmall = 6144;

    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 6145;

    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 6146;

    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 6147;

    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 6148;

    public static final int AppCompatTheme_textColorAlertDialogListItem = 6149;

    public static final int AppCompatTheme_textColorSearchUrl = 6150;

    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 6151;

    public static final int AppCompatTheme_toolbarStyle = 6152;

    public static final int AppCompatTheme_tooltipForegroundColor = 6153;

    public static final int AppCompatTheme_tooltipFrameBackground = 6154;

    public static final int AppCompatTheme_viewInflaterClass = 6155;

    public static final int AppCompatTheme_windowActionBar = 6156;

    public static final int AppCompatTheme_windowActionBarOverlay = 6157;

    public static final int AppCompatTheme_windowActionModeOverlay = 6158;

    public static final int AppCompatTheme_windowFixedHeightMajor = 6159;

    public static final int AppCompatTheme_windowFixedHeightMinor = 6160;

    public static final int AppCompatTheme_windowFixedWidthMajor = 6161;

    public static final int AppCompatTheme_windowFixedWidthMinor = 6162;

    public static final int AppCompatTheme_windowMinWidthMajor = 6163;

    public static final int AppCompatTheme_windowMinWidthMinor = 6164;

    public static final int AppCompatTheme_windowNoTitle = 6165;

    public static final int Badge_backgroundColor = 6166;

    public static final int Badge_badgeGravity = 6167;

    public static final int Badge_badgeTextColor = 6168;

    public static final int Badge_horizontalOffset = 6169;

    public static final int Badge_maxCharacterCount = 6170;

    public static final int Badge_number = 6171;

    public static final int Badge_verticalOffset = 6172;

    public static final int BaseProgressIndicator_android_indeterminate = 6173;

    public static final int BaseProgressIndicator_hideAnimationBehavior = 6174;

    /**
     * This name also appears as AVLoadingIndicatorView_indicatorColor, with value 5921. The two
     * constants are not interchangeable, because they hold different numbers.
     */
    public static final int BaseProgressIndicator_indicatorColor = 6175;

    public static final int BaseProgressIndicator_minHideDelay = 6176;

    public static final int BaseProgressIndicator_showAnimationBehavior = 6177;

    public static final int BaseProgressIndicator_showDelay = 6178;

    public static final int BaseProgressIndicator_trackColor = 6179;

    public static final int BaseProgressIndicator_trackCornerRadius = 6180;

    public static final int BaseProgressIndicator_trackThickness = 6181;

    public static final int BottomAppBar_backgroundTint = 6182;

    public static final int BottomAppBar_elevation = 6183;

    public static final int BottomAppBar_fabAlignmentMode = 6184;

    public static final int BottomAppBar_fabAnimationMode = 6185;

    public static final int BottomAppBar_fabCradleMargin = 6186;

    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 6187;

    public static final int BottomAppBar_fabCradleVerticalOffset = 6188;

    public static final int BottomAppBar_hideOnScroll = 6189;

    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 6190;

    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 6191;

    public static final int BottomAppBar_paddingRightSystemWindowInsets = 6192;

    public static final int BottomNavigationView_elevation = 6193;

    public static final int BottomNavigationView_itemBackground = 6194;

    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 6195;

    public static final int BottomNavigationView_itemIconSize = 6196;

    public static final int BottomNavigationView_itemIconTint = 6197;

    public static final int BottomNavigationView_itemTextAppearanceActive = 6198;

    public static final int BottomNavigationView_itemTextAppearanceInactive = 6199;

    public static final int BottomNavigationView_itemTextColor = 6200;

    public static final int BottomNavigationView_labelVisibilityMode = 6201;

    public static final int BottomNavigationView_menu = 6202;

    /**
     * Every BottomSheetBehavior_Layout_ field, 6203 to 6218, keeps the _Layout_ part in its name.
     * BottomSheetBehavior_backgroundTint does not exist, so write the full prefix.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation = 6203;

    public static final int BottomSheetBehavior_Layout_backgroundTint = 6204;

    public static final int BottomSheetBehavior_Layout_behavior_draggable = 6205;

    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 6206;

    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 6207;

    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 6208;

    public static final int BottomSheetBehavior_Layout_behavior_hideable = 6209;

    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 6210;

    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 6211;

    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 6212;

    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 6213;

    public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 6214;

    public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 6215;

    public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 6216;

    public static final int BottomSheetBehavior_Layout_shapeAppearance = 6217;

    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 6218;

    public static final int ButtonBarLayout_allowStacking = 6219;

    /**
     * The CalendarView_ attributes all carry the cv_ prefix, and the name is written with it, for
     * example CalendarView_cv_orientation at 6227.
     */
    public static final int CalendarView_cv_dayViewResource = 6220;

    public static final int CalendarView_cv_hasBoundaries = 6221;

    public static final int CalendarView_cv_inDateStyle = 6222;

    public static final int CalendarView_cv_maxRowCount = 6223;

    public static final int CalendarView_cv_monthFooterResource = 6224;

    public static final int CalendarView_cv_monthHeaderResource = 6225;

    public static final int CalendarView_cv_monthViewClass = 6226;

    public static final int CalendarView_cv_orientation = 6227;

    public static final int CalendarView_cv_outDateStyle = 6228;

    public static final int CalendarView_cv_scrollMode = 6229;

    public static final int CalendarView_cv_wrappedPageHeightAnimationDuration = 6230;

    public static final int CameraView_cameraAudio = 6231;

    public static final int CameraView_cameraAudioBitRate = 6232;

    public static final int CameraView_cameraExperimental = 6233;

    public static final int CameraView_cameraFacing = 6234;

    public static final int CameraView_cameraFlash = 6235;

    public static final int CameraView_cameraGestureLongTap = 6236;

    /**
     * CameraView_cameraGesturePinch, at 6237, holds the highest value in the class.
     */
    public static final int CameraView_cameraGesturePinch = 6237;

  }

}
