/*
 * Shows a score list for one habit, named by the id in the fragment arguments, and keeps it in
 * step with database changes. onCreate loads that habit and registers a change listener whose
 * callbacks go through a debouncer, then onto the UI thread, where refreshDB runs and the current
 * adapter is handed the habit again. If the habit is deleted, c.finish() is called. reloadUI
 * builds a fresh HabitScoreAdapter each time it runs, which is on view creation and on a day
 * change. onDestroy removes the listeners that onCreate registered.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.ScrollingBaseFragment;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.habits.HabitScoreAdapter;
import com.galdazo.journey.ui.content_menu.ContentListMenu;

import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBChangesManager;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Debouncer;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmModel;

public class HabitScoreFragment
        extends ScrollingBaseFragment<HabitHistoryActivity, HabitScoreAdapter>
        implements ContentListMenu.OnCompletionListener,
            ContentsAdapter.ReorderModeStateListener {

    /**
     * newInstance puts no value under this key, so a caller must add the habit id to the arguments
     * before onCreate runs, or habit stays null.
     */
    public static final String ARG_HABIT_ID = "habitId";

    /**
     * Loaded once in onCreate. It is null when no id was passed; then no change listener is set
     * and reloadUI skips setHabit.
     */
    EResource habit;

    public TitleViewHolder titleViewMng;
    boolean isPreview = false;

    DBChangesManager changesManager = new DBChangesManager();
    /**
     * Every change callback passes its refresh through this debouncer, built with 500, instead of
     * running the refresh directly.
     */
    Debouncer refreshCalendarDebouncer = new Debouncer(500);

    public static HabitScoreFragment newInstance() {

        HabitScoreFragment f = new HabitScoreFragment();
        // The empty bundle keeps getArguments() non-null for onCreate, which reads it without a
        // null check.
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String habitId = getArguments().getString(ARG_HABIT_ID);
        if (habitId   != null) {
            habit = new EResourceDAO().find(getDB(), habitId);
            /**
             * DBChanges listener
             */
            changesManager.setListener(habit, new DBChangesManager.ChangesListener() {
                @Override
                public void onChanged(RealmModel model) {
                    // The inner task is posted with c.runOnUiThread, so refreshDB and the adapter
                    // update run on the UI thread whichever thread runs the debounced task.
                    refreshCalendarDebouncer.call(new Runnable() {
                        @Override
                        public void run() {
                            c.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshDB();
                                    // mAdapter is read when the task runs, so the habit goes to
                                    // whichever adapter the latest reloadUI created.
                                    mAdapter.setHabit(habit);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onDeleted() {
                    // A deleted habit ends c, so no further refresh is attempted for it.
                    c.finish();
                }
            });
        }
    }

    @Override
    public View onCreateView(View inflatedView, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflatedView, container, savedInstanceState);

        reloadUI();
        this.loadUITheme(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean observeDayChange() {
        return true;
    }

    @Override
    public void onDayChanged() {
        Toasts.show(Toasts.Theme.SUCCESS, Strings.get(R.string.newDayOnHabits), Toasts.Duration.LONG);
        reloadUI();
    }

    private boolean resume = false;
    @Override
    public void onResume() {
        super.onResume();
        if (!resume) {
            resume = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Change callbacks are stopped here, matching their registration in onCreate.
        changesManager.removeListeners();
    }

    /**
     * Observers are removed before the adapter is replaced and added back once the new adapter is
     * attached, so each reload keeps the remove and add calls paired.
     */
    public void reloadUI() {
        setupBlankSheet();

        removeObservers();
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new HabitScoreAdapter(mRecyclerView);
        mAdapter.setOnListStateChangedListener(this);
        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));
        // Without a habit, the new adapter is attached but never receives one.
        if (habit != null) mAdapter.setHabit(habit);

        addObservers(false);
    }

    public EContainer getContainer() {
        return new EContainerDAO().homeQuery(getDB()).findFirst();
    }

    /**
     * Returns null because the adapter for this screen is built in reloadUI.
     */
    @Override
    public HabitScoreAdapter getAdapter(Realm realm) {
        return null;
    }

    @Override
    public void onFabClick(View v) { }

    @Override
    public void onListStateChanged(int itemCount) {
        // showBlanksheet is called only when the wanted state differs from the current visibility.
        // For example, 0 items with the sheet hidden shows it, 3 items with the sheet visible
        // hides it, and every other case does nothing.
        Boolean showBlanksheet = (itemCount == 0);

        if ((showBlanksheet) && llBlankSheet.getVisibility() != View.VISIBLE) {
            showBlanksheet(showBlanksheet);
        } else if (!showBlanksheet && llBlankSheet.getVisibility() == View.VISIBLE) {
            showBlanksheet(showBlanksheet);
        }
    }

    public void setupBlankSheet() {
        // In onCreateView this background is replaced by loadUITheme, which runs right after
        // reloadUI. After a day change it is not replaced, because only reloadUI runs.
        llBlankSheet.setBackgroundColor( getContext().getResources().getColor(R.color.list_editor_background));

        tvBlankMessage.setText(R.string.habitHistoryBlank);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void loadUITheme(View v) {
        // Root view, list and blank sheet share ETheme.backgroundColor, and the blank message uses
        // the bar tint.
        v.setBackgroundColor(ETheme.backgroundColor);
        mRecyclerView.setBackgroundColor(ETheme.backgroundColor);
        llBlankSheet.setBackgroundColor(ETheme.backgroundColor);
        tvBlankMessage.setTextColor(ETheme.barItemTintColor);
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swipeRefreshLayout;
    }

    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_habits;
    }

    @Override
    public FloatingActionButton findFab(View v) {
        return null;
    }

    @Override
    public void onListActionCompleted(ContentListMenu.Action action) {

    }

    @Override
    public void onReorderStateChanged(boolean enable) {

    }

    @Override
    public void reloadRecycleView() {
        // do nothing
    }
}
