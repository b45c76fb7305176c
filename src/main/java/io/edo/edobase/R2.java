/*
 * Holds the program's resource numbers as int constants, with one nested holder per resource kind:
 * styleable, style, id, integer, layout, drawable, attr, bool, color and anim. Nothing here runs
 * or keeps state, and every field is a public static final int set to a literal. The compiler
 * therefore copies each value into any class that reads it, so such readers must be rebuilt
 * whenever a number here changes. The same property lets these names serve as switch case labels
 * and annotation arguments. The number bands of the holders do not overlap: anim starts at 1 and
 * styleable reaches 8027, so no value appears in two holders.
 */
package io.edo.edobase;

/**
 * R2 is final and only groups the nested holders, so every read goes through a full path such as
 * R2.id.title. Several simple names appear in more than one holder with different numbers: title
 * is 1287 in attr and 3915 in id, and bounce is 14 in anim and 3301 in id. A bare imported name
 * therefore has to be qualified by its holder to reach the right value.
 */
public final class R2 {
  /**
   * Each styleable entry is named Owner_attribute and is a single int, not an array; here the
   * numbers run from 5921 up to 8027. The entries of one owner mostly take a run of consecutive
   * numbers, but source order does not set the numbers, so the owner prefix, not the position in
   * the list, tells which entries belong together.
   */
  public static final class styleable {
    /**
     * The six AVLoadingIndicatorView entries take 5921 through 5926, one number each, from
     * indicatorColor to minWidth. A style with the same prefix, AVLoadingIndicatorView = 5076 in
     * the style holder, is a different constant in a different band.
     */
    public static final int AVLoadingIndicatorView_indicatorColor = 5921;

    public static final int AVLoadingIndicatorView_indicatorName = 5922;

    public static final int AVLoadingIndicatorView_maxHeight = 5923;

    public static final int AVLoadingIndicatorView_maxWidth = 5924;

    public static final int AVLoadingIndicatorView_minHeight = 5925;

    public static final int AVLoadingIndicatorView_minWidth = 5926;

    /**
     * This entry sits above the ActionBar_ run in the source but holds 5956, one past
     * ActionBar_titleTextStyle at 5955. Reordering lines here would not change any value, because
     * each number is written out literally.
     */
    public static final int ActionBarLayout_android_layout_gravity = 5956;

    /**
     * The ActionBar_ entries run from 5927 (background) to 5955 (titleTextStyle), twenty-nine
     * numbers in all. The Toolbar_ entries with matching attribute names, such as
     * Toolbar_contentInsetEnd at 0x00001ed6 (7894), are separate constants and cannot stand in for
     * these.
     */
    public static final int ActionBar_background = 5927;

    public static final int ActionBar_backgroundSplit = 5928;

    public static final int ActionBar_backgroundStacked = 5929;

    /**
     * The five contentInset entries of ActionBar take 5930 to 5934, with
     * contentInsetStartWithNavigation following at 5935. Each inset name has its own number, so
     * End, EndWithActions, Left, Right and Start are five distinct values, not aliases.
     */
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
     * ActionBar_elevation is 5939. Other owners declare their own elevation entry, such as
     * AppBarLayout_elevation at 5994, BottomAppBar_elevation at 6183 and DrawerLayout_elevation at
     * 6750, and each carries a different number.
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

    /**
     * ActionMenuItemView has a single entry at 5957, placed right after the ActionBarLayout entry
     * at 5956 and before the ActionMode_ run.
     */
    public static final int ActionMenuItemView_android_minWidth = 5957;

    /**
     * The six ActionMode_ entries use 5958 through 5963. They share attribute names with
     * ActionBar_ (background, backgroundSplit, height, subtitleTextStyle, titleTextStyle) but none
     * of the numbers.
     */
    public static final int ActionMode_background = 5958;

    public static final int ActionMode_backgroundSplit = 5959;

    public static final int ActionMode_closeItemLayout = 5960;

    public static final int ActionMode_height = 5961;

    public static final int ActionMode_subtitleTextStyle = 5962;

    public static final int ActionMode_titleTextStyle = 5963;

    /**
     * ActivityChooserView has two entries, 5964 and 5965, which close the run before AlertDialog_
     * begins at 5966.
     */
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 5964;

    public static final int ActivityChooserView_initialActivityCount = 5965;

    /**
     * The eight AlertDialog_ entries span 5966 to 5973. The style AlertDialog_AppCompat at 5079
     * has a similar name but is a style number, not one of these.
     */
    public static final int AlertDialog_android_layout = 5966;

    public static final int AlertDialog_buttonIconDimen = 5967;

    public static final int AlertDialog_buttonPanelSideLayout = 5968;

    public static final int AlertDialog_listItemLayout = 5969;

    public static final int AlertDialog_listLayout = 5970;

    public static final int AlertDialog_multiChoiceItemLayout = 5971;

    public static final int AlertDialog_showTitle = 5972;

    public static final int AlertDialog_singleChoiceItemLayout = 5973;

    /**
     * The five AnimatedBottomNavigationBar entries span 5974 to 5978, ordered as itemTintColor,
     * itemTintSelectedColor, navBarColor, navBarMenu and navBarSelectedColor.
     */
    public static final int AnimatedBottomNavigationBar_itemTintColor = 5974;

    public static final int AnimatedBottomNavigationBar_itemTintSelectedColor = 5975;

    public static final int AnimatedBottomNavigationBar_navBarColor = 5976;

    public static final int AnimatedBottomNavigationBar_navBarMenu = 5977;

    public static final int AnimatedBottomNavigationBar_navBarSelectedColor = 5978;

    /**
     * AnimatedStateListDrawableCompat takes 5979 to 5984, its Item sub-owner 5985 and 5986, and
     * its Transition sub-owner 5987 to 5990. The three owners form one unbroken run of twelve
     * numbers.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 5979;

    public static final int AnimatedStateListDrawableCompat_android_dither = 5980;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 5981;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 5982;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 5983;

    public static final int AnimatedStateListDrawableCompat_android_visible = 5984;

    public static final int AnimatedStateListDrawableItem_android_drawable = 5985;

    public static final int AnimatedStateListDrawableItem_android_id = 5986;

    public static final int AnimatedStateListDrawableTransition_android_drawable = 5987;

    /**
     * The Transition sub-owner uses fromId at 5988 and toId at 5990. The two are not adjacent
     * because reversible sits between them at 5989.
     */
    public static final int AnimatedStateListDrawableTransition_android_fromId = 5988;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 5989;

    public static final int AnimatedStateListDrawableTransition_android_toId = 5990;

    /**
     * AppBarLayout takes 5991 to 5998. It is followed by AppBarLayoutStates at 5999 to 6002 and
     * AppBarLayout_Layout at 6003 and 6004, so the three related owners share one run of fourteen
     * numbers.
     */
    public static final int AppBarLayout_android_background = 5991;

    public static final int AppBarLayout_android_keyboardNavigationCluster = 5992;

    public static final int AppBarLayout_android_touchscreenBlocksFocus = 5993;

    public static final int AppBarLayout_elevation = 5994;

    public static final int AppBarLayout_expanded = 5995;

    public static final int AppBarLayout_liftOnScroll = 5996;

    public static final int AppBarLayout_liftOnScrollTargetViewId = 5997;

    public static final int AppBarLayout_statusBarForeground = 5998;

    /**
     * The four AppBarLayoutStates entries cross the 5999-to-6000 boundary: state_collapsed is
     * 5999, and state_collapsible through state_lifted are 6000 to 6002.
     */
    public static final int AppBarLayoutStates_state_collapsed = 5999;

    public static final int AppBarLayoutStates_state_collapsible = 6000;

    public static final int AppBarLayoutStates_state_liftable = 6001;

    public static final int AppBarLayoutStates_state_lifted = 6002;

    /**
     * The two AppBarLayout_Layout entries, scrollFlags at 6003 and scrollInterpolator at 6004, are
     * numbered after the AppBarLayoutStates run even though their prefix sorts close to
     * AppBarLayout_.
     */
    public static final int AppBarLayout_Layout_layout_scrollFlags = 6003;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 6004;

    /**
     * AppCompatImageView uses 6005 to 6008. Its android_src (6005) and srcCompat (6006) are
     * separate numbers, so code that handles both must read both.
     */
    public static final int AppCompatImageView_android_src = 6005;

    public static final int AppCompatImageView_srcCompat = 6006;

    public static final int AppCompatImageView_tint = 6007;

    public static final int AppCompatImageView_tintMode = 6008;

    /**
     * AppCompatSeekBar has four entries, 6009 to 6012: android_thumb first, then the three
     * tickMark entries.
     */
    public static final int AppCompatSeekBar_android_thumb = 6009;

    public static final int AppCompatSeekBar_tickMark = 6010;

    public static final int AppCompatSeekBar_tickMarkTint = 6011;

    public static final int AppCompatSeekBar_tickMarkTintMode = 6012;

    /**
     * AppCompatTextHelper spans 6013 to 6019. Its android_textAppearance at 6019 sits right next
     * to AppCompatTextView_android_textAppearance at 6020, yet the two are distinct constants.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 6013;

    public static final int AppCompatTextHelper_android_drawableEnd = 6014;

    public static final int AppCompatTextHelper_android_drawableLeft = 6015;

    public static final int AppCompatTextHelper_android_drawableRight = 6016;

    public static final int AppCompatTextHelper_android_drawableStart = 6017;

    public static final int AppCompatTextHelper_android_drawableTop = 6018;

    public static final int AppCompatTextHelper_android_textAppearance = 6019;

    /**
     * AppCompatTextView spans 6020 (android_textAppearance) to 6040 (textLocale), twenty-one
     * entries covering auto-size, compat drawables, font and line-height attributes.
     */
    public static final int AppCompatTextView_android_textAppearance = 6020;

    /**
     * The five autoSize entries run 6021 to 6025 in the order MaxTextSize, MinTextSize,
     * PresetSizes, StepGranularity and TextType. Min does not precede Max here.
     */
    public static final int AppCompatTextView_autoSizeMaxTextSize = 6021;

    public static final int AppCompatTextView_autoSizeMinTextSize = 6022;

    public static final int AppCompatTextView_autoSizePresetSizes = 6023;

    public static final int AppCompatTextView_autoSizeStepGranularity = 6024;

    public static final int AppCompatTextView_autoSizeTextType = 6025;

    /**
     * The compat drawable entries are not contiguous. Bottom, End, Left, Right and Start take 6026
     * to 6030, then drawableTint (6031) and drawableTintMode (6032) come before drawableTopCompat
     * at 6033.
     */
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

    /**
     * AppCompatTheme is the largest single owner here, from actionBarDivider at 6041 to
     * windowNoTitle at 6165, which is 125 numbers. The Theme_ entries further down repeat many of
     * these attribute names with their own numbers.
     */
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

    /**
     * The two android_ window entries sort by their full text, so they sit between
     * alertDialogTheme (6075) and autoCompleteTextViewStyle (6078) as 6076 and 6077.
     */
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

    /**
     * The AppCompatTheme color entries run from colorAccent 6089 to colorSwitchThumbNormal 6098.
     * This list includes colorError at 6095 and colorBackgroundFloating at 6090, which have no
     * Theme_ counterparts.
     */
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

    /**
     * dialogCornerRadius at 6100 is one of the AppCompatTheme entries that has no matching name in
     * the Theme_ list, so a theme read keyed on Theme_ names cannot reach it.
     */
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

    /**
     * The listChoice entries of AppCompatTheme occupy 6112 to 6114: BackgroundIndicator, then the
     * two Animated indicator entries for multiple and single choice.
     */
    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 6112;

    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 6113;

    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 6114;

    public static final int AppCompatTheme_listDividerAlertDialog = 6115;

    public static final int AppCompatTheme_listMenuViewStyle = 6116;

    public static final int AppCompatTheme_listPopupWindowStyle = 6117;

    /**
     * The list-preferred sizes take 6118 to 6124: three heights, then PaddingEnd, PaddingLeft,
     * PaddingRight and PaddingStart in that order.
     */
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

    /**
     * The textAppearance entries of AppCompatTheme run 6141 to 6148, and the related text color
     * entries follow at 6149 and 6150.
     */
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

    /**
     * The six window size entries, 6159 to 6164, go FixedHeight Major/Minor, FixedWidth
     * Major/Minor, then MinWidth Major/Minor.
     */
    public static final int AppCompatTheme_windowFixedHeightMajor = 6159;

    public static final int AppCompatTheme_windowFixedHeightMinor = 6160;

    public static final int AppCompatTheme_windowFixedWidthMajor = 6161;

    public static final int AppCompatTheme_windowFixedWidthMinor = 6162;

    public static final int AppCompatTheme_windowMinWidthMajor = 6163;

    public static final int AppCompatTheme_windowMinWidthMinor = 6164;

    public static final int AppCompatTheme_windowNoTitle = 6165;

    /**
     * The seven Badge entries span 6166 to 6172. maxCharacterCount is 6170 here, while the integer
     * holder has its own mtrl_badge_max_character_count at 4052, a separate constant.
     */
    public static final int Badge_backgroundColor = 6166;

    public static final int Badge_badgeGravity = 6167;

    public static final int Badge_badgeTextColor = 6168;

    public static final int Badge_horizontalOffset = 6169;

    public static final int Badge_maxCharacterCount = 6170;

    public static final int Badge_number = 6171;

    public static final int Badge_verticalOffset = 6172;

    /**
     * BaseProgressIndicator spans 6173 to 6181. Its indicatorColor at 6175 differs from
     * AVLoadingIndicatorView_indicatorColor at 5921 despite the shared attribute name.
     */
    public static final int BaseProgressIndicator_android_indeterminate = 6173;

    public static final int BaseProgressIndicator_hideAnimationBehavior = 6174;

    public static final int BaseProgressIndicator_indicatorColor = 6175;

    public static final int BaseProgressIndicator_minHideDelay = 6176;

