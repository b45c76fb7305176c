package com.galdazo.journey.ui.cells.habit;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galdazo.journey.ui.cells.habit.items.HabitTaskItem;
import com.galdazo.journey.ui.utils.AgendaIcons;

import io.edo.db.EContentDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.realm.Realm;
import io.realm.RealmResults;

public class HabitActionViewHolder extends HabitBaseViewHolder {

    // Constructor

    public HabitActionViewHolder(BaseActivity context, View view) {
        super(context, view);
    }

    // Data

    public void setContent(int position, EResource anHabit, long pageDate) {
        // The base call runs first so that isMultipleValues and the day's content belong to the
        // new habit before a layout is chosen.
        super.setContent(position, anHabit, pageDate);
        if (isMultipleValues) {
            this.loadMultipleUI();
        } else {
            this.loadSingleUI();
        }
    }

    // Interactions

    public void defaultAction(View view) {
        // On history pages a multi-task row ignores the default tap, while single-value rows still
        // get the base behaviour.
        if (isMultipleValues && isHistory()) {
            return;
        }
        super.defaultAction(view);
    }

    public void leftAction() {
        if (isMultipleValues) {
            addTask();
        } else {
            this.changeStatus();
        }
    }

    public Drawable getLeftActionIcon() {
        if (isMultipleValues) {
            return super.getLeftActionIcon();
        }
        EResource content = getContentForPageDate();
        if (content != null && content.isDone()) {
            return Icons.todo(ETheme.tintColor, AgendaIcons.Habits.SIZE);
        } else {
            return Icons.done(ETheme.tintColor, AgendaIcons.Habits.SIZE);
        }
    }

    // Base loading

    public void loadSingleUI() {
        EResource content = getContentForPageDate();
        // A missing record for the day draws the same as a not-done one, with no status image.
        if (content != null && content.isDone()) {
            setStatusImage(getDoneImage());
        } else {
            setStatusImage(null);
        }
    }

    public Drawable getDoneImage() {
        return Icons.done(tintColor, AgendaIcons.Habits.SIZE);
    }

    // Change status

    public void changeStatus() {
        final EResource content = getContentForPageDate();
        // The block check comes after content is read, so a blocked habit leaves both the UI and
        // the DB unchanged.
        boolean isBlocked = HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit);
        if (isBlocked) {
            return;
        }

        /// Locking
        boolean isDone = content != null && content.isDone();
        // With no content, isDone is false, so the first tap on an empty day targets "done".
        final String status = !isDone ? "done" : "todo";
        // The UI changes before the write. Both branches of the callback below call
        // unlockReloadDataWithDelay, so the lock taken here is always released.
        setNewUIStatus(!isDone);
        lockReloadData();

        /// DB
        fillContentsIfNeeded(new Runnable() {
            public void run() {
                // Content is read again here because fillContentsIfNeeded may have just created
                // it. Only its id string is captured into the transaction.
                EResource content = getContentForPageDate();
                if (content != null) {
                    final String id = content.getId();
                    DBManager.writeAsync(new DBManager.Transaction() {
                        public void execute(Realm realm) {
                            new EContentDAO().updateStatus(realm, id, status, null);
                        }

                        public void onComplete() {
                            super.onComplete();
                            unlockReloadDataWithDelay();
                        }
                    });
                } else {
                    // No record exists even after filling, so nothing is written, but reloads are
                    // still unlocked.
                    unlockReloadDataWithDelay();
                }
            }
        });
    }

    public void setNewUIStatus(final boolean isDone) {
        DispatchQueue.main().asyncAfter(new Runnable() {
            public void run() {
                // The colour is computed from the opposite flag, so marking done passes false.
                HabitActionViewHolder.this.backgroundColor = getBackgroundColor(habit, !isDone);
                if (isDone) {
                    setPaddingForFull();
                    setStatusImage(getDoneImage());
                } else {
                    setPaddingForEmpty();
                    setStatusImage(null);
                }
                HabitActionViewHolder.this.hideSubtitleBlankSheet();
                HabitActionViewHolder.this.loadUITheme();
            }
        }, ACTIONS_ANIMATIONS_DURATION);
    }

    // Multiple loading

    public void loadMultipleUI() {
        RealmResults<EResource> tasks = getContentsForPageDate();
        // An empty day shows the blank sheet instead of task rows.
        if (Lists.size(tasks) > 0) {
            this.loadTasks(tasks);
        } else {
            this.showSubtitleBlankSheetIfNeeded();
        }
    }

    public void loadTasks(RealmResults<EResource> tasks) {
        for (EResource task : tasks) {
            // Builds one HabitTaskItem per task, in result order, using the holder's current
            // colours and history flag.
            HabitTaskItem item = new HabitTaskItem(mActivity, backgroundColor, tintColor, valueColor, isHistory());
            item.setContent(habit, task, pageDate);
            addToVerticalStackView(item.getView());
        }
    }

    // Add tasks

    public boolean addTask() {
        // Returns false only when editing is blocked. A null habit still returns true, even though
        // nothing is added.
        boolean isBlocked = HabitBaseViewHolder.lockHabitEditingIfNeeded(mActivity, habit);
        if (isBlocked) {
            return false;
        }
        if (habit != null) {
            final EResource taskTemplate = EHabits.createContentFromFirstTemplate(habit, pageDate);
            final String contentParentId = habit.getId();
            final String id = taskTemplate.getId();

            taskTemplate.setText("");
            taskTemplate.setStatus("todo");

            DispatchQueue.main().asyncAfter(new Runnable() {
                public void run() {
                    DBManager.writeAsync(new DBManager.Transaction() {
                        public void execute(Realm realm) {
                            new EContentDAO().addContent(realm, contentParentId, taskTemplate,null);
                        }

                        public void onComplete() {
                            super.onComplete();
                            DispatchQueue.main().asyncAfter(new Runnable() {
                                public void run() {
                                    // The id was read before the write, so the editor opens on the
                                    // stored record 100 ms after the transaction completes.
                                    HabitTaskItem.startEditor(mActivity, id, "", HabitTaskItem.getPlaceholder(habit), null);
                                }
                            }, 100);
                        }
                    });
                }
            }, ACTIONS_ANIMATIONS_DURATION);
        }

        return true;
    }

    // Contents

    public RealmResults<EResource> getContentsForPageDate() {
        // The isValid check avoids reading tasks from a deleted Realm object. In that case the
        // method returns null.
        if (habit != null && habit.isValid()) {
            return EResourceDAO.filterByPageDate(habit.getTasks(), pageDate);
        } else {
            return null;
        }
    }

    public void fillContentsIfNeeded(Runnable onSuccess) {
        // Calls the base fill only when no record exists for the page date. Otherwise onSuccess
        // runs at once, on the calling thread.
        if (getContentForPageDate() == null) {
            super.fillContentsIfNeeded(onSuccess);
        } else {
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }

}
