/*
 * Builds and shows context menus for one content item (task, text, file, link, project or habit)
 * and carries out the action the user picks. initMenu copies fields from the item and its parent
 * into this object. The get*Actions builders reload the item by contentId, choose which Items to
 * offer from those fields and the fresh record, and the show* methods hand the list to a
 * CustomActionSheet or an anchored CustomPopupMenu. Most actions then run a DBManager transaction,
 * or open a picker or editor, and report back on the UI thread through the single
 * OnCompletedListener with an Actions value and the content id. Static helpers open a resource in
 * its matching editor, remove a reference and refresh events.
 */
package com.galdazo.journey.ui.content_menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.ProjectEditorActivity;
import com.galdazo.journey.app.content_editors.TaskEditorActivity;
import com.galdazo.journey.app.content_editors.TextEditorActivity;
import com.galdazo.journey.app.content_editors.events.EventInfoActivity;
import com.galdazo.journey.app.content_editors.habits.HabitHistoryActivity;
import com.galdazo.journey.app.content_editors.habits.HabitTemplateActivity;
import com.galdazo.journey.app.content_editors.habits.HabitsActivity;
import com.galdazo.journey.app.share.ShareSetupActivity;
import com.galdazo.journey.app.tour.onboarding.OnboardingUIManager;
import com.galdazo.journey.ui.adapters.habits.HabitsAdapter;
import com.galdazo.journey.ui.utils.AgendaUI;
import com.galdazo.journey.ui.utils.ECollectionUIUtils;
import com.galdazo.journey.ui.utils.EProjectsUtils;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.utils.habits.HabitEditorManager;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.BaseServerDAO.WebTransaction;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContentDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EHabits;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ERoutineDAO;
import io.edo.db.EShareDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.ColorPickerDialog;
import io.edo.ui.dialogs.DatePickerDialog;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.dialogs.EdoDialogRadioButton;
import io.edo.ui.dialogs.TimePickerDialog;
import io.edo.ui.pickers.ColorPicker;
import io.edo.ui.utils.CustomActionSheet;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.CustomPopupMenu.Item;
import io.edo.ui.utils.EFileUtils;
import io.edo.ui.utils.EResourceUtils;
import io.edo.ui.utils.EShareUIUtils;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.FileMenu;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.ui.views.tags.UITagsPickerActionSheet;
import io.edo.utils.Cast;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.ExternalApps;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static io.edo.ui.utils.EUIUtils.dialogRetry;
import static io.edo.ui.utils.EUIUtils.isInternetOffDialog;
import static io.edo.utils.Lists.isNotEmpty;
import static io.edo.utils.Lists.newList;
import static io.edo.utils.Strings.copyToClipboard;
import static io.edo.utils.Strings.get;

/**
 * Holds a copy of one item's state, taken by initMenu, and reuses it across menus and actions; the
 * actions refetch the record by contentId rather than keeping an EResource. One instance can be
 * pointed at other content: showForReference calls initMenu again on the referenced item.
 */
public class ContentMenu {

    /**
     * Source of the DB handle, dialogs, loading indicator, snackbars and runOnUiThread for every
     * action below.
     */
    BaseActivity activity;
    // Content
    String contentId;
    /**
     * Read only by the habit rename entry, which requires it to be non-null.
     */
    String contentName;
    String contentType;
    /**
     * Resource kind string such as "edo#task", "edo#text", "edo#project", "edo#habit" or
     * "edo#file"; it selects the menu in getDefaultActions, the branch in switchTo, the snackbar
     * text in dateDidSelect and the collection type in moveToCollection.
     */
    String kind;
    /**
     * Page date in UTC; getCurrentDate converts it to local time before using it.
     */
    Long contentDate;
    /**
     * Local start time; getCurrentDate prefers it over page dates, and dateDidSelect copies its
     * hour and minute onto the newly picked day.
     */
    Long contentStartDate;
    String contentTitle;
    /**
     * A non-null value sends delete to the recurring-occurrence dialog, and getDefaultActions
     * passes it to the task and project builders as their resourceId.
     */
    String recurrenceId;
    // Parent
    String parentId;
    /**
     * Parent's page date in UTC, the last fallback in getCurrentDate.
     */
    Long parentDate;
    /**
     * Kind of the content's first parent; "edo#page" changes the move label and "edo#habit" hides
     * the day and project move entries.
     */
    String parentKind;
    // State
    boolean archived = false;
    /**
     * Doubles as the auto-move flag for goal-of-the-day habits; pin flips it in memory before
     * writing it.
     */
    boolean pinned = false;
    boolean isEditAllowed;
    boolean isDeleteAllowed;
    /**
     * Set by setParent from the parent and replaced by the content's own value when the content is
     * itself a parent resource.
     */
    boolean isShared;
    // Color
    ColorPickerDialog colorPickerDialog;
    /**
     * Last colour chosen through newColorSelected; null after a clear.
     */
    Integer mSelectedColor;
    /**
     * Filled only when the content has a start date, so it keeps whatever value it had before
     * otherwise.
     */
    Long mSelectedStartDate;
    // Managers
    ECollectionUIUtils collectionsUtils;
    /**
     * Assigned each time moveToProject or linkToProject shows the project picker.
     */
    EProjectsUtils projectUIUtils;
    /**
     * Replaced on each popup display by the show* methods.
     */
    CustomPopupMenu customPopupMenu;
    // Listeners
    OnCompletedListener mOnCompletedListener;
    /**
     * Values passed to OnCompletedListener so the caller can tell which action finished, e.g.
     * hideCompleted after the project list toggle or moveToDay after dateDidSelect.
     */
    public enum Actions { delete, archive, pin, moveToDay, clearReminder, switchToText, switchToTask, export, setColor, clearColor, moveToFloatingTasks, duplicate, parentIsChanged, hideCompleted }
    /**
     * Called by the date pickers with a Date built from the picked local milliseconds, after the
     * move or reference has been started.
     */
    public interface DateChangedListener { void onDateChanged(Date newDate); }

    //region Init
    // --------------------------------------------------------------------------------------------
    public ContentMenu(BaseActivity activity, EResource parent, EResource content) {
        // Delegates so that the same setup can be re-run later on an existing instance.
        initMenu(activity, parent, content);
    }

    /**
     * setParent runs first so that, when the content is a parent resource, the content's own
     * shared flag overwrites the parent's. If content is null or no longer valid, only the parent
     * fields change and the content fields keep the values from an earlier call.
     */
    public void initMenu(BaseActivity activity, EResource parent, EResource content) {
        this.activity = activity;
        setParent(parent);
        if (content != null && content.isValid()) {
            this.contentId = content.getId();
            this.contentName = content.getName();
            this.contentTitle = content.getTitle();
            this.contentDate = content.getPageDate();
            this.contentStartDate = content.getLocalStartDate();
            archived = content.isArchived();
            pinned = content.isPinned();
            isEditAllowed = content.isEditAllowed();
            // Deletion rights are computed against the supplied parent, so the same content can
            // allow deletion under one parent and not another.
            isDeleteAllowed = content.isDeleteAllowed(parent);
            this.kind = content.getKind();
            this.contentType = content.getType();
            // Index 0 reads the first parent, the same one used by loadParentForContent and
            // makeReferenceWhenSelectDate.
            parentKind = content.getParentKind(0);
            // Only a content with a start date replaces mSelectedStartDate.
            if (content.hasStartDate()) {
                this.mSelectedStartDate = content.getLocalStartDate();
            }
            this.mSelectedColor = content.getUIColor();
            this.recurrenceId = content.getRecurrenceId();
            if (content.isParentResource()) {
                isShared = content.isSharedParent();
            }
        }
    }