    public static final int BaseProgressIndicator_showAnimationBehavior = 6177;

    public static final int BaseProgressIndicator_showDelay = 6178;

    public static final int BaseProgressIndicator_trackColor = 6179;

    public static final int BaseProgressIndicator_trackCornerRadius = 6180;

    public static final int BaseProgressIndicator_trackThickness = 6181;

    /**
     * The eleven BottomAppBar entries run 6182 to 6192. The three padding SystemWindowInsets
     * entries close the run at 6190 to 6192.
     */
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

    /**
     * BottomNavigationView spans 6193 to 6202. NavigationBarView repeats several of these names at
     * 7357 to 7367 with its own numbers.
     */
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
     * BottomSheetBehavior_Layout is the longest behavior owner here, sixteen entries from 6203 to
     * 6218. All of the behavior_ entries sit together at 6205 to 6212.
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

    /**
     * ButtonBarLayout has a single entry, allowStacking, at 6219. The attr holder has a separate
     * allowStacking at 104.
     */
    public static final int ButtonBarLayout_allowStacking = 6219;

    /**
     * The CalendarView cv_ entries span 6220 to 6230, from dayViewResource to
     * wrappedPageHeightAnimationDuration.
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

    /**
     * The CameraView entries begin at 6231 with cameraAudio. The attr holder carries matching
     * camera names in its own band, cameraAudio at 195 for example.
     */
    public static final int CameraView_cameraAudio = 6231;

    public static final int CameraView_cameraAudioBitRate = 6232;

    public static final int CameraView_cameraExperimental = 6233;

    public static final int CameraView_cameraFacing = 6234;

    public static final int CameraView_cameraFlash = 6235;

    public static final int CameraView_cameraGestureLongTap = 6236;

    public static final int CameraView_cameraGesturePinch = 6237;

    // Styleable attribute ids for constraint layouts, coordinator, droppy menu, floating action buttons and related views.
    public static final int ConstraintSet_layout_constraintCircleRadius = 6659;

    /**
     * The ConstraintSet_ entries listed here run from 6659 up to 6705. Several share attribute
     * names with the Constraint_ run that follows: ConstraintSet_layout_constraintDimensionRatio
     * is 6660, while Constraint_layout_constraintDimensionRatio is 6454.
     */
    public static final int ConstraintSet_layout_constraintDimensionRatio = 6660;

    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 6661;

    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 6662;

    public static final int ConstraintSet_layout_constraintGuide_begin = 6663;

    public static final int ConstraintSet_layout_constraintGuide_end = 6664;

    public static final int ConstraintSet_layout_constraintGuide_percent = 6665;

    public static final int ConstraintSet_layout_constraintHeight_default = 6666;

    public static final int ConstraintSet_layout_constraintHeight_max = 6667;

    public static final int ConstraintSet_layout_constraintHeight_min = 6668;

    public static final int ConstraintSet_layout_constraintHeight_percent = 6669;

    /**
     * The bias, chain style and weight entries come in groups of three: Horizontal at 6670 to 6672
     * and Vertical at 6685 to 6687. The same three-part pattern appears under Constraint_ at 6464
     * to 6466 and 6479 to 6481.
     */
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 6670;

    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 6671;

    public static final int ConstraintSet_layout_constraintHorizontal_weight = 6672;

    public static final int ConstraintSet_layout_constraintLeft_creator = 6673;

    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 6674;

    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 6675;

    public static final int ConstraintSet_layout_constraintRight_creator = 6676;

    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 6677;

    public static final int ConstraintSet_layout_constraintRight_toRightOf = 6678;

    public static final int ConstraintSet_layout_constraintStart_toEndOf = 6679;

    public static final int ConstraintSet_layout_constraintStart_toStartOf = 6680;

    public static final int ConstraintSet_layout_constraintTag = 6681;

    public static final int ConstraintSet_layout_constraintTop_creator = 6682;

    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 6683;

    public static final int ConstraintSet_layout_constraintTop_toTopOf = 6684;

    public static final int ConstraintSet_layout_constraintVertical_bias = 6685;

    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 6686;

    public static final int ConstraintSet_layout_constraintVertical_weight = 6687;

    public static final int ConstraintSet_layout_constraintWidth_default = 6688;

    public static final int ConstraintSet_layout_constraintWidth_max = 6689;

    public static final int ConstraintSet_layout_constraintWidth_min = 6690;

    public static final int ConstraintSet_layout_constraintWidth_percent = 6691;

    public static final int ConstraintSet_layout_editor_absoluteX = 6692;

    public static final int ConstraintSet_layout_editor_absoluteY = 6693;

    /**
     * The six goneMargin entries take 6694 to 6699 in the order Bottom, End, Left, Right, Start,
     * Top, matching the Constraint_ set at 6488 to 6493.
     */
    public static final int ConstraintSet_layout_goneMarginBottom = 6694;

    public static final int ConstraintSet_layout_goneMarginEnd = 6695;

    public static final int ConstraintSet_layout_goneMarginLeft = 6696;

    public static final int ConstraintSet_layout_goneMarginRight = 6697;

    public static final int ConstraintSet_layout_goneMarginStart = 6698;

    public static final int ConstraintSet_layout_goneMarginTop = 6699;

    /**
     * The motion-related ConstraintSet_ entries close the run from motionProgress at 6700 to
     * transitionPathRotate at 6705.
     */
    public static final int ConstraintSet_motionProgress = 6700;

    public static final int ConstraintSet_motionStagger = 6701;

    public static final int ConstraintSet_pathMotionArc = 6702;

    public static final int ConstraintSet_pivotAnchor = 6703;

    public static final int ConstraintSet_transitionEasing = 6704;

    public static final int ConstraintSet_transitionPathRotate = 6705;

    /**
     * Constraint_ is declared after ConstraintSet_ but numbered lower, from android_alpha at 6391
     * to visibilityMode at 6500, which is 110 entries. The values come from the literals, not from
     * the order of the lines.
     */
    public static final int Constraint_android_alpha = 6391;

    public static final int Constraint_android_elevation = 6392;

    public static final int Constraint_android_id = 6393;

    public static final int Constraint_android_layout_height = 6394;

    public static final int Constraint_android_layout_marginBottom = 6395;

    public static final int Constraint_android_layout_marginEnd = 6396;

    public static final int Constraint_android_layout_marginLeft = 6397;

    public static final int Constraint_android_layout_marginRight = 6398;

    public static final int Constraint_android_layout_marginStart = 6399;

    public static final int Constraint_android_layout_marginTop = 6400;

    /**
     * The android_ layout size and margin entries span 6394 to 6401. layout_height is 6394 and
     * layout_width is 6401, with the six margins between them.
     */
    public static final int Constraint_android_layout_width = 6401;

    public static final int Constraint_android_maxHeight = 6402;

    public static final int Constraint_android_maxWidth = 6403;

    public static final int Constraint_android_minHeight = 6404;

    public static final int Constraint_android_minWidth = 6405;

    public static final int Constraint_android_orientation = 6406;

    public static final int Constraint_android_rotation = 6407;

    public static final int Constraint_android_rotationX = 6408;

    public static final int Constraint_android_rotationY = 6409;

    public static final int Constraint_android_scaleX = 6410;

    public static final int Constraint_android_scaleY = 6411;

    public static final int Constraint_android_transformPivotX = 6412;

    public static final int Constraint_android_transformPivotY = 6413;

    /**
     * The three translation entries of Constraint_ are 6414 (X), 6415 (Y) and 6416 (Z). Transform_
     * holds its own translation set at 7934 to 7936.
     */
    public static final int Constraint_android_translationX = 6414;

    public static final int Constraint_android_translationY = 6415;

    public static final int Constraint_android_translationZ = 6416;

    public static final int Constraint_android_visibility = 6417;

    public static final int Constraint_animate_relativeTo = 6418;

    public static final int Constraint_barrierAllowsGoneWidgets = 6419;

    public static final int Constraint_barrierDirection = 6420;

    public static final int Constraint_barrierMargin = 6421;

    public static final int Constraint_chainUseRtl = 6422;

    public static final int Constraint_constraint_referenced_ids = 6423;

    public static final int Constraint_constraint_referenced_tags = 6424;

    public static final int Constraint_drawPath = 6425;

    /**
     * The flow_ entries run from 6426 to 6443, nineteen attributes whose order follows the names:
     * first, horizontal, last, max, vertical, then wrapMode at 6443.
     */
    public static final int Constraint_flow_firstHorizontalBias = 6426;

    public static final int Constraint_flow_firstHorizontalStyle = 6427;

    public static final int Constraint_flow_firstVerticalBias = 6428;

    public static final int Constraint_flow_firstVerticalStyle = 6429;

    public static final int Constraint_flow_horizontalAlign = 6430;

    public static final int Constraint_flow_horizontalBias = 6431;

    public static final int Constraint_flow_horizontalGap = 6432;

    public static final int Constraint_flow_horizontalStyle = 6433;

    public static final int Constraint_flow_lastHorizontalBias = 6434;

    public static final int Constraint_flow_lastHorizontalStyle = 6435;

    public static final int Constraint_flow_lastVerticalBias = 6436;

    public static final int Constraint_flow_lastVerticalStyle = 6437;

    public static final int Constraint_flow_maxElementsWrap = 6438;

    public static final int Constraint_flow_verticalAlign = 6439;

    public static final int Constraint_flow_verticalBias = 6440;

    public static final int Constraint_flow_verticalGap = 6441;

    public static final int Constraint_flow_verticalStyle = 6442;

    public static final int Constraint_flow_wrapMode = 6443;

    /**
     * The constraint layout entries of Constraint_ start with constrainedHeight at 6444 and run to
     * layout_goneMarginTop at 6493.
     */
    public static final int Constraint_layout_constrainedHeight = 6444;

    public static final int Constraint_layout_constrainedWidth = 6445;

    public static final int Constraint_layout_constraintBaseline_creator = 6446;

    public static final int Constraint_layout_constraintBaseline_toBaselineOf = 6447;

    public static final int Constraint_layout_constraintBottom_creator = 6448;

    public static final int Constraint_layout_constraintBottom_toBottomOf = 6449;

    public static final int Constraint_layout_constraintBottom_toTopOf = 6450;

    /**
     * The circle entries are 6451 (constraintCircle), 6452 (Angle) and 6453 (Radius).
     * ConstraintSet_layout_constraintCircleRadius is 6659, a different number.
     */
    public static final int Constraint_layout_constraintCircle = 6451;

    public static final int Constraint_layout_constraintCircleAngle = 6452;

    public static final int Constraint_layout_constraintCircleRadius = 6453;

    public static final int Constraint_layout_constraintDimensionRatio = 6454;

    public static final int Constraint_layout_constraintEnd_toEndOf = 6455;

    public static final int Constraint_layout_constraintEnd_toStartOf = 6456;

    public static final int Constraint_layout_constraintGuide_begin = 6457;

    public static final int Constraint_layout_constraintGuide_end = 6458;

    public static final int Constraint_layout_constraintGuide_percent = 6459;

    public static final int Constraint_layout_constraintHeight_default = 6460;

    public static final int Constraint_layout_constraintHeight_max = 6461;

    public static final int Constraint_layout_constraintHeight_min = 6462;

    public static final int Constraint_layout_constraintHeight_percent = 6463;

    public static final int Constraint_layout_constraintHorizontal_bias = 6464;

    public static final int Constraint_layout_constraintHorizontal_chainStyle = 6465;

    public static final int Constraint_layout_constraintHorizontal_weight = 6466;

    public static final int Constraint_layout_constraintLeft_creator = 6467;

    public static final int Constraint_layout_constraintLeft_toLeftOf = 6468;

    public static final int Constraint_layout_constraintLeft_toRightOf = 6469;

    public static final int Constraint_layout_constraintRight_creator = 6470;

    public static final int Constraint_layout_constraintRight_toLeftOf = 6471;

    public static final int Constraint_layout_constraintRight_toRightOf = 6472;

    public static final int Constraint_layout_constraintStart_toEndOf = 6473;

    public static final int Constraint_layout_constraintStart_toStartOf = 6474;

    public static final int Constraint_layout_constraintTag = 6475;

    public static final int Constraint_layout_constraintTop_creator = 6476;

    public static final int Constraint_layout_constraintTop_toBottomOf = 6477;

    public static final int Constraint_layout_constraintTop_toTopOf = 6478;

    public static final int Constraint_layout_constraintVertical_bias = 6479;

    public static final int Constraint_layout_constraintVertical_chainStyle = 6480;

    public static final int Constraint_layout_constraintVertical_weight = 6481;

    public static final int Constraint_layout_constraintWidth_default = 6482;

    public static final int Constraint_layout_constraintWidth_max = 6483;

    public static final int Constraint_layout_constraintWidth_min = 6484;

    public static final int Constraint_layout_constraintWidth_percent = 6485;

    public static final int Constraint_layout_editor_absoluteX = 6486;

    public static final int Constraint_layout_editor_absoluteY = 6487;

    public static final int Constraint_layout_goneMarginBottom = 6488;

    public static final int Constraint_layout_goneMarginEnd = 6489;

    public static final int Constraint_layout_goneMarginLeft = 6490;

    public static final int Constraint_layout_goneMarginRight = 6491;

    public static final int Constraint_layout_goneMarginStart = 6492;

    public static final int Constraint_layout_goneMarginTop = 6493;

    public static final int Constraint_motionProgress = 6494;

    public static final int Constraint_motionStagger = 6495;

    public static final int Constraint_pathMotionArc = 6496;

    public static final int Constraint_pivotAnchor = 6497;

    public static final int Constraint_transitionEasing = 6498;

    public static final int Constraint_transitionPathRotate = 6499;

    /**
     * visibilityMode at 6500 ends Constraint_. PropertySet_visibilityMode at 7452 carries the same
     * attribute name under another owner.
     */
    public static final int Constraint_visibilityMode = 6500;

