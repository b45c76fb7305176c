package io.edo.edobase;

// Styleable attribute ids for constraint layouts, coordinator, droppy menu, floating action buttons and related views.
public final class R2 {
  /**
   * Every field is a compile-time constant, so Java copies its value into each class that reads
   * it. Changing a number here does not reach callers that were already compiled until they are
   * rebuilt. Because they are constants, the fields can also serve as switch case labels.
   */
  public static final class styleable {
    /**
     * Declared before the Constraint group but numbered after it: ConstraintSet runs from 6659 to
     * 6705, Constraint from 6391 to 6500. Within each group the values rise by one per line in
     * declaration order. Do not assume neighbouring lines across groups have neighbouring values.
     */
    public static final int ConstraintSet_layout_constraintCircleRadius = 6659;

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

    public static final int ConstraintSet_layout_goneMarginBottom = 6694;

    public static final int ConstraintSet_layout_goneMarginEnd = 6695;

    public static final int ConstraintSet_layout_goneMarginLeft = 6696;

    public static final int ConstraintSet_layout_goneMarginRight = 6697;

    public static final int ConstraintSet_layout_goneMarginStart = 6698;

    public static final int ConstraintSet_layout_goneMarginTop = 6699;

    public static final int ConstraintSet_motionProgress = 6700;

    public static final int ConstraintSet_motionStagger = 6701;

    public static final int ConstraintSet_pathMotionArc = 6702;

    public static final int ConstraintSet_pivotAnchor = 6703;

    public static final int ConstraintSet_transitionEasing = 6704;

    public static final int ConstraintSet_transitionPathRotate = 6705;

    /**
     * This group has 110 entries, from 6391 to 6500. An attribute found in both this group and
     * ConstraintSet has a different value in each, for example constraintCircleRadius is 6453 here
     * and 6659 in ConstraintSet. Pick the constant whose prefix matches the attribute set being
     * read.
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

    public static final int Constraint_layout_constrainedHeight = 6444;

    public static final int Constraint_layout_constrainedWidth = 6445;

    public static final int Constraint_layout_constraintBaseline_creator = 6446;

    public static final int Constraint_layout_constraintBaseline_toBaselineOf = 6447;

    public static final int Constraint_layout_constraintBottom_creator = 6448;

    public static final int Constraint_layout_constraintBottom_toBottomOf = 6449;

    public static final int Constraint_layout_constraintBottom_toTopOf = 6450;

    public static final int Constraint_layout_constraintCircle = 6451;

    public static final int Constraint_layout_constraintCircleAngle = 6452;

    /**
     * This is the Constraint copy of the circle radius, with value 6453. The ConstraintSet copy
     * has 6659, and the two are not interchangeable.
     */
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

    public static final int Constraint_visibilityMode = 6500;

    /**
     * The Layout sub-group is declared first but numbered after its parent. keylines and
     * statusBarBackground take 6706 and 6707, and layout_gravity through layout_keyline take 6708
     * to 6714.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 6708;

    public static final int CoordinatorLayout_Layout_layout_anchor = 6709;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 6710;

    public static final int CoordinatorLayout_Layout_layout_behavior = 6711;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6712;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 6713;

    public static final int CoordinatorLayout_Layout_layout_keyline = 6714;

    /**
     * This field is the first of the CoordinatorLayout values, at 6706, even though it is declared
     * after the Layout sub-group.
     */
    public static final int CoordinatorLayout_keylines = 6706;

    public static final int CoordinatorLayout_statusBarBackground = 6707;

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
     * Values follow the string order of the names, not the number in them. color10 is 6729 and
     * sits between color1 at 6728 and color2 at 6730. A loop that steps from color1 by one would
     * reach color10 second.
     */
    public static final int DotProgressBar_dpb_animationDuration = 6727;

    public static final int DotProgressBar_dpb_color1 = 6728;

