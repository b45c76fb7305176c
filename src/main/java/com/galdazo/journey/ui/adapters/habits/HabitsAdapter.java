/*
 * Backs a habit list screen that can show four views: habits due on one page date, all added
 * habits, archived habits, or habit templates to pick from. `loadContents` chooses the source
 * query for the current `ListType` and swaps the adapter's results, pausing the results observer
 * while it does so. The stored `pageDate` reaches each bound habit cell and the page editor. A
 * lazily created `HabitDayAdapter` watches journal data, and each change reaches this adapter
 * through a 100 ms debounce and a hop to the UI thread. Observer start and stop calls are
 * forwarded to that journal adapter, so the two watch data together.
 */
package com.galdazo.journey.ui.adapters.habits;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdazo.journey.app.content_editors.PageEditorActivity;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.JournalAdapter;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder;
import com.galdazo.journey.ui.utils.OnDayClickListener;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EHabitDAO;
import io.edo.db.EHabitTemplateDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.utils.Cast;
import io.edo.utils.Debouncer;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class HabitsAdapter extends ContentsAdapter {

    /**
     * Null until `startJournalObserver` builds it; the observer overrides forward to it only once
     * it exists.
     */
    public HabitDayAdapter journalAdapter;
    /**
     * Both defaults are replaced by every `loadContents` call and decide the query, drag and swipe
     * rules, and the date passed to the cells.
     */
    ListType listType = ListType.date;
    long pageDate = EResource.getTodayPageDate();
    /**
     * Coalesces bursts of journal changes: several calls within 100 ms end in one refresh.
     */
    Debouncer refreshJournalDebouncer = new Debouncer(100L);
    /**
     * Id of a habit to scroll to; it stays set until a refresh finds it in the list.
     */
    public String habitToHighlight;
    public HabitsAdapter(BaseActivity activity,
                         SwipeRefreshLayout swipeLayout,
                         RecyclerView recyclerView,
                         EResource parent,
                         RealmResults<EResource> originalContents,
                         RealmResults<EResource> unfilteredContents
    ) {
        super(activity, swipeLayout, recyclerView, parent, originalContents, unfilteredContents);
    }

    public HabitsAdapter(BaseActivity activity, SwipeRefreshLayout swipeLayout, RecyclerView recyclerView,
                         RealmResults<EResource> originalContents, RealmResults<EResource> unfilteredContents) {
        super(activity, swipeLayout, recyclerView, originalContents, unfilteredContents);
    }

    /**
     * Starts from two empty result sets, then fills them with `loadContents` without touching the
     * observer.
     */
    public HabitsAdapter(BaseActivity activity, SwipeRefreshLayout swipeLayout, RecyclerView recyclerView, ListType listType, long pageDate) {
        this(activity, swipeLayout, recyclerView,
                DBManager.newRealmResults(activity.getDB(), EResource.class),
                DBManager.newRealmResults(activity.getDB(), EResource.class)
        );

        // Archived and picker lists are not reorderable by drag.
        boolean canDragItems = listType != ListType.archived && listType != ListType.picker;

        this.canReorderItems = canDragItems;
        loadContents(listType, pageDate, false);
    }

    @Override
    public boolean canReorderItems() {
        // Besides the list type, reordering also needs the premium check to pass at call time.
        return listType != ListType.archived && listType != ListType.picker && PremiumUtils.canRunPremiumFeature();
    }

    @Override
    public boolean canShowSwipeActions(RecyclerView.ViewHolder viewHolder, EResource content, int position) {
        // Template rows in the picker get no swipe actions; every other list type does.
        return listType != ListType.picker;
    }

    /**
     * Reads the habit list of the home container; if no container exists or it has no list, an
     * empty result set is returned instead of null.
     */
    public static RealmResults<EResource> getAllAddedHabits(Realm db) {
        EContainer container = new EContainerDAO().homeQuery(db).findFirst();
        if (container != null) {
            RealmList<EResource> habits = container.getHabits();
            if (habits != null) {
                return DBManager.toRealmResults(habits);
            }
        }
        return DBManager.newRealmResults(db, EResource.class);
    }

    public enum ListType {
        date(1),
        all(2),
        archived(3),
        picker(4);

        private int mValue;
        ListType(int i) {
            this.mValue = i;
        }
        public int getValue() {
            return mValue;
        }
        /**
         * Maps a stored int back to a type; any unmatched value, for example 0 or 5, falls back to
         * `date`.
         */
        public static ListType from(int value) {
            for (ListType type : ListType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return ListType.date;
        }
    }

    /**
     * The observer is stopped before the results are swapped and started again after, so it ends
     * up attached to the new results.
     */
    public void loadContents(ListType listType, long pageDate, boolean observerResults) {
        if (observerResults) {
            stopResultsObserver();
        }
        this.listType = listType;
        this.pageDate = pageDate;

        // Init contents
        if (listType == ListType.picker) {
            // The picker shows habit templates, not added habits, and applies no archived or date
            // filter.
            mOriginalContents = new EHabitTemplateDAO().query(mActivity.getDB()).findAll();
            setItems(mOriginalContents, observerResults);

        } else {
            // A separate query is made for `filtered` so that `mOriginalContents` keeps every
            // added habit while the shown list is narrowed.
            mOriginalContents = getAllAddedHabits(mActivity.getDB());
            RealmResults<EResource> filtered = getAllAddedHabits(mActivity.getDB());
            // The archived flag passed is true only for the archived list; for `date`, habits due
            // on `pageDate` are then kept from that set.
            filtered = EResourceDAO.filterByArchived(filtered, listType == ListType.archived);
            if (listType == ListType.date) {
                filtered = EHabitDAO.filterHabitsByPageDate(filtered, pageDate);
            }
            setItems(filtered, observerResults);
        }
        if (observerResults) {
            startResultsObserver(true);
        }
    }

    @Override
    public void onBindViewHolder(BaseEditorViewHolder holder, EResource item, final int position) {
        super.onBindViewHolder(holder, item, position);
        // Holders that are not habit cells fail the null check and get only the base binding.
        HabitBaseViewHolder habitHolder = Cast.object(holder, HabitBaseViewHolder.class);
        if (habitHolder != null) {
            habitHolder.adapter = this;
            habitHolder.setContent(position, item, pageDate);
        }
    }

    @Override
    public void openContent(EResource content, View view) {
        // Planner habits also open the page editor for the current page date
        if (EHabits.isPlanner(content)) {
            PageEditorActivity.start(mActivity, pageDate, false, view);
        }
        // The base open still runs afterwards, so a planner habit triggers both the page editor
        // and the default open.
        super.openContent(content, view);
    }

    @Override
    public void startResultsObserver(boolean start) {
        super.startResultsObserver(start);
        if (journalAdapter != null) {
            journalAdapter.startResultsObserver(start);
        }
    }

    @Override
    public void stopResultsObserver() {
        super.stopResultsObserver();
        if (journalAdapter != null) {
            journalAdapter.stopResultsObserver();
        }
    }

    @Override
    public void notifyDataSetChanging() {
        super.notifyDataSetChanging();

        if (habitToHighlight != null) {
            int index = indexOf(habitToHighlight, false);
            // indexOf also gives 0 for a missing id, so index 0 counts only when it is the habit.
            if (index > 0 || (itemAt(0) != null && habitToHighlight.equals(itemAt(0).getId()))) {
                scrollToIndex(index);
                habitToHighlight = null;
            }
        }
    }

    /**
     * Journal adapter that runs `reloadUI` after each data change, letting the habit list redraw
     * when journal entries change.
     */
    public static class HabitDayAdapter extends JournalAdapter {
        public HabitDayAdapter(BaseActivity activity, FragmentManager fragmentManager, RecyclerView recyclerView, View emptyView, Realm db, OnDayClickListener dayClickListener) {
            super(activity, fragmentManager, recyclerView, emptyView, db, dayClickListener);
        }

        public HabitDayAdapter(BaseActivity activity, FragmentManager fragmentManager, RecyclerView recyclerView, View emptyView, Realm db, int value, OnDayClickListener dayClickListener, boolean option) {
            super(activity, fragmentManager, recyclerView, emptyView, db, value, dayClickListener, option);
        }

        Runnable reloadUI;

        @Override
        public void notifyDataSetChanging() {
            super.notifyDataSetChanging();
            if (reloadUI != null) {
                reloadUI.run();
            }
        }
    }

    /**
     * Repeated calls reuse the existing journal adapter and only restart its observer. It shares
     * this list's recycler view and has no empty view or day click listener.
     */
    public HabitDayAdapter startJournalObserver() {
        if (journalAdapter == null) {
            journalAdapter = new HabitDayAdapter(mActivity, mActivity.getSupportFragmentManager(), getRecyclerView(), null, mActivity.getDB(), null);
            journalAdapter.reloadUI = new Runnable() {
                @Override
                public void run() {
                    refreshCalendarWithDebouncer();
                }
            };
        }
        if (journalAdapter != null) {
            journalAdapter.startResultsObserver(false);
        }

        return journalAdapter;
    }

    /**
     * The debounced call runs off the UI thread, so the refresh is posted back with
     * `runOnUiThread` before the adapter is notified.
     */
    public void refreshCalendarWithDebouncer() {
        refreshJournalDebouncer.asyncCall(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanging();
                    }
                });
            }
        });
    }
}
