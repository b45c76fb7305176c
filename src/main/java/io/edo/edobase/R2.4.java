package io.edo.edobase;

/**
 * Holds only int constants and no instance state. The class is final, so it cannot be subclassed,
 * and the members are reached through the class name.
 */
public final class R2 {
    /**
     * The values run from 0x1d84 to 0x1ee1 with no gaps and no repeats: 0x1ee1 - 0x1d84 + 1 = 350
     * values for 350 fields. A new entry must take a value no other field here holds, or the
     * no-repeat rule breaks.
     */
    public static final class styleable {
        /**
         * Lowest value in this class. The Slider group starts on the next value, 0x1d85.
         */
        public static final int SignInButton_scopeUris = 0x00001d84;
        /**
         * Slider group: 22 fields, 0x1d85 to 0x1d9a, ascending in name order. A field's position
         * inside the group is its value minus the first value. For example, Slider_haloColor is
         * 0x1d8a - 0x1d85 = 5.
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
        public static final int Slider_tickColor = 0x00001d93;
        public static final int Slider_tickColorActive = 0x00001d94;
        public static final int Slider_tickColorInactive = 0x00001d95;
        public static final int Slider_tickVisible = 0x00001d96;
        public static final int Slider_trackColor = 0x00001d97;
        public static final int Slider_trackColorActive = 0x00001d98;
        public static final int Slider_trackColorInactive = 0x00001d99;
        public static final int Slider_trackHeight = 0x00001d9a;
        /**
         * SlidingUpPanelLayout group: 12 fields, 0x1d9b to 0x1da6. The "umano" part of each name
         * is used as it stands.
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
         * Listed before the Snackbar_ fields but numbered after them: 8 fields, 0x1daa to 0x1db1.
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
         * These three values, 0x1da7 to 0x1da9, fill the span between SlidingUpPanelLayout's last
         * value, 0x1da6, and SnackbarLayout's first value, 0x1daa.
         */
        public static final int Snackbar_snackbarButtonStyle = 0x00001da7;
        public static final int Snackbar_snackbarStyle = 0x00001da8;
        public static final int Snackbar_snackbarTextViewStyle = 0x00001da9;
        /**
         * Spinner group: 5 fields, 0x1db2 to 0x1db6. The State_ fields further down take the next
         * two values.
         */
        public static final int Spinner_android_dropDownWidth = 0x00001db2;
        public static final int Spinner_android_entries = 0x00001db3;
        public static final int Spinner_android_popupBackground = 0x00001db4;
        public static final int Spinner_android_prompt = 0x00001db5;
        public static final int Spinner_popupTheme = 0x00001db6;
        /**
         * Listed above the StateListDrawable_ fields but numbered after the last of them. Its
         * value, 0x1dbf, follows StateListDrawable_android_visible at 0x1dbe.
         */
        public static final int StateListDrawableItem_android_drawable = 0x00001dbf;
        /**
         * StateListDrawable group: 6 fields, 0x1db9 to 0x1dbe. It starts right after
         * State_constraints at 0x1db8.
         */
        public static final int StateListDrawable_android_constantSize = 0x00001db9;
        public static final int StateListDrawable_android_dither = 0x00001dba;
        public static final int StateListDrawable_android_enterFadeDuration = 0x00001dbb;
        public static final int StateListDrawable_android_exitFadeDuration = 0x00001dbc;
        public static final int StateListDrawable_android_variablePadding = 0x00001dbd;
        public static final int StateListDrawable_android_visible = 0x00001dbe;
        /**
         * Listed before the State_ fields but numbered after the whole State group: State, then
         * StateListDrawable, then StateListDrawableItem, then StateSet at 0x1dc0.
         */
        public static final int StateSet_defaultState = 0x00001dc0;
        /**
         * State group: 2 fields, 0x1db7 and 0x1db8. They sit in the value order between Spinner
         * and StateListDrawable, even though they appear last among the State-prefixed names.
         */
        public static final int State_android_id = 0x00001db7;
        public static final int State_constraints = 0x00001db8;
        public static final int SwatchView_radialMargin = 0x00001dc1;
        /**
         * SwipeLayout group: 7 fields, 0x1dc2 to 0x1dc8. The names with underscores inside the
         * attribute part, drag_edge and show_mode, are kept as they stand.
         */
        public static final int SwipeLayout_bottomEdgeSwipeOffset = 0x00001dc2;
        public static final int SwipeLayout_clickToClose = 0x00001dc3;
        public static final int SwipeLayout_drag_edge = 0x00001dc4;
        public static final int SwipeLayout_leftEdgeSwipeOffset = 0x00001dc5;
        public static final int SwipeLayout_rightEdgeSwipeOffset = 0x00001dc6;
        public static final int SwipeLayout_show_mode = 0x00001dc7;
        public static final int SwipeLayout_topEdgeSwipeOffset = 0x00001dc8;
        public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x00001dc9;
        /**
         * SwitchCompat group: 14 fields, 0x1dca to 0x1dd7.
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
        public static final int SwitchMaterial_useMaterialThemeColors = 0x00001dd8;
        /**
         * TabItem group: 3 fields, 0x1dd9 to 0x1ddb. The TabLayout group follows directly.
         */
        public static final int TabItem_android_icon = 0x00001dd9;
        public static final int TabItem_android_layout = 0x00001dda;
        public static final int TabItem_android_text = 0x00001ddb;
        /**
         * TabLayout group: 26 fields, 0x1ddc to 0x1df5.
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
         * TextAppearance group: 16 fields, 0x1df6 to 0x1e05. TextAppearance_android_fontFamily
         * (0x1df6) and TextAppearance_fontFamily (0x1e02) are separate entries with different
         * values, so one cannot stand in for the other.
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
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00001e06;
        /**
         * TextInputLayout group: 63 fields, 0x1e07 to 0x1e45. It is the second largest group here.
         * A field's position in it is its value minus 0x1e07; for example,
         * TextInputLayout_errorEnabled is 0x1e22 - 0x1e07 = 27.
         */
        public static final int TextInputLayout_android_enabled = 0x00001e07;
        public static final int TextInputLayout_android_hint = 0x00001e08;
        public static final int TextInputLayout_android_textColorHint = 0x00001e09;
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
        public static final int TextInputLayout_startIconCheckable = 0x00001e3e;
        public static final int TextInputLayout_startIconContentDescription = 0x00001e3f;
        public static final int TextInputLayout_startIconDrawable = 0x00001e40;
        public static final int TextInputLayout_startIconTint = 0x00001e41;
        public static final int TextInputLayout_startIconTintMode = 0x00001e42;
        public static final int TextInputLayout_suffixText = 0x00001e43;
        public static final int TextInputLayout_suffixTextAppearance = 0x00001e44;
        public static final int TextInputLayout_suffixTextColor = 0x00001e45;
        /**
         * TextViewCorner group: 9 fields, 0x1e46 to 0x1e4e. The Theme group starts on the next
         * value.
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
         * Listed above the Theme_ fields but numbered after them. Its 3 values, 0x1ebd to 0x1ebf,
         * follow Theme_windowNoTitle at 0x1ebc.
         */
        public static final int ThemeEnforcement_android_textAppearance = 0x00001ebd;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x00001ebe;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x00001ebf;
        /**
         * Theme group: 110 fields, 0x1e4f to 0x1ebc, the largest group in this class. The android_
         * fields sit inside it in name order, not at its start.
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
        public static final int Theme_windowFixedHeightMajor = 0x00001eb6;
        public static final int Theme_windowFixedHeightMinor = 0x00001eb7;
        public static final int Theme_windowFixedWidthMajor = 0x00001eb8;
        public static final int Theme_windowFixedWidthMinor = 0x00001eb9;
        public static final int Theme_windowMinWidthMajor = 0x00001eba;
        public static final int Theme_windowMinWidthMinor = 0x00001ebb;
        public static final int Theme_windowNoTitle = 0x00001ebc;
        /**
         * TimeTableWeekHeaderView group: 17 fields, 0x1ec0 to 0x1ed0. The name firstDayOfWeek2 is
         * used as it stands.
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
        public static final int TimeTableWeekHeaderView_headerPaddingBottom = 0x00001eca;
        public static final int TimeTableWeekHeaderView_headerPaddingLeft = 0x00001ecb;
        public static final int TimeTableWeekHeaderView_headerPaddingRight = 0x00001ecc;
        public static final int TimeTableWeekHeaderView_headerPaddingTop = 0x00001ecd;
        public static final int TimeTableWeekHeaderView_headerRowGap = 0x00001ece;
        public static final int TimeTableWeekHeaderView_headerWeekLabelTextColor = 0x00001ecf;
        public static final int TimeTableWeekHeaderView_headerWeekLabelTextSize = 0x00001ed0;
        /**
         * Toolbar group: 17 fields, 0x1ed1 to 0x1ee1. It ends on the highest value in this class,
         * so a new entry numbered after it would take 0x1ee2.
         */
        public static final int Toolbar_android_gravity = 0x00001ed1;
        public static final int Toolbar_android_minHeight = 0x00001ed2;
        public static final int Toolbar_buttonGravity = 0x00001ed3;
        public static final int Toolbar_collapseContentDescription = 0x00001ed4;
        public static final int Toolbar_collapseIcon = 0x00001ed5;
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
    }
}