    /**
     * This constant is color10, with value 6729, and not the tenth colour in value order. color9
     * is the last colour constant, at 6737.
     */
    public static final int DotProgressBar_dpb_color10 = 6729;

    public static final int DotProgressBar_dpb_color2 = 6730;

    public static final int DotProgressBar_dpb_color3 = 6731;

    public static final int DotProgressBar_dpb_color4 = 6732;

    public static final int DotProgressBar_dpb_color5 = 6733;

    public static final int DotProgressBar_dpb_color6 = 6734;

    public static final int DotProgressBar_dpb_color7 = 6735;

    public static final int DotProgressBar_dpb_color8 = 6736;

    public static final int DotProgressBar_dpb_color9 = 6737;

    public static final int DotProgressBar_dpb_dotRadius = 6738;

    public static final int DotProgressBar_dpb_margin = 6739;

    public static final int DotProgressBar_dpb_maxScale = 6740;

    public static final int DotProgressBar_dpb_minScale = 6741;

    public static final int DrawerArrowToggle_arrowHeadLength = 6742;

    public static final int DrawerArrowToggle_arrowShaftLength = 6743;

    public static final int DrawerArrowToggle_barLength = 6744;

    public static final int DrawerArrowToggle_color = 6745;

    public static final int DrawerArrowToggle_drawableSize = 6746;

    public static final int DrawerArrowToggle_gapBetweenBars = 6747;

    public static final int DrawerArrowToggle_spinBars = 6748;

    public static final int DrawerArrowToggle_thickness = 6749;

    /**
     * DrawerLayout has one entry here, at 6750. Each elevation attribute has its own value per
     * group: DrawerLayout 6750, ExtendedFloatingActionButton 6798, FloatingActionButton 6809 and
     * Constraint_android_elevation 6392.
     */
    public static final int DrawerLayout_elevation = 6750;

    /**
     * Droppy_ entries are menu style references, numbered 6751 to 6756. The per-view groups that
     * follow begin at 6757. Each view group repeats common layout attributes such as layout_width
     * under its own value.
     */
    public static final int Droppy_droppyMenuItemIconStyle = 6751;

    public static final int Droppy_droppyMenuItemStyle = 6752;

    public static final int Droppy_droppyMenuItemTitleStyle = 6753;

    public static final int Droppy_droppyMenuSeparatorStyle = 6754;

    public static final int Droppy_droppyMenuStyle = 6755;

    public static final int Droppy_droppyPopupStyle = 6756;

    public static final int DroppyMenuContainerView_android_layout_height = 6757;

    public static final int DroppyMenuContainerView_android_layout_width = 6758;

    public static final int DroppyMenuContainerView_android_orientation = 6759;

    public static final int DroppyMenuItemIconView_android_layout_gravity = 6760;

    public static final int DroppyMenuItemIconView_android_layout_height = 6761;

    public static final int DroppyMenuItemIconView_android_layout_marginLeft = 6762;

    public static final int DroppyMenuItemIconView_android_layout_marginRight = 6763;

    public static final int DroppyMenuItemIconView_android_layout_weight = 6764;

    public static final int DroppyMenuItemIconView_android_layout_width = 6765;

    public static final int DroppyMenuItemIconView_android_maxHeight = 6766;

    public static final int DroppyMenuItemIconView_android_maxWidth = 6767;

    public static final int DroppyMenuItemTitleView_android_gravity = 6768;

    public static final int DroppyMenuItemTitleView_android_layout_gravity = 6769;

    public static final int DroppyMenuItemTitleView_android_layout_height = 6770;

    public static final int DroppyMenuItemTitleView_android_layout_weight = 6771;

    public static final int DroppyMenuItemTitleView_android_layout_width = 6772;

    public static final int DroppyMenuItemTitleView_android_minHeight = 6773;

    public static final int DroppyMenuItemTitleView_android_minWidth = 6774;