    /**
     * CoordinatorLayout_Layout takes 6708 to 6714, seven entries from android_layout_gravity to
     * layout_keyline.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 6708;

    public static final int CoordinatorLayout_Layout_layout_anchor = 6709;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 6710;

    public static final int CoordinatorLayout_Layout_layout_behavior = 6711;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6712;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 6713;

    public static final int CoordinatorLayout_Layout_layout_keyline = 6714;

    /**
     * The two plain CoordinatorLayout entries, keylines at 6706 and statusBarBackground at 6707,
     * are numbered below the CoordinatorLayout_Layout run declared above them.
     */
    public static final int CoordinatorLayout_keylines = 6706;

    public static final int CoordinatorLayout_statusBarBackground = 6707;

    /**
     * CustomAttribute spans 6715 to 6723, the attribute name first and then eight custom value
     * entries for boolean, color drawable, color, dimension, float, integer, pixel dimension and
     * string.
     */
    public static final int CustomAttribute_attributeName = 6715;

    public static final int CustomAttribute_customBoolean = 6716;

    public static final int CustomAttribute_customColorDrawableValue = 6717;

    public static final int CustomAttribute_customColorValue = 6718;

    public static final int CustomAttribute_customDimension = 6719;

    public static final int CustomAttribute_customFloatValue = 6720;

    public static final int CustomAttribute_customIntegerValue = 6721;

    public static final int CustomAttribute_customPixelDimension = 6722;

    public static final int CustomAttribute_customStringValue = 6723;

    public static final int DesignTheme_bottomSheetDialogTheme = 6724;

    public static final int DesignTheme_bottomSheetStyle = 6725;

    public static final int DesignTheme_textColorError = 6726;

    /**
     * DotProgressBar spans 6727 to 6741. The color numbers follow the text of the names, not the
     * digits: dpb_color1 is 6728, dpb_color10 is 6729 and dpb_color2 is 6730, so adding an offset
     * to dpb_color1 does not give dpb_colorN.
     */
    public static final int DotProgressBar_dpb_animationDuration = 6727;

    public static final int DotProgressBar_dpb_color1 = 6728;

    public static final int DotProgressBar_dpb_color10 = 6729;

    public static final int DotProgressBar_dpb_color2 = 6730;

    public static final int DotProgressBar_dpb_color3 = 6731;

    public static final int DotProgressBar_dpb_color4 = 6732;

    public static final int DotProgressBar_dpb_color5 = 6733;

    public static final int DotProgressBar_dpb_color6 = 6734;

    public static final int DotProgressBar_dpb_color7 = 6735;

    public static final int DotProgressBar_dpb_color8 = 6736;

    public static final int DotProgressBar_dpb_color9 = 6737;

    /**
     * The last four DotProgressBar entries, dotRadius, margin, maxScale and minScale, take 6738 to
     * 6741.
     */
    public static final int DotProgressBar_dpb_dotRadius = 6738;

    public static final int DotProgressBar_dpb_margin = 6739;

    public static final int DotProgressBar_dpb_maxScale = 6740;

    public static final int DotProgressBar_dpb_minScale = 6741;

    /**
     * The eight DrawerArrowToggle entries fill 6742 to 6749. Its color entry at 6745 shares no
     * number with any other owner's color entries.
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 6742;

    public static final int DrawerArrowToggle_arrowShaftLength = 6743;

    public static final int DrawerArrowToggle_barLength = 6744;

    public static final int DrawerArrowToggle_color = 6745;

    public static final int DrawerArrowToggle_drawableSize = 6746;

    public static final int DrawerArrowToggle_gapBetweenBars = 6747;

    public static final int DrawerArrowToggle_spinBars = 6748;

    public static final int DrawerArrowToggle_thickness = 6749;

    /**
     * DrawerLayout has a single elevation entry at 6750, between DrawerArrowToggle and the Droppy
     * owners.
     */
    public static final int DrawerLayout_elevation = 6750;

    /**
     * Droppy takes 6751 to 6756, the six style entries for the menu, item, icon, title, separator
     * and popup.
     */
    public static final int Droppy_droppyMenuItemIconStyle = 6751;

    public static final int Droppy_droppyMenuItemStyle = 6752;

    public static final int Droppy_droppyMenuItemTitleStyle = 6753;

    public static final int Droppy_droppyMenuSeparatorStyle = 6754;

    public static final int Droppy_droppyMenuStyle = 6755;

    public static final int Droppy_droppyPopupStyle = 6756;

    /**
     * DroppyMenuContainerView has three entries, 6757 to 6759: height, width and orientation.
     */
    public static final int DroppyMenuContainerView_android_layout_height = 6757;

    public static final int DroppyMenuContainerView_android_layout_width = 6758;

    public static final int DroppyMenuContainerView_android_orientation = 6759;

    /**
     * DroppyMenuItemIconView spans 6760 to 6767. Its android_layout_gravity is 6760, distinct from
     * DroppyMenuItemTitleView_android_layout_gravity at 6769.
     */
    public static final int DroppyMenuItemIconView_android_layout_gravity = 6760;

    public static final int DroppyMenuItemIconView_android_layout_height = 6761;

    public static final int DroppyMenuItemIconView_android_layout_marginLeft = 6762;

    public static final int DroppyMenuItemIconView_android_layout_marginRight = 6763;

    public static final int DroppyMenuItemIconView_android_layout_weight = 6764;

    public static final int DroppyMenuItemIconView_android_layout_width = 6765;

    public static final int DroppyMenuItemIconView_android_maxHeight = 6766;

    public static final int DroppyMenuItemIconView_android_maxWidth = 6767;

    /**
     * DroppyMenuItemTitleView spans 6768 to 6775, ending with android_textColor.
     */
    public static final int DroppyMenuItemTitleView_android_gravity = 6768;

    public static final int DroppyMenuItemTitleView_android_layout_gravity = 6769;

    public static final int DroppyMenuItemTitleView_android_layout_height = 6770;

    public static final int DroppyMenuItemTitleView_android_layout_weight = 6771;

    public static final int DroppyMenuItemTitleView_android_layout_width = 6772;

    public static final int DroppyMenuItemTitleView_android_minHeight = 6773;

    public static final int DroppyMenuItemTitleView_android_minWidth = 6774;

    public static final int DroppyMenuItemTitleView_android_textColor = 6775;

    /**
     * The twelve DroppyMenuItemView entries span 6776 to 6787. The four padding entries run 6784
     * to 6787 as Bottom, Left, Right, Top.
     */
    public static final int DroppyMenuItemView_android_background = 6776;

    public static final int DroppyMenuItemView_android_clickable = 6777;

    public static final int DroppyMenuItemView_android_gravity = 6778;

    public static final int DroppyMenuItemView_android_layout_height = 6779;

    public static final int DroppyMenuItemView_android_layout_width = 6780;

    public static final int DroppyMenuItemView_android_minHeight = 6781;

    public static final int DroppyMenuItemView_android_minWidth = 6782;

    public static final int DroppyMenuItemView_android_orientation = 6783;

    public static final int DroppyMenuItemView_android_paddingBottom = 6784;

    public static final int DroppyMenuItemView_android_paddingLeft = 6785;

    public static final int DroppyMenuItemView_android_paddingRight = 6786;

    public static final int DroppyMenuItemView_android_paddingTop = 6787;

    /**
     * DroppyMenuPopupView uses 6788 to 6790, and DroppyMenuSeparatorView follows at 6791 to 6796.
     */
    public static final int DroppyMenuPopupView_android_background = 6788;

    public static final int DroppyMenuPopupView_android_layout_height = 6789;

    public static final int DroppyMenuPopupView_android_layout_width = 6790;

    public static final int DroppyMenuSeparatorView_android_background = 6791;

    public static final int DroppyMenuSeparatorView_android_layout_height = 6792;

    public static final int DroppyMenuSeparatorView_android_layout_marginBottom = 6793;

    public static final int DroppyMenuSeparatorView_android_layout_marginTop = 6794;

    public static final int DroppyMenuSeparatorView_android_layout_width = 6795;

    public static final int DroppyMenuSeparatorView_android_orientation = 6796;

    /**
     * The two Behavior_Layout entries of ExtendedFloatingActionButton appear first in the source
     * but hold 6803 and 6804, after the plain ExtendedFloatingActionButton_ run at 6797 to 6802.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 6803;

    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 6804;

    /**
     * The plain ExtendedFloatingActionButton entries span 6797 to 6802, with the four MotionSpec
     * entries for extend, hide, show and shrink at 6799 to 6802.
     */
    public static final int ExtendedFloatingActionButton_collapsedSize = 6797;

    public static final int ExtendedFloatingActionButton_elevation = 6798;

    public static final int ExtendedFloatingActionButton_extendMotionSpec = 6799;

    public static final int ExtendedFloatingActionButton_hideMotionSpec = 6800;

    public static final int ExtendedFloatingActionButton_showMotionSpec = 6801;

    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 6802;

    /**
     * The FloatingActionButton_Behavior_Layout autoHide entry is listed first but holds 6842, one
     * past FloatingActionButton_useCompatPadding at 6841.
     * ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide is 6803, a different
     * constant.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 6842;

    /**
     * FloatingActionButton spans 6805 to 6841, thirty-seven entries mixing plain names with fab_
     * names.
     */
    public static final int FloatingActionButton_android_enabled = 6805;

    public static final int FloatingActionButton_backgroundTint = 6806;

    public static final int FloatingActionButton_backgroundTintMode = 6807;

    public static final int FloatingActionButton_borderWidth = 6808;

    public static final int FloatingActionButton_elevation = 6809;

    public static final int FloatingActionButton_ensureMinTouchTargetSize = 6810;

    public static final int FloatingActionButton_fabCustomSize = 6811;

    /**
     * fabSize at 6812 and fab_size at 6832 are different entries with different numbers. The names
     * differ only by an underscore and letter case, so a typo here silently picks the other
     * constant.
     */
    public static final int FloatingActionButton_fabSize = 6812;

    /**
     * The fab_ entries run 6813 to 6832, placed after fabCustomSize (6811) and fabSize (6812).
     */
    public static final int FloatingActionButton_fab_colorDisabled = 6813;

    public static final int FloatingActionButton_fab_colorNormal = 6814;

    public static final int FloatingActionButton_fab_colorPressed = 6815;

    public static final int FloatingActionButton_fab_colorRipple = 6816;

    public static final int FloatingActionButton_fab_elevationCompat = 6817;

    public static final int FloatingActionButton_fab_hideAnimation = 6818;

    public static final int FloatingActionButton_fab_label = 6819;

    /**
     * The five fab_progress entries take 6820 to 6824, from the plain progress entry to
     * progress_max, then progress_showBackground at 6825.
     */
    public static final int FloatingActionButton_fab_progress = 6820;

    public static final int FloatingActionButton_fab_progress_backgroundColor = 6821;

    public static final int FloatingActionButton_fab_progress_color = 6822;

    public static final int FloatingActionButton_fab_progress_indeterminate = 6823;

    public static final int FloatingActionButton_fab_progress_max = 6824;

    public static final int FloatingActionButton_fab_progress_showBackground = 6825;

    public static final int FloatingActionButton_fab_shadowColor = 6826;

    /**
     * The three shadow placement entries are fab_shadowRadius 6827, fab_shadowXOffset 6828 and
     * fab_shadowYOffset 6829, right after fab_shadowColor at 6826.
     */
    public static final int FloatingActionButton_fab_shadowRadius = 6827;

    public static final int FloatingActionButton_fab_shadowXOffset = 6828;

    public static final int FloatingActionButton_fab_shadowYOffset = 6829;

    public static final int FloatingActionButton_fab_showAnimation = 6830;

    public static final int FloatingActionButton_fab_showShadow = 6831;

    public static final int FloatingActionButton_fab_size = 6832;

    public static final int FloatingActionButton_hideMotionSpec = 6833;

    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 6834;

    public static final int FloatingActionButton_maxImageSize = 6835;

    public static final int FloatingActionButton_pressedTranslationZ = 6836;

    public static final int FloatingActionButton_rippleColor = 6837;

    public static final int FloatingActionButton_shapeAppearance = 6838;

    public static final int FloatingActionButton_shapeAppearanceOverlay = 6839;

    public static final int FloatingActionButton_showMotionSpec = 6840;

    public static final int FloatingActionButton_useCompatPadding = 6841;

    /**
     * The FloatingActionMenu menu_ entries start at 6843 with animationDelayPerItem. Its
     * FAB-related names, such as menu_fab_label at 6851, differ from
     * FloatingActionButton_fab_label at 6819.
     */
    public static final int FloatingActionMenu_menu_animationDelayPerItem = 6843;

    public static final int FloatingActionMenu_menu_backgroundColor = 6844;

    public static final int FloatingActionMenu_menu_buttonSpacing = 6845;

    public static final int FloatingActionMenu_menu_buttonToggleAnimation = 6846;

    public static final int FloatingActionMenu_menu_colorNormal = 6847;

    public static final int FloatingActionMenu_menu_colorPressed = 6848;

    public static final int FloatingActionMenu_menu_colorRipple = 6849;

    public static final int FloatingActionMenu_menu_fab_hide_animation = 6850;

    public static final int FloatingActionMenu_menu_fab_label = 6851;

    public static final int FloatingActionMenu_menu_fab_show_animation = 6852;

    public static final int FloatingActionMenu_menu_fab_size = 6853;

    public static final int FloatingActionMenu_menu_icon = 6854;

    /**
     * The menu_labels_ entries start at 6855. The four single-side paddings follow the combined
     * menu_labels_padding at 6864, as 6865 to 6868.
     */
    public static final int FloatingActionMenu_menu_labels_colorNormal = 6855;

    public static final int FloatingActionMenu_menu_labels_colorPressed = 6856;

    public static final int FloatingActionMenu_menu_labels_colorRipple = 6857;

    public static final int FloatingActionMenu_menu_labels_cornerRadius = 6858;

    public static final int FloatingActionMenu_menu_labels_customFont = 6859;

