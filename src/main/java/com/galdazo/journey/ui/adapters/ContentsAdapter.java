/*
 * Binds a Realm-backed list of EResource rows to a RecyclerView, choosing a view type, layout and
 * view holder for each kind of resource, and adds drag-to-reorder and two-way swipe actions.
 * getAdvancedAdapter must run before the list is used: it wraps this adapter in drag, swipe and
 * header/footer adapters and attaches the managers, and onDestroyView releases them. Binding
 * resolves references to their target content and parent, then sets the click, long-click,
 * drag-handle and swipe limits on the holder. A finished drag goes to onItemMoved, which maps the
 * position into the unfiltered contents and writes the move either to the local database or to the
 * server. The refreshList and isClosingActions flags carry one-shot state between these callbacks,
 * and transfer and preference listeners refresh rows when outside events arrive.
 */
package com.galdazo.journey.ui.adapters;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.galdazo.journey.R;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.galdazo.journey.ui.cells.editor.ImageItemViewHolder;
import com.galdazo.journey.ui.cells.editor.InvalidObjectItemViewHolder;
import com.galdazo.journey.ui.cells.editor.LinkItemViewHolder;
import com.galdazo.journey.ui.cells.editor.ProjectItemViewHolder;
import com.galdazo.journey.ui.cells.editor.TaskItemViewHolder;
import com.galdazo.journey.ui.cells.editor.TaskListItemViewHolder;
import com.galdazo.journey.ui.cells.editor.TextItemViewHolder;
import com.galdazo.journey.ui.cells.editor.UnknownResourceItemViewHolder;
import com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder;
import com.galdazo.journey.ui.cells.habit.template.HabitTemplateViewHolder;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContentDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.adapters.BaseDBAdapter;
import io.edo.ui.support.ViewUtils;
import io.edo.ui.utils.Transfers;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.utils.eLog;
import io.edo.utils.Cast;
import io.edo.utils.Lists;
import io.edo.utils.UpdatesManager;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

/**
 * Rows come from the base class's mItems; mOriginalContents is a second, unfiltered result set
 * used only to translate positions when reordering and for indexOf with ignoreStatus. Drag and
 * swipe callbacks from the advanced RecyclerView library arrive here because this class implements
 * both item adapter interfaces.
 */
