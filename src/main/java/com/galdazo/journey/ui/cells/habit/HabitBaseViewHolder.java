/*
 * Binds one habit resource to a card-style list row for a given page date, and serves as the base
 * that the type-specific habit holders extend. setContent stores the habit and date and picks the
 * titles by history mode. It then clears the stack container and status image, derives colors and
 * padding from whether the habit is empty on that date, and applies them in loadUITheme. Clicks
 * open the habit's history or run the left and right actions, while shared previews only show a
 * message. Static helpers map a habit's type to a view-type code, a layout and a holder subclass,
 * and getViewHolderForPageDate chains them to build a bound holder without an adapter.
 */
package com.galdazo.journey.ui.cells.habit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.habits.HabitHistoryActivity;
import com.galdazo.journey.app.tour.onboarding.OnboardingUIManager;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.habits.HabitHistoryAdapter;
import com.galdazo.journey.ui.cells.day.ImagesRowViewHolder;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.utils.habits.HabitColorsManager;
import com.galdazo.journey.ui.utils.habits.HabitEditorManager;
import com.galdazo.journey.ui.utils.habits.HabitIconsManager;
import com.galdazo.journey.ui.utils.habits.HabitsTitlesManager;

import io.edo.db.EHabitTemplateDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.CustomActionSheet;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.EShareUIUtils;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.utils.Views;
import io.edo.ui.views.UIFont;
import io.edo.utils.Cast;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HabitBaseViewHolder extends BaseEditorViewHolder {
    /**
     * Static but overwritten from a dimension resource in every constructor, so all holders share
     * it; 80 holds only until the first holder is built.
     */
    public static int DEFAULT_HEIGHT_PX = 80;
    /**
     * Delay passed to asyncAfter before adapter reloads are re-enabled in
     * unlockReloadDataWithDelay.
     */
    public static long ACTIONS_ANIMATIONS_DURATION = 300;

    /**
     * Shows the page date above the card in history mode and is hidden otherwise.
     */
    TextView tvOutTitle;
    TextView tvTitle;
    TextView tvSubtitle;

    /**
     * Receives the views added by the stack helpers; it is either a horizontal row of equally
     * weighted columns or a wrap-content vertical stack.
     */
    LinearLayout layoutContainer;

    public MaterialCardView cardView;
    MaterialCardView cvCardImage;
    ImageView ivStatusImage;
    LinearLayout fixedLayoutContainer;
    ImagesRowViewHolder imagesRowViewHolder;
    TextView tvText;

    /**
     * Bound resource; it can stop being valid, which is why most reads first check isValid.
     */
    EResource habit;

    /**
     * Theme defaults until loadColorsAndPadding and loadUITheme recompute them from the bound
     * habit.
     */
    int backgroundColor = ETheme.itemBackgroundColor, tintColor = ETheme.tintColor, valueColor = ETheme.valueColor;
    /**
     * Null means the card gets no stroke at all.
     */
    Integer borderColor = null;

    /**
     * Today's page date until setContent or getViewHolderForPageDate supplies another.
     */
    long pageDate = EResource.getTodayPageDate();
    boolean isMultipleValues = false;
    /**
     * Marks history mode for holders built by getViewHolderForPageDate, which have no history
     * adapter to signal it.
     */
    boolean isOnHistory = false;

    /**
     * Null for standalone holders; reorder-mode padding, reload locking and the overriding
     * setContent all depend on whether it is set.
     */
    public ContentsAdapter adapter;

    /**
     * Placeholders; the constructor replaces both with dimension resources.
     */
    int paddingEmpty = 50, paddingFull = 10;


    /**
     * Optional views are null-checked later because not every habit layout contains them, while
     * tvTitle, tvOutTitle, tvSubtitle and cardView are used without checks and must be present.
     */
    public HabitBaseViewHolder(final BaseActivity activity, View view) {
        super(activity, view);

        DEFAULT_HEIGHT_PX = Dimensions.getPixelSize(R.dimen.row_image_height);
        paddingEmpty = Dimensions.getPixelSize(R.dimen.habit_title_spacing_empty);
        paddingFull = Dimensions.getPixelSize(R.dimen.habit_title_spacing_full);

        cardView = view.findViewById(R.id.card_view);
        tvOutTitle = view.findViewById(R.id.tv_out_title);
        if (tvOutTitle != null)
            UIFont.setRowTitle(tvOutTitle);
        tvTitle = view.findViewById(R.id.tv_title);
        if (tvTitle != null)
            UIFont.setRowTitle(tvTitle);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);

        layoutContainer = view.findViewById(R.id.layout_container);
        cvCardImage = view.findViewById(R.id.cv_card_image);
        ivStatusImage = view.findViewById(R.id.iv_card_image);
        fixedLayoutContainer = view.findViewById(R.id.fixed_layout_container);
        // Wraps the whole row view, so it finds its own image views inside it.
        imagesRowViewHolder = new ImagesRowViewHolder(view);
        tvText = view.findViewById(R.id.tv_text);
    }

    /**
     * Order matters here: the subtitle is cleared before setStatusImage(null), which can re-show
     * the blank-sheet subtitle for a habit with no contents. loadColorsAndPadding must run before
     * loadUITheme, which paints with the background and border it computed. It also resets the
     * padding that setSubtitle may have switched to full.
     */
    public void setContent(int position, EResource habit, long pageDate) {
        this.pageDate = pageDate;
        this.habit = habit;
        this.isMultipleValues = EHabits.isMultipleValuesHabitInUI(habit);

        // In history the date replaces the habit name: the out-title shows the page date and the
        // card title is hidden.
        if (isHistory()){
            String historyDate = MSDate.fromUTC(pageDate).toStringOrToday();
            setOutTitle(historyDate);
            setTitle(null);
        } else {
            setOutTitle(null);
            setTitle(this.habit.getTitle());
        }
        hideSubtitleBlankSheet();

        // Cleared, reset to vertical and hidden so views added for a previous binding of a
        // recycled holder do not remain; subclasses add their own views after this.
        if (layoutContainer != null) {
            layoutContainer.removeAllViews();
            setVerticalStackView();
            layoutContainer.setVisibility(View.GONE);
        }

        setStatusImage(null);
        loadColorsAndPadding();
        loadUITheme();

        // The listeners read the habit field at click time, so they follow later rebinding instead
        // of the habit bound here.
        itemView.setClickable(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HabitBaseViewHolder.this.habit.isValid() && HabitBaseViewHolder.this.habit.isSharedPreview()){
                    EShareUIUtils.showThisIsAPreviewMessage();
                } else {
                    defaultAction(view);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false for a preview leaves the long press unconsumed.
                        if (HabitBaseViewHolder.this.habit.isValid() && HabitBaseViewHolder.this.habit.isSharedPreview()){
                            EShareUIUtils.showThisIsAPreviewMessage();
                            return false;
                        } else {
                            return defaultLongClickAction(view);
                        }
                    }
                });
    }

    /**
     * Full padding is used only when the habit has content on the page date and reorder mode is
     * off. An empty habit, or any habit while the adapter reorders, gets the larger empty padding.
     */
    public void loadColorsAndPadding() {
        boolean isEmpty = EHabits.isEmptyAtPageDate(habit, pageDate);
        backgroundColor = getBackgroundColor(habit, isEmpty);
        borderColor = getBorderColor(habit);

        if (!isEmpty && (adapter == null || !adapter.isReorderModeEnabled))
            setPaddingForFull();
        else
            setPaddingForEmpty();
    }

    /**
     * The top inset is the difference of the two paddings; with the field defaults of 50 and 10
     * this gives left 50, top 40, right 50, bottom 50.
     */
    public void setPaddingForEmpty() {
        if (tvTitle != null)
            tvTitle.setPadding(paddingEmpty, paddingEmpty - paddingFull, paddingEmpty, paddingEmpty);
    }

    /**
     * No top inset, since the card's content follows the title directly.
     */
    public void setPaddingForFull() {
        if (tvTitle != null)
            tvTitle.setPadding(paddingFull, 0, paddingFull, paddingFull);
    }

    /**
     * True when the row sits in a history adapter or was built standalone with the history flag.
     */
    public boolean isHistory() {
        return (adapter != null && adapter instanceof HabitHistoryAdapter) || isOnHistory;
    }

    /**
     * When the holder's adapter is a history adapter, this reports whether that adapter highlights
     * a single page date; otherwise it falls back to the standalone history flag.
     */
    public boolean isHistoryWithSingleItemHighlighted() {
        HabitHistoryAdapter adapter = Cast.object(this.adapter, HabitHistoryAdapter.class);

        if (adapter != null) {
            return adapter.highlightPageDate != null;
        }
        return isOnHistory;
    }

    /**
     * Returns true when editing must stop. The premium lock is checked first and shows its own
     * prompt; a valid shared preview shows a message instead. A null habit always returns false
     * without reaching the premium check.
     */
    public static boolean lockHabitEditingIfNeeded(Activity activity, EResource habit) {
        if (habit != null) {
            if (PremiumUtils.showPremiumLock(activity)) {
                return true;
            }
            if (habit.isValid() && habit.isSharedPreview()) {
                EShareUIUtils.showThisIsAPreviewMessage();
                return true;
            }
        }
        return false;
    }

    /**
     * Only a valid habit lacking edit permission is refused, with a message; null or invalid
     * habits count as allowed.
     */
    public static boolean isContentEditingAllowed(Activity activity, EResource habit) {
        if (habit != null && habit.isValid() && !habit.isEditAllowed()) {
            EShareUIUtils.showCantEditMessage();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ignores container, related and mode and rebinds with the date already stored.
     */
    @Override
    public void setContent(int position, EResource container, EResource habit, EResource related, int mode) {
        // Only used when the holder is not driven by an adapter
        if (adapter == null) {
            setContent(position, habit, pageDate);
        }
    }

    public void setBackgroundColor(int color) {
        cardView.setCardBackgroundColor(color);
    }

    /**
     * A null color sets both stroke color and width to 0; otherwise the stroke is 2dp wide.
     */
    public void setBorderColor(Integer color) {
        cardView.setStrokeColor(color != null ? color : 0);
        cardView.setStrokeWidth(color != null ? (int) UIUtils.convertDpToPixel(mActivity, 2f) : 0);
    }

    public void setTitle(int resId) {
        setTitle(Strings.get(resId));
    }

    /**
     * Null hides the view, so calling setTitle(null) removes the title row instead of showing
     * empty text.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
    }

    public void setOutTitle(int resId) {
        setOutTitle(Strings.get(resId));
    }

    public void setOutTitle(String title) {
        tvOutTitle.setText(title);
        tvOutTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
    }

    public void setSubtitle(int resId) {
        setSubtitle(Strings.get(resId));
    }

    /**
     * A visible subtitle always switches the title to full padding.
     */
    public void setSubtitle(String subtitle) {
        tvSubtitle.setText(subtitle);
        tvSubtitle.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        if (subtitle != null) {
            setPaddingForFull();
        }
    }

    /**
     * The card frame and the image share one visibility. Clearing the image also checks whether
     * the blank-sheet placeholder should appear.
     */
    public void setStatusImage(Drawable image) {
        int visibility = image != null ? View.VISIBLE : View.GONE;

        if (cvCardImage != null) {
            cvCardImage.setVisibility(visibility);
        }
        if (ivStatusImage != null) {
            ivStatusImage.setImageDrawable(image);
            ivStatusImage.setVisibility(visibility);
            if (image == null) {
                showSubtitleBlankSheetIfNeeded();
            }
        }
    }

    /**
     * Shown only for a valid habit with zero contents; invalid or null habits leave the subtitle
     * as it is.
     */
    public void showSubtitleBlankSheetIfNeeded() {
        if (habit != null && habit.isValid() && Lists.size(habit.getContents()) == 0) {
            showSubtitleBlankSheet();
        }
    }

    /**
     * History rows use their own placeholder text instead of the list text.
     */
    public String getBlankSheetText() {
        String text = Strings.get(R.string.habitListItemBlanksheet);
        return isHistory() ? Strings.get(R.string.habitHistoryListItemBlanksheet) : text;
    }

    /**
     * Checked in order: a history row with a highlighted date always shows the placeholder, and an
     * invalid habit or one with contents hides it; the rest show it. habit must be non-null here.
     */
    public void showOrHideSubtitleBlankSheetIfNeeded() {
        if (isHistoryWithSingleItemHighlighted())
            showSubtitleBlankSheet();
        else if (!habit.isValid() || Lists.size(habit.getContents()) > 0)
            hideSubtitleBlankSheet();
        else
            showSubtitleBlankSheet();
    }

    /**
     * The placeholder replaces the row's content, so the container, image row, text and status
     * image are hidden with it.
     */
    public void showSubtitleBlankSheet() {
        setSubtitle(getBlankSheetText());

        if (layoutContainer != null)
            layoutContainer.setVisibility(View.GONE);
        if (imagesRowViewHolder != null)
            imagesRowViewHolder.setVisibility(View.GONE);
        if (tvText != null)
            tvText.setVisibility(View.GONE);
        if (ivStatusImage != null)
            ivStatusImage.setVisibility(View.GONE);
    }

    public void hideSubtitleBlankSheet() {
        setSubtitle(null);
    }

    /**
     * Uses the row height, which subclasses can change by overriding habitRowHeight.
     */
    public void addToHorizontalStackView(View view) {
        addToHorizontalStackView(view, habitRowHeight());
    }

    /**
     * Each added view gets weight 1, and the container's weight sum is set to its child count, so
     * columns share the width equally. For example, adding a third view makes the sum 3, and each
     * column takes one third.
     */
    public void addToHorizontalStackView(View view, int height) {
        setHorizontalStackView(height);
        Views.setLinearLayoutWeight(view, 0, height, 1f);
        layoutContainer.addView(view);

        updateWeightSum();

        layoutContainer.setVisibility(View.VISIBLE);
    }

    public void setHorizontalStackView(int height) {
        layoutContainer.setOrientation(LinearLayout.HORIZONTAL);
        Views.setFrame(layoutContainer, null, height);
    }

    /**
     * An empty container still gets a sum of 1 rather than 0.
     */
    public void updateWeightSum() {
        int weightSum = layoutContainer.getChildCount();
        if (weightSum <= 0)
            weightSum = 1;
        layoutContainer.setWeightSum(weightSum);
    }

    public void addToVerticalStackView(View view) {
        setVerticalStackView();
        layoutContainer.addView(view);
        layoutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * -2 matches Android's WRAP_CONTENT, and a weight sum of 0 makes LinearLayout fall back to
     * adding up the children's weights.
     */
    public void setVerticalStackView() {
        layoutContainer.setOrientation(LinearLayout.VERTICAL);
        Views.setFrame(layoutContainer, null, -2);
        layoutContainer.setWeightSum(0);
    }

    /**
     * Reads backgroundColor and borderColor, so it must follow loadColorsAndPadding. Text on the
     * card uses a contrast color and its half-transparent value variant, while the out-title sits
     * outside the card and keeps the theme tint.
     */
    public void loadUITheme() {
        setLeftActionIcon(getLeftActionIcon());
        setRightActionIcon(getRightActionIcon());

        tintColor = getTintColorFromBG(backgroundColor);
        valueColor = getValueColorFromBG(backgroundColor);

        setBackgroundColor(backgroundColor);
        setBorderColor(borderColor);

        tvOutTitle.setTextColor(ETheme.tintColor);
        tvTitle.setTextColor(tintColor);
        tvSubtitle.setTextColor(valueColor);
        if (tvText != null) tvText.setTextColor(tintColor);
    }

    /**
     * Overridable; the stack helpers and the default height of horizontal children use it.
     */
    public int habitRowHeight() {
        return DEFAULT_HEIGHT_PX;
    }

    /**
     * Stays disabled until something re-enables it, such as unlockReloadDataWithDelay.
     */
    public void lockReloadData() {
        if (adapter != null)
            adapter.setReloadDataEnabled(false);
    }

    /**
     * Disables reloads at once and re-enables them on the main queue after
     * ACTIONS_ANIMATIONS_DURATION. The delayed task reads the adapter field when it runs.
     */
    public void unlockReloadDataWithDelay() {
        if (adapter == null)
            return;

        adapter.setReloadDataEnabled(false);
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                adapter.setReloadDataEnabled(true);
            }
        }, ACTIONS_ANIMATIONS_DURATION);
    }

    /**
     * First entry of the page-date contents.
     */
    public EResource getContentForPageDate() {
        return Lists.first(getContentsForPageDate());
    }

    public RealmResults<EResource> getContentsForPageDate() {
        return EHabits.getContentsForPageDate(habit, pageDate);
    }

    /**
     * Starts from a fresh result set on the activity's database, which is returned unchanged when
     * the habit is null or invalid, so callers still get a result object.
     */
    public RealmResults<EResource> getContentsForPageDateForElementAt(int elementIndex) {
        RealmResults<EResource> contents = DBManager.newRealmResults(mActivity.getDB(), EResource.class);

        if (habit != null && habit.isValid())
            contents = EHabits.getContentsForPageDateForElementAtIndex(habit, pageDate, elementIndex);

        return contents;
    }

    public String getTitleFromElement(EResource element) {
        return HabitsTitlesManager.getTitleFromElement(element);
    }

    /**
     * Falls back to a generic done icon for the element's index when the icon manager has none.
     */
    public Drawable getIconForElement(EResource element, int elementIndex) {
        Drawable icon = HabitIconsManager.getIconForElement(element, elementIndex);
        if (icon == null)
            icon = Icons.done(elementIndex, AgendaIcons.Habits.SIZE);
        return icon;
    }

    /**
     * Zero for a null or invalid habit.
     */
    public int elementsCount() {
        if (habit != null && habit.isValid())
            return Lists.size(habit.getElements());

        return 0;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    /// default actions and click to open the history page
    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void leftAction() {
        // to implement in child
    }

    /**
     * In history a tap runs leftAction, which is empty here unless a subclass fills it in.
     * Elsewhere it opens the history screen for a valid habit, passing the tapped view along.
     */
    public void defaultAction(View view) {
        if (isHistory()) {
            leftAction();
        } else {
            if (habit != null && habit.isValid()) {
                HabitHistoryActivity.start(mActivity, habit.getId(), view);
            }
        }
    }

    /**
     * Always consumes the long press: history rows run rightAction and other rows run leftAction.
     */
    public boolean defaultLongClickAction(View view) {
        if (isHistory()) {
            rightAction();
            return true;
        } else {
            leftAction();
            return true;
        }
    }

    /**
     * The editing lock is checked first, so locked or preview habits get a message and no menu.
     * History rows show their options and other rows show the content menu for the page date.
     */
    @Override
    public void rightAction() {
        if (lockHabitEditingIfNeeded(mActivity, habit))
            return;

        if (isHistory()) {
            showHistoryMoreOptions();
        } else {
            ContentMenu menu = new ContentMenu(mActivity, null, habit);
            menu.showForHabit(pageDate, false, null, null, null);
        }
    }

    /**
     * True here, so the base holder deletes straight away; subclasses returning false get the
     * action sheet instead.
     */
    public boolean showDeleteOnlyOnHistoryMoreOptions() {
        return true;
    }

    public void showHistoryMoreOptions() {
        if (showDeleteOnlyOnHistoryMoreOptions()) {
            HabitEditorManager.deleteContentsByPageDate(mActivity, habit, pageDate, null);
            return;
        }

        // Subclass long-press items come first, then Delete, in a sheet titled with the page date.
        List<CustomPopupMenu.Item> actions = new ArrayList<>();
        actions.addAll(longPressActions());

        actions.add(new CustomPopupMenu.Item(Strings.get(R.string.delete), new Runnable() {
            @Override
            public void run() {
                HabitEditorManager.deleteContentsByPageDate(mActivity, habit, pageDate, null);
            }
        }));

        CustomActionSheet popup = new CustomActionSheet();
        popup.show(mActivity, MSDate.fromUTC(pageDate).toStringOrToday(), new ArrayList<>(actions));
    }

    /**
     * Drawn in white while onboarding is in progress, otherwise in the theme tint.
     */
    @Override
    public Drawable getLeftActionIcon() {
        int tintColor = ETheme.tintColor;
        if (OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS) {
            tintColor = Color.WHITE;
        }
        return Icons.add(tintColor, AgendaIcons.Habits.SIZE);
    }

    public List<CustomPopupMenu.Item> longPressActions() {
        return new ArrayList<>();
    }

    public List<CustomPopupMenu.Item> customRightActions() {
        return new ArrayList<>();
    }

    /**
     * The completion always runs: right away for a null or invalid habit, otherwise on the UI
     * thread after the background write finishes and the habit's Realm is refreshed.
     */
    public void fillContentsIfNeeded(Runnable completion) {
        if (habit != null && habit.isValid()) {
            // Only the id crosses into the background transaction, since Realm objects are
            // confined to the thread that loaded them.
            String id = habit.getId();
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm bgRealm) {
                    new EHabitTemplateDAO().fillContents(bgRealm, id, pageDate);
                }

                @Override
                public void onComplete() {
                    super.onComplete();

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Refreshing makes the contents written by the background transaction
                            // visible to this thread's habit.
                            if (habit != null && habit.getRealm() != null)
                                habit.getRealm().refresh();

                            if (completion != null) {
                                completion.run();
                            }
                        }
                    });
                }
            });
        } else {
            if (completion != null) {
                completion.run();
            }
        }
    }

    /**
     * Action and album habits split by whether they show multiple values; for example, a
     * single-value album gives 103. choice and log have one code each, and an unknown or null type
     * or an invalid habit gives 107. The habit must be non-null.
     */
    public static int getItemViewType(EResource habit) {
        if (habit.isValid() && habit.getType() != null) {
            switch (habit.getType()) {
                case "action":
                    return EHabits.isMultipleValuesHabitInUI(habit) ? 102 : 101;

                case "album":
                    return EHabits.isMultipleValuesHabitInUI(habit) ? 104 : 103;

                case "choice":
                    return 105;

                case "log":
                    return 106;

                default:
                    return 107;
            }
        }
        return 107;
    }

    /**
     * Codes 101 and 105 share the single layout, 102, 104 and 107 share the multiple layout, and
     * any other code returns null.
     */
    public static Integer getLayoutRes(int viewType) {
        switch (viewType) {
            case 101:
                return R.layout.editor_list_item_habit_single;
            case 102:
                return R.layout.editor_list_item_habit_multiple;
            case 103:
                return R.layout.editor_list_item_habit_multiple_horizontal_photos;
            case 104:
                return R.layout.editor_list_item_habit_multiple;
            case 105:
                return R.layout.editor_list_item_habit_single;
            case 106:
                return R.layout.editor_list_item_habit_log;
            case 107:
                return R.layout.editor_list_item_habit_multiple;
            default:
                return null;
        }
    }

    /**
     * True exactly for the codes getLayoutRes maps, 101 to 107.
     */
    public static boolean canBe(int viewType) {
        return getLayoutRes(viewType) != null;
    }

    /**
     * Same codes as getLayoutRes; any other code falls back to the base holder.
     */
    public static HabitBaseViewHolder getViewHolder(BaseActivity activity, View view, int viewType) {
        switch (viewType) {
            case 101:
            case 102:
                return new HabitActionViewHolder(activity, view);
            case 103:
            case 104:
                return new HabitAlbumViewHolder(activity, view);
            case 105:
                return new HabitChoiceViewHolder(activity, view);
            case 106:
                return new HabitLogViewHolder(activity, view);
            case 107:
                return new HabitPlannerViewHolder(activity, view);
            default:
                return new HabitBaseViewHolder(activity, view);
        }
    }

    /**
     * Onboarding overrides everything. Planners keep the item background, empty habits use the
     * page background, and others use the habit's own color, falling back to the item background.
     */
    public static int getBackgroundColor(EResource habit, boolean isEmpty) {
        if (OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS){
            return Colors.get(R.color.white_50_transparent);
        }
        if (habit != null && habit.isValid()) {
            if (EHabits.isPlanner(habit)) {
                return ETheme.itemBackgroundColor;
            } else if (isEmpty) {
                return ETheme.backgroundColor;
            } else {
                return habit.getUIColor(ETheme.itemBackgroundColor);
            }
        } else {
            return ETheme.backgroundColor;
        }
    }

    /**
     * Unlike the background, there is no empty check, so an empty habit keeps its colored border
     * on a plain background. A null or invalid habit gives null, meaning no stroke.
     */
    public static Integer getBorderColor(EResource habit) {
        if (OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS){
            return Colors.get(R.color.white_50_transparent);
        }
        if (habit != null && habit.isValid()) {
            if (EHabits.isPlanner(habit)) {
                return ETheme.itemBackgroundColor;
            } else {
                return habit.getUIColor(ETheme.itemBackgroundColor);
            }
        } else {
            return null;
        }
    }

    /**
     * Color of the element selected for the page date, or null when there is no element or it has
     * no color.
     */
    public static Integer getColorForFirstElement(EResource habit, long pageDate) {
        EResource element = EHabits.getSelectedContentElement(habit, pageDate);
        if (element != null) {
            Integer color = HabitColorsManager.getColorForElement(element);

            if (color != null)
                return color;
        }
        return null;
    }

    public static int getTintColor(EResource habit, boolean isEmpty) {
        return getTintColorFromBG(getBackgroundColor(habit, isEmpty));
    }

    public static int getTintColorFromBG(int bgColor) {
        return Colors.getContrastColor(bgColor);
    }

    public static int getValueColor(EResource habit, boolean isEmpty) {
        return getValueColorFromBG(getBackgroundColor(habit, isEmpty));
    }

    /**
     * The tint color at half alpha, used for subtitles.
     */
    public static int getValueColorFromBG(int bgColor) {
        return Colors.adjustAlpha(getTintColorFromBG(bgColor), 0.5f);
    }

    /**
     * Defaults to history mode.
     */
    public static HabitBaseViewHolder getViewHolderForPageDate(BaseActivity activity, EResource habit, long pageDate) {
        return getViewHolderForPageDate(activity, habit, pageDate, true);
    }

    /**
     * Inflates the layout for the habit's type, creates the matching subclass and binds it with no
     * adapter, so the history flag is the only source of history mode.
     */
    public static HabitBaseViewHolder getViewHolderForPageDate(BaseActivity activity, EResource habit, long pageDate, boolean isOnHistory) {
        int viewType = HabitBaseViewHolder.getItemViewType(habit);
        Integer layout = HabitBaseViewHolder.getLayoutRes(viewType);
        if (layout != null) {
            HabitBaseViewHolder baseViewHolder = HabitBaseViewHolder.getViewHolder(activity, Views.get(activity, layout), viewType);
            // The flag is assigned before setContent, so the titles and colors it binds already
            // follow it.
            baseViewHolder.isOnHistory = isOnHistory;
            baseViewHolder.setContent(0, habit, pageDate);
            return baseViewHolder;
        } else {
            return null;
        }
    }
}