    public static final int FloatingActionMenu_menu_labels_ellipsize = 6860;

    public static final int FloatingActionMenu_menu_labels_hideAnimation = 6861;

    public static final int FloatingActionMenu_menu_labels_margin = 6862;

    public static final int FloatingActionMenu_menu_labels_maxLines = 6863;

    public static final int FloatingActionMenu_menu_labels_padding = 6864;

    public static final int FloatingActionMenu_menu_labels_paddingBottom = 6865;

    public static final int FloatingActionMenu_menu_labels_paddingLeft = 6866;

    public static final int FloatingActionMenu_menu_labels_paddingRight = 6867;

    public static final int FloatingActionMenu_menu_labels_paddingTop = 6868;

    public static final int FloatingActionMenu_menu_labels_position = 6869;

        /**
         * The MaterialCalendarView mcv_ entries here hold 7224 to 7226 and are declared before the
         * MaterialCalendar_ entries, which use the lower 7190 to 7199.
         */
        public static final int MaterialCalendarView_mcv_titleAnimationOrientation = 7224;
        public static final int MaterialCalendarView_mcv_weekDayLabels = 7225;
        public static final int MaterialCalendarView_mcv_weekDayTextAppearance = 7226;
        /**
         * MaterialCalendar spans 7190 to 7199: the window entry first, then day styles,
         * nestedScrollable, rangeFillColor and three year styles.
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
         * MaterialCardView spans 7227 to 7238, twelve entries that start right after the last
         * MaterialCalendarView number, 7226.
         */
        public static final int MaterialCardView_android_checkable = 7227;
        public static final int MaterialCardView_cardForegroundColor = 7228;
        /**
         * The checkedIcon entries of MaterialCardView take 7229 to 7232: the icon, then margin,
         * size and tint.
         */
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
        /**
         * MaterialCheckBox (7239, 7240) and MaterialRadioButton (7273, 7274) both declare
         * buttonTint and useMaterialThemeColors, and each pair has its own numbers.
         */
        public static final int MaterialCheckBox_buttonTint = 7239;
        public static final int MaterialCheckBox_useMaterialThemeColors = 7240;
        /**
         * MaterialComponentsTheme spans 7241 to 7272, thirty-two entries. Its colorPrimary at 7248
         * is distinct from AppCompatTheme_colorPrimary at 6096 and Theme_colorPrimary at
         * 0x00001e84.
         */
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
        /**
         * The fourteen text appearance entries of MaterialComponentsTheme take 7259 to 7271, from
         * Body1 to Subtitle2, with Headline1 to Headline6 at 7263 to 7268.
         */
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
        /**
         * MaterialRecyclerViewPopupWindow spans 7275 to 7282: four android_ entries, then the four
         * mpm_ padding entries at 7279 to 7282.
         */
        public static final int MaterialRecyclerViewPopupWindow_android_backgroundDimAmount = 7275;
        public static final int MaterialRecyclerViewPopupWindow_android_backgroundDimEnabled = 7276;
        public static final int MaterialRecyclerViewPopupWindow_android_dropDownHorizontalOffset = 7277;
        public static final int MaterialRecyclerViewPopupWindow_android_dropDownVerticalOffset = 7278;
        public static final int MaterialRecyclerViewPopupWindow_mpm_paddingBottom = 7279;
        public static final int MaterialRecyclerViewPopupWindow_mpm_paddingLeft = 7280;
        public static final int MaterialRecyclerViewPopupWindow_mpm_paddingRight = 7281;
        public static final int MaterialRecyclerViewPopupWindow_mpm_paddingTop = 7282;
        /**
         * MaterialShape has two entries, 7283 and 7284. Several other owners declare
         * shapeAppearance and shapeAppearanceOverlay under their own prefixes with their own
         * numbers.
         */
        public static final int MaterialShape_shapeAppearance = 7283;
        public static final int MaterialShape_shapeAppearanceOverlay = 7284;
        /**
         * The lineHeight name appears under three owners in this run: MaterialTextAppearance at
         * 7286 (android_) and 7287, and MaterialTextView at 7288 (android_) and 7290.
         */
        public static final int MaterialTextAppearance_android_letterSpacing = 7285;
        public static final int MaterialTextAppearance_android_lineHeight = 7286;
        public static final int MaterialTextAppearance_lineHeight = 7287;
        public static final int MaterialTextView_android_lineHeight = 7288;
        public static final int MaterialTextView_android_textAppearance = 7289;
        public static final int MaterialTextView_lineHeight = 7290;
        /**
         * MaterialTimePicker (7291, 7292) and MaterialToolbar (7293) are small owners placed
         * between the text and menu entries.
         */
        public static final int MaterialTimePicker_clockIcon = 7291;
        public static final int MaterialTimePicker_keyboardIcon = 7292;
        public static final int MaterialToolbar_navigationIconTint = 7293;
        /**
         * MenuGroup spans 7294 to 7299. It shares android_enabled, android_id and other names with
         * MenuItem, but MenuItem_android_id is 7309 while MenuGroup_android_id is 7296.
         */
        public static final int MenuGroup_android_checkableBehavior = 7294;
        public static final int MenuGroup_android_enabled = 7295;
        public static final int MenuGroup_android_id = 7296;
        public static final int MenuGroup_android_menuCategory = 7297;
        public static final int MenuGroup_android_orderInCategory = 7298;
        public static final int MenuGroup_android_visible = 7299;
        /**
         * MenuItem spans 7300 to 7322, twenty-three entries. Its android_ entries run together
         * from 7304 to 7316.
         */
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
        /**
         * MenuView spans 7323 to 7331; its android_ entries take 7323 to 7329 and the two plain
         * entries close it.
         */
        public static final int MenuView_android_headerBackground = 7323;
        public static final int MenuView_android_horizontalDivider = 7324;
        public static final int MenuView_android_itemBackground = 7325;
        public static final int MenuView_android_itemIconDisabledAlpha = 7326;
        public static final int MenuView_android_itemTextAppearance = 7327;
        public static final int MenuView_android_verticalDivider = 7328;
        public static final int MenuView_android_windowAnimationStyle = 7329;
        public static final int MenuView_preserveIconSpacing = 7330;
        public static final int MenuView_subMenuArrow = 7331;
        /**
         * MockView takes 7332 to 7337, six mock_ entries from diagonalsColor to showLabel.
         */
        public static final int MockView_mock_diagonalsColor = 7332;
        public static final int MockView_mock_label = 7333;
        public static final int MockView_mock_labelBackgroundColor = 7334;
        public static final int MockView_mock_labelColor = 7335;
        public static final int MockView_mock_showDiagonals = 7336;
        public static final int MockView_mock_showLabel = 7337;
        /**
         * Motion spans 7338 to 7343. Its transitionEasing at 7343 differs from
         * Constraint_transitionEasing at 6498 and ConstraintSet_transitionEasing at 6704.
         */
        public static final int Motion_animate_relativeTo = 7338;
        public static final int Motion_drawPath = 7339;
        public static final int Motion_motionPathRotate = 7340;
        public static final int Motion_motionStagger = 7341;
        public static final int Motion_pathMotionArc = 7342;
        public static final int Motion_transitionEasing = 7343;
        /**
         * MotionHelper (7344, 7345), MotionLayout (7346 to 7351), MotionScene (7352, 7353) and
         * MotionTelltales (7354 to 7356) follow in one run.
         */
        public static final int MotionHelper_onHide = 7344;
        public static final int MotionHelper_onShow = 7345;
        public static final int MotionLayout_applyMotionScene = 7346;
        public static final int MotionLayout_currentState = 7347;
        public static final int MotionLayout_layoutDescription = 7348;
        public static final int MotionLayout_motionDebug = 7349;
        /**
         * MotionLayout_motionProgress at 7350 is another copy of the motionProgress name.
         * Constraint_ has it at 6494, ConstraintSet_ at 6700 and PropertySet_ at 7451.
         */
        public static final int MotionLayout_motionProgress = 7350;
        public static final int MotionLayout_showPaths = 7351;
        public static final int MotionScene_defaultDuration = 7352;
        public static final int MotionScene_layoutDuringTransition = 7353;
        public static final int MotionTelltales_telltales_tailColor = 7354;
        public static final int MotionTelltales_telltales_tailScale = 7355;
        public static final int MotionTelltales_telltales_velocityMode = 7356;
        /**
         * NavigationBarView spans 7357 to 7367, eleven entries. Its menu entry at 7367 is distinct
         * from BottomNavigationView_menu at 6202, NavigationView_menu at 7390 and Toolbar_menu at
         * 0x00001edf.
         */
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
        /**
         * NavigationRailView has two entries, headerLayout at 7368 and menuGravity at 7369.
         * NavigationView_headerLayout at 7374 is a separate constant.
         */
        public static final int NavigationRailView_headerLayout = 7368;
        public static final int NavigationRailView_menuGravity = 7369;
        /**
         * NavigationView spans 7370 to 7392, twenty-three entries. The itemShape entries run 7381
         * to 7387 and include four insets at 7384 to 7387.
         */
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
        /**
         * NumberPicker spans 7393 to 7428, thirty-six np_ entries. The min and max entries are not
         * adjacent: np_max is 7407, np_maxFlingVelocityCoefficient 7408 and np_min 7409.
         */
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
        /**
         * The selectedText entries take 7413 to 7418 and the plain text entries 7419 to 7424.
         * np_selectedTextSize at 7415 and np_textSize at 7421 are different constants.
         */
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
        /**
         * OnClick uses 7429 and 7430, and OnSwipe follows at 7431 to 7442, twelve entries from
         * dragDirection to touchRegionId.
         */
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
        /**
         * PlannerSmallMonthView has a single entry, days, at 7443.
         */
        public static final int PlannerSmallMonthView_days = 7443;
        /**
         * PopupWindow takes 7444 to 7446, and PopupWindowBackgroundState follows with one entry at
         * 7447.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 7444;
        public static final int PopupWindow_android_popupBackground = 7445;
        public static final int PopupWindow_overlapAnchor = 7446;
        public static final int PopupWindowBackgroundState_state_above_anchor = 7447;
        /**
         * PropertySet spans 7448 to 7452: android_alpha, android_visibility, layout_constraintTag,
         * motionProgress and visibilityMode.
         */
        public static final int PropertySet_android_alpha = 7448;
        public static final int PropertySet_android_visibility = 7449;
        public static final int PropertySet_layout_constraintTag = 7450;
        public static final int PropertySet_motionProgress = 7451;
        public static final int PropertySet_visibilityMode = 7452;
        /**
         * RadialViewGroup (7453), RangeSlider (7454, 7455) and RecycleListView (7456, 7457) are
         * small owners in consecutive slots.
         */
        public static final int RadialViewGroup_materialCircleRadius = 7453;
        public static final int RangeSlider_minSeparation = 7454;
        public static final int RangeSlider_values = 7455;
        public static final int RecycleListView_paddingBottomNoButtons = 7456;
        public static final int RecycleListView_paddingTopNoTitle = 7457;
        /**
         * RecyclerView spans 7458 to 7469. The four fast scroll drawable entries are 7462 to 7465,
         * with horizontal thumb and track before vertical thumb and track.
         */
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
        /**
         * RippleDrawable (7470), ScrimInsetsFrameLayout (7471) and ScrollingViewBehavior_Layout
         * (7472) each hold one entry.
         */
        public static final int RippleDrawable_android_color = 7470;
        public static final int ScrimInsetsFrameLayout_insetForeground = 7471;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 7472;
        /**
         * SearchView spans 7473 to 7489, seventeen entries: four android_ entries, then icons,
         * hints and layouts. SegmentedButton_ starts at 7490.
         */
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
        /**
         * SegmentedButton spans 7490 to 7509, twenty entries. Its drawable entries run 7493 to
         * 7498, and the selected-state entries run 7502 to 7505.
         */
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
        /**
         * SegmentedButtonGroup spans 7510 to 7532. The border and selectedBorder families each
         * have Color, DashGap, DashWidth and Width, at 7512 to 7515 and 7526 to 7529.
         */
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
        public static final int SegmentedButtonGroup_selectionAnimationInterpolator = 7532;
        /**
         * ShapeableImageView is declared before ShapeAppearance but numbered after it, from 7543
         * to 7553. ShapeAppearance_ takes 7533 to 7542 just below.
         */
        public static final int ShapeableImageView_contentPadding = 7543;
        public static final int ShapeableImageView_contentPaddingBottom = 7544;
        public static final int ShapeableImageView_contentPaddingEnd = 7545;
        public static final int ShapeableImageView_contentPaddingLeft = 7546;
        public static final int ShapeableImageView_contentPaddingRight = 7547;
        public static final int ShapeableImageView_contentPaddingStart = 7548;
        public static final int ShapeableImageView_contentPaddingTop = 7549;
        public static final int ShapeableImageView_shapeAppearance = 7550;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 7551;
        public static final int ShapeableImageView_strokeColor = 7552;
        public static final int ShapeableImageView_strokeWidth = 7553;
        /**
         * ShapeAppearance spans 7533 to 7542: five cornerFamily entries (all corners, then four
         * corners) and five cornerSize entries in the same pattern.
         */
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
         * SignInButton starts in decimal with buttonSize at 7554 and colorScheme at 7555. The next
         * entry continues the same count in hexadecimal.
         */
        public static final int SignInButton_buttonSize = 7554;
        public static final int SignInButton_colorScheme = 7555;

