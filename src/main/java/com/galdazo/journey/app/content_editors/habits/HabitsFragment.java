/*
 * Lists the habits of one list type for one page date, with a toolbar title, menu, reorder mode
 * and pull-to-refresh. onCreate reads the list type and page date from the arguments. reloadUI
 * runs on view creation, on a day change and from changeDay, and rebuilds the toolbar and a fresh
 * HabitsAdapter for the current pageDate and listType. The adapter reports item counts through
 * onListStateChanged, which shows or hides the blank sheet, and reorder changes through
 * onReorderStateChanged, which swaps the toolbar between a Done button and the menu.
 * Pull-to-refresh asks the server for the home container and stops the spinner when the call
 * completes.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ScrollingBaseFragment;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.habits.HabitsAdapter;
import com.galdazo.journey.ui.content_menu.ContentListMenu;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.Date;

public class HabitsFragment
        extends ScrollingBaseFragment<HabitsActivity, HabitsAdapter>
        implements ContentListMenu.OnCompletionListener,
            ContentsAdapter.ReorderModeStateListener {

    public static final String ARG_HABITS_LIST_TYPE = "listType";
    public static final String ARG_HABITS_PAGE_DATE = "pageDate";

    /**
     * Starts at today's page date and is overwritten from the arguments, by changeDay, and on a
     * day change. setToolbar shows it as the subtitle.
     */
    long pageDate = EResource.getTodayPageDate();

    HabitsAdapter.ListType listType = HabitsAdapter.ListType.date;

    public TitleViewHolder titleViewMng;
    public ContentListMenu contentListMenu;
    boolean isPreview = false;

    /**
     * Only the list type is set here, so onCreate falls back to today's page date.
     */
    public static HabitsFragment newInstance(HabitsAdapter.ListType listType) {
        HabitsFragment f = new HabitsFragment();
        Bundle contents = new Bundle();
        contents.putInt(HabitsFragment.ARG_HABITS_LIST_TYPE, listType.getValue());

        f.setArguments(contents);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing list type reads as 1 and goes through ListType.from; a missing page date
            // falls back to today. With no arguments at all, the field defaults stay: the date
            // list type and today.
            int listTypeInt = getArguments().getInt(ARG_HABITS_LIST_TYPE, 1);
            listType = HabitsAdapter.ListType.from(listTypeInt);

            pageDate = getArguments().getLong(ARG_HABITS_PAGE_DATE, EResource.getTodayPageDate());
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
    public boolean observeDayChange() {
        return true;
    }

    @Override
    public void onDayChanged() {
        Toasts.show(Toasts.Theme.SUCCESS, Strings.get(R.string.newDayOnHabits), Toasts.Duration.LONG);

        // Resetting to today before the reload moves a list that was showing another day to the
        // new day.
        this.pageDate = EResource.getTodayPageDate();
        reloadUI();
    }

    private boolean resume = false;
    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView, which has just built the adapter. Only later
        // resumes call startResultsObserver(true) on the current adapter.
        if (!resume) {
            resume = true;
        } else {
            mAdapter.startResultsObserver(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mAdapter may be null when no view was ever created. When it exists, its view teardown
        // runs before its observer is stopped.
        if (mAdapter != null) {
            mAdapter.onDestroyView();
            mAdapter.stopResultsObserver();
        }
    }

    public void setToolbar() {
        titleViewMng = getTitleView();

        if (titleViewMng != null) {
            titleViewMng.setTitle(Strings.get(R.string.habitsSectionTitle).toUpperCase());
            // The subtitle is the page date read through MSDate.fromUTC.
            titleViewMng.setSubtitle(MSDate.fromUTC(this.pageDate).toString());
            setToolbarButtons();
        }
    }

    @Override
    public boolean changeDay(Date date) {
        // The date's milliseconds are turned into a page date before the rebuild. The method
        // always returns true.
        this.pageDate = EResource.convertToPageDate(date.getTime());

        this.reloadUI();

        return true;
    }

    public void reloadUI() {
        // Blank sheet and toolbar are set first. Observers are removed before the adapter is
        // replaced and added back only after the new adapter is attached.
        setupBlankSheet();

        setToolbar();

        removeObservers();

        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new HabitsAdapter(c, mSwipeRefreshLayout, mRecyclerView, this.listType, this.pageDate);
        mAdapter.setOnListStateChangedListener(this);
        mAdapter.setReorderModeStateListener(this);
        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));
        /**
         * Launch on Complete contents adapter
         */
        this.onListStateChanged(mAdapter.getItemCount());

        addObservers(false);
    }

    public EContainer getContainer() {
        return new EContainerDAO().homeQuery(getDB()).findFirst();
    }

    @Override
    public HabitsAdapter getAdapter(Realm realm) {
        return null;
    }

    @Override
    public void onFabClick(View v) {
    }

    @Override
    public void onListStateChanged(int itemCount) {
        // The sheet is toggled only when its visibility must change. For example, 0 items with the
        // sheet hidden shows it, and 5 items with it visible hides it.
        Boolean showBlanksheet = (itemCount == 0);

        if ((showBlanksheet) && llBlankSheet.getVisibility() != View.VISIBLE) {
            showBlanksheet(showBlanksheet);
        } else if (!showBlanksheet && llBlankSheet.getVisibility() == View.VISIBLE) {
            showBlanksheet(showBlanksheet);
        }
    }

    public void setToolbarButtons() {
        titleViewMng.resetMenuButtons();
        setupMenu();
    }

    public void setupMenu() {
        titleViewMng.setDefaultToolbarMenuButton(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        menuButtonAction(view);
                    }
                }
        );
    }

    public void menuButtonAction(View view) {
        // A new ContentListMenu is built on every tap, with this fragment as its completion
        // listener.
        contentListMenu = new ContentListMenu(c, view);
        contentListMenu.setOnCompletionListener(this);
        this.showMenu();
    }

    public void showMenu() {
        // The menu is shown with null and a flag that is true only for the date list type.
        contentListMenu.showForHabits(null, (listType == HabitsAdapter.ListType.date));
    }

    public void setEditMode(boolean editMode) {
        mAdapter.setReorderMode(editMode);
    }

    private void doneButtonAction() {
        mAdapter.setReorderMode(false);
    }

    @Override
    public void onReorderStateChanged(boolean enable) {
        // When reorder mode turns on, the menu is replaced by a Done button that turns it off, and
        // the keyboard is closed. When it turns off, setToolbar restores the title, subtitle and
        // menu.
        titleViewMng.resetMenuButtons();
        if (enable) {
            titleViewMng.setDefaultToolbarDoneButton(new View.OnClickListener() {
                public void onClick(View view) {
                    doneButtonAction();
                }
            });
            KeyboardUtils.closeKeyboard(c);
        } else {
            this.setToolbar();
        }
    }


    @Override
    public void onListActionCompleted(ContentListMenu.Action action) {
    }

    @Override
    public void onRefresh() {
        syncAllData();
    }

    public void syncAllData() {
        // When isInternetOffDialog returns true, the spinner is stopped and nothing is sent; the
        // Runnable passed in calls syncAllData again.
        if (EUIUtils.isInternetOffDialog(c, new Runnable() {
            @Override
            public void run() {
                syncAllData();
            }
        }, null)){
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        // The response is not inspected. Success or failure, onComplete only stops the spinner, on
        // the UI thread.
        new EContainerDAO().getContainerByKind("edo#home", new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(final EResponse response) {
                c.runOnUiThread(new Runnable() {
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

    public void setupBlankSheet() {
        llBlankSheet.setBackgroundColor( getContext().getResources().getColor(R.color.list_editor_background));

        String message = Strings.get(R.string.habitsBlank);
        // The picker list gets an empty message, and the archived list gets its own string. The
        // all list and every other type keep habitsBlank.
        switch (this.listType) {
            case picker:
                message = "";
                break;
            case archived:
                message = Strings.get(R.string.archivedHabitsBlank);
                break;
            case all:
                message = Strings.get(R.string.habitsBlank);
                break;
            default:
                break;
        }

        tvBlankMessage.setText(message);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void loadUITheme(View v) {

        // Runs right after reloadUI in onCreateView, so its background replaces the one
        // setupBlankSheet set on the blank sheet.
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
    public void reloadRecycleView() {
        // do nothing
    }
}
