/*
 * Shows the habits list for one page date in the main screen and keeps its toolbar, blank sheet,
 * theme and menu in step with that list. reloadUI is the hub: it runs on view creation, on a day
 * change and on changeDay, rebuilds the title and blank sheet, and replaces the HabitsAdapter with
 * one built for the current pageDate and listType. The fragment registers itself on the adapter
 * for list-size and reorder-mode callbacks. These callbacks drive the blank sheet and switch the
 * toolbar between the menu button and a done button. Pull-to-refresh fetches the home container,
 * and event loading for the page date is gated by a static flag shared by every instance.
 */
package com.galdazo.journey.app.main.sections;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.habits.HabitTemplateActivity;
import com.galdazo.journey.app.content_editors.habits.HabitsPickerActivity;
import com.galdazo.journey.ui.adapters.ContentsAdapter;
import com.galdazo.journey.ui.adapters.habits.HabitsAdapter;
import com.galdazo.journey.ui.content_menu.ContentListMenu;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EResource;
import io.edo.db.support.DBManager;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Colors;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

public class HabitsMainFragment extends MainSectionBaseFragment<HabitsAdapter>
        implements ContentListMenu.OnCompletionListener, ContentsAdapter.ReorderModeStateListener {

    /**
     * Shared by all instances: the first non-forced checkEvents call schedules a load and clears
     * it, so later non-forced calls from any instance do nothing.
     */
    public static boolean CHECK_EVENTS = true;

    /**
     * Defaults to today's page date; newInstance or the argument bundle replace it, and
     * onDayChanged and changeDay move it.
     */
    long pageDate = EResource.getTodayPageDate();
    HabitsAdapter.ListType listType = HabitsAdapter.ListType.date;
    public TitleViewHolder titleViewMng;
    boolean isPreview = false;

    public static HabitsMainFragment newInstance(long pageDate, HabitsAdapter.ListType listType) {

        HabitsMainFragment fragment = new HabitsMainFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_PAGE_DATE, pageDate);
        args.putSerializable(ARG_LIST_TYPE, listType);
        fragment.setArguments(args);

        // These values are also stored in the bundle, so a fragment recreated by the system
        // restores them in onCreate.
        fragment.pageDate = pageDate;
        fragment.listType = listType;

        return fragment;
    }

    private static final String ARG_PAGE_DATE = "pageDate";
    private static final String ARG_LIST_TYPE = "listType";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are read only when the page date key is present, so a bundle without it keeps
        // the field defaults.
        if (args != null && args.containsKey(ARG_PAGE_DATE)) {
            pageDate = args.getLong(ARG_PAGE_DATE);
            listType = (HabitsAdapter.ListType) args.getSerializable(ARG_LIST_TYPE);
        }
    }

    /**
     * False until the first onResume, which only sets it, so that call starts no results observer
     * and applies no highlight.
     */
    private boolean resume = false;

    @Override
    public View onCreateView(View root, ViewGroup container, Bundle savedInstanceState) {

        View baseLayout = super.onCreateView(root, container, savedInstanceState);

        reloadUI();
        loadUITheme(baseLayout);

        return baseLayout;
    }

    @Override
    public void onDayChanged() {
        Toasts.show(Toasts.Theme.SUCCESS, Strings.get(R.string.newDayOnHabits), Toasts.Duration.LONG);
        // pageDate must be updated before reloadUI, which builds the toolbar subtitle and the new
        // adapter from it.
        pageDate = EResource.getTodayPageDate();
        reloadUI();
        // Forced so events for the new day load even after CHECK_EVENTS has been cleared.
        checkEvents(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resume) {
            resume = true;
            return;
        }

        // A habit id left by the template editor is handed to the adapter once and then cleared,
        // so it is highlighted a single time.
        if (HabitTemplateActivity.newHabitId != null) {
            mAdapter.habitToHighlight = HabitTemplateActivity.newHabitId;
            HabitTemplateActivity.newHabitId = null;
        }
        mAdapter.startResultsObserver(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.stopResultsObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAdapter != null) {
            mAdapter.onDestroyView();
        }
    }

    //  -----------------------------------------------------------------------  //
    // RELOAD UI
    //   -----------------------------------------------------------------------  //

    public void setToolbar() {

        titleViewMng = getTitleView();

        // Everything here depends on the title view, so nothing is set when getTitleView returns
        // null.
        if(titleViewMng != null){
            titleViewMng.setTitle(Strings.get(R.string.habitsSectionTitle).toUpperCase());
            // The subtitle is the page date read as UTC, matching how page dates are stored here.
            titleViewMng.setSubtitle(MSDate.fromUTC(pageDate).toString());
            setToolbarButtons();
        }
    }

    @Override
    public void reloadRecycleView() {
    }

    @Override
    public boolean changeDay(Date date) {
        // The date is turned into a page date before the rebuild; returning true reports that the
        // change was handled.
        pageDate = EResource.convertToPageDate(date.getTime());
        reloadUI();
        return true;
    }

    @Override
    public boolean observeDayChange() {
        return true;
    }


    //  -----------------------------------------------------------------------  //
    //  onFabClick
    //   -----------------------------------------------------------------------  //
    @Override
    public void onFabClick(View v) {
        HabitsPickerActivity.start(c);
    }

    public void reloadUI() {
        // The blank sheet text must be set before onListStateChanged below decides whether to show
        // it.
        setupBlankSheet();
        setToolbar();
        // Observers are removed before the adapter is replaced and added back only after the new
        // one is attached.
        removeObservers();

        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new adapter is built each time, so its list type and page date always match the
        // current fields.
        mAdapter = new HabitsAdapter(c, mSwipeRefreshLayout, mRecyclerView, listType, pageDate);
        mAdapter.setOnListStateChangedListener(this);
        mAdapter.setReorderModeStateListener(this);
        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(mLayoutManager));

        // Called once by hand with the first item count, so the blank sheet is right before any
        // change arrives from the adapter.
        onListStateChanged(mAdapter.getItemCount());

        addObservers(false);
    }

    @Override
    public HabitsAdapter getAdapter(Realm db) {
        // Returns null; the adapter is built and assigned in reloadUI instead.
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_habits;
    }

    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swipeRefreshLayout;
    }

    public EContainer getContainer() {
        return new EContainerDAO().homeQuery(getDB()).findFirst();
    }

    @Override
    public void onListStateChanged(int size) {
        boolean empty = size == 0;

        // The sheet is toggled only when its visibility disagrees with the size. For example, size
        // 0 with the sheet hidden shows it, and size 3 with it visible hides it.
        if (empty && llBlankSheet.getVisibility() != View.VISIBLE) {
            showBlanksheet(empty);
        } else if (!empty && llBlankSheet.getVisibility() == View.VISIBLE) {
            showBlanksheet(empty);
        }
    }

    //  -----------------------------------------------------------------------  //
    // MENU
    //   -----------------------------------------------------------------------  //
    public ContentListMenu contentListMenu;

    public void setToolbarButtons() {
        // Old buttons are cleared first so repeated toolbar setups do not stack menu buttons.
        titleViewMng.resetMenuButtons();
        setupMenu();
    }

    public void setupMenu() {

        titleViewMng.setDefaultToolbarMenuButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuButtonAction(v);
            }
        });
    }

    public void menuButtonAction(View view) {
        // A new menu is made on each tap, anchored to the tapped view, with this fragment as its
        // completion listener.
        contentListMenu = new ContentListMenu(c, view);
        contentListMenu.setOnCompletionListener(this);
        showMenu();
    }

    @Override
    public void loadUITheme(View v) {
        v.setBackgroundColor(ETheme.backgroundColor);

        mRecyclerView.setBackgroundColor(ETheme.backgroundColor);

        llBlankSheet.setBackgroundColor(ETheme.backgroundColor);
        Views.setTintColor(ivBlankImage, ETheme.valueColor);
        tvBlankMessage.setTextColor(ETheme.valueColor);

        // The FAB uses the habits section colour and a white add icon of size 23.
        setFabBackgroundColor(Colors.get(R.color.section_habits));
        setFabImage(Icons.add(Color.WHITE, 23));
    }

    public void showMenu() {
        // The exclude list is empty, so the habit menu shows all of its items.
        ArrayList<io.edo.ui.utils.CustomPopupMenu.Item> exclude = new ArrayList<>();
        contentListMenu.show("edo#habit", exclude);
    }

    //  -----------------------------------------------------------------------  //
    // onListActionCompleted
    //   -----------------------------------------------------------------------  //
    public void setReorderMode(boolean active) {
        mAdapter.setReorderMode(active);
    }

    private void doneButtonAction() {
        mAdapter.setReorderMode(false);
    }

    @Override
    public void onReorderStateChanged(boolean active) {

        // Clears the toolbar before either branch adds its buttons.
        titleViewMng.resetMenuButtons();

        if (active) {
            // While reordering, only a done button is shown; tapping it turns reorder mode off on
            // the adapter.
            titleViewMng.setDefaultToolbarDoneButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doneButtonAction();
                }
            });
            KeyboardUtils.closeKeyboard(c);
        } else {
            // Leaving reorder mode rebuilds the title, subtitle and menu button through
            // setToolbar.
            setToolbar();
        }
    }

    @Override
    public void onListActionCompleted(ContentListMenu.Action action) {
        if (action == ContentListMenu.Action.MOVE) {
            // MOVE toggles reorder mode, so picking it again while reordering switches it off.
            this.setReorderMode(!mAdapter.isReorderModeEnabled);
        }
    }

    @Override
    public void onRefresh() {
        syncAllData();
    }

    public void syncAllData() {
        // When the check returns true, the refresh indicator is stopped and no request is made;
        // the runnable passed in calls syncAllData again.
        if (EUIUtils.isInternetOffDialog(c, new Runnable() {
            @Override
            public void run() {
                syncAllData();
            }
        }, null)) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            return;
        }

        EContainerDAO mEContainerDAO = new EContainerDAO();
        // Requests the container of kind "edo#home"; the response is not read here.
        mEContainerDAO.getContainerByKind("edo#home", new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(final EResponse r) {

                // The indicator is cleared on the UI thread because the completion callback may
                // run on another thread.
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

        String value;

        // This default stays for list types the switch does not name, such as date.
        value = Strings.get(R.string.habitsBlank);
        switch (listType) {
            case picker:
                // In picker mode the blank sheet shows the image with no message.
                value = "";
                break;
            case all:
                value = Strings.get(R.string.habitsBlank);
                break;
            case archived:
                value = Strings.get(R.string.archivedHabitsBlank);
                break;
        }

        ivBlankImage.setImageResource(R.mipmap.blank_habits);
        tvBlankMessage.setText(value);

        if (mSwipeRefreshLayout != null) {
            // Re-enables pull-to-refresh on every rebuild.
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Loads the events near the current page date, only once unless forced.
     */
    void checkEvents() {
        checkEvents(false);
    }

    void checkEvents(final boolean force) {
        if (CHECK_EVENTS || force) {
            // The load runs on a background Realm transaction. Because execute reads pageDate when
            // it runs, a later change to the field before then is picked up.
            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    new EEventDAO().getNearPageDate(realm, pageDate, force, null);
                }
            });

            // Cleared right after scheduling, not when the load ends, so another call made
            // meanwhile does not schedule a second load.
            CHECK_EVENTS = false;
        }
    }



}