        /**
         * From here the literals are hexadecimal, but they continue the decimal count: 0x00001d84
         * is 7424 + 132 = 7556, one past SignInButton_colorScheme at 7555. Java treats the two
         * notations as the same int, so mixing them changes nothing at run time.
         */
        public static final int SignInButton_scopeUris = 0x00001d84;
        /**
         * Slider runs from 0x00001d85 (7557) to 0x00001d9a (7578), twenty-two entries covering
         * android_ value bounds, halo, label, thumb, tick and track.
         */
        public static final int Slider_android_enabled = 0x00001d85;
        public static final int Slider_android_stepSize = 0x00001d86;
        public static final int Slider_android_value = 0x00001d87;
        public static final int Slider_android_valueFrom = 0x00001d88;
        public static final int Slider_android_valueTo = 0x00001d89;
        public static final int Slider_haloColor = 0x00001d8a;
        public static final int Slider_haloRadius = 0x00001d8b;
        public static final int Slider_labelBehavior = 0x00001d8c;
        public static final int Slider_labelStyle = 0x00001d8d;
        public static final int Slider_thumbColor = 0x00001d8e;
        public static final int Slider_thumbElevation = 0x00001d8f;
        public static final int Slider_thumbRadius = 0x00001d90;
        public static final int Slider_thumbStrokeColor = 0x00001d91;
        public static final int Slider_thumbStrokeWidth = 0x00001d92;
        /**
         * The tick entries are 0x00001d93 to 0x00001d96 (7571 to 7574), and the track entries
         * follow at 0x00001d97 to 0x00001d9a (7575 to 7578).
         */
        public static final int Slider_tickColor = 0x00001d93;
        public static final int Slider_tickColorActive = 0x00001d94;
        public static final int Slider_tickColorInactive = 0x00001d95;
        public static final int Slider_tickVisible = 0x00001d96;
        public static final int Slider_trackColor = 0x00001d97;
        public static final int Slider_trackColorActive = 0x00001d98;
        public static final int Slider_trackColorInactive = 0x00001d99;
        public static final int Slider_trackHeight = 0x00001d9a;
        /**
         * SlidingUpPanelLayout spans 0x00001d9b to 0x00001da6, that is 7579 to 7590, twelve umano
         * entries.
         */
        public static final int SlidingUpPanelLayout_umanoAnchorPoint = 0x00001d9b;
        public static final int SlidingUpPanelLayout_umanoClipPanel = 0x00001d9c;
        public static final int SlidingUpPanelLayout_umanoDragView = 0x00001d9d;
        public static final int SlidingUpPanelLayout_umanoFadeColor = 0x00001d9e;
        public static final int SlidingUpPanelLayout_umanoFlingVelocity = 0x00001d9f;
        public static final int SlidingUpPanelLayout_umanoInitialState = 0x00001da0;
        public static final int SlidingUpPanelLayout_umanoOverlay = 0x00001da1;
        public static final int SlidingUpPanelLayout_umanoPanelHeight = 0x00001da2;
        public static final int SlidingUpPanelLayout_umanoParallaxOffset = 0x00001da3;
        public static final int SlidingUpPanelLayout_umanoScrollInterpolator = 0x00001da4;
        public static final int SlidingUpPanelLayout_umanoScrollableView = 0x00001da5;
        public static final int SlidingUpPanelLayout_umanoShadowHeight = 0x00001da6;
        /**
         * SnackbarLayout is declared first but holds 0x00001daa to 0x00001db1 (7594 to 7601).
         * Snackbar_ below holds the three lower numbers 7591 to 7593.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 0x00001daa;
        public static final int SnackbarLayout_android_maxWidth = 0x00001dab;
        public static final int SnackbarLayout_animationMode = 0x00001dac;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x00001dad;
        public static final int SnackbarLayout_backgroundTint = 0x00001dae;
        public static final int SnackbarLayout_backgroundTintMode = 0x00001daf;
        public static final int SnackbarLayout_elevation = 0x00001db0;
        public static final int SnackbarLayout_maxActionInlineWidth = 0x00001db1;
        /**
         * The three Snackbar entries are 0x00001da7, 0x00001da8 and 0x00001da9, which is 7591 to
         * 7593, directly after SlidingUpPanelLayout_umanoShadowHeight at 7590.
         */
        public static final int Snackbar_snackbarButtonStyle = 0x00001da7;
        public static final int Snackbar_snackbarStyle = 0x00001da8;
        public static final int Snackbar_snackbarTextViewStyle = 0x00001da9;
        /**
         * Spinner spans 0x00001db2 to 0x00001db6 (7602 to 7606). Its android_popupBackground at
         * 7604 differs from PopupWindow_android_popupBackground at 7445.
         */
        public static final int Spinner_android_dropDownWidth = 0x00001db2;
        public static final int Spinner_android_entries = 0x00001db3;
        public static final int Spinner_android_popupBackground = 0x00001db4;
        public static final int Spinner_android_prompt = 0x00001db5;
        public static final int Spinner_popupTheme = 0x00001db6;
        /**
         * The State owners are numbered apart from their source order: State_ is 7607 to 7608,
         * StateListDrawable_ is 7609 to 7614, StateListDrawableItem is 0x00001dbf (7615) and
         * StateSet is 0x00001dc0 (7616).
         */
        public static final int StateListDrawableItem_android_drawable = 0x00001dbf;
        /**
         * StateListDrawable spans 7609 to 7614 and repeats the six android_ names of
         * AnimatedStateListDrawableCompat (5979 to 5984) with different numbers.
         */
        public static final int StateListDrawable_android_constantSize = 0x00001db9;
        public static final int StateListDrawable_android_dither = 0x00001dba;
        public static final int StateListDrawable_android_enterFadeDuration = 0x00001dbb;
        public static final int StateListDrawable_android_exitFadeDuration = 0x00001dbc;
        public static final int StateListDrawable_android_variablePadding = 0x00001dbd;
        public static final int StateListDrawable_android_visible = 0x00001dbe;
        public static final int StateSet_defaultState = 0x00001dc0;
        /**
         * State_android_id at 0x00001db7 (7607) and State_constraints at 0x00001db8 (7608) come
         * last in the source but hold the lowest numbers of the State owners.
         */
        public static final int State_android_id = 0x00001db7;
        public static final int State_constraints = 0x00001db8;
        /**
         * SwatchView has one entry at 0x00001dc1 (7617), and SwipeLayout follows with seven
         * entries from 7618 to 7624.
         */
        public static final int SwatchView_radialMargin = 0x00001dc1;
        public static final int SwipeLayout_bottomEdgeSwipeOffset = 0x00001dc2;
        public static final int SwipeLayout_clickToClose = 0x00001dc3;
        public static final int SwipeLayout_drag_edge = 0x00001dc4;
        public static final int SwipeLayout_leftEdgeSwipeOffset = 0x00001dc5;
        public static final int SwipeLayout_rightEdgeSwipeOffset = 0x00001dc6;
        public static final int SwipeLayout_show_mode = 0x00001dc7;
        public static final int SwipeLayout_topEdgeSwipeOffset = 0x00001dc8;
        /**
         * SwipeRefreshLayout has one entry at 0x00001dc9 (7625), placed between SwipeLayout and
         * SwitchCompat.
         */
        public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x00001dc9;
        /**
         * SwitchCompat spans 0x00001dca to 0x00001dd7, that is 7626 to 7639, fourteen entries. Its
         * android_thumb at 7628 differs from AppCompatSeekBar_android_thumb at 6009.
         */
        public static final int SwitchCompat_android_textOff = 0x00001dca;
        public static final int SwitchCompat_android_textOn = 0x00001dcb;
        public static final int SwitchCompat_android_thumb = 0x00001dcc;
        public static final int SwitchCompat_showText = 0x00001dcd;
        public static final int SwitchCompat_splitTrack = 0x00001dce;
        public static final int SwitchCompat_switchMinWidth = 0x00001dcf;
        public static final int SwitchCompat_switchPadding = 0x00001dd0;
        public static final int SwitchCompat_switchTextAppearance = 0x00001dd1;
        public static final int SwitchCompat_thumbTextPadding = 0x00001dd2;
        public static final int SwitchCompat_thumbTint = 0x00001dd3;
        public static final int SwitchCompat_thumbTintMode = 0x00001dd4;
        public static final int SwitchCompat_track = 0x00001dd5;
        public static final int SwitchCompat_trackTint = 0x00001dd6;
        public static final int SwitchCompat_trackTintMode = 0x00001dd7;
        /**
         * SwitchMaterial has one entry at 0x00001dd8 (7640), and TabItem follows at 7641 to 7643.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 0x00001dd8;
        public static final int TabItem_android_icon = 0x00001dd9;
        public static final int TabItem_android_layout = 0x00001dda;
        public static final int TabItem_android_text = 0x00001ddb;
        /**
         * TabLayout spans 0x00001ddc to 0x00001df5, that is 7644 to 7669, twenty-six entries. The
         * tabIndicator family takes 7649 to 7655.
         */
        public static final int TabLayout_tabBackground = 0x00001ddc;
        public static final int TabLayout_tabContentStart = 0x00001ddd;
        public static final int TabLayout_tabGravity = 0x00001dde;
        public static final int TabLayout_tabIconTint = 0x00001ddf;
        public static final int TabLayout_tabIconTintMode = 0x00001de0;
        public static final int TabLayout_tabIndicator = 0x00001de1;
        public static final int TabLayout_tabIndicatorAnimationDuration = 0x00001de2;
        public static final int TabLayout_tabIndicatorAnimationMode = 0x00001de3;
        public static final int TabLayout_tabIndicatorColor = 0x00001de4;
        public static final int TabLayout_tabIndicatorFullWidth = 0x00001de5;
        public static final int TabLayout_tabIndicatorGravity = 0x00001de6;
        public static final int TabLayout_tabIndicatorHeight = 0x00001de7;
        public static final int TabLayout_tabInlineLabel = 0x00001de8;
        public static final int TabLayout_tabMaxWidth = 0x00001de9;
        public static final int TabLayout_tabMinWidth = 0x00001dea;
        public static final int TabLayout_tabMode = 0x00001deb;
        /**
         * The five tabPadding entries are 7652 + 0 ... no offset rule applies: tabPadding is
         * 0x00001dec (7660), and Bottom, End, Start, Top follow at 7661 to 7664.
         */
        public static final int TabLayout_tabPadding = 0x00001dec;
        public static final int TabLayout_tabPaddingBottom = 0x00001ded;
        public static final int TabLayout_tabPaddingEnd = 0x00001dee;
        public static final int TabLayout_tabPaddingStart = 0x00001def;
        public static final int TabLayout_tabPaddingTop = 0x00001df0;
        public static final int TabLayout_tabRippleColor = 0x00001df1;
        public static final int TabLayout_tabSelectedTextColor = 0x00001df2;
        public static final int TabLayout_tabTextAppearance = 0x00001df3;
        public static final int TabLayout_tabTextColor = 0x00001df4;
        public static final int TabLayout_tabUnboundedRipple = 0x00001df5;
        /**
         * TextAppearance spans 0x00001df6 to 0x00001e05, that is 7670 to 7685. The hex count
         * crosses from 0x1dff to 0x1e00 at textSize (7679) and textStyle (7680).
         */
        public static final int TextAppearance_android_fontFamily = 0x00001df6;
        public static final int TextAppearance_android_shadowColor = 0x00001df7;
        public static final int TextAppearance_android_shadowDx = 0x00001df8;
        public static final int TextAppearance_android_shadowDy = 0x00001df9;
        public static final int TextAppearance_android_shadowRadius = 0x00001dfa;
        public static final int TextAppearance_android_textColor = 0x00001dfb;
        public static final int TextAppearance_android_textColorHint = 0x00001dfc;
        public static final int TextAppearance_android_textColorLink = 0x00001dfd;
        public static final int TextAppearance_android_textFontWeight = 0x00001dfe;
        public static final int TextAppearance_android_textSize = 0x00001dff;
        public static final int TextAppearance_android_textStyle = 0x00001e00;
        public static final int TextAppearance_android_typeface = 0x00001e01;
        public static final int TextAppearance_fontFamily = 0x00001e02;
        public static final int TextAppearance_fontVariationSettings = 0x00001e03;
        public static final int TextAppearance_textAllCaps = 0x00001e04;
        public static final int TextAppearance_textLocale = 0x00001e05;
        /**
         * TextInputEditText has one entry at 0x00001e06 (7686), just before TextInputLayout_
         * starts at 7687.
         */
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00001e06;
        /**
         * TextInputLayout spans 0x00001e07 to 0x00001e45, that is 7687 to 7749, sixty-three
         * entries. It is the largest owner in the hex part of the list.
         */
        public static final int TextInputLayout_android_enabled = 0x00001e07;
        public static final int TextInputLayout_android_hint = 0x00001e08;
        public static final int TextInputLayout_android_textColorHint = 0x00001e09;
        /**
         * The box entries run 7690 to 7700: background color and mode, collapsed padding, four
         * corner radii, then stroke color, error color and two widths.
         */
        public static final int TextInputLayout_boxBackgroundColor = 0x00001e0a;
        public static final int TextInputLayout_boxBackgroundMode = 0x00001e0b;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 0x00001e0c;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x00001e0d;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x00001e0e;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x00001e0f;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x00001e10;
        public static final int TextInputLayout_boxStrokeColor = 0x00001e11;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00001e12;
        public static final int TextInputLayout_boxStrokeWidth = 0x00001e13;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x00001e14;
        /**
         * The counter entries take 7701 to 7706, and the end icon entries follow at 7707 to 7712.
         */
        public static final int TextInputLayout_counterEnabled = 0x00001e15;
        public static final int TextInputLayout_counterMaxLength = 0x00001e16;
        public static final int TextInputLayout_counterOverflowTextAppearance = 0x00001e17;
        public static final int TextInputLayout_counterOverflowTextColor = 0x00001e18;
        public static final int TextInputLayout_counterTextAppearance = 0x00001e19;
        public static final int TextInputLayout_counterTextColor = 0x00001e1a;
        public static final int TextInputLayout_endIconCheckable = 0x00001e1b;
        public static final int TextInputLayout_endIconContentDescription = 0x00001e1c;
        public static final int TextInputLayout_endIconDrawable = 0x00001e1d;
        public static final int TextInputLayout_endIconMode = 0x00001e1e;
        public static final int TextInputLayout_endIconTint = 0x00001e1f;
        public static final int TextInputLayout_endIconTintMode = 0x00001e20;
        /**
         * The error entries run 0x00001e21 to 0x00001e27 (7713 to 7719). The helper text entries
         * then fill 7721 to 7724, after expandedHintEnabled at 7720.
         */
        public static final int TextInputLayout_errorContentDescription = 0x00001e21;
        public static final int TextInputLayout_errorEnabled = 0x00001e22;
        public static final int TextInputLayout_errorIconDrawable = 0x00001e23;
        public static final int TextInputLayout_errorIconTint = 0x00001e24;
        public static final int TextInputLayout_errorIconTintMode = 0x00001e25;
        public static final int TextInputLayout_errorTextAppearance = 0x00001e26;
        public static final int TextInputLayout_errorTextColor = 0x00001e27;
        public static final int TextInputLayout_expandedHintEnabled = 0x00001e28;
        public static final int TextInputLayout_helperText = 0x00001e29;
        public static final int TextInputLayout_helperTextEnabled = 0x00001e2a;
        public static final int TextInputLayout_helperTextTextAppearance = 0x00001e2b;
        public static final int TextInputLayout_helperTextTextColor = 0x00001e2c;
        public static final int TextInputLayout_hintAnimationEnabled = 0x00001e2d;
        public static final int TextInputLayout_hintEnabled = 0x00001e2e;
        public static final int TextInputLayout_hintTextAppearance = 0x00001e2f;
        public static final int TextInputLayout_hintTextColor = 0x00001e30;
        /**
         * The five passwordToggle entries span 0x00001e31 to 0x00001e35 (7729 to 7733). The
         * prefix, suffix and placeholder groups each use three entries further down.
         */
        public static final int TextInputLayout_passwordToggleContentDescription = 0x00001e31;
        public static final int TextInputLayout_passwordToggleDrawable = 0x00001e32;
        public static final int TextInputLayout_passwordToggleEnabled = 0x00001e33;
        public static final int TextInputLayout_passwordToggleTint = 0x00001e34;
        public static final int TextInputLayout_passwordToggleTintMode = 0x00001e35;
        public static final int TextInputLayout_placeholderText = 0x00001e36;
        public static final int TextInputLayout_placeholderTextAppearance = 0x00001e37;
        public static final int TextInputLayout_placeholderTextColor = 0x00001e38;
        public static final int TextInputLayout_prefixText = 0x00001e39;
        public static final int TextInputLayout_prefixTextAppearance = 0x00001e3a;
        public static final int TextInputLayout_prefixTextColor = 0x00001e3b;
        public static final int TextInputLayout_shapeAppearance = 0x00001e3c;
        public static final int TextInputLayout_shapeAppearanceOverlay = 0x00001e3d;
        /**
         * The start icon entries take 0x00001e3e to 0x00001e42 (7742 to 7746), and the three
         * suffix entries close TextInputLayout at 7747 to 7749.
         */
        public static final int TextInputLayout_startIconCheckable = 0x00001e3e;
        public static final int TextInputLayout_startIconContentDescription = 0x00001e3f;
        public static final int TextInputLayout_startIconDrawable = 0x00001e40;
        public static final int TextInputLayout_startIconTint = 0x00001e41;
        public static final int TextInputLayout_startIconTintMode = 0x00001e42;
        public static final int TextInputLayout_suffixText = 0x00001e43;
        public static final int TextInputLayout_suffixTextAppearance = 0x00001e44;
        public static final int TextInputLayout_suffixTextColor = 0x00001e45;
        /**
         * TextViewCorner spans 0x00001e46 to 0x00001e4e (7750 to 7758). Its borderColor at 7751
         * differs from SegmentedButtonGroup_borderColor at 7512.
         */
        public static final int TextViewCorner_allCorner = 0x00001e46;
        public static final int TextViewCorner_borderColor = 0x00001e47;
        public static final int TextViewCorner_borderWidth = 0x00001e48;
        public static final int TextViewCorner_bottomLeftCorner = 0x00001e49;
        public static final int TextViewCorner_bottomRightCorner = 0x00001e4a;
        public static final int TextViewCorner_circular = 0x00001e4b;
        public static final int TextViewCorner_roundedBackgroundColor = 0x00001e4c;
        public static final int TextViewCorner_topLeftCorner = 0x00001e4d;
        public static final int TextViewCorner_topRightCorner = 0x00001e4e;
        /**
         * ThemeEnforcement is declared before Theme_ but holds 0x00001ebd to 0x00001ebf, that is
         * 7869 to 7871, after Theme_windowNoTitle at 7868.
         */
        public static final int ThemeEnforcement_android_textAppearance = 0x00001ebd;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x00001ebe;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x00001ebf;
        /**
         * Theme_ spans 0x00001e4f to 0x00001ebc, that is 7759 to 7868, 110 entries. It repeats
         * many AppCompatTheme names but not all of them, so the two lists cannot be mapped one to
         * one by position.
         */
        public static final int Theme_actionBarDivider = 0x00001e4f;
        public static final int Theme_actionBarItemBackground = 0x00001e50;
        public static final int Theme_actionBarPopupTheme = 0x00001e51;
        public static final int Theme_actionBarSize = 0x00001e52;
        public static final int Theme_actionBarSplitStyle = 0x00001e53;
        public static final int Theme_actionBarStyle = 0x00001e54;
        public static final int Theme_actionBarTabBarStyle = 0x00001e55;
        public static final int Theme_actionBarTabStyle = 0x00001e56;
        public static final int Theme_actionBarTabTextStyle = 0x00001e57;
        public static final int Theme_actionBarTheme = 0x00001e58;
        public static final int Theme_actionBarWidgetTheme = 0x00001e59;
        public static final int Theme_actionButtonStyle = 0x00001e5a;
        public static final int Theme_actionDropDownStyle = 0x00001e5b;
        public static final int Theme_actionMenuTextAppearance = 0x00001e5c;
        public static final int Theme_actionMenuTextColor = 0x00001e5d;
        public static final int Theme_actionModeBackground = 0x00001e5e;
        public static final int Theme_actionModeCloseButtonStyle = 0x00001e5f;
        public static final int Theme_actionModeCloseDrawable = 0x00001e60;
        public static final int Theme_actionModeCopyDrawable = 0x00001e61;
        public static final int Theme_actionModeCutDrawable = 0x00001e62;
        public static final int Theme_actionModeFindDrawable = 0x00001e63;
        public static final int Theme_actionModePasteDrawable = 0x00001e64;
        public static final int Theme_actionModePopupWindowStyle = 0x00001e65;
        public static final int Theme_actionModeSelectAllDrawable = 0x00001e66;
        public static final int Theme_actionModeShareDrawable = 0x00001e67;
        public static final int Theme_actionModeSplitBackground = 0x00001e68;
        public static final int Theme_actionModeStyle = 0x00001e69;
        public static final int Theme_actionModeWebSearchDrawable = 0x00001e6a;
        public static final int Theme_actionOverflowButtonStyle = 0x00001e6b;
        public static final int Theme_actionOverflowMenuStyle = 0x00001e6c;
        public static final int Theme_activityChooserViewStyle = 0x00001e6d;
        public static final int Theme_alertDialogButtonGroupStyle = 0x00001e6e;
        public static final int Theme_alertDialogCenterButtons = 0x00001e6f;
        public static final int Theme_alertDialogStyle = 0x00001e70;
        public static final int Theme_alertDialogTheme = 0x00001e71;
        public static final int Theme_android_windowAnimationStyle = 0x00001e72;
        public static final int Theme_android_windowIsFloating = 0x00001e73;
        public static final int Theme_autoCompleteTextViewStyle = 0x00001e74;
        public static final int Theme_borderlessButtonStyle = 0x00001e75;
        public static final int Theme_buttonBarButtonStyle = 0x00001e76;
        public static final int Theme_buttonBarNegativeButtonStyle = 0x00001e77;
        public static final int Theme_buttonBarNeutralButtonStyle = 0x00001e78;
        public static final int Theme_buttonBarPositiveButtonStyle = 0x00001e79;
        public static final int Theme_buttonBarStyle = 0x00001e7a;
        public static final int Theme_buttonStyle = 0x00001e7b;
        public static final int Theme_buttonStyleSmall = 0x00001e7c;
        public static final int Theme_checkboxStyle = 0x00001e7d;
        public static final int Theme_checkedTextViewStyle = 0x00001e7e;
        /**
         * The Theme_ color entries run colorAccent 0x00001e7f (7807) to colorSwitchThumbNormal
         * 0x00001e86 (7814). Eight entries here against ten in AppCompatTheme, because this list
         * has no colorError or colorBackgroundFloating.
         */
        public static final int Theme_colorAccent = 0x00001e7f;
        public static final int Theme_colorButtonNormal = 0x00001e80;
        public static final int Theme_colorControlActivated = 0x00001e81;
        public static final int Theme_colorControlHighlight = 0x00001e82;
        public static final int Theme_colorControlNormal = 0x00001e83;
        public static final int Theme_colorPrimary = 0x00001e84;
        public static final int Theme_colorPrimaryDark = 0x00001e85;
        public static final int Theme_colorSwitchThumbNormal = 0x00001e86;
        public static final int Theme_controlBackground = 0x00001e87;
        public static final int Theme_dialogPreferredPadding = 0x00001e88;
        public static final int Theme_dialogTheme = 0x00001e89;
        public static final int Theme_dividerHorizontal = 0x00001e8a;
        public static final int Theme_dividerVertical = 0x00001e8b;
        public static final int Theme_dropDownListViewStyle = 0x00001e8c;
        public static final int Theme_dropdownListPreferredItemHeight = 0x00001e8d;
        public static final int Theme_editTextBackground = 0x00001e8e;
        public static final int Theme_editTextColor = 0x00001e8f;
        public static final int Theme_editTextStyle = 0x00001e90;
        public static final int Theme_homeAsUpIndicator = 0x00001e91;
        public static final int Theme_imageButtonStyle = 0x00001e92;
        public static final int Theme_listChoiceBackgroundIndicator = 0x00001e93;
        public static final int Theme_listDividerAlertDialog = 0x00001e94;
        public static final int Theme_listPopupWindowStyle = 0x00001e95;
        public static final int Theme_listPreferredItemHeight = 0x00001e96;
        public static final int Theme_listPreferredItemHeightLarge = 0x00001e97;
        public static final int Theme_listPreferredItemHeightSmall = 0x00001e98;
        public static final int Theme_listPreferredItemPaddingLeft = 0x00001e99;
        public static final int Theme_listPreferredItemPaddingRight = 0x00001e9a;
        public static final int Theme_panelBackground = 0x00001e9b;
        public static final int Theme_panelMenuListTheme = 0x00001e9c;
        public static final int Theme_panelMenuListWidth = 0x00001e9d;
        public static final int Theme_popupMenuStyle = 0x00001e9e;
        public static final int Theme_popupWindowStyle = 0x00001e9f;
        public static final int Theme_radioButtonStyle = 0x00001ea0;
        public static final int Theme_ratingBarStyle = 0x00001ea1;
        public static final int Theme_searchViewStyle = 0x00001ea2;
        public static final int Theme_seekBarStyle = 0x00001ea3;
        public static final int Theme_selectableItemBackground = 0x00001ea4;
        public static final int Theme_selectableItemBackgroundBorderless = 0x00001ea5;
        public static final int Theme_spinnerDropDownItemStyle = 0x00001ea6;
        public static final int Theme_spinnerStyle = 0x00001ea7;
        public static final int Theme_switchStyle = 0x00001ea8;
        public static final int Theme_textAppearanceLargePopupMenu = 0x00001ea9;
        public static final int Theme_textAppearanceListItem = 0x00001eaa;
        public static final int Theme_textAppearanceListItemSmall = 0x00001eab;
        public static final int Theme_textAppearanceSearchResultSubtitle = 0x00001eac;
        public static final int Theme_textAppearanceSearchResultTitle = 0x00001ead;
        public static final int Theme_textAppearanceSmallPopupMenu = 0x00001eae;
        public static final int Theme_textColorAlertDialogListItem = 0x00001eaf;
        public static final int Theme_textColorSearchUrl = 0x00001eb0;
        public static final int Theme_toolbarNavigationButtonStyle = 0x00001eb1;
        public static final int Theme_toolbarStyle = 0x00001eb2;
        public static final int Theme_windowActionBar = 0x00001eb3;
        public static final int Theme_windowActionBarOverlay = 0x00001eb4;
        public static final int Theme_windowActionModeOverlay = 0x00001eb5;
        /**
         * The window size entries of Theme_ take 0x00001eb6 to 0x00001ebb (7862 to 7867), the same
         * six names AppCompatTheme holds at 6159 to 6164.
         */
        public static final int Theme_windowFixedHeightMajor = 0x00001eb6;
        public static final int Theme_windowFixedHeightMinor = 0x00001eb7;
        public static final int Theme_windowFixedWidthMajor = 0x00001eb8;
        public static final int Theme_windowFixedWidthMinor = 0x00001eb9;
        public static final int Theme_windowMinWidthMajor = 0x00001eba;
        public static final int Theme_windowMinWidthMinor = 0x00001ebb;
        public static final int Theme_windowNoTitle = 0x00001ebc;
        /**
         * TimeTableWeekHeaderView spans 0x00001ec0 to 0x00001ed0, that is 7872 to 7888, seventeen
         * entries. Its firstDayOfWeek2 at 7872 is separate from WeekView_firstDayOfWeek at 7984.
         */
        public static final int TimeTableWeekHeaderView_firstDayOfWeek2 = 0x00001ec0;
        public static final int TimeTableWeekHeaderView_headerBackgroundColor = 0x00001ec1;
        public static final int TimeTableWeekHeaderView_headerColumnGap = 0x00001ec2;
        public static final int TimeTableWeekHeaderView_headerDayLabelNormalTextColor = 0x00001ec3;
        public static final int TimeTableWeekHeaderView_headerDayLabelTextSize = 0x00001ec4;
        public static final int TimeTableWeekHeaderView_headerDayLabelTodayTextColor = 0x00001ec5;
        public static final int TimeTableWeekHeaderView_headerFocusBackgroundColor = 0x00001ec6;
        public static final int TimeTableWeekHeaderView_headerFocusSameDayBackgroundColor = 0x00001ec7;
        public static final int TimeTableWeekHeaderView_headerFocusSameDayTextColor = 0x00001ec8;
        public static final int TimeTableWeekHeaderView_headerFocusTextColor = 0x00001ec9;
        /**
         * The four header padding entries are 0x00001eca to 0x00001ecd (7882 to 7885), ordered
         * Bottom, Left, Right, Top.
         */
        public static final int TimeTableWeekHeaderView_headerPaddingBottom = 0x00001eca;
        public static final int TimeTableWeekHeaderView_headerPaddingLeft = 0x00001ecb;
        public static final int TimeTableWeekHeaderView_headerPaddingRight = 0x00001ecc;
        public static final int TimeTableWeekHeaderView_headerPaddingTop = 0x00001ecd;
        public static final int TimeTableWeekHeaderView_headerRowGap = 0x00001ece;
        public static final int TimeTableWeekHeaderView_headerWeekLabelTextColor = 0x00001ecf;
        public static final int TimeTableWeekHeaderView_headerWeekLabelTextSize = 0x00001ed0;
        /**
         * Toolbar starts in hex at 0x00001ed1 (7889) and runs to navigationIcon at 0x00001ee1
         * (7905). From popupTheme on, the same run continues in decimal.
         */
        public static final int Toolbar_android_gravity = 0x00001ed1;
        public static final int Toolbar_android_minHeight = 0x00001ed2;
        public static final int Toolbar_buttonGravity = 0x00001ed3;
        public static final int Toolbar_collapseContentDescription = 0x00001ed4;
        public static final int Toolbar_collapseIcon = 0x00001ed5;
        /**
         * The six Toolbar contentInset entries are 0x00001ed6 to 0x00001edb (7894 to 7899), the
         * same attribute names ActionBar_ holds at 5930 to 5935.
         */
        public static final int Toolbar_contentInsetEnd = 0x00001ed6;
        public static final int Toolbar_contentInsetEndWithActions = 0x00001ed7;
        public static final int Toolbar_contentInsetLeft = 0x00001ed8;
        public static final int Toolbar_contentInsetRight = 0x00001ed9;
        public static final int Toolbar_contentInsetStart = 0x00001eda;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x00001edb;
        public static final int Toolbar_logo = 0x00001edc;
        public static final int Toolbar_logoDescription = 0x00001edd;
        public static final int Toolbar_maxButtonHeight = 0x00001ede;
        public static final int Toolbar_menu = 0x00001edf;
        public static final int Toolbar_navigationContentDescription = 0x00001ee0;
        public static final int Toolbar_navigationIcon = 0x00001ee1;

