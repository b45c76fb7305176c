/*
 * Builds and shows the overflow popup for a content list, choosing its entries by the content kind
 * string, and hosts the static dialogs those entries open. Each entry's runnable does one of three
 * things. It reports an Action to the listener held in mOnCompletionListener, or it opens a sort
 * or filter dialog that reports back the same way, or it starts a habit screen, the link-join
 * dialog or export directly. Sort choices are stored per kind in Preferences and read back through
 * getSortValue. Callers construct it with the hosting activity and anchor view, set the listener,
 * then call show or showForHabits.
 */
package com.galdazo.journey.ui.content_menu;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.habits.HabitsActivity;
import com.galdazo.journey.ui.adapters.habits.HabitsAdapter;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.utils.JourneyExternalLinkParser;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.DatePickerDialog;
import io.edo.ui.dialogs.EdoDialogEditName;
import io.edo.ui.dialogs.EdoDialogListView;
import io.edo.ui.dialogs.EdoDialogRadioButton;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.EResourceUtils;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class ContentListMenu {

    /**
     * These constants double as radio-button positions in sortDialog: position 0 is last created
     * and 1 is last modified, so their values must match the order of the dialog's labels.
     */
    public static final int SORT_BY_LAST_CREATED = 0;
    public static final int SORT_BY_LAST_MODIFIED = 1;
    /**
     * Suffix of the preference key. The full key is the list kind, an underscore and this value,
     * e.g. edo#taskList_sortby.
     */
    private static final String PREF_SORT_BY = "sortby";
    /**
     * Replaced by a fresh instance on every show or showForHabits call.
     */
    CustomPopupMenu customPopupMenu;
    BaseActivity activity;
    View mAnchorView;
    /**
     * Read when a menu entry runs, not when the menu is built, so a listener set after show still
     * receives the action.
     */
    OnCompletionListener mOnCompletionListener;

    public ContentListMenu(BaseActivity parent, View anchorView) {
        this.activity = parent;
        mAnchorView = anchorView;
    }

    /**
     * Entries are appended after presetItems, so caller-supplied items stay at the top. For
     * edo#task the added entries are move, filter and export. For edo#taskList they are sort and
     * filter, and any other non-habit kind also gets sort and filter.
     */
    public void show(final String contentKind, List<CustomPopupMenu.Item> presetItems) {
        if ("edo#habit".equals(contentKind)) {
            // Habits get their own menu; passing false keeps the history entry in it.
            showForHabits(presetItems, false);
            return;
        }

        List<CustomPopupMenu.Item> items = new ArrayList<>();

        // A null preset list is treated as empty.
        if (presetItems != null) {
            items.addAll(presetItems);
        }

        if ("edo#task".equals(contentKind) || "edo#taskList".equals(contentKind)) {
            if ("edo#task".equals(contentKind)) {
                items.add(new CustomPopupMenu.Item(R.string.moveItems, new Runnable() {
                    @Override
                    public void run() {
                        executeAndCheckInternetConnection(activity, Action.MOVE, mOnCompletionListener);
                    }
                }));
            } else {
                items.add(new CustomPopupMenu.Item(R.string.sortBy, new Runnable() {
                    @Override
                    public void run() {
                        sortDialog(activity, contentKind, mOnCompletionListener);
                    }
                }));
            }

            items.add(new CustomPopupMenu.Item(R.string.filterTheList, new Runnable() {
                @Override
                public void run() {
                    filterDialog(activity, contentKind, mOnCompletionListener);
                }
            }));

            if ("edo#task".equals(contentKind)) {
                items.add(new CustomPopupMenu.Item(R.string.export, new Runnable() {
                    @Override
                    public void run() {
                        execute(activity, Action.EXPORT, mOnCompletionListener);
                    }
                }));
            }

        } else {
            items.add(new CustomPopupMenu.Item(R.string.sortBy, new Runnable() {
                @Override
                public void run() {
                    sortDialog(activity, contentKind, mOnCompletionListener);
                }
            }));

            items.add(new CustomPopupMenu.Item(R.string.filterTheList, new Runnable() {
                @Override
                public void run() {
                    filterDialog(activity, contentKind, mOnCompletionListener);
                }
            }));
        }

        customPopupMenu = new CustomPopupMenu();
        // Closes the soft keyboard before showing the popup; showForHabits does not take this
        // step.
        KeyboardUtils.closeKeyboard(activity);
        customPopupMenu.show(activity, mAnchorView, items);
    }

    /**
     * isForListCtrl only decides whether the history entry is added. The entries for all,
     * archived, join, export and move are always present, in that order, after presetItems.
     */
    public void showForHabits(List<CustomPopupMenu.Item> presetItems, boolean isForListCtrl) {
        List<CustomPopupMenu.Item> items = new ArrayList<>();
        if (presetItems != null) {
            items.addAll(presetItems);
        }

        if (!isForListCtrl) {
            // The label is the history string followed by the past-entries string in parentheses.
            String pageDateText = Strings.get(R.string.history) + " (" + Strings.get(R.string.pastEntries) + ")";
            items.add(new CustomPopupMenu.Item(pageDateText, new Runnable() {
                @Override
                public void run() {
                    DatePickerDialog dialog = new DatePickerDialog(activity, null, false);
                    dialog.setDatePickerListener(new DatePickerDialog.DatePickerListener() {
                        @Override
                        public void onDatePicked(long date) {
                            // The picked date is converted with EResource.convertToPageDate and
                            // opens the habits screen in the date list type.
                            HabitsActivity.start(activity, HabitsAdapter.ListType.date, EResource.convertToPageDate(date));
                        }
                    });
                    dialog.show();
                }
            }));
        }

        items.add(new CustomPopupMenu.Item(Strings.get(R.string.allHabits), new Runnable() {
            @Override
            public void run() {
                HabitsActivity.start(activity, HabitsAdapter.ListType.all);
            }
        }));

        items.add(new CustomPopupMenu.Item(Strings.get(R.string.archivedHabits), new Runnable() {
            @Override
            public void run() {
                HabitsActivity.start(activity, HabitsAdapter.ListType.archived);
            }
        }));

        // The habit string is filled into the joinSharedResourceName template to form this label.
        String joinLabel = Strings.get(R.string.joinSharedResourceName, Strings.get(R.string.habit));
        items.add(new CustomPopupMenu.Item(joinLabel, new Runnable() {
            @Override
            public void run() {
                joinSharedResource();
            }
        }));
        items.add(new CustomPopupMenu.Item(Strings.get(R.string.export), new Runnable() {
            @Override
            public void run() {
                export();
            }
        }));

        items.add(new CustomPopupMenu.Item(R.string.moveItems, new Runnable() {
            @Override
            public void run() {
                executeAndCheckInternetConnection(activity, Action.MOVE, mOnCompletionListener);
            }
        }));

        customPopupMenu = new CustomPopupMenu();
        customPopupMenu.show(activity, mAnchorView, items);
    }

    /**
     * Reports the action only when isInternetOffDialog returns false. Otherwise it returns and
     * gives the dialog a runnable that re-enters this method, so a retry repeats the same check
     * before reporting. The listener is dereferenced directly, so callers must pass a non-null
     * one.
     */
    public static void executeAndCheckInternetConnection(final BaseActivity activity, final Action action, final OnCompletionListener onCompletionListener) {
        if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
            @Override
            public void run() {
                executeAndCheckInternetConnection(activity, action, onCompletionListener);
            }
        }, null)) return;

        onCompletionListener.onListActionCompleted(action);
    }

    /**
     * Reports the action straight to the listener with no connectivity check; the activity
     * argument is not used, and the listener must be non-null.
     */
    public static void execute(BaseActivity activity, Action action, OnCompletionListener onCompletionListener) {
        onCompletionListener.onListActionCompleted(action);
    }

    /**
     * Opens a two-option radio dialog preselected with the stored choice for this kind, defaulting
     * to SORT_BY_LAST_CREATED when nothing is stored. Confirming stores the checked position and
     * reports SORT_BY so the listener can re-read it via getSortValue. Cancelling only dismisses
     * the dialog and reports nothing.
     */
    public static void sortDialog(final BaseActivity activity, final String listTypeId, final OnCompletionListener onCompletionListener) {
        final String groupKey = listTypeId + "_" + PREF_SORT_BY;
        final Preferences preferences = new Preferences();
        int previousValue = preferences.getInt(groupKey, SORT_BY_LAST_CREATED);

        final EdoDialogRadioButton dialogRadioButton = new EdoDialogRadioButton(activity, new int[]{R.string.lastCreated, R.string.lastModified}, previousValue);
        dialogRadioButton.setTitle(R.string.sortBy);
        dialogRadioButton.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedPosition = dialogRadioButton.getCheckedPosition();
                // The position is stored as-is, so choosing the second option saves 1, which
                // equals SORT_BY_LAST_MODIFIED.
                preferences.put(groupKey, checkedPosition);
                dialogRadioButton.dismiss();
                execute(activity, Action.SORT_BY, onCompletionListener);
            }
        });
        dialogRadioButton.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRadioButton.dismiss();
            }
        });
        dialogRadioButton.show();
    }

    /**
     * Reads the value saved by sortDialog using the same key rule, so listId must be the same kind
     * string passed there. Example: getSortValue("edo#task") reads edo#task_sortby and returns 0
     * if it is unset.
     */
    public static int getSortValue(String listId) {
        String groupKey = listId + "_" + PREF_SORT_BY;
        Preferences preferences = new Preferences();
        int value = preferences.getInt(groupKey, SORT_BY_LAST_CREATED);
        return value;
    }

    /**
     * Shows a list of filter labels chosen by kind and maps the tapped label back to an Action.
     * Only edo#task offers the split, to-do and completed filters. The other four recognised kinds
     * share all, pinned and archived, and any other kind returns without showing a dialog.
     */
    public static void filterDialog(final Activity activity, final String listTypeId, final OnCompletionListener onCompletionListener) {
        Integer[] titlesRes;
        final Integer[] items;

        if ("edo#task".equals(listTypeId)) {
            titlesRes = new Integer[]{R.string.all, R.string.allSplit, R.string.todo, R.string.completed, R.string.archived};
        } else if ("edo#text".equals(listTypeId)) {
            titlesRes = new Integer[]{R.string.all, R.string.pinned, R.string.archived};
        } else if ("edo#taskList".equals(listTypeId)) {
            titlesRes = new Integer[]{R.string.all, R.string.pinned, R.string.archived};
        } else if ("edo#project".equals(listTypeId)) {
            titlesRes = new Integer[]{R.string.all, R.string.pinned, R.string.archived};
        } else if ("edo#habit".equals(listTypeId)) {
            titlesRes = new Integer[]{R.string.all, R.string.pinned, R.string.archived};
        } else {
            return;
        }

        items = titlesRes;

        EdoDialogListView dialogListView = new EdoDialogListView(activity, items);
        dialogListView.setTitle(R.string.filterTheList);
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stays ALL if the tapped label matches no case below.
                Action action = Action.ALL;

                // The switch uses the resource id rather than the index, so kinds can share labels
                // at different positions. For edo#text, index 1 is pinned and maps to PINNED; for
                // edo#task, index 1 is allSplit and maps to ALL_SPLIT.
                switch (items[i]) {
                    case R.string.all:
                        action = Action.ALL;
                        break;
                    case R.string.allSplit:
                        action = Action.ALL_SPLIT;
                        break;
                    case R.string.todo:
                        action = Action.TODO;
                        break;
                    case R.string.completed:
                        action = Action.COMPLETED;
                        break;
                    case R.string.pinned:
                        action = Action.PINNED;
                        break;
                    case R.string.archived:
                        action = Action.ARCHIVED;
                        break;
                }

                // Here a null listener is tolerated, and the tap then has no effect.
                if (onCompletionListener != null) {
                    onCompletionListener.onListActionCompleted(action);
                }
            }
        });
        dialogListView.show();
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    /**
     * Gated by the premium lock. The clipboard text prefills the dialog only when it starts with
     * the expected link prefix; otherwise the field starts empty. On confirm, the entered text
     * must pass isWebUrl before JourneyExternalLinkParser handles it, and the loading toast
     * appears only when parse returns true.
     */
    public void joinSharedResource() {
        if (PremiumUtils.showPremiumLock(activity)) return;

        String data = Strings.fromClipboard();
        final String firstPosibleUrl = "https://app.example/link";
        if (data != null && data.startsWith(firstPosibleUrl)) {
            data = data;
        } else {
            data = null;
        }

        // data is either clipboard text that starts with the prefix, or null.
        final EdoDialogEditName dialogEditName = new EdoDialogEditName(activity, data);
        // The placeholder shows the prefix followed by an ellipsis.
        dialogEditName.setPlaceholder(firstPosibleUrl + "...");
        dialogEditName.setTitle(R.string.pasteLinkHere);
        dialogEditName.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = dialogEditName.getName();
                if (Strings.isWebUrl(name)) {
                    boolean applied = JourneyExternalLinkParser.parse(activity, name);
                    if (applied) {
                        Toasts.show(Strings.get(R.string.loading), Toasts.Duration.LONG);
                    }
                }
            }
        });
        dialogEditName.show();
    }

    public void export() {
        // Export is also gated by the premium lock before EResourceUtils selects an interval and
        // shares.
        if (PremiumUtils.showPremiumLock(activity)) return;

        EResourceUtils.selectIntervalIfNeededAndShare(activity, (String) null, false);
    }

    /**
     * Values reported to OnCompletionListener by the menu entries, sortDialog and filterDialog.
     */
    public enum Action {SORT_BY, SYNC, MOVE, TODO, COMPLETED, ALL, ALL_SPLIT, PINNED, ARCHIVED, EXPORT}

    public interface OnCompletionListener {
        void onListActionCompleted(Action action);
    }
}