public class ContentsAdapter extends BaseDBAdapter<EResource, BaseEditorViewHolder>
        implements DraggableItemAdapter<BaseEditorViewHolder>,
        SwipeableItemAdapter<BaseEditorViewHolder> {
    /**
     * Codes 0 to 9 cover editor content and their references. Codes 100 and up are habit types
     * whose holders and layouts come from HabitBaseViewHolder. The negative codes mark rows that
     * could not be classified.
     */
    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_TASK = 1;
    public static final int VIEW_TYPE_TASK_REFERENCE = 2;
    public static final int VIEW_TYPE_IMAGE = 3;
    public static final int VIEW_TYPE_NOTE_REFERENCE = 4;
    public static final int VIEW_TYPE_TASKLIST = 5;
    public static final int VIEW_TYPE_TASKLIST_REFERENCE = 6;
    public static final int VIEW_TYPE_LINK = 7;
    public static final int VIEW_TYPE_PROJECT = 8;
    public static final int VIEW_TYPE_PROJECT_REFERENCE = 9;
    public static final int VIEW_TYPE_HABIT_TEMPLATE = 100;
    public static final int VIEW_TYPE_HABIT_ACTION_SINGLE = 101;
    public static final int VIEW_TYPE_HABIT_ACTION_MULTIPLE = 102;
    public static final int VIEW_TYPE_HABIT_ALBUM_SINGLE = 103;
    public static final int VIEW_TYPE_HABIT_ALBUM_MULTIPLE = 104;
    public static final int VIEW_TYPE_HABIT_CHOICE = 105;
    public static final int VIEW_TYPE_HABIT_LOG = 106;
    public static final int VIEW_TYPE_HABIT_PLANNER = 107;
    public static final int VIEW_TYPE_INVALID_OBJECT = -2;
    public static final int VIEW_TYPE_UNKNOWN = -1;
    /**
     * Both flags are handed to each TextItemViewHolder when it is created, so changing them later
     * only affects holders created afterwards.
     */
    boolean limitTextRows = true;
    boolean notesBorders = true;
    public BaseActivity mActivity;
    /**
     * Parent handed to non-reference rows; when it is non-null, reorders are written to the local
     * database, and when it is null they go to the server.
     */
    public EResource mParent;
    public RealmResults<EResource> mOriginalContents;
    /**
     * Passed unchanged to each holder's setContent.
     */
    public int sortBy = -1;
    /**
     * One-shot flag read by processListUpdate: a server move sets it so that the next range
     * notification becomes a full refresh, and processListUpdate then clears it.
     */
    public boolean refreshList = false;
    /**
     * When true, holders show their drag handle and onCheckCanStartDrag lets drags begin; a long
     * click on a non-text row turns it on.
     */
    public boolean isReorderModeEnabled = false;
    /**
     * Read through canReorderItems(); when it is false, setReorderMode forces reorder mode off.
     */
    public boolean canReorderItems = true;
    /**
     * Holds the swipe adapter, which wraps the drag adapter, which wraps this one; it is built in
     * getAdvancedAdapter and released in onDestroyView.
     */
    public RecyclerView.Adapter mWrappedAdapter;
    public RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    public RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    public RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Used for transfer progress lookups and by image holders; onDestroyView sets it to null.
     */
    RecyclerView mRecyclerView;
    /**
     * Set when a bind closes or disables a row's actions. The next left or right swipe-background
     * callback consumes it instead of showing an action container.
     */
    boolean isClosingActions = false;
    /**
     * The lookup and view update are posted to the UI thread because they touch views. The row
     * whose id matches the transfer id receives the progress. The search skips invalid Realm
     * objects and stops at the first matching id.
     */
    Transfers.TransferListener transferListener = new Transfers.TransferListener() {
        @Override
        public void onProgress(String id, Transfers.Info transferInfo) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mItems.size() > 0) {
                            for (int i = 0; i < mItems.size(); i++) {
                                if (mItems.get(i).isValid()) {
                                    String eresourceId = mItems.get(i).getId();
                                    if (id.equals(eresourceId)) {
                                        if (mRecyclerView != null) {
                                            // cellAt gives the holder for position i; progress is
                                            // shown only when that holder is an image holder.
                                            ImageItemViewHolder holder = Cast.object(cellAt(i), ImageItemViewHolder.class);
                                            if (holder != null) {
                                                holder.showProgress(transferInfo);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    };
    /**
     * Any update from AppPreferences triggers a full rebind. This listener is registered only
     * between startResultsObserver and stopResultsObserver.
     */
    UpdatesManager.Listener<Boolean> updatesListener = new UpdatesManager.Listener<Boolean>() {
        @Override
        public void onUpdate(Boolean object) {
            notifyDataSetChanging();
        }
    };
    private EventListener mEventListener;
    private ReorderModeStateListener mReorderModeStateListener;

    /**
     * Registers the transfer listener immediately, keyed by the runtime class name. With this
     * constructor mParent stays null, which sends reorders down the server path.
     */
    public ContentsAdapter(BaseActivity context, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
                           RealmResults<EResource> originalContents, RealmResults<EResource> realmResults) {
        super(recyclerView, realmResults);
        this.mActivity = context;
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        this.mRecyclerView = recyclerView;
        this.mOriginalContents = originalContents;
        setupTransferUI();
    }

    /**
     * Same setup plus a parent. Binding supplies the parent to non-reference rows, and reorders
     * are written to the local database.
     */
    public ContentsAdapter(BaseActivity context, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
                           EResource parent, RealmResults<EResource> originalContents,
                           RealmResults<EResource> contents) {
        this(context, swipeRefreshLayout, recyclerView, originalContents, contents);
        this.mParent = parent;
    }

    @Override
    public int getItemViewType(int position) {
        EResource eResource = itemAt(position);
        return getItemViewType(eResource);
    }

    /**
     * Checks run in a fixed order and the first match wins, so a resource that satisfies several
     * predicates gets the earliest type. For example, a resource that is both a task and a file
     * maps to VIEW_TYPE_TASK. A null or invalidated Realm object gives VIEW_TYPE_INVALID_OBJECT,
     * and a valid one that matches nothing gives VIEW_TYPE_UNKNOWN.
     */
    public int getItemViewType(EResource eResource) {
        if (eResource != null && eResource.isValid()) {
            if (eResource.isTask()) {
                return VIEW_TYPE_TASK;
            }

            if (eResource.isTaskList()) {
                return VIEW_TYPE_TASKLIST;
            }

            if (eResource.isFile()) {
                return VIEW_TYPE_IMAGE;
            }

            if (eResource.isTextContent()) {
                return VIEW_TYPE_TEXT;
            }

            if (eResource.isLink()) {
                return VIEW_TYPE_LINK;
            }

            if (eResource.isProject()) {
                return VIEW_TYPE_PROJECT;
            }

            if (eResource.isHabitTemplate()) {
                return VIEW_TYPE_HABIT_TEMPLATE;
            }

            // Habits get their sub-type code from HabitBaseViewHolder rather than from a constant
            // here.
            if (eResource.isHabit()) {
                return HabitBaseViewHolder.getItemViewType(eResource);
            }

            if (eResource.isTaskReference()) {
                return VIEW_TYPE_TASK_REFERENCE;
            }

            if (eResource.isNoteReference()) {
                return VIEW_TYPE_NOTE_REFERENCE;
            }

            if (eResource.isTaskListReference()) {
                return VIEW_TYPE_TASKLIST_REFERENCE;
            }

            if (eResource.isProjectReference()) {
                return VIEW_TYPE_PROJECT_REFERENCE;
            }
            return VIEW_TYPE_UNKNOWN;
        }
        return VIEW_TYPE_INVALID_OBJECT;
    }

    /**
     * The habit lookup runs first and wins whenever it returns a non-null layout. Only otherwise
     * does the switch apply, and any code it does not list, VIEW_TYPE_UNKNOWN included, falls
     * through to the unknown-resource layout.
     */
    @Override
    public int getLayoutRes(int viewType) {

        Integer layoutRes = HabitBaseViewHolder.getLayoutRes(viewType);
        if (layoutRes != null) {
            return layoutRes;
        }

        switch (viewType) {
            case VIEW_TYPE_TEXT:
                return R.layout.editor_list_item_text;

            case VIEW_TYPE_NOTE_REFERENCE:
                return R.layout.editor_list_item_note_reference;

            // Tasks and task references share one layout and, in getViewHolder, one holder class.
            // Task lists and projects are paired the same way with their references. Text and note
            // references share a holder but not a layout.
            case VIEW_TYPE_TASK:
            case VIEW_TYPE_TASK_REFERENCE:
                return R.layout.editor_list_item_task;

            case VIEW_TYPE_IMAGE:
                return R.layout.editor_list_item_image;

            case VIEW_TYPE_TASKLIST:
                return R.layout.editor_list_item_tasklist;

            case VIEW_TYPE_PROJECT:
                return R.layout.editor_list_item_project;

            case VIEW_TYPE_PROJECT_REFERENCE:
                return R.layout.editor_list_item_project_reference;

            case VIEW_TYPE_TASKLIST_REFERENCE:
                return R.layout.editor_list_item_tasklist_reference;

            case VIEW_TYPE_LINK:
                return R.layout.editor_list_item_link;

            case VIEW_TYPE_INVALID_OBJECT:
                return R.layout.editor_list_item_invalid_object;
            case VIEW_TYPE_HABIT_TEMPLATE:
                return R.layout.list_item_habit_template;
        }
        return R.layout.editor_list_item_unknown_res;
    }

    /**
     * Holder selection mirrors getLayoutRes. Habit codes accepted by HabitBaseViewHolder.canBe are
     * built there, and every code not listed here, VIEW_TYPE_UNKNOWN included, gets an
     * UnknownResourceItemViewHolder.
     */
    @Override
    public BaseEditorViewHolder getViewHolder(View rowItem, int viewType) {
        if (HabitBaseViewHolder.canBe(viewType))
            return HabitBaseViewHolder.getViewHolder(mActivity, rowItem, viewType);

        switch (viewType) {
            case VIEW_TYPE_TEXT:
            case VIEW_TYPE_NOTE_REFERENCE: {
                // Only text holders receive the adapter itself, together with the row-limit and
                // border settings.
                return new TextItemViewHolder(this, rowItem, limitTextRows, notesBorders);
            }

            case VIEW_TYPE_TASK:
            case VIEW_TYPE_TASK_REFERENCE: {
                return new TaskItemViewHolder(mActivity, rowItem);
            }

            // The image holder also receives the RecyclerView.
            case VIEW_TYPE_IMAGE: {
                return new ImageItemViewHolder(mActivity, mRecyclerView, rowItem);
            }

            case VIEW_TYPE_LINK: {
                return new LinkItemViewHolder(mActivity, rowItem);
            }

            case VIEW_TYPE_TASKLIST:
            case VIEW_TYPE_TASKLIST_REFERENCE: {
                return new TaskListItemViewHolder(mActivity, rowItem);
            }

            case VIEW_TYPE_PROJECT:
            case VIEW_TYPE_PROJECT_REFERENCE: {
                return new ProjectItemViewHolder(mActivity, rowItem);
            }

            case VIEW_TYPE_HABIT_TEMPLATE: {
                return new HabitTemplateViewHolder(mActivity, rowItem);
            }

            case VIEW_TYPE_INVALID_OBJECT: {
                return new InvalidObjectItemViewHolder(mActivity, rowItem);
            }

            default: {
                return new UnknownResourceItemViewHolder(mActivity, rowItem);
            }

        }
    }

    /**
     * Null or invalidated rows are skipped without touching the holder.
     */
    @Override
    public void onBindViewHolder(final BaseEditorViewHolder holder, final EResource eResource, int position) {
        if (eResource == null || !eResource.isValid())
            return;

        final EResource content;
        EResource reference;
        EResource mParentResource;

        // A reference row displays its first content. The parent passed to the holder is the
        // resource found by that content's first parent id, or null when the content has none. If
        // the reference has no content, the parent falls back to mParent, but the null content
        // ends the bind below.
        if (eResource.isReference()) {
            EResource workingReference = eResource.getFirstContent();
            if (workingReference != null) {
                String referenceId = workingReference.getParentId(0);
                if (referenceId != null) {
                    // This lookup runs against the activity's database on every bind of a
                    // reference row.
                    EResourceDAO eResourceDAO = new EResourceDAO();
                    mParentResource = eResourceDAO.find(mActivity.getDB(), referenceId);
                } else {
                    mParentResource = null;
                }
            } else {
                mParentResource = mParent;
            }

            reference = eResource;
            content = workingReference;
        } else {
            // Plain rows have no reference and use the adapter's parent.
            reference = null;
            content = eResource;
            mParentResource = this.mParent;
        }

        if (content == null)
            return;

        holder.setContent(position, mParentResource, content, reference, sortBy);

        // Text rows get no listeners. Clearing them matters because a recycled holder may still
        // carry listeners set for an earlier row.
        if (content.isTextContent()) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        } else {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content is checked again at click time because the Realm object may have
                    // been deleted after binding. Image rows open from their image view rather
                    // than from the whole row.
                    if (content.isValid()) {
                        View openView;
                        if (holder instanceof ImageItemViewHolder) {
                            openView = ((ImageItemViewHolder) holder).ivImage;
                        } else {
                            openView = v;
                        }
                        openContent(content, openView);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long click turns reorder mode on and consumes the event. Once reorder mode
                    // is on, it returns false and leaves the long press unconsumed.
                    if (!isReorderModeEnabled) {
                        setReorderMode(true);
                    } else {
                        return false;
                    }
                    return true;
                }
            });
        }

        // Drag state and swipe limits are set on every bind, after setContent, so they match the
        // current reorder mode and the holder's swipe flags. The background is reset to
        // transparent last.
        holder.setDrag(isReorderModeEnabled);

        boolean canSwipe = canShowSwipeActions(holder, eResource, position);

        setDragSwipeValues(holder, content, canSwipe);
        holder.itemView.setBackgroundColor(0);
    }

    public void openContent(EResource content, View v) {
        ContentMenu.open(mActivity, content, v);
    }

    /**
     * Delegates straight to the base class; the range overrides below all go through
     * processListUpdate instead.
     */
    @Override
    public void notifyDataSetChanging() {
        super.notifyDataSetChanging();
    }

    /**
     * Range notifications are routed through processListUpdate so that a pending refreshList turns
     * them into one full refresh.
     */
    @Override
    public void notifyItemRangeInserting(final int positionStart, final int itemCount) {
        processListUpdate(new Runnable() {
            @Override
            public void run() {
                ContentsAdapter.super.notifyItemRangeInserting(positionStart, itemCount);
            }
        });
    }

    @Override
    public void notifyItemRangeChanging(final int positionStart, final int itemCount) {
        processListUpdate(new Runnable() {
            @Override
            public void run() {
                ContentsAdapter.super.notifyItemRangeChanging(positionStart, itemCount);
            }
        });
    }

    @Override
    public void notifyItemRangeRemoving(final int positionStart, final int itemCount) {
        processListUpdate(new Runnable() {
            @Override
            public void run() {
                ContentsAdapter.super.notifyItemRangeRemoving(positionStart, itemCount);
            }
        });
    }

    /**
     * If refreshList is set, it is cleared and a full data-set refresh replaces the given update,
     * which then never runs; otherwise the update runs at once. For example, after a server move
     * sets the flag, a following removal notice for start 2 and count 2 becomes
     * notifyDataSetChanging.
     */
    public void processListUpdate(Runnable update) {
        if (refreshList) {
            refreshList = false;
            notifyDataSetChanging();
        } else {
            update.run();
        }
    }

    @Override
    public int indexOf(String id) {
        return indexOf(id, false);
    }

    /**
     * Builds a probe EResource that holds only the id and passes it to the list's indexOf. With
     * ignoreStatus and a non-empty unfiltered list, the search covers mOriginalContents; otherwise
     * it covers mItems. A miss, or an empty list, yields 0 rather than -1.
     */
    public int indexOf(String id, boolean ignoreStatus) {
        EResource EResource = new EResource();
        EResource.setId(id);
        int indexOf = -1;
        if (ignoreStatus && Lists.size(mOriginalContents) > 0)
            indexOf = mOriginalContents.indexOf(EResource);
        else if (Lists.size(mItems) > 0)
            indexOf = mItems.indexOf(EResource);
        if (indexOf < 0)
            indexOf = 0;
        return indexOf;
    }

    /**
     * While the premium lock is shown, nothing changes and no listener is told. If reordering is
     * not allowed, the mode is forced off without a rebind or a callback. Only the allowed path
     * rebinds every row and notifies the state listener.
     */
    public void setReorderMode(boolean reorder) {
        if (PremiumUtils.showPremiumLock(mActivity))
            return;

        if (canReorderItems()) {
            isReorderModeEnabled = reorder;
            notifyDataSetChanging();
            if (mReorderModeStateListener != null) {
                mReorderModeStateListener.onReorderStateChanged(reorder);
            }
        } else {
            isReorderModeEnabled = false;
        }
    }

    public void setReorderModeStateListener(ReorderModeStateListener reorderModeStateListener) {
        this.mReorderModeStateListener = reorderModeStateListener;
    }

    /**
     * Works out each action container's width to cap the swipe distance. A left swipe reveals the
     * right container, so the left limit is the negated right width and the right limit is the
     * left width.
     */
    private void setDragSwipeValues(BaseEditorViewHolder holder, EResource content,
                                    boolean canShowSwipeActions) {

        if (holder.containerLayout != null) {
            holder.containerLayout.setBackgroundColor(0);
        }

        int rightActionContainerWidth = 0;
        if (holder.llRightActionButtonsContainer != null) {
            // Before the first layout the width reads 0, so it is estimated as the button count
            // times UIUtils.getActioBarHeight. With 3 buttons and a 56 px result, that is 168 px.
            // The right container stays hidden unless this row is left-swiped.
            rightActionContainerWidth = holder.llRightActionButtonsContainer.getWidth();
            if (rightActionContainerWidth == 0)
                rightActionContainerWidth = holder.llRightActionButtonsContainer.getChildCount() * UIUtils.getActioBarHeight(holder.llRightActionButtonsContainer.getContext());
            if (!holder.isLeftSwiped)
                holder.rightActionsContainer.setVisibility(View.INVISIBLE);
        }

        int leftActionContainerWidth = 0;
        // The left container gets the same estimate and stays hidden unless the row is
        // right-swiped.
        if (holder.llLeftActionButtonsContainer != null) {
            leftActionContainerWidth = holder.llLeftActionButtonsContainer.getWidth();
            if (leftActionContainerWidth == 0)
                leftActionContainerWidth = holder.llLeftActionButtonsContainer.getChildCount() * UIUtils.getActioBarHeight(holder.llLeftActionButtonsContainer.getContext());
            if (!holder.isRightSwiped)
                holder.leftActionsContainer.setVisibility(View.INVISIBLE);
        }

        // Swiping is disabled when neither side has any width, or when swipe actions are not
        // allowed; since && binds tighter than ||, either case alone is enough. Both limits and
        // the slide amount go to zero, and isClosingActions is set so that the next
        // swipe-background callback is ignored once.
        if (leftActionContainerWidth <= 0 && rightActionContainerWidth <= 0 || !canShowSwipeActions) {
            isClosingActions = true;
            holder.setProportionalSwipeAmountModeEnabled(true);
            holder.setMaxLeftSwipeAmount(0);
            holder.setMaxRightSwipeAmount(0);
            holder.setSwipeItemHorizontalSlideAmount(0);
        } else {
            // Fixed pixel limits apply here, instead of the proportional mode used when swiping is
            // disabled.
            holder.setProportionalSwipeAmountModeEnabled(false);
            holder.setMaxLeftSwipeAmount(-rightActionContainerWidth);
            holder.setMaxRightSwipeAmount(leftActionContainerWidth);
            int sliding = 0;
            // Keeps an item that was already swiped open across rebinds unless the holder asks to
            // close immediately. A left-swiped item is slid by the negated right container width, a
            // right-swiped one by the left width.
            if (!holder.closeActionsImmediately) {
                if (holder.isLeftSwiped)
                    sliding = -rightActionContainerWidth;
                else if (holder.isRightSwiped)
                    sliding = leftActionContainerWidth;
            }

            // A zero slide means the row is shown closed. Both containers are hidden, and the next
            // swipe-background callback is consumed through isClosingActions.
            if (sliding == 0) {
                isClosingActions = true;
                if (holder.leftActionsContainer != null)
                    holder.leftActionsContainer.setVisibility(View.INVISIBLE);
                if (holder.rightActionsContainer != null)
                    holder.rightActionsContainer.setVisibility(View.INVISIBLE);
            }
            holder.setSwipeItemHorizontalSlideAmount(sliding);
        }
    }

    /**
     * The id comes from the hash of the resource id string, so a row keeps the same id across
     * rebinds, as the stable ids turned on in getAdvancedAdapter expect. Invalid rows fall back to
     * the base class id.
     */
    @Override
    public long getItemId(int position) {
        long id;
        EResource eResource = itemAt(position);
        if (eResource != null && eResource.isValid()) {
            id = eResource.getId().hashCode();
        } else {
            id = super.getItemId(position);
        }
        return id;
    }

    public boolean canReorderItems() {
        return canReorderItems;
    }

    /**
     * Drags start only in reorder mode and only when the touch lands on the drag handle. Touch
     * coordinates are relative to the row, so the container's left and top plus its rounded
     * translation are subtracted. For example, x = 300 with left 16 and translation 10.4 gives an
     * offset of 16 + 10 = 26, so the handle is tested at 274.
     */
    @Override
    public boolean onCheckCanStartDrag(BaseEditorViewHolder holder, int position, int x, int y) {
        if (!isReorderModeEnabled)
            return false;

        if (holder == null) return false;

        View v = holder.containerLayout;
        final int offsetX = v.getLeft() + (int) (v.getTranslationX() + 0.5f);
        final int offsetY = v.getTop() + (int) (v.getTranslationY() + 0.5f);

        return ViewUtils.hitTest(holder.ibDrag, x - offsetX, y - offsetY);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(BaseEditorViewHolder holder, int position) {
        // No limit on the draggable range
        return null;
    }

    /**
     * Positions are not shifted while dragging; the move is applied once, in onItemDragFinished
     * through onItemMoved.
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        //DO NOTHING
    }

    /**
     * Any drop position is accepted.
     */
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    /**
     * Both positions are adapter positions in the displayed list; onItemMoved translates the
     * target into the unfiltered contents.
     */
    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        onItemMoved(fromPosition, toPosition);
    }

    /**
     * Swipes are offered only when canShowSwipeActions allows them and the touch falls inside the
     * holder's swipeable container; otherwise the row cannot be swiped in either direction.
     */
    @Override
    public int onGetSwipeReactionType(BaseEditorViewHolder holder, int position, int x, int y) {
        if (canShowSwipeActions(holder, itemAt(position), position)) {
            if (ViewUtils.hitTest(holder.getSwipeableContainerView(), x, y)) {
                // can swipe both left and right
                return 8194;
            }
        }
        return RecyclerViewSwipeManager.REACTION_CAN_NOT_SWIPE_ANY;
    }

    @Override
    public void onSwipeItemStarted(BaseEditorViewHolder holder, int position) {
        eLog.i("SWIPE_RV", "onSwipeItemStarted");
    }

    /**
     * The neutral background hides both containers. A left or right background shows the container
     * on the opposite side, unless isClosingActions is pending. In that case the flag is cleared
     * and nothing is shown for that one callback.
     */
    @Override
    public void onSetSwipeBackground(BaseEditorViewHolder holder, int position, int type) {
        // this method is called every time when "swipe" is operated
        eLog.i("SWIPE_RV", "onSetSwipeBackground");
        if (type == RecyclerViewSwipeManager.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND) {
            if (holder.rightActionsContainer != null)
                holder.rightActionsContainer.setVisibility(View.INVISIBLE);
            if (holder.leftActionsContainer != null)
                holder.leftActionsContainer.setVisibility(View.INVISIBLE);
        } else if (type == RecyclerViewSwipeManager.DRAWABLE_SWIPE_LEFT_BACKGROUND) {
            if (!isClosingActions) {
                if (holder.rightActionsContainer != null)
                    holder.rightActionsContainer.setVisibility(View.VISIBLE);
            } else
                isClosingActions = false;

        } else if (type == RecyclerViewSwipeManager.DRAWABLE_SWIPE_RIGHT_BACKGROUND) {
            if (!isClosingActions) {
                if (holder.leftActionsContainer != null)
                    holder.leftActionsContainer.setVisibility(View.VISIBLE);
            } else
                isClosingActions = false;
        }
    }

    /**
     * Swiping toward the side that is already open closes the row. For example, a left-swiped row
     * that is then swiped right ends with both flags false, while a closed row swiped right ends
     * right-swiped. Cancelled or other results clear both flags and refresh the row.
     */
    @Override
    public SwipeResultAction onSwipeItem(BaseEditorViewHolder holder, int position, int result) {
        eLog.i("SWIPE_RV", "onSwipeItem");
        switch (result) {
            // swipe right
            case RecyclerViewSwipeManager.RESULT_SWIPED_RIGHT:
                holder.isRightSwiped = !holder.isLeftSwiped;
                holder.isLeftSwiped = false;
                return new SwipeRightResultAction(this, holder, position);
            // swipe left
            case RecyclerViewSwipeManager.RESULT_SWIPED_LEFT:
                holder.isLeftSwiped = !holder.isRightSwiped;
                holder.isRightSwiped = false;
                return new SwipeLeftResultAction(this, holder, position);
            case RecyclerViewSwipeManager.RESULT_CANCELED:
            default:
                holder.isLeftSwiped = false;
                holder.isRightSwiped = false;
                return new EndSwipeAction(this, position);
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Checked before a holder's left action runs when a right swipe completes; here it returns
     * true.
     */
    public boolean canRunLeftAction(int position) {
        return true;
    }

    /**
     * A right swipe reveals the left container, so its completion runs the holder's left action.
     * Left swipes mirror this and run rightAction.
     */
    public void onSwipeRightEnded(BaseEditorViewHolder holder, int position) {
        if (canRunLeftAction(position))
            holder.leftAction();
    }

    public boolean canRunRightAction(int position) {
        return true;
    }

    public void onSwipeLeftEnded(BaseEditorViewHolder holder, int position) {
        if (canRunRightAction(position))
            holder.rightAction();
    }


    /**
     * Used both while binding and when a swipe starts. Returning false zeroes the swipe limits and
     * refuses swipe reactions.
     */
    public boolean canShowSwipeActions(RecyclerView.ViewHolder holder, EResource EResource, int position) {
        return true;
    }

    /**
     * Maps the drop target into the unfiltered contents: the row shown at toPosition is found in
     * mOriginalContents by id, and its index there becomes the new position. For example, if
     * displayed row 1 sits at index 4 of the full list, the move targets 4. If no id matches,
     * toPosition is kept.
     */
    public void onItemMoved(int fromPosition, int toPosition) {
        int itemPosition = toPosition;
        if (mOriginalContents != null && mOriginalContents.size() > 0) {
            for (int i = 0; i < mOriginalContents.size(); i++) {
                EResource itemAt = itemAt(toPosition);
                if (itemAt != null && itemAt.isValid()) {
                    EResource originalItemAt = mOriginalContents.get(i);
                    if (originalItemAt != null && originalItemAt.isValid() && originalItemAt.getId().equals(itemAt.getId())) {
                        itemPosition = i;
                        break;
                    }
                }
            }
        }

        // With a parent, the move is written asynchronously to the local database, using the
        // displayed fromPosition and the mapped target. Without a parent, a server move request is
        // sent and refreshList is set so that the next range update becomes a full refresh. When
        // the request completes, the pull-to-refresh spinner is stopped on the UI thread.
        final EResource eResource = itemAt(fromPosition);
        if (eResource != null) {
            if (mParent != null) {
                final String parentId = mParent.getId();
                final String contentId = eResource.getId();
                final int finalItemPosition = itemPosition;
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        EContentDAO eContentDAO = new EContentDAO();
                        eContentDAO.move(realm, parentId, contentId,
                                fromPosition, finalItemPosition, null);
                    }
                });
            } else {
                refreshList = true;
                EResourceDAO eResourceDAO = new EResourceDAO();
                eResourceDAO.executeAsyncMoveRequest(null, eResource, itemPosition, new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse eResponse) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Builds the adapter to hand to the RecyclerView, and it must run before the list is used.
     * setHasStableIds comes first, before any wrapping or attaching, because RecyclerView rejects
     * that change once the adapter has observers. The method also installs the layout manager, an
     * animator and, below Lollipop, a shadow decoration.
     */
    @Override
    public RecyclerView.Adapter getAdvancedAdapter(RecyclerView.LayoutManager layoutManager) {
        setHasStableIds(true);

        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // While item animations run, vertical scrolling touches are intercepted.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.material_shadow_z3));

        // swipe manager
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();

        //adapter
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(this);
        // The swipe adapter wraps the drag adapter, and onDestroyView releases the whole chain
        // starting from this outermost wrapper.
        mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mWrappedAdapter);

        // Disable the change animation so that swiped items animate back properly.
        final GeneralItemAnimator animator = new DraggableItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // set layout manager
        mRecyclerView.setLayoutManager(layoutManager);

        // set an animator
        mRecyclerView.setItemAnimator(animator);

        if (!supportsViewElevation()) {
            // Lollipop or later has native drop shadow feature. ItemShadowDecorator is not required.
            NinePatchDrawable drawable = (NinePatchDrawable)
                    ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.material_shadow_z1);
            mRecyclerView.addItemDecoration(new ItemShadowDecorator(Objects.requireNonNull(drawable)));
        }

        // NOTE:
        // The initialization order is very important! This order determines the priority of touch event handling.
        //
        // priority: TouchActionGuard > Manager > DecorationDrawable > Adapter
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewSwipeManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
        // The header/footer adapter wraps the swipe-level adapter; it is stored in mFooterAdapter
        // and also returned.
        mFooterAdapter = new BaseAdapterRV.HeaderFooterAdapter(this, mWrappedAdapter);

        return mFooterAdapter;
    }

    public boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Releases the three managers, clears the RecyclerView's animator and adapter, and releases
     * the wrapper chain. Each field is set to null afterwards, so a repeated call skips every
     * step.
     */
    public void onDestroyView() {
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerViewSwipeManager != null) {
            mRecyclerViewSwipeManager.release();
            mRecyclerViewSwipeManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
    }

    /**
     * Registered under the runtime class name, so a subclass registers under its own key.
     */
    public void setupTransferUI() {
        Transfers.addTransferListener(getClass().getName(), transferListener);
    }

    /**
     * The preference listener is active only while results are observed: it is added after the
     * base observer starts and removed after it stops.
     */
    @Override
    public void startResultsObserver(boolean now) {
        super.startResultsObserver(now);
        AppPreferences.addObserver(updatesListener);
    }

    @Override
    public void stopResultsObserver() {
        super.stopResultsObserver();
        AppPreferences.removeObserver(updatesListener);
    }

    /**
     * Set through setEventListener; the swipe result actions read it through the adapter field.
     */
    public interface EventListener {
        void onItemRemoved(int position);

        void onItemPinned(int position);

        void onItemViewClicked(View v, boolean pinned);
    }

    /**
     * Told the new value each time setReorderMode passes both its premium and canReorderItems
     * checks.
     */
    public interface ReorderModeStateListener {
        void onReorderStateChanged(boolean isReorderModeEnabled);
    }

    private interface Swipeable extends SwipeableItemConstants {
    }

    private interface Draggable extends DraggableItemConstants {
    }

    /**
     * Runs after a right swipe settles at its swiped position. onPerformAction triggers the
     * holder's left action through the adapter, and onCleanUp drops the adapter reference held by
     * this action.
     */
    private static class SwipeRightResultAction extends SwipeResultActionMoveToSwipedDirection {
        private ContentsAdapter mAdapter;
        private final int mPosition;
        private boolean mSetPinned;
        private BaseEditorViewHolder mHolder;

        SwipeRightResultAction(ContentsAdapter adapter, BaseEditorViewHolder holder, int position) {
            mAdapter = adapter;
            mPosition = position;
            mHolder = holder;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            mAdapter.onSwipeRightEnded(mHolder, mPosition);
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
            if (mSetPinned && mAdapter.mEventListener != null) {
                mAdapter.mEventListener.onItemPinned(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }

    /**
     * Mirror of the right-swipe action, running the holder's right action after a left swipe.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private ContentsAdapter mAdapter;
        private final int mPosition;
        private boolean mSetPinned;
        private BaseEditorViewHolder mHolder;

        SwipeLeftResultAction(ContentsAdapter adapter, BaseEditorViewHolder holder, int position) {
            mAdapter = adapter;
            mPosition = position;
            mHolder = holder;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            mAdapter.onSwipeLeftEnded(mHolder, mPosition);
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();

            if (mSetPinned && mAdapter.mEventListener != null) {
                mAdapter.mEventListener.onItemPinned(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }

    /**
     * Used for cancelled or unrecognised swipe results. It rebinds just the swiped row, or the
     * whole list when the position is NO_POSITION, so the holder picks up its cleared swipe flags.
     */
    private static class EndSwipeAction extends SwipeResultActionDefault {
        private ContentsAdapter mAdapter;
        private final int mPosition;

        EndSwipeAction(ContentsAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            if (mPosition != RecyclerView.NO_POSITION)
                mAdapter.notifyItemChanging(mPosition);
            else
                mAdapter.notifyDataSetChanging();
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }
}