        /**
         * The decimal literals resume here and continue the hex count: navigationIcon above is
         * 0x00001ee1, which is 7905, so popupTheme at 7906 is the next number. The Toolbar run
         * ends at titleTextColor, 7918.
         */
        public static final int Toolbar_popupTheme = 7906;
        public static final int Toolbar_subtitle = 7907;
        public static final int Toolbar_subtitleTextAppearance = 7908;
        public static final int Toolbar_subtitleTextColor = 7909;
        public static final int Toolbar_title = 7910;
        /**
         * The six titleMargin entries take 7911 to 7916: the plain titleMargin, then Bottom, End,
         * Start, Top, then the plural titleMargins.
         */
        public static final int Toolbar_titleMargin = 7911;
        public static final int Toolbar_titleMarginBottom = 7912;
        public static final int Toolbar_titleMarginEnd = 7913;
        public static final int Toolbar_titleMarginStart = 7914;
        public static final int Toolbar_titleMarginTop = 7915;
        public static final int Toolbar_titleMargins = 7916;
        public static final int Toolbar_titleTextAppearance = 7917;
        public static final int Toolbar_titleTextColor = 7918;
        /**
         * Tooltip spans 7919 to 7925, and its backgroundTint at 7925 is separate from the many
         * other backgroundTint entries under other owners.
         */
        public static final int Tooltip_android_layout_margin = 7919;
        public static final int Tooltip_android_minHeight = 7920;
        public static final int Tooltip_android_minWidth = 7921;
        public static final int Tooltip_android_padding = 7922;
        public static final int Tooltip_android_text = 7923;
        public static final int Tooltip_android_textAppearance = 7924;
        public static final int Tooltip_backgroundTint = 7925;
        /**
         * Transform spans 7926 to 7936, eleven entries. Its android_ names match part of
         * Constraint_ at 6391 to 6416, but under different numbers.
         */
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
        /**
         * Transition spans 7937 to 7947. Its constraintSetEnd (7939) precedes constraintSetStart
         * (7940) because the values follow the names.
         */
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
        /**
         * UITagsView spans 7948 to 7953. Its four textPadding entries are 7950 to 7953, while the
         * attr holder has its own textPadding entries at 1260 to 1263.
         */
        public static final int UITagsView_lineMargin = 7948;
        public static final int UITagsView_tagMargin = 7949;
        public static final int UITagsView_textPaddingBottom = 7950;
        public static final int UITagsView_textPaddingLeft = 7951;
        public static final int UITagsView_textPaddingRight = 7952;
        public static final int UITagsView_textPaddingTop = 7953;
        /**
         * Variant spans 7954 to 7958: constraints, then four region size bounds.
         */
        public static final int Variant_constraints = 7954;
        public static final int Variant_region_heightLessThan = 7955;
        public static final int Variant_region_heightMoreThan = 7956;
        public static final int Variant_region_widthLessThan = 7957;
        public static final int Variant_region_widthMoreThan = 7958;
        /**
         * ViewBackgroundHelper is declared before View_ but holds the higher 7964 to 7966. The
         * View_ entries listed further down take 7959 to 7963.
         */
        public static final int ViewBackgroundHelper_android_background = 7964;
        public static final int ViewBackgroundHelper_backgroundTint = 7965;
        public static final int ViewBackgroundHelper_backgroundTintMode = 7966;
        /**
         * ViewPager2 has one entry at 7967, and ViewPagerIndicator follows at 7968 to 7973.
         */
        public static final int ViewPager2_android_orientation = 7967;
        public static final int ViewPagerIndicator_delimiterSize = 7968;
        public static final int ViewPagerIndicator_itemIcon = 7969;
        public static final int ViewPagerIndicator_itemScale = 7970;
        public static final int ViewPagerIndicator_itemSelectedTint = 7971;
        public static final int ViewPagerIndicator_itemSize = 7972;
        public static final int ViewPagerIndicator_itemTint = 7973;
        /**
         * ViewStubCompat spans 7974 to 7976. Its android_id at 7974 is yet another id entry next
         * to MenuItem_android_id (7309) and State_android_id (7607).
         */
        public static final int ViewStubCompat_android_id = 7974;
        public static final int ViewStubCompat_android_inflatedId = 7975;
        public static final int ViewStubCompat_android_layout = 7976;
        /**
         * The five View_ entries hold 7959 to 7963 even though they come last in this stretch.
         * View_android_theme at 7960 and View_theme at 7963 are different numbers.
         */
        public static final int View_android_focusable = 7959;
        public static final int View_android_theme = 7960;
        public static final int View_paddingEnd = 7961;
        public static final int View_paddingStart = 7962;
        public static final int View_theme = 7963;
        /**
         * WeekView spans 7977 to 7998, twenty-two entries. Its todayBackgroundColor at 7996 is not
         * the attr-holder todayBackgroundColor at 1298.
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
        /**
         * WeekView_noOfVisibleDays is 7993. The hour entries just before it run hourHeight 7990,
         * hourSeparatorColor 7991 and hourSeparatorHeight 7992.
         */
        public static final int WeekView_noOfVisibleDays = 7993;
        public static final int WeekView_overlappingEventGap = 7994;
        public static final int WeekView_textSize = 7995;
        public static final int WeekView_todayBackgroundColor = 7996;
        public static final int WeekView_todayHeaderTextColor = 7997;
        public static final int WeekView_xScrollingSpeed = 7998;
        /**
         * The stl_SmartTabLayout entries close the styleable holder, from stl_clickable at 7999 to
         * stl_underlineThickness at 8027, twenty-nine entries and the largest number in the file.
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
        /**
         * The stl indicator entries take 8013 to 8022, ten in a row from
         * stl_indicatorAlwaysInCenter to stl_indicatorWithoutPadding.
         */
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