    /**
     * Refetches the record through the activity's DB handle rather than a transaction realm;
     * returns null when there is no id, the record is gone or it is no longer valid, so each
     * caller's null check covers all three cases.
     */
    EResource loadContent() {
        if (contentId != null) {
            EResource freshResource = new EResourceDAO().find(activity.getDB(), contentId);
            if (freshResource != null && freshResource.isValid()) {
                return freshResource;
            }
        }
        return null;
    }
    //endregion

    //region Public Methods
    // --------------------------------------------------------------------------------------------
    public void setParent(EResource parent) {
        if (parent == null) {
            return;
        }
        parentId = parent.getId();
        parentDate = parent.getPageDate();
        isShared = parent.isSharedParent();
    }

    /**
     * Looks up the content's first parent and returns it as found, without a validity check;
     * returns null when the content has no first parent id.
     */
    public EResource loadParentForContent(EResource content) {
        String freshParentId = content.getParentId(0);
        if (freshParentId != null) {
            EResource freshParent = new EResourceDAO().find(activity.getDB(), freshParentId);
            return freshParent;
        }
        return null;
    }

    /**
     * Picks the day a date picker should start on, in order: the local start time as is, else the
     * content's page date converted from UTC, else the parent's page date converted. Example: a
     * task with no start time on a day page gets its page date converted to local; a bare item
     * with neither date and no parent date gives null.
     */
    public Long getCurrentDate() {
        Long date = null;
        if (contentStartDate != null) {
            date = contentStartDate;
        } else if (contentDate != null) {
            date = MSDate.convertUTCDateToLocalDate(contentDate);
        } else if (parentDate != null) {
            date = MSDate.convertUTCDateToLocalDate(parentDate);
        }
        if (date != null) {
            return date;
        }
        return null;
    }
    //endregion

    //region Menus
    // --------------------------------------------------------------------------------------------

    // DEFAULT
    public void show(View fromView, boolean isPopUpMenu) {
        List<Item> defaultContentActions = getDefaultActions(isPopUpMenu);

        if (!isPopUpMenu) {
            CustomActionSheet sheet = new CustomActionSheet();
            sheet.show(activity, contentTitle, new ArrayList<>(defaultContentActions));
        } else {
            customPopupMenu = new CustomPopupMenu();
            KeyboardUtils.closeKeyboard(activity);
            customPopupMenu.show(activity, fromView, defaultContentActions);
        }
    }

    /**
     * Tasks, projects and habits are routed to their own builders, with recurrenceId passed as the
     * resourceId for tasks and projects, and no page date for habits. Every other kind gets the
     * generic list built below, in the order copy, move entries, file or link entries, general
     * entries.
     */
    public List<Item> getDefaultActions(boolean isPopUpMenu) {
        if ("edo#task".equals(kind)) {
            return getTaskActions(recurrenceId, isPopUpMenu);
        }
        if ("edo#project".equals(kind)) {
            return getProjectActions(recurrenceId, isPopUpMenu, null, null);
        }
        if ("edo#habit".equals(kind)) {
            return getHabitActions(null, isPopUpMenu, null, null);
        }

        List<Item> defaultContentActions = new ArrayList<>();

        if ("edo#text".equals(kind)) {
            // The text is reloaded when the entry is tapped, so the clipboard gets the current
            // text rather than the text at menu time.
            defaultContentActions.add(new Item(get(R.string.copy), new Runnable() {
                public void run() {
                    EResource freshResource = loadContent();
                    if (freshResource != null && freshResource.isValid()) {
                        String text = freshResource.getText();
                        copyToClipboard(text);
                        Toasts.show(get(R.string.copiedToClipboard), Toasts.Duration.SHORT);
                    }
                }
            }));
        }

        // Content sitting on a day page is offered a move to another day; other content is offered
        // a move to a day.
        boolean isPageParent = "edo#page".equals(parentKind);

        // Shared content and content under a habit get neither the day move nor the project move.
        if (!isShared && !"edo#habit".equals(parentKind)) {
            defaultContentActions.add(new Item(isPageParent ? R.string.moveToOtherDay : R.string.moveToADay, new Runnable() {
                public void run() {
                    selectDate(null);
                }
            }));

            defaultContentActions.add(new Item(R.string.moveToProject, new Runnable() {
                public void run() {
                    moveToProject();
                }
            }));
        }
        // Files return early with FileMenu's actions, so they skip the link entries and the
        // general entries appended for other kinds.
        EResource freshResource = loadContent();
        if (freshResource != null) {
            if ("edo#file".equals(kind)) {
                defaultContentActions.addAll(new FileMenu(activity).getActions(freshResource, "content"));
                return defaultContentActions;
            }
            defaultContentActions.addAll(ContentMenuItemsManager.getOpenLinkItems(activity, freshResource));
        }

        // resourceId null here, as opposed to the task and project builders, which pass theirs
        // through.
        defaultContentActions.addAll(ContentMenuItemsManager.getGeneralItems(this, null, isPopUpMenu));

        return defaultContentActions;
    }

    // TASK MENU
    public void showForTask(View fromView, String resourceId, boolean isPopUpMenu) {
        showForTask(fromView, resourceId, isPopUpMenu, false);
    }

    /**
     * forceActionSheet shows a sheet even when the list was built for a popup, so the entries stay
     * the shorter popup set.
     */
    public void showForTask(View fromView, String resourceId, boolean isPopUpMenu, boolean forceActionSheet) {
        List<Item> taskActions = getTaskActions(resourceId, isPopUpMenu);

        if (!isPopUpMenu || forceActionSheet) {
            CustomActionSheet sheet = new CustomActionSheet();
            sheet.show(activity, contentTitle, new ArrayList<>(taskActions));
        } else {
            customPopupMenu = new CustomPopupMenu();
            KeyboardUtils.closeKeyboard(activity);
            customPopupMenu.show(activity, fromView, taskActions);
        }
    }

    /**
     * Returns an empty list when the task cannot be reloaded. The popup set holds only
     * move-to-project plus the general entries; the sheet set adds the editor entry, the
     * reschedule entry, tags and move-to-floating. Recurrent tasks, and tasks the user may not
     * edit, get no move, tag or reschedule entries at all.
     */
    public List<Item> getTaskActions(String resourceId, boolean isPopUpMenu) {
        List<Item> taskActions = new ArrayList<>();

        EResource task = null;
        if (contentId != null) {
            task = loadContent();
        }

        if (task != null) {
            boolean isFloatingTask = task.isFloating();
            // These flags read the fresh task's parents, not the parentKind copied by initMenu.
            boolean isLinkedToADay = task.hasParentWithKind("edo#page");
            boolean isChildOfTodoList = task.hasParentWithKind("edo#taskList");
            boolean isChildOfProject = task.hasParentWithKind("edo#project");
            boolean isHabitChild = task.hasParentWithKind("edo#habit");
            if (!isPopUpMenu) {
                taskActions.add(new Item(R.string.editRemindersRecurring, new Runnable() {
                    public void run() {
                        // Opens the full editor with the parent and content ids from initMenu.
                        TaskEditorActivity.start(activity, parentId, contentId, null, null);
                    }
                }));
            }
            if (!task.isRecurrent() && isEditAllowed) {
                taskActions.add(new Item(R.string.moveToProject, new Runnable() {
                    public void run() {
                        moveToProject();
                    }
                }));

                if (!isPopUpMenu) {

                    // Tasks under a habit get no reschedule entry.
                    if (!"edo#habit".equals(parentKind)) {
                        // A task with any known date, or already on a day page, reads "move to
                        // other day"; otherwise a floating task reads "move to a day" and a task
                        // in a list or project reads "link to a day", matching what changeTaskDate
                        // will do.
                        String rescheduleOptionText = getCurrentDate() != null || isLinkedToADay ? get(R.string.moveToOtherDay) : get(isFloatingTask ? R.string.moveToADay : R.string.linkToADay);
                        // Copied into a final local so the anonymous Runnable can capture it.
                        EResource finalTask = task;
                        taskActions.add(new Item(rescheduleOptionText, new Runnable() {
                            public void run() {
                                changeTaskDate(finalTask, null);
                            }
                        }));
                    }
                    taskActions.add(new Item(R.string.tags, new Runnable() {
                        public void run() {
                            editTags();
                        }
                    }));
                    // A task that is already floating is not offered a move to the floating list.
                    if (!isFloatingTask) {
                        taskActions.add(new Item(R.string.moveToFloatingTasks, new Runnable() {
                            public void run() {
                                moveToFloatingTasks();
                            }
                        }));
                    }
                }
            }

            // General entries come last and receive the resourceId, which for a reference menu is
            // the reference's id.
            taskActions.addAll(ContentMenuItemsManager.getGeneralItems(this, resourceId, isPopUpMenu));
        }
        return taskActions;
    }