    public static final int DroppyMenuItemTitleView_android_textColor = 6775;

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
     * Like the Coordinator sub-group, Behavior_Layout is declared ahead of its parent but numbered
     * after it. collapsedSize through shrinkMotionSpec take 6797 to 6802, and autoHide and
     * autoShrink take 6803 and 6804.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 6803;

    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 6804;

    /**
     * This field is the lowest ExtendedFloatingActionButton value, 6797, even though two
     * Behavior_Layout fields are declared above it.
     */
    public static final int ExtendedFloatingActionButton_collapsedSize = 6797;

    public static final int ExtendedFloatingActionButton_elevation = 6798;

    public static final int ExtendedFloatingActionButton_extendMotionSpec = 6799;

    public static final int ExtendedFloatingActionButton_hideMotionSpec = 6800;

    public static final int ExtendedFloatingActionButton_showMotionSpec = 6801;

    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 6802;

    /**
     * This is the highest FloatingActionButton value, 6842, one past useCompatPadding at 6841. It
     * is still listed first. The parent group runs from android_enabled at 6805 to 6841.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 6842;

    public static final int FloatingActionButton_android_enabled = 6805;

    public static final int FloatingActionButton_backgroundTint = 6806;

    public static final int FloatingActionButton_backgroundTintMode = 6807;

    public static final int FloatingActionButton_borderWidth = 6808;

    public static final int FloatingActionButton_elevation = 6809;

    public static final int FloatingActionButton_ensureMinTouchTargetSize = 6810;

    public static final int FloatingActionButton_fabCustomSize = 6811;

    /**
     * fabSize at 6812 and fab_size at 6832 are separate attributes with separate values, 20 apart.
     * The same holds for fabCustomSize at 6811. The capital letter sorts ahead of the underscore,
     * so the camel-case names come before the fab_ block.
     */
    public static final int FloatingActionButton_fabSize = 6812;

    public static final int FloatingActionButton_fab_colorDisabled = 6813;

    public static final int FloatingActionButton_fab_colorNormal = 6814;

    public static final int FloatingActionButton_fab_colorPressed = 6815;

    public static final int FloatingActionButton_fab_colorRipple = 6816;

    public static final int FloatingActionButton_fab_elevationCompat = 6817;

    public static final int FloatingActionButton_fab_hideAnimation = 6818;

    public static final int FloatingActionButton_fab_label = 6819;

    public static final int FloatingActionButton_fab_progress = 6820;

    public static final int FloatingActionButton_fab_progress_backgroundColor = 6821;

    public static final int FloatingActionButton_fab_progress_color = 6822;

    public static final int FloatingActionButton_fab_progress_indeterminate = 6823;

    public static final int FloatingActionButton_fab_progress_max = 6824;

    public static final int FloatingActionButton_fab_progress_showBackground = 6825;

    public static final int FloatingActionButton_fab_shadowColor = 6826;

    public static final int FloatingActionButton_fab_shadowRadius = 6827;

    public static final int FloatingActionButton_fab_shadowXOffset = 6828;

    public static final int FloatingActionButton_fab_shadowYOffset = 6829;

    public static final int FloatingActionButton_fab_showAnimation = 6830;

    public static final int FloatingActionButton_fab_showShadow = 6831;

    /**
     * This constant is the underscore form, fab_size, with value 6832. It is not the same as
     * fabSize at 6812.
     */
    public static final int FloatingActionButton_fab_size = 6832;

    /**
     * hideMotionSpec and showMotionSpec here, at 6833 and 6840, are separate from the
     * ExtendedFloatingActionButton fields of the same name at 6800 and 6801.
     */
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
     * FloatingActionMenu runs from 6843 to 6869. From ConstraintSet at 6659 to here, every value
     * up to 6869 is used exactly once, so a new field placed in this span would clash with an
     * existing one.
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

    /**
     * At 6869, labels_position is the highest value declared in this class.
     */
    public static final int FloatingActionMenu_menu_labels_position = 6869;

  }
}