    /**
     * The style holder numbers its entries from 5076 to 5257, a band that sits between the layout
     * holder's highest number (4302) and the styleable holder's lowest (5921).
     */
    public static final class style {
        /**
         * The three AVLoadingIndicatorView styles take 5076 to 5078: the plain style, then Large
         * and Small.
         */
        public static final int AVLoadingIndicatorView = 5076;
        public static final int AVLoadingIndicatorView_Large = 5077;
        public static final int AVLoadingIndicatorView_Small = 5078;
        public static final int AlertDialog_AppCompat = 5079;
        public static final int AlertDialog_AppCompat_Light = 5080;
        /**
         * AndroidThemeColorAccentYellow holds 5081 between the AlertDialog styles and the
         * Animation styles.
         */
        public static final int AndroidThemeColorAccentYellow = 5081;
        /**
         * The five Animation_ styles span 5082 to 5086. Their Base_Animation counterparts hold
         * 5089 to 5091.
         */
        public static final int Animation_AppCompat_Dialog = 5082;
        public static final int Animation_AppCompat_DropDownUp = 5083;
        public static final int Animation_AppCompat_Tooltip = 5084;
        public static final int Animation_Design_BottomSheetDialog = 5085;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5086;
        /**
         * The Base_ styles begin at 5087 and continue to the end of the style holder at 5257.
         */
        public static final int Base_AlertDialog_AppCompat = 5087;
        public static final int Base_AlertDialog_AppCompat_Light = 5088;
        public static final int Base_Animation_AppCompat_Dialog = 5089;
        public static final int Base_Animation_AppCompat_DropDownUp = 5090;
        public static final int Base_Animation_AppCompat_Tooltip = 5091;
        public static final int Base_Button_Colored = 5092;
        public static final int Base_CardView = 5093;
        /**
         * The Base_Dark styles span 5094 to 5118, from the plain Base_Dark to
         * Base_Dark_Widget_MaterialSheetFab.
         */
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
        /**
         * The six Base_Dark Droppy widget styles take 5109 to 5114, and the Base_Light set repeats
         * the same six names at 5137 to 5142.
         */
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
        /**
         * The Base_Light styles span 5121 to 5146. Base_Light_Button_Subscribe (5130) and
         * Base_Light_Button_Subscribe2 (5131) have no Base_Dark counterparts.
         */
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
        /**
         * The Base_TextAppearance_AppCompat styles span 5150 to 5194, forty-five entries from the
         * plain style to the Widget TextView SpinnerItem style.
         */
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
        /**
         * The four Base_TextAppearance_MaterialComponents styles take 5195 to 5198, and three
         * Base_TextAppearance_Widget styles follow at 5199 to 5201.
         */
        public static final int Base_TextAppearance_MaterialComponents_Badge = 5195;
        public static final int Base_TextAppearance_MaterialComponents_Button = 5196;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5197;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5198;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5199;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5200;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5201;
        /**
         * The Base_ThemeOverlay styles span 5202 to 5213: AppCompat overlays at 5202 to 5208 and
         * MaterialComponents overlays at 5209 to 5213.
         */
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
        /**
         * The Base_Theme_AppCompat styles take 5214 to 5227 and the Base_Theme_MaterialComponents
         * styles 5228 to 5246, with Light and Dialog variants in each group.
         */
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
        /**
         * The version-marked Base_V11, V12 and V14 styles close the style holder at 5247 to 5257.
         */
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
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 5257;
    }

  // Resource identifier holder: constant resource identifiers grouped by resource type.
  public static final class id {
    /**
     * The id holder opens with upper-case names, ALT at 3168 through TOP_START at 3181, numbered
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
     * The thirty-two accessibility_custom_action ids take 3185 to 3216, but they follow the text
     * of the names: _0 is 3185, _1 is 3186, _10 is 3187 and _2 is 3197. An id for index n cannot
     * be found by adding n to the _0 value.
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
     * action0 at 3217 precedes the action_ ids, which run from action_align_center at 3218 to
     * action_undo at 3265.
     */
    public static final int action0 = 3217;

    /**
     * The three alignment action ids take 3218 to 3220, and the six heading ids follow at 3235 to
     * 3240 in order from 1 to 6.
     */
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

    /**
     * The six action_insert ids run 3243 to 3248: bullets, checkbox, image, line, link, numbers.
     * action_insert_table follows at 3249.
     */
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

    /**
     * action_redo is 3257 and action_undo 3265. The two are not adjacent, because the ids follow
     * alphabetical name order.
     */
    public static final int action_redo = 3257;

    public static final int action_remove_format = 3258;

    public static final int action_strikethrough = 3259;

    public static final int action_subscript = 3260;

    public static final int action_superscript = 3261;

    public static final int action_text = 3262;

    public static final int action_txt_color = 3263;

    public static final int action_underline = 3264;

    public static final int action_undo = 3265;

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

    /**
     * The bt_ ids span 3302 to 3321, twenty entries from bt_1 to bt_tomorrow.
     */
    public static final int bt_1 = 3302;

    public static final int bt_2 = 3303;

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

    /**
     * The btn_ digit ids run 3322 to 3332 in name order, not digit order: btn_one is 3327, btn_two
     * 3331 and btn_zero 3332. Mapping a digit to its id needs an explicit table, not an offset.
     */
    public static final int btn_delete = 3322;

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
     * The cb_ timing ids span 3345 to 3351, again in name order: cb_1_days_before is 3345,
     * cb_30_min_before 3347 and cb_at_event_time 3350.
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