    // PROJECT MENU
    public void showForProject(View fromView, String resourceId, boolean isPopupMenu, List<Item> actions, ContentListMenu.OnCompletionListener customListener) {
        List<Item> projectActions = getProjectActions(resourceId, isPopupMenu, actions, customListener);

        if (!isPopupMenu) {
            CustomActionSheet sheet = new CustomActionSheet();
            sheet.show(activity, contentTitle, new ArrayList<>(projectActions));
        } else {
            customPopupMenu = new CustomPopupMenu();
            KeyboardUtils.closeKeyboard(activity);
            customPopupMenu.show(activity, fromView, projectActions);
        }
    }

    /**
     * Caller-supplied actions come first, then the completed-tasks toggle, duplicate, export, the
     * section entries and the general entries. Returns at least the duplicate and export entries
     * even when the project cannot be reloaded.
     */
    public List<Item> getProjectActions(String resourceId, boolean isPopUpMenu, List<Item> customActions, ContentListMenu.OnCompletionListener customListener) {
        List<Item> projectActions = new ArrayList<>();

        if (customActions != null) {
            projectActions.addAll(customActions);
        }

        EResource projectResource = loadContent();

        // The toggle is offered only when the project has undone tasks.
        if (projectResource != null && isNotEmpty(projectResource.getTasksUndone())) {
            // The preference value is captured when the menu is built; tapping writes its
            // negation. Example: if completed tasks are hidden, the label reads "show completed
            // tasks" and tapping stores false.
            boolean hideCompletedTasks = AppPreferences.hideProjectsCompletedTasks();
            String hideCompletedTasksTitle = get(hideCompletedTasks ? R.string.showCompletedTasks : R.string.hideCompletedTasks);
            projectActions.add(new Item(hideCompletedTasksTitle, new Runnable() {
                @Override
                public void run() {
                    AppPreferences.setHideProjectsCompletedTasks(!hideCompletedTasks);
                    // The listener gets hideCompleted on the UI thread so the screen can redraw
                    // its list with the new preference.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnCompletedListener != null) {
                                mOnCompletedListener.onCompleted(Actions.hideCompleted, contentId);
                            }
                        }
                    });
                }
            }));
        }

        projectActions.add(new Item(get(R.string.duplicate), new Runnable() {
            public void run() {
                duplicate();
            }
        }));

        projectActions.add(new Item(get(R.string.export), () -> {
            export();
        }));

        projectActions.addAll(ContentMenuItemsManager.getSectionItems(this, isPopUpMenu));
        projectActions.addAll(ContentMenuItemsManager.getGeneralItems(this, resourceId, isPopUpMenu));

        return projectActions;
    }

    // HABIT MENU
    public void showForHabit(Long currentPageDate, boolean isTemplateOrInProjectList, List<Item> actions, ContentListMenu.OnCompletionListener customListener, View fromView) {
        List<Item> habitActions = getHabitActions(currentPageDate, isTemplateOrInProjectList, actions, customListener);

        if (!isTemplateOrInProjectList) {
            CustomActionSheet sheet = new CustomActionSheet();
            sheet.show(activity, contentTitle, new ArrayList<>(habitActions));
        } else {
            customPopupMenu = new CustomPopupMenu();
            KeyboardUtils.closeKeyboard(activity);
            customPopupMenu.show(activity, fromView, habitActions);
        }
    }

    /**
     * Returns an empty list when there is no id or the habit cannot be reloaded. The local
     * isShared hides the field and is taken from the fresh habit, so the notify, share, archive
     * and delete entries below follow the record's current shared state.
     */
    public List<Item> getHabitActions(Long currentPageDate, boolean isTemplateOrInProjectList, List<Item> actions, ContentListMenu.OnCompletionListener customListener) {
        EResource habit;
        boolean isShared = true;
        if (contentId != null) {
            habit = loadContent();
        } else {
            return new ArrayList<>();
        }
        if (habit == null) {
            return new ArrayList<>();
        } else {
            isShared = habit.isSharedParent();
        }
        List<Item> habitActions = new ArrayList<>();
        if (isNotEmpty(actions)) {
            habitActions.addAll(actions);
        }

        // Rename needs both id and name, checked again when tapped.
        if (isEditAllowed) {
            habitActions.add(new Item(get(R.string.rename), new Runnable() {
                public void run() {
                    if (contentId != null && contentName != null) {
                        HabitEditorManager.renameHabit(activity, contentId, contentName);
                    }
                }
            }));
        }

        if (isShared) {
            habitActions.add(new Item(get(R.string.notifyUsersAboutChanges), new Runnable() {
                public void run() {
                    // Asks the server to flag the habit to its members; the result toast is shown
                    // on the UI thread since the callback may arrive off it.
                    new EShareDAO().highlightAsync(habit, new BaseServerDAO.WebTransaction() {
                        @Override
                        public void onComplete(EResponse response) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.isOK()) {
                                        Toasts.show(get(R.string.notificationSentToMembers), Toasts.Duration.SHORT);
                                    } else {
                                        Toasts.show(get(R.string.errorRetry), Toasts.Duration.SHORT);
                                    }
                                }
                            });
                        }
                    });
                }
            }));
        }


        // Planner habits get only the caller's actions, rename, notify and delete, and return
        // before the colour, cue, history, share, export and archive entries.
        boolean isPlanner = EHabits.isPlanner(habit);

        if (isPlanner) {
            // The unbraced if controls only the add below it, as at the other onboarding checks in
            // this method.
            if (!OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS)
                // --------------------------------------------------------------------------------
                habitActions.add(new Item(get(R.string.delete), BottomSheetItem.Style.destructive, new Runnable() {
                    @Override
                    public void run() {
                        delete(isTemplateOrInProjectList);
                    }
                }));
            return habitActions;
        }

        // No colour entry while onboarding is in progress.
        if (!OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS)

            // --------------------------------------------------------------------------------
            habitActions.add(new Item(get(R.string.selectColor), new Runnable() {
                @Override
                public void run() {
                    selectColor(null);
                }
            }));

        EResource habitCue = null;
        // Only the first routine is used as the habit's cue; with no routine the notification
        // entry is skipped.
        habitCue = Lists.first(habit.getRoutines());

        if (isEditAllowed) {
            // --------------------------------------------------------------------------------
            if (habitCue != null) {
                // The label shows the cue's time only when it has a start time and alarms.
                // Example: a cue at 08:30 with alarms gives the notification label followed by "
                // (08:30)"; without alarms the plain label is used.
                Long noticationTime = habitCue.getLocalStartDate();
                String notificationTitleFinal = get(R.string.notification);
                String timeString = noticationTime != null ? new MSDate(noticationTime).getTimeString() : null;
                if (timeString != null && habitCue.hasAlarms()) {
                    notificationTitleFinal = notificationTitleFinal + " (" + timeString + ")";
                }
                EResource finalHabitCue = habitCue;
                habitActions.add(new Item(notificationTitleFinal, new Runnable() {
                    public void run() {
                        String cueId = finalHabitCue.getId();
                        // With no start time the picker starts from the current time.
                        long time = noticationTime != null ? noticationTime : System.currentTimeMillis();
                        TimePickerDialog timePicker = new TimePickerDialog(activity, time, null);
                        timePicker.setDateColorPickerListener(new TimePickerDialog.TimePickerListener() {
                            @Override
                            public void saveButtonClick(int hourOfDay, int minutes) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The new start keeps the day of the old start (or of now)
                                        // and takes the picked hour and minute. Example: an old
                                        // start at 07:15 and a pick of 21:00 gives 21:00 on that
                                        // same day.
                                        new EResourceDAO().updateStartDate(activity.getDB(), cueId, new MSDate(time).withTime(hourOfDay, minutes).toMillis(), null, newList(0L), null);
                                        Toasts.show(get(R.string.allChangesHaveBeenSaved), Toasts.Duration.SHORT);
                                    }
                                });
                                timePicker.dismiss();
                            }

                            @Override
                            public void clearButtonClick() {
                                Toasts.show(get(R.string.removedResourceName, get(R.string.notification)), Toasts.Duration.SHORT);
                                timePicker.dismiss();
                            }
                        });
                        timePicker.show();
                    }
                }));
            }

            // --------------------------------------------------------------------------------
            boolean isGoalOfDay = EHabits.isGoalsOftheDay(habit);
            if (isGoalOfDay) {
                String autoMoveReferenceText = get(!pinned ? R.string.autoMoveUnfinishedTasks : R.string.stopAutoMoveUnfinishedTasks);
                habitActions.add(new Item(autoMoveReferenceText, new Runnable() {
                    public void run() {
                        if (!pinned) {
                            autoMoveReference();
                        } else {
                            stopAutoMoveReference();
                        }
                    }
                }));

                // --------------------------------------------------------------------------------
                if (currentPageDate != null)
                    habitActions.add(new Item(get(R.string.moveUnfinishedTasksToOtherDay), new Runnable() {
                        public void run() {
                            movePendingToDay(currentPageDate);
                        }
                    }));
            }
        }


        // The history entry is added only when Cast.object gives no HabitHistoryActivity for the
        // current activity, i.e. when the user is not already in that screen.
        HabitHistoryActivity habitActivity = Cast.object(activity, HabitHistoryActivity.class);
        if (habitActivity == null) {
            String pastEntries = get(R.string.pastEntries);
            habitActions.add(new Item(get(R.string.history, pastEntries), new Runnable() {
                public void run() {
                    HabitHistoryActivity.start(activity, contentId, null);
                }
            }));
        }

        // --------------------------------------------------------------------------------
        if (isShared) {
            boolean imOwner = habit.imOwner();
            if (imOwner) {
                habitActions.add(new Item(get(R.string.manageShare), new Runnable() {
                    public void run() {
                        shareSetup(null);
                    }
                }));
            } else {
                habitActions.add(new Item(get(R.string.shareInfo), new Runnable() {
                    public void run() {
                        shareSetup(null);
                    }
                }));
            }
        } else {
            if (habit.canBeShared()) {
                habitActions.add(new Item(get(R.string.share), new Runnable() {
                    public void run() {
                        shareSetup(null);
                    }
                }));
            }
        }

        // --------------------------------------------------------------------------------
        habitActions.add(new Item(get(R.string.export), new Runnable() {
            public void run() {
                export();
            }
        }));

        // --------------------------------------------------------------------------------
        if (!OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS)
            if ((isEditAllowed && !isShared) || archived) {
                String habitTitle = habit.getTitle();
                if (habitTitle == null) {
                    habitTitle = get(R.string.habit);
                }
                // The count is built from getHistoryItemsCountForUI. Example: 12 entries on an
                // unarchived habit give the archive label followed by " (12)" in destructive
                // style; an archived habit gets the restore label plus "move to" the upper-cased
                // habits section title in default style.
                String entriesCount = "" +  EHabits.getHistoryItemsCountForUI(habit);
                String moveArchivedItemsOptionText = get(R.string.archive) + " (" + entriesCount + ")";
                String archiveOptionText = archived ? get(R.string.restore) + " " + get(R.string.moveTo, get(R.string.habitsSectionTitle).toUpperCase()) : moveArchivedItemsOptionText;
                String finalHabitTitle = habitTitle;
                habitActions.add(new Item(archiveOptionText, !archived ? BottomSheetItem.Style.destructive : BottomSheetItem.Style.default_, new Runnable() {
                    public void run() {
                        // The premium check runs again when tapped, as archive also does.
                        if (PremiumUtils.showPremiumLock(activity))
                            return;

                        archive(new Runnable() {
                            @Override
                            public void run() {
                                // archive does not change the archived field, so this still holds
                                // the pre-tap state: a habit that was just archived gets a sheet
                                // linking to the archived habits list, a restored one gets
                                // nothing.
                                if (!archived) {
                                    List<BottomSheetItem> actions = new ArrayList<>();
                                    actions.add(new Item(get(R.string.showArchived), new Runnable() {
                                        public void run() {
                                            HabitsActivity.start(activity, HabitsAdapter.ListType.archived);
                                        }
                                    }));
                                    CustomActionSheet sheet = new CustomActionSheet();
                                    sheet.show(activity, finalHabitTitle, actions);
                                }
                            }
                        });
                    }
                }));
            }
        // Delete appears only for archived or shared habits, so an active unshared habit has to be
        // archived before it can be deleted from this menu.
        if ((archived || isShared)) {
            if (!OnboardingUIManager.IS_ONBOARDING_IN_PROGRESS) {
                habitActions.add(new Item(Strings.get(R.string.delete), BottomSheetItem.Style.destructive, new Runnable() {
                    @Override
                    public void run() {
                        delete(isTemplateOrInProjectList);
                    }
                }));
            }
        }
        return habitActions;
    }

    /**
     * Resolves a reference to its first content, points this menu at that content and its parent,
     * then opens the sheet for its type, passing the reference's id as resourceId so the general
     * entries can act on the reference. Does nothing when the reference or its content is missing;
     * a missing parent leaves the parent fields untouched because setParent ignores null.
     */
    public void showForReference(View view) {
        if (contentId != null) {
            EResource referenceToADay = new EResourceDAO().find(activity.getDB(), contentId);
            if (referenceToADay != null) {
                EResource fresh = referenceToADay.getFirstContent();
                if (fresh != null) {
                    EResourceDAO.ParentChild parents = new EResourceDAO().findParent(activity.getDB(), fresh);
                    initMenu(activity, parents.parent, fresh);
                    if (fresh.isTask()) {
                        showForTask(view, referenceToADay.getId(), false);
                    } else if (fresh.isProject()) {
                        showForProject(view, referenceToADay.getId(), false, null, null);
                    } else if (fresh.isHabit()) {
                        showForHabit(null, false, null, null, view);
                    } else {
                        show(view, false);
                    }
                }
            }
        }
    }

    // TASK MENU
    // --------------------------------------------------------------------------------------------
    public void delete(boolean isTemplateOrInProjectList) {
        if (PremiumUtils.showPremiumLock(activity)) {
            return;
        }
        if (!isDeleteAllowed) {
            EShareUIUtils.showCantDeleteMessage();
            return;
        }

        if (contentId != null) {
            if (recurrenceId == null) {
                DBManager.async(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The item is reread inside the transaction to build the confirmation text
                        // from its current title and sharing state.
                        EResource fresh = new EResourceDAO().find(realm, contentId);
                        if (fresh != null) {
                            String content = fresh.getTitle();
                            String doYouReallyWantToRemoveMessage = get(R.string.doYouWantToRemoveName, content != null ? content : "");
                            String removeOptionText = get(R.string.delete);
                            String cancelOptionText = get(R.string.cancel);

                            OnClickListener shareAction = null;

                            // Shared parent resources change the dialog: the owner's positive
                            // button deletes for everyone and the negative button leaves the
                            // resource for this user only; other members see leave wording while
                            // the positive button still runs the delete below.
                            if (fresh.isSharedParent() && fresh.isParentResource()) {
                                if (fresh.imOwner()) {
                                    doYouReallyWantToRemoveMessage = get(R.string.deleteForEveryoneOrOnlyForYou);
                                    removeOptionText = get(R.string.deleteForEveryone);
                                    cancelOptionText = get(R.string.deleteOnlyForMe);
                                    shareAction = new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DBManager.writeAsync(new DBManager.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    new EShareDAO().leaveResource(realm, contentId, null);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (mOnCompletedListener != null) {
                                                                mOnCompletedListener.onCompleted(Actions.delete, contentId);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    };
                                } else {
                                    doYouReallyWantToRemoveMessage = get(R.string.areYouSureToLeave);
                                    removeOptionText = get(R.string.leave);

                                }
                            }

                            // Final copies so the UI-thread Runnable can capture the values chosen
                            // above.
                            String finalDoYouReallyWantToRemoveMessage = doYouReallyWantToRemoveMessage;
                            String finalRemoveOptionText = removeOptionText;
                            String finalCancelOptionText = cancelOptionText;
                            OnClickListener finalShareAction = shareAction;
                            // The dialog is created inside runOnUiThread because its text was
                            // gathered in the async transaction.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EdoDialog dialog = new EdoDialog(activity, false);
                                    dialog.setMessage(finalDoYouReallyWantToRemoveMessage);
                                    dialog.setPositiveButtonText(finalRemoveOptionText);
                                    dialog.setOnPositiveClickListener(new OnClickListener() {
                                        public void onClick(View v) {
                                            DBManager.writeAsync(new DBManager.Transaction() {
                                                @Override
                                                public void execute(Realm realm) {
                                                    new EResourceDAO().delete(realm, contentId);
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (mOnCompletedListener != null) {
                                                                mOnCompletedListener.onCompleted(Actions.delete, contentId);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                    dialog.setNegativeButtonText(finalCancelOptionText);
                                    // Only the owner case sets a negative listener; otherwise the
                                    // negative button gets no listener here.
                                    if (finalShareAction != null) {
                                        dialog.setOnNegativeClickListener(finalShareAction);
                                    }
                                    dialog.setCancelable(true);
                                    dialog.show();
                                }
                            });
                        }
                    }
                });
            } else {
                // Index 0 ("this only") is preselected; isChecked(0) later means delete only this
                // occurrence, otherwise all occurrences.
                EdoDialogRadioButton dialog = new EdoDialogRadioButton(activity, new int[]{R.string.deleteThisOnly, R.string.deleteAllOccurrences}, 0);
                dialog.setTitle(R.string.delete);
                dialog.setPositiveButtonText(R.string.delete);
                dialog.setOnPositiveClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        // When offline, the retry re-runs this same onClick with the same view, so
                        // the choice read from the dialog is taken at retry time.
                        if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
                            public void run() {
                                onClick(view);
                            }
                        }, null)) {
                            return;
                        }
                        boolean shouldRemoveOnlyReference = dialog.isChecked(0);
                        // The loading indicator is dismissed in the server callback, on the UI
                        // thread, before the listener is told.
                        activity.loading.show(R.string.loading, R.string.loading);
                        DBManager.writeAsync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                EResource newParentProject = new EResourceDAO().find(realm, contentId);
                                if (newParentProject != null) {
                                    new ERoutineDAO().deleteRecurring(realm, newParentProject, shouldRemoveOnlyReference, new BaseServerDAO.WebTransaction() {
                                        @Override
                                        public void onComplete(EResponse response) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.loading.dismiss();
                                                    if (mOnCompletedListener != null) {
                                                        mOnCompletedListener.onCompleted(Actions.delete, contentId);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                dialog.setNegativeButtonText(R.string.cancel);
                dialog.show();
            }
        }
    }

    /**
     * Drops the events near relevantDate and fetches them again. Responses with code 303 are not
     * forwarded; every other response reaches transaction, which therefore must not be null.
     */
    public static void refreshEvents(long relevantDate, WebTransaction transaction) {
        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm db) {
                WebTransaction finalTransaction = new WebTransaction() {
                    @Override
                    public void onComplete(EResponse response) {
                        if (response.code != 303) {
                            transaction.onComplete(response);
                        }
                    }
                };
                new EEventDAO().dropAllAndRegetNear(db, relevantDate, finalTransaction);
            }
        });
    }

    /**
     * Does nothing for a null referenceId. The toast names the parent by title, or, without a
     * parent, the agenda section for the child's kind, or an empty string when neither exists.
     */
    public static void removeReference(String referenceId, String resourceId, OnCompletedListener listener) {
        if (referenceId != null) {
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {

                    EResourceDAO resourceDAO = new EResourceDAO();
                    EResourceDAO.ParentChild parents = resourceDAO.findParent(realm, resourceId);
                    String removedFromParentName = "";
                    if (parents.parent != null) {
                        removedFromParentName = parents.parent.getTitle();
                    } else if (parents.child != null) {
                        removedFromParentName = AgendaUI.getSectionNameBy(parents.child.getKind());
                    }
                    // The name is read before the delete, while the parent lookup still sees the
                    // reference.
                    resourceDAO.delete(realm, referenceId);
                    String finalRemovedFromParentName = removedFromParentName;
                    // The toast and listener run synchronously on the main queue, so the
                    // transaction body waits for them before it ends.
                    DispatchQueue.main().sync(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.show(get(R.string.linkRemovedFromParentName, finalRemovedFromParentName), Toasts.Duration.LONG);
                            if (listener != null) {
                                listener.onCompleted(Actions.delete, referenceId);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * For a reference, the info dialog describes the content it points to rather than the
     * reference itself.
     */
    public void info() {
        if (contentId != null) {
            EResource freshResource = new EResourceDAO().find(activity.getDB(), contentId);
            if (freshResource != null) {
                EResource resource = freshResource;
                if (freshResource.isReference() && freshResource.getFirstContent() != null) {
                    resource = freshResource.getFirstContent();
                }
                EResourceUtils.infoDialog(activity, resource);
            }
        }
    }
    // --------------------------------------------------------------------------------------------

    // COMMON ACTIONS
    // --------------------------------------------------------------------------------------------
    public void pin() {
        pin(null);
    }

    /**
     * The in-memory flag is flipped before the write, so the DB update and the toast both see the
     * new state. Example: pinned false becomes true, the record is stored as pinned and the toast
     * uses the "added to" text with the pinned label; a non-null finalMessage replaces that toast.
     */
    public void pin(final String finalMessage) {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        if (contentId != null) {
            this.pinned = !pinned;
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    new EContentDAO().updatePinned(realm, contentId, pinned, null);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnCompletedListener != null) {
                                mOnCompletedListener.onCompleted(Actions.pin, contentId);
                            }
                            if (finalMessage != null) {
                                Toasts.show(finalMessage, Toasts.Duration.SHORT);
                            } else {
                                Toasts.show(get(pinned ? R.string.addedToParentName : R.string.removedResourceName, get(R.string.pinned)), Toasts.Duration.SHORT);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Writes the negation of the archived field but leaves the field unchanged; completionHandler
     * runs on the UI thread before the listener is told.
     */
    public void archive(Runnable completionHandler) {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        if (contentId != null) {
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    new EContentDAO().updateArchived(realm, contentId, !archived, null);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (completionHandler != null) {
                                completionHandler.run();
                            }
                            if (mOnCompletedListener != null) {
                                mOnCompletedListener.onCompleted(Actions.archive, contentId);
                            }
                        }
                    });
                }
            });
        }
    }

    // TASK MENU
    // --------------------------------------------------------------------------------------------
    public void moveToFloatingTasks() {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        if (contentId != null) {
            Runnable runnable = new Runnable() {
                public void run() {
                    moveToFloatingTasks();
                }
            };
            if (isInternetOffDialog(activity, runnable, null))
                return;
            DBManager.writeAsync(new DBManager.Transaction() {
                public void execute(Realm db) {
                    // No target parent, page date 0 and start -1 are passed, the values this class
                    // uses for a move that sets no day and no start time.
                    new EContentDAO().executeAsyncMoveRequest(db, contentId, -1, (String) null, 0L, -1L, null); // TODO: - completion
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is told once the request has been issued inside the
                            // transaction, with no wait for a server result.
                            if (mOnCompletedListener != null) {
                                mOnCompletedListener.onCompleted(Actions.moveToFloatingTasks, contentId);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The connectivity check runs before the id check, so the offline dialog can appear even when
     * there is no id.
     */
    public void duplicate() {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        Runnable runnable = new Runnable() {
            public void run() {
                duplicate();
            }
        };
        if (isInternetOffDialog(activity, runnable, null))
            return;

        if (contentId != null) {
            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    EResource freshResource = new EResourceDAO().find(realm, contentId);
                    if (freshResource != null) {
                        String resourceName = freshResource.getTitle();
                        // The title is read before the copy starts so the success toast can name
                        // it; a failed response shows a retry dialog that starts duplicate over,
                        // including its checks.
                        new EResourceDAO().copyAsync(freshResource, -1, new BaseServerDAO.WebTransaction() {
                            @Override
                            public void onComplete(EResponse response) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (response.isOK()) {
                                            Toasts.show(get(R.string.NAMEduplicated, resourceName), Toasts.Duration.LONG);
                                        } else {
                                            dialogRetry(activity, new Runnable() {
                                                @Override
                                                public void run() {
                                                    duplicate();
                                                }
                                            }, null);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Shows the project picker; a null or invalid selection is ignored.
     */
    public void moveToProject() {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        if (contentId != null) {
            Runnable retryAction = new Runnable() {
                public void run() {
                    moveToProject();
                }
            };
            if (isInternetOffDialog(activity, retryAction, null)) {
                return;
            }
            projectUIUtils = new EProjectsUtils();
            projectUIUtils.showProjects(activity, new EProjectsUtils.OnProjectSelectListener() {
                @Override
                public void onProjectSelected(EResource project) {
                    if (project != null && project.isValid()) {
                        String projectId = project.getId();
                        String projectName = project.getName();
                        DBManager.writeAsync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm db) {
                                // Moves the item under the chosen project with page date 0 and
                                // start -1, then shows a snackbar naming the project when it has a
                                // name.
                                new EContentDAO().executeAsyncMoveRequest(db, contentId, -1, projectId, 0L, -1L, null); // TODO: - completion
                                if (projectName != null) {
                                    activity.showSnackbar(get(R.string.movedTo, projectName), 0);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Unlike moveToProject, adds a reference under the chosen project and leaves the item under
     * its current parent.
     */
    public void linkToProject() {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        if (contentId != null) {
            Runnable retryAction = new Runnable() {
                public void run() {
                    linkToProject();
                }
            };
            if (isInternetOffDialog(activity, retryAction, null))
                return;
            projectUIUtils = new EProjectsUtils();
            projectUIUtils.showProjects(activity, new EProjectsUtils.OnProjectSelectListener() {
                @Override
                public void onProjectSelected(EResource project) {
                    if (project != null && project.isValid()) {
                        String projectId = project.getId();
                        String projectName = project.getName();
                        DBManager.async(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The item is reread inside the transaction; if it is gone nothing
                                // is linked and no snackbar is shown.
                                EResource freshResource = new EResourceDAO().find(realm, contentId);
                                if (freshResource != null) {
                                    new EContentDAO().addReferenceToParent(realm, freshResource, projectId, (BaseServerDAO.WebTransaction) null); // TODO: - completion
                                    if (projectName != null) {
                                        activity.showSnackbar(get(R.string.addedToParentName, projectName), 0);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The collection picker is built for the item's kind; when createWithResourceKind returns null
     * for that kind nothing is shown.
     */
    public void moveToCollection() {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        if (contentId != null) {
            Runnable retryAction = new Runnable() {
                public void run() {
                    moveToCollection();
                }
            };
            if (isInternetOffDialog(activity, retryAction, null)) {
                return;
            }
            collectionsUtils = ECollectionUIUtils.createWithResourceKind(kind);
            if (collectionsUtils != null) {
                collectionsUtils.showCollections(activity, false, false, new ECollectionUIUtils.OnCollectionSelectListener() {
                    // Connectivity is checked again on selection, and the retry re-runs this
                    // callback with the same collection.
                    public void onCollectionSelected(EResource collection) {
                        Runnable runnable = new Runnable() {
                            public void run() {
                                onCollectionSelected(collection);
                            }
                        };
                        if (isInternetOffDialog(activity, runnable, null)) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The move runs as a synchronous transaction posted to the UI
                                // thread, and the snackbar is posted after it.
                                DBManager.sync(new DBManager.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        new EResourceDAO().moveContentToCollection(realm, contentId, collection, null);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.showSnackbar(get(R.string.movedTo, collection.getName()), 0);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }

                    // Choosing no collection moves the item out of any collection by passing null.
                    public void onNoCollectionSelected() {
                        Runnable runnable = new Runnable() {
                            public void run() {
                                onNoCollectionSelected();
                            }
                        };
                        if (isInternetOffDialog(activity, runnable, null)) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DBManager.sync(new DBManager.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        new EResourceDAO().moveContentToCollection(realm, contentId, null, null);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.showSnackbar(get(R.string.movedTo, get(R.string.noCollection)), 0);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }

                    // Selecting "all" does nothing here.
                    @Override
                    public void onAllSelected() {}
                });
            }
        }
    }
    // --------------------------------------------------------------------------------------------

    // Tags
    // --------------------------------------------------------------------------------------------
    public void editTags() {
        // Opens the tag picker for contentId without checking it for null.
        if (PremiumUtils.showPremiumLock(activity))
            return;

        UITagsPickerActionSheet tagsPicker = new UITagsPickerActionSheet(activity);
        tagsPicker.setResourceId(contentId);
        tagsPicker.show();
    }
    // --------------------------------------------------------------------------------------------

    // TEXT MENU
    // --------------------------------------------------------------------------------------------
    public void switchTo() {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        if (contentId != null) {
            if ("edo#text".equals(kind)) {
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        new EContentDAO().switchToTask(realm, parentId, contentId, (BaseServerDAO.WebTransaction) null); // TODO: - completion
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnCompletedListener != null) {
                                    mOnCompletedListener.onCompleted(Actions.switchToTask, contentId);
                                }
                            }
                        });
                    }
                });
            } else if ("edo#task".equals(kind)) {
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        new EContentDAO().switchToText(realm, parentId, contentId, (BaseServerDAO.WebTransaction) null); // TODO: - completion
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnCompletedListener != null) {
                                    mOnCompletedListener.onCompleted(Actions.switchToText, contentId);
                                }
                            }
                        });
                    }
                });
            }
        }
    }
    // --------------------------------------------------------------------------------------------

    // Date
    // --------------------------------------------------------------------------------------------
    public void changeTaskDate(final EResource task, final DateChangedListener dateChangedListener) {
        if (!task.isValid()) {
            return;
        }
        if (makeReferenceWhenSelectDate(task)) {
            referenceToADay(dateChangedListener);
        } else {
            selectDate(dateChangedListener);
        }
    }


    /**
     * True when the task has a first parent and none of its parents is a day page. Example: a task
     * in a project gets a reference; a task with no parent, or one already on a day page, is moved
     * instead.
     */
    public static boolean makeReferenceWhenSelectDate(EResource task) {
        String parentId = task.getParentId(0);
        boolean todolist = parentId == null;
        boolean isLinkedToADay = task.hasParentWithKind("edo#page");
        return (!todolist && !isLinkedToADay);
    }

    /**
     * The picker opens on the start of the day from getCurrentDate, or today when there is none.
     * Connectivity is checked before opening and again after picking; that second retry reopens
     * the picker rather than reapplying the picked date.
     */
    public void selectDate(final DateChangedListener dateChangedListener) {
        if (PremiumUtils.showPremiumLock(activity))
            return;
        Runnable runnable = new Runnable() {
            public void run() {
                selectDate(dateChangedListener);
            }
        };
        if (isInternetOffDialog(activity, runnable, null))
            return;
        long timeInMillis = new MSDate().withTimeAtStartOfDay().toMillis();  //today
        Long currentDate = getCurrentDate();
        if (currentDate != null) {
            timeInMillis = new MSDate(currentDate).withTimeAtStartOfDay().toMillis();
        }
        DatePickerDialog dateDialog = new DatePickerDialog(activity, timeInMillis);
        dateDialog.setDatePickerListener(new DatePickerDialog.DatePickerListener() {
            public void onDatePicked(final long dateInLocalTime) { // Date expressed is local
                Runnable runnable = new Runnable() {
                    public void run() {
                        selectDate(dateChangedListener);
                    }
                };
                if (isInternetOffDialog(activity, runnable, null))
                    return;
                // Keeps the existing start time's hour and minute rather than using the picked
                // time as the start.
                dateDidSelect(dateInLocalTime, false);
                if (dateChangedListener != null) {
                    dateChangedListener.onDateChanged(new Date(dateInLocalTime));
                }
            }
        });
        dateDialog.show();
    }

    /**
     * Moves the item to the page for the picked day. If there is a start time, or useDateAsStart
     * is set, its hour and minute are carried onto the picked day. Example: a start at 09:30 and a
     * pick of another day gives that day at 09:30; with no start, -1 is sent as the start.
     */
    public void dateDidSelect(long dateInLocalTime, boolean useDateAsStart) { // Date expressed is local
        long pageDate = EResource.convertToPageDate(dateInLocalTime);
        long newPageDate = pageDate;
        Long startDate = contentStartDate;
        if (useDateAsStart) {
            startDate = dateInLocalTime;
        }
        long finalStart = -1L;

        if (startDate != null) {
            MSDate startTime = new MSDate(startDate);
            int hour = startTime.get(Calendar.HOUR_OF_DAY);
            int minute = startTime.get(Calendar.MINUTE);
            MSDate targetTime = new MSDate(dateInLocalTime).withTime(hour, minute);
            finalStart = targetTime.toMillis();
        }

        if (contentId != null) {

            long finalFinalStart = finalStart;
            DBManager.writeAsync(new DBManager.Transaction() {

                @Override
                public void execute(Realm db) {
                    // The page date sent is the picked local day converted by convertToPageDate,
                    // and the snackbar reads the same value back through MSDate.fromUTC.
                    new EContentDAO().executeAsyncMoveRequest(db, contentId, -1, (String) null, newPageDate, finalFinalStart, null);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Add reference message
                            if ("edo#task".equals(kind)) {
                                String day = MSDate.fromUTC(newPageDate).toDaysFromNowString();
                                String theTaskWasAddedToName = get(R.string.taskAddedMessage, day);
                                activity.showSnackbar(theTaskWasAddedToName, 0);
                            } else if ("edo#text".equals(kind)) {
                                String day = MSDate.fromUTC(newPageDate).toDaysFromNowString();
                                String theTaskWasAddedToName = get(R.string.noteAddedMessage, day);
                                activity.showSnackbar(theTaskWasAddedToName, 0);
                            } else {
                                String date = MSDate.fromUTC(newPageDate).toDaysFromNowString();
                                String theTaskWasAddedToName = get(R.string.addedToDate, date);
                                activity.showSnackbar(theTaskWasAddedToName, 0);
                            }


                            if (mOnCompletedListener != null) {
                                mOnCompletedListener.onCompleted(Actions.moveToDay, contentId);
                            }
                        }
                    });
                }
            });
        }
    }
    // --------------------------------------------------------------------------------------------

    // Color
    // --------------------------------------------------------------------------------------------
    public void selectColor(View view) {
        // Needs an id, then passes the premium check; the view argument is not used.
        if (contentId == null) {
            return;
        }

        if (PremiumUtils.showPremiumLock(activity))
            return;

        colorPickerDialog = new ColorPickerDialog(activity);
        colorPickerDialog.setColorPickerListener(new ColorPicker.ColorPickerListener() {
            @Override
            public void saveButtonClick(int newColor) {
                newColorSelected(newColor);
            }

            @Override
            public void clearButtonClick() {
                newColorSelected(null);
            }

            @Override
            public void customColorClick(Runnable action) {
                // Custom colours run only through the premium feature gate.
                PremiumUtils.runPremiumFeature(activity, new Runnable() {
                    public void run() {
                        action.run();
                    }
                });
            }
        });
        colorPickerDialog.show();
    }

    /**
     * A colour is stored as hex in an async write and the listener gets setColor; null clears the
     * colour in a direct call on the activity's DB, and no listener call is made for that path.
     */
    public void newColorSelected(Integer color) {
        mSelectedColor = color;
        if (color != null) {
            DBManager.writeAsync(new DBManager.Transaction() {
                @Override
                public void execute(Realm db) {
                    new EContentDAO().updateColor(db, contentId, Colors.toHex(color), (BaseServerDAO.WebTransaction) null); // TODO: - completion
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnCompletedListener != null) {
                                mOnCompletedListener.onCompleted(Actions.setColor, contentId);
                            }
                        }
                    });
                }
            });
        } else {
            new EContentDAO().clearColor(activity.getDB(), contentId, (BaseServerDAO.WebTransaction) null); // TODO: - completion
        }
    }
    // --------------------------------------------------------------------------------------------

    public void shareSetup(View view) {
        // Opens the share setup screen for contentId, passing the view on.
        if (PremiumUtils.showPremiumLock(activity))
            return;

        ShareSetupActivity.start(activity, contentId, view);
    }

    /**
     * Exports the reloaded item with fromSection false, letting EResourceUtils ask for an interval
     * when needed; the listener gets export right after that call returns.
     */
    public void export() {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        EResource freshResource = loadContent();
        if (freshResource != null) {
            boolean fromSection = false;
            EResourceUtils.selectIntervalIfNeededAndShare(activity, freshResource, fromSection);
            if (mOnCompletedListener != null) {
                mOnCompletedListener.onCompleted(Actions.export, contentId);
            }
        }
    }

    /**
     * The current priority preselects the picker; the chosen priority is saved together with the
     * colour string AgendaUI derives from it.
     */
    public void changePriority(int priority) {
        AgendaUI.selectPriority(activity, priority, new CompletionListener<Integer>() {
            @Override
            public void onComplete(Integer newPriority) {
                DBManager.writeAsync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String color = AgendaUI.getPriorityColorString(newPriority);
                        new EContentDAO().updatePriority(realm, contentId, newPriority, color, null);
                    }
                });
            }
        });
    }


    /**
     * The picker opens with no initial date, and it is shown through runPremiumFeature on top of
     * the showPremiumLock check above.
     */
    public void referenceToADay(final DateChangedListener dateChangedListener) {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        DatePickerDialog calendarDialog = new DatePickerDialog(activity, null);
        calendarDialog.setDatePickerListener(new DatePickerDialog.DatePickerListener() {
            public void onDatePicked(long dateInMillis) { // Date expressed is local
                referenceDateDidSelect(dateInMillis, null);
                if (dateChangedListener != null) {
                    dateChangedListener.onDateChanged(new Date(dateInMillis));
                }
            }
        });
        PremiumUtils.runPremiumFeature(activity, new Runnable() {
            @Override
            public void run() {
                calendarDialog.show();
            }
        });
    }

    /**
     * Adds a reference to the item on the page for the picked day, with a success toast whose
     * label names the item's type. completion runs inside the async transaction after the toast is
     * posted, not on the UI thread, and only when the item was found.
     */
    public void referenceDateDidSelect(long dateInLocalTime, Runnable completion) {
        long newPageDate = EResource.convertToPageDate(dateInLocalTime);
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                EResource contentToBeReferenced = new EResourceDAO().find(realm, contentId);
                if (contentToBeReferenced != null) {
                    String newReferenceText = "";
                    if (contentToBeReferenced.isTextContent()) {
                        newReferenceText = get(R.string.snippet);
                    } else if (contentToBeReferenced.isTaskList()) {
                        newReferenceText = get(R.string.todoList);
                    } else if (contentToBeReferenced.isTask()) {
                        newReferenceText = get(R.string.task);
                    } else if (contentToBeReferenced.isProject()) {
                        newReferenceText = get(R.string.project);
                    } else if (contentToBeReferenced.isHabit()) {
                        newReferenceText = get(R.string.project);
                    }
                    new EPageDAO().addReferenceToPage(realm, contentToBeReferenced, newPageDate, null);

                    String contentName = newReferenceText;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasts.show(Toasts.Theme.SUCCESS, get(R.string.contentNameLinkedToDayName, contentName, new MSDate(dateInLocalTime).toString()), Toasts.Duration.SHORT);
                        }
                    });

                    if (completion != null) {
                        completion.run();
                    }
                }
            }
        });
    }


    /**
     * Starts auto-move by flipping the pinned flag, behind the premium gate, with an "activated"
     * toast.
     */
    public void autoMoveReference() {
        PremiumUtils.runPremiumFeature(activity, new Runnable() {
            @Override
            public void run() {
                pin(get(R.string.activated));
            }
        });
    }

    /**
     * Stops auto-move by flipping the pinned flag back, with a "disabled" toast and no premium
     * gate.
     */
    public void stopAutoMoveReference() {
        pin(get(R.string.disabled));
    }

    /**
     * The picker opens on the source page's day converted to local time. After a pick and a
     * connectivity check, the habit's unfinished tasks are moved from fromPageDate to the picked
     * day's page; the loading message says "today" when the pick is today.
     */
    public void movePendingToDay(final long fromPageDate) {
        if (PremiumUtils.showPremiumLock(activity))
            return;

        DatePickerDialog dateDialog = new DatePickerDialog(activity, MSDate.convertUTCDateToLocalDate(fromPageDate));
        dateDialog.setDatePickerListener(new DatePickerDialog.DatePickerListener() {
            public void onDatePicked(final long dateInLocalTime) { // Date expressed is local

                Runnable action = new Runnable() {
                    public void run() {
                        // The offline retry repeats the same pick without reopening the picker.
                        onDatePicked(dateInLocalTime);
                    }
                };
                if (isInternetOffDialog(activity, action, null))
                    return;

                int moveUnfinishedTasksToOtherDayOrToday = MSDate.isToday(dateInLocalTime) ? R.string.moveUnfinishedTasksToToday : R.string.moveUnfinishedTasksToOtherDay;
                activity.loading.show(R.string.loading, moveUnfinishedTasksToOtherDayOrToday);
                EResource habit = loadContent();
                if (habit != null) {
                    long pageDate = EResource.convertToPageDate(dateInLocalTime);
                    new EResourceDAO().movePendingAsync(habit, fromPageDate, pageDate, new BaseServerDAO.WebTransaction() {
                        @Override
                        public void onComplete(EResponse response) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loading indicator is dismissed whatever the response;
                                    // the success toast is shown only when the response is OK.
                                    activity.loading.dismiss();
                                    if (response.isOK()) {
                                        Toasts.show(get(R.string.movedTo, new MSDate(dateInLocalTime).toString()), Toasts.Duration.SHORT);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Without the habit there is nothing to move, so the indicator shown above is
                    // dismissed right away.
                    activity.loading.dismiss();
                }
            }
        });
        dateDialog.show();
    }
    // --------------------------------------------------------------------------------------------

    // Generic open methods
    // --------------------------------------------------------------------------------------------
    public static void open(Context context, String contentId, View fromView) {
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                EResource resource = new EResourceDAO().find(realm, contentId);
                if (resource != null) {
                    open(context, resource, fromView);
                }
            }
        });
    }

    public static void open(Context context, EResource parent, View fromView) {
        open(context, parent, fromView, null);
    }

    /**
     * References are resolved to their first content, and the parent id passed to editors is that
     * content's first parent. Invalid input does nothing, as do kinds not matched below.
     */
    public static void open(Context context, EResource parent, View fromView, Long startDate) {
        if (parent == null || !parent.isValid()) {
            return;
        }
        String parentId = null;
        EResource resource = parent;
        if (parent.isReference()) {
            resource = parent.getFirstContent();
            if (resource != null) {
                parentId = resource.getParentId(0);
            }
        } else {
            parentId = parent.getParentId(0);
        }

        if (resource != null && resource.isValid()) {
            if (resource.isTask()) {
                TaskEditorActivity.start(context, parentId, resource.getId(), null, fromView);
            } else if (resource.isTextContent()) {
                // Notes open with no parent id; other text content opens with its parent.
                String idToBeOpened = resource.isNote() ? null : parentId;
                TextEditorActivity.start(context, idToBeOpened, resource.getId(), null, null, fromView);
            } else if (resource.isFile()) {
                EFileUtils.open(context, fromView, resource, "content", startDate);
            } else if (resource.isLink()) {
                ExternalApps.openWebLink(context, resource.getWebLink());
            } else if (resource.isProject()) {
                ProjectEditorActivity.start(context, resource.getId(), fromView);
            } else if (resource.isHabit()) {
                HabitHistoryActivity.start(context, resource.getId(), fromView);
            } else if (resource.isHabitTemplate() && context instanceof Activity) {
                HabitTemplateActivity.start(((Activity) context), resource.getId(), null);
            } else if (resource.isEvent()) {
                EventInfoActivity.start(context, resource, fromView);
            }
        }
    }
    // --------------------------------------------------------------------------------------------


    // Listener
    // --------------------------------------------------------------------------------------------
    public void setCompletedListener(OnCompletedListener onCompletedListener) {
        mOnCompletedListener = onCompletedListener;
    }

    /**
     * Receives the finished action and the content id, or the reference id for removeReference.
     */
    public interface OnCompletedListener {
        void onCompleted(Actions action, String contentId);
    }
    // --------------------------------------------------------------------------------------------
}