    public static final int center_vertical = 3355;

        /**
         * The id entries here continue at textAlignRight, 3892, and run without a break to zoom at
         * 4031.
         */
        public static final int textAlignRight = 3892;
        public static final int textSpacerNoButtons = 3893;
        public static final int textSpacerNoTitle = 3894;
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
        /**
         * The weekday ids follow name order rather than calendar order: thursday is 3909, tuesday
         * 3940 and wednesday 3987.
         */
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
        /**
         * The tv_ ids span 3941 to 3968. tv_title (3963) and tv_title2 (3964) are adjacent, and so
         * are tv_titleLarge (3965) and tv_titleSmall (3966).
         */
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
         * week_column_0 to week_column_6 are consecutive, 3990 to 3996, so week_column_0 + 3
         * equals week_column_3 (3993). That sum stays correct only while all seven literals remain
         * consecutive.
         */
        public static final int week_column_0 = 3990;
        public static final int week_column_1 = 3991;
        public static final int week_column_2 = 3992;
        public static final int week_column_3 = 3993;
        public static final int week_column_4 = 3994;
        public static final int week_column_5 = 3995;
        public static final int week_column_6 = 3996;
        /**
         * week_day_label_0 to week_day_label_6 run 3997 to 4003, directly after week_column_6.
         * Both sets of seven use single-digit suffixes, so name order and index order agree.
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
         * week_num at 4010 precedes the six indexed ids, so week_num_0 is 4011 and week_num_5 is
         * 4016.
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
         * zoom at 4031 is the highest id. The integer holder starts at the next number, 4032.
         */
        public static final int zoom = 4031;
  }

  /**
   * The integer holder spans 4032 to 4063, thirty-two entries, and ends one below the layout
   * holder's first number.
   */
  public static final class integer {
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

    /**
     * The six material_motion_duration ids take 4045 to 4050 in the order long_1, long_2,
     * medium_1, medium_2, short_1, short_2, which is name order rather than duration order.
     */
    public static final int material_motion_duration_long_1 = 4045;

    public static final int material_motion_duration_long_2 = 4046;

    public static final int material_motion_duration_medium_1 = 4047;

    public static final int material_motion_duration_medium_2 = 4048;

    public static final int material_motion_duration_short_1 = 4049;

    public static final int material_motion_duration_short_2 = 4050;

    public static final int material_motion_path = 4051;

    public static final int mtrl_badge_max_character_count = 4052;

    /**
     * The mtrl_ integer ids run 4052 to 4061. mtrl_btn_anim_delay_ms and mtrl_btn_anim_duration_ms
     * are 4053 and 4054, and the card pair is 4058 and 4059.
     */
    public static final int mtrl_btn_anim_delay_ms = 4053;

    public static final int mtrl_btn_anim_duration_ms = 4054;

    public static final int mtrl_calendar_header_orientation = 4055;

    public static final int mtrl_calendar_selection_text_lines = 4056;

    public static final int mtrl_calendar_year_selector_span = 4057;

    public static final int mtrl_card_anim_delay_ms = 4058;

    public static final int mtrl_card_anim_duration_ms = 4059;

    public static final int mtrl_chip_anim_duration = 4060;

    public static final int mtrl_tab_indicator_anim_duration_ms = 4061;

    /**
     * show_password_duration at 4062 and hide_password_duration at 4044 are not adjacent, because
     * the ids follow the names.
     */
    public static final int show_password_duration = 4062;

    public static final int status_bar_notification_info_maxnum = 4063;
  }

  /**
   * The layout holder spans 4064 to 4302, starting right after the last integer number, 4063.
   */
  public static final class layout {
    /**
     * The abc_ layouts run 4064 to 4092, twenty-nine entries from abc_action_bar_title_item to
     * abc_tooltip.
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

    /**
     * The six bottomsheetbuilder layouts take 4099 to 4104.
     */
    public static final int bottomsheetbuilder_grid_adapter = 4099;

    public static final int bottomsheetbuilder_list_adapter = 4100;

    public static final int bottomsheetbuilder_list_divider = 4101;

    public static final int bottomsheetbuilder_list_header = 4102;

    public static final int bottomsheetbuilder_sheet_grid = 4103;

    public static final int bottomsheetbuilder_sheet_list = 4104;

    public static final int calendar_picker = 4105;

    /**
     * The four cameraview layouts span 4106 to 4109.
     */
    public static final int cameraview_gl_view = 4106;

    public static final int cameraview_layout_focus_marker = 4107;

    public static final int cameraview_surface_view = 4108;

    public static final int cameraview_texture_view = 4109;

    public static final int color_preference_thumbnail = 4110;

    public static final int color_preference_thumbnail_disabled = 4111;

    public static final int custom_action_sheet = 4112;

    public static final int custom_dialog = 4113;

    /**
     * The design_ layouts run 4114 to 4129, sixteen entries from design_bottom_navigation_item to
     * design_text_input_start_icon.
     */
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

    /**
     * The layout_ entries span 4143 to 4165, twenty-three names from layout_alarms_picker to
     * layout_view_pager.
     */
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

    /**
     * The material_ layouts take 4177 to 4190, fourteen entries for chip input, clock display and
     * time picker parts.
     */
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

    /**
     * The mtrl_ layouts span 4194 to 4222: alert dialog parts, then calendar, snackbar, navigation
     * rail and picker layouts.
     */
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

    /**
     * The notification layouts take 4223 to 4239, seventeen entries.
     */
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

    /**
     * The four place_autocomplete layouts occupy 4242 to 4245.
     */
    public static final int place_autocomplete_fragment = 4242;

    public static final int place_autocomplete_item_powered_by_google = 4243;

    public static final int place_autocomplete_item_prediction = 4244;

    public static final int place_autocomplete_progress = 4245;

    /**
     * The planner_ layouts span 4246 to 4259, fourteen entries from
     * planner_all_day_events_holder_line to planner_weekly_view_hour_textview.
     */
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

    /**
     * The sdrp_ layouts span 4264 to 4274, eleven entries.
     */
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

    /**
     * The test_ layouts span 4281 to 4290, and five text_view layouts follow at 4291 to 4295.
     */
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

    /**
     * The four widget layouts close the holder at 4299 to 4302, the highest layout number.
     */
    public static final int widget_day_monthly_event_view = 4299;

    public static final int widget_day_monthly_number_view = 4300;

    public static final int widget_monthly = 4301;

    public static final int widget_monthly_first_row = 4302;
  }

    /**
     * The drawable holder spans 2886 to 3167 and ends one below the first id number, 3168.
     */
    public static final class drawable {
        /**
         * The abc_ drawables run 2886 to 2982, ninety-seven entries from
         * abc_ab_share_pack_mtrl_alpha to abc_vector_test.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2886;
        public static final int abc_action_bar_item_background_material = 2887;
        public static final int abc_btn_borderless_material = 2888;
        public static final int abc_btn_check_material = 2889;
        public static final int abc_btn_check_material_anim = 2890;
        /**
         * The frame-named abc drawables keep name order: abc_btn_check_to_on_mtrl_000 is 2891 and
         * _015 is 2892, and the switch pair _00001 and _00012 is 2901 and 2902.
         */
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
        /**
         * The six abc star drawables take 2928 to 2933: three full stars at 16dp, 36dp and 48dp,
         * then three half stars at the same sizes.
         */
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
        public static final int abc_vector_test = 2982;
        public static final int above_shadow = 2983;
        /**
         * The avd password drawables span 2984 to 2991: four hide entries, then four show entries.
         */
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
        /**
         * The bt_ drawables take 3000 to 3018. The nine bt_picker drawables are 3010 to 3018.
         */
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
        /**
         * The common_google_signin_btn drawables take 3032 to 3049, nine icon variants followed by
         * nine text variants.
         */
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
        /**
         * The ten material_shadow drawables take 3109 to 3118: z1 with four density variants, then
         * z3 with the same four.
         */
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
        /**
         * The notification drawables span 3141 to 3152, twelve entries.
         */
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
         * white_circle at 3167 is the highest drawable number, one below the id holder's first
         * entry at 3168.
         */
        public static final int white_circle = 3167;
    }

    /**
     * The attr holder starts at 64, one past the last anim number, and its first run goes to
     * cameraZoom at 242.
     */
    public static final class attr {
        /**
         * The attr names here are mostly the bare attribute parts of styleable entries. For
         * example, actionBarDivider is 64 here but AppCompatTheme_actionBarDivider is 6041 in
         * styleable, and the two numbers are not derived from each other in this file.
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
        /**
         * The camera attr entries run 195 to 242, forty-eight names from cameraAudio to
         * cameraZoom.
         */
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
        public static final int cameraZoom = 242;

        /**
         * The attr entries continue at tabMinWidth, 1210, and run without a break to zOrderOnTop
         * at 1379.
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
        public static final int tagMargin = 1223;
        public static final int targetId = 1224;
        public static final int telltales_tailColor = 1225;
        public static final int telltales_tailScale = 1226;
        public static final int telltales_velocityMode = 1227;
        /**
         * text at 1228 and textColor at 1252 are attr entries. The styleable entries with these
         * names, such as SegmentedButton_text at 7506, are separate.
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
        /**
         * attr.title is 1287 and id.title is 3915. Code that imports both holders must qualify the
         * name to get the intended one.
         */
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
        /**
         * The eight ui gesture and control attr entries take 1331 to 1338, and the twelve umano
         * entries follow at 1339 to 1350.
         */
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
         * zOrderOnTop at 1379 is the highest attr number. The bool holder starts at 1380.
         */
        public static final int zOrderOnTop = 1379;
    }

    /**
     * The bool holder spans 1380 to 1391, twelve entries, directly after the attr band.
     */
    public static final class bool {
        /**
         * The eight abc_ bool entries take 1380 to 1387, before default_menu_item_clickable at
         * 1388.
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
        public static final int tablet_landscape = 1391;
    }

    /**
     * The color entries here begin at mtrl_bottom_nav_item_tint, 2002, and run to
     * yellow_very_light at 2260.
     */
    public static final class color {
        /**
         * The mtrl_ colors span 2002 to 2055, fifty-four entries from mtrl_bottom_nav_item_tint to
         * mtrl_textinput_hovered_box_stroke_color.
         */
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
        /**
         * Each palette family is numbered by name text, not by shade: orange_100 is 2062,
         * orange_300 2063 and orange_50 2064. Code that steps through shades must list them by
         * name.
         */
        public static final int orange = 2061;
        public static final int orange_100 = 2062;
        public static final int orange_300 = 2063;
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
        /**
         * The pink family spans 2075 to 2088 in the same pattern as orange: base, four numbered
         * shades, four A shades, then dark, light, very_dark and very_light.
         */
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
        /**
         * The purple family takes 2106 to 2119, fourteen entries like the orange and pink
         * families.
         */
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
        /**
         * The red family spans 2121 to 2138 and has four more entries than the other palettes:
         * red_40_transparent, red_80_transparent, red_90_transparent and red_focused.
         */
        public static final int red = 2121;
        public static final int red_100 = 2122;
        public static final int red_300 = 2123;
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
        /**
         * The five sdrp_ colors take 2143 to 2147, with the dark variant of each selector right
         * after its plain one.
         */
        public static final int sdrp_done_text_color = 2143;
        public static final int sdrp_done_text_color_dark = 2144;
        public static final int sdrp_selector = 2145;
        public static final int sdrp_selector_dark = 2146;
        public static final int sdrp_year_selector = 2147;
        public static final int secondary_text_default_material_dark = 2148;
        public static final int secondary_text_default_material_light = 2149;
        public static final int secondary_text_disabled_material_dark = 2150;
        public static final int secondary_text_disabled_material_light = 2151;
        /**
         * The four section colors run 2152 to 2155: habits, planner, projects, tasks.
         */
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
        /**
         * The teal family spans 2166 to 2179, the same fourteen-entry pattern as orange.
         */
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
        /**
         * The tintColor entries span 2192 to 2205: seven Primary variants at 2192 to 2198, then
         * Secondary and its variants at 2199 to 2205.
         */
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
        /**
         * The ten valueColor entries take 2210 to 2219, and the ten widgetBackgroundColor entries
         * take 2233 to 2242 with the same suffixes.
         */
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
         * The white transparency colors run 2223 to 2231 in name order of their percentages, 10
         * through 90, with white_transparent at 2232.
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
        public static final int widget_background = 2243;
        /**
         * The yellow family spans 2244 to 2264? No: it ends at yellow_very_light, 2260. It
         * includes three transparency entries, yellow_10, yellow_40 and yellow_90 _transparent, at
         * 2246, 2248 and 2256.
         */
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
        public static final int yellow_very_light = 2260;
    }

    /**
     * The anim holder starts at 1, the lowest number in the file, and ends at 63, one below the
     * first attr number.
     */
    public static final class anim {
        /**
         * The twelve abc_ animations take 1 to 12, from abc_fade_in to abc_tooltip_exit.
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
        /**
         * The checkbox animations take 15 to 20 and the radio animations 21 to 26. Each set is
         * split into to-checked or to-on entries and their opposites.
         */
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
        /**
         * The six fab_ animations take 36 to 41: scale down and up, then slide in and out from
         * each side.
         */
        public static final int fab_scale_down = 36;
        public static final int fab_scale_up = 37;
        public static final int fab_slide_in_from_left = 38;
        public static final int fab_slide_in_from_right = 39;
        public static final int fab_slide_out_to_left = 40;
        public static final int fab_slide_out_to_right = 41;
        /**
         * The seven fragment_ animations span 42 to 48. fragment_fast_out_extra_slow_in at 46 sits
         * between the fade pair and the open pair.
         */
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
        /**
         * The three zoom animations close the holder at 61 to 63.
         */
        public static final int zoom_in_enter = 61;
        public static final int zoom_in_exit_explode = 62;
        public static final int zoom_out_exit = 63;
    }

}
