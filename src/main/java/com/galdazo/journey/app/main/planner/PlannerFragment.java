/*
 * Runs the planner screen: a day-based list driven by a JournalAdapter that switches between
 * journal, week and month layouts, with the chosen layout kept as an int preference. onCreateView
 * applies the theme, toolbar, list and a ChatBoxView footer in that order, and loadUI either
 * builds the adapter through reloadRecycleView or, once it exists, reapplies the saved layout
 * around a stop and restart of its observers. Content made from the footer (picked files, images,
 * scans, notes, tasks, projects, input-box text) goes to today's page; addNewContent writes it
 * asynchronously, then on the UI thread refreshes the database, shows a confirmation and scrolls
 * to the new item. The floating button acts as an add button or a back-to-today button, depending
 * on the last TodayPosition the adapter reported.
 */
package com.galdazo.journey.app.main.planner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.content_editors.PageEditorActivity;
import com.galdazo.journey.app.content_editors.ProjectEditorActivity;
import com.galdazo.journey.app.content_editors.TaskEditorActivity;
import com.galdazo.journey.app.content_editors.TextEditorActivity;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.main.sections.MainSectionBaseFragment;
import com.galdazo.journey.app.section_settings.CalendarsPickerActivity;
import com.galdazo.journey.ui.adapters.JournalAdapter;
import com.galdazo.journey.ui.content_menu.PageMenu;
import com.galdazo.journey.ui.utils.AgendaUI;
import com.galdazo.journey.ui.utils.OnDayClickListener;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.views.ChatBoxView;
import com.galdazo.journey.ui.views.PickersActionSheetView;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EFiles;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.camerascanner.CameraDocumentDetectorActivity;
import io.edo.ui.adapters.itemanimator.FadeInLeftAnimator;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.EResourceUtils;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.TodayButtonUtils;
import io.edo.ui.utils.TodayPosition;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Colors;
import io.edo.utils.FileInfo;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlannerFragment extends MainSectionBaseFragment<JournalAdapter> implements JournalAdapter.PagesDaysAdapterListener, BaseActivity.FilePickedListener {

    /**
     * Preference key and its stored values; loadViewType and saveViewType map them to
     * PlannerViewType, and any unknown stored int reads back as the journal layout.
     */
    public static final String PREF_KEY_VIEW_TYPE = "viewTypeRef";
    public static final int PREF_VAL_VIEW_TYPE_JOURNAL = 0;
    public static final int PREF_VAL_VIEW_TYPE_WEEK = 1;
    public static final int PREF_VAL_VIEW_TYPE_MONTH = 2;


    /**
     * Updated by onTodayPositionChange; onFabClick reads it to choose between opening the pickers
     * and scrolling to today.
     */
    TodayPosition lastTodayPosition = TodayPosition.visible;
    /**
     * Time of the last resume, compared with the current day in onResume to detect that the date
     * has changed.
     */
    long lastDay = System.currentTimeMillis();
    /**
     * False right after reloadRecycleView has done its full sync, so the next onResume skips a
     * second sync; onResume and onPause both set it back to true.
     */
    boolean syncEventsOnResume = false;
    boolean isFirstLoading = true;
    /**
     * Mirrors the floating button's visibility through showFAB and hideFab.
     */
    boolean shown = true;
    View plannerHolder;
    public static boolean REFRESH_LIST = false;
    public ChatBoxView chatBoxView;
    ImageView ivToday;
    TextView tvToday;
    CustomPopupMenu mPopupMenu;
    TitleViewHolder titleViewMng;


    public static PlannerFragment newInstance() {
        return new PlannerFragment();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_planner;
    }

    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swipeRefreshLayout;
    }


    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {
        // getAdapter passes plannerHolder to the JournalAdapter constructor, so it must be set
        // before loadUI runs below.
        plannerHolder = v.findViewById(R.id.planner_holder);
        View view = super.onCreateView(v, container, savedInstanceState);

        loadUITheme(view);
        // Keeps the floating button visible while scrolling, since it also serves as the today
        // button.
        hideFabWhenScroll = false;

        setupToolbar();

        // On this first call mAdapter is null, so loadUI goes through reloadRecycleView, which
        // creates the adapter and calls loadUI again.
        loadUI();

        setupFooter();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the list when the screen resumes on a different calendar day, e.g. paused at
        // 23:50 and resumed at 00:10, so that "today" moves to the new date.
        if (!new MSDate().isSameDay(lastDay)) {
            loadUI();
        }
        lastDay = System.currentTimeMillis();

        // Skips the sync on the first resume after reloadRecycleView, because that method already
        // ran a full sync; later resumes only sync the visible events.
        if (syncEventsOnResume && mAdapter != null)
            mAdapter.syncVisibleEvents(false);
        syncEventsOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        syncEventsOnResume = true;
    }


    @Override
    public void addObservers(boolean asynch) {
        super.addObservers(asynch);
    }

    @Override
    public void removeObservers() {
        super.removeObservers();
    }

    /**
     * Calls itself back through reloadRecycleView when there is no adapter; the second pass takes
     * the else branch because mAdapter has been assigned by then, so the recursion stops after one
     * level.
     */
    public void loadUI() {
        if (!isAdded()) return;

        if (mAdapter == null)
            reloadRecycleView();
        else {
            // Keeps the results observer off while the saved layout is applied, then adds
            // observers again synchronously.
            mAdapter.stopResultsObserver();
            setViewType(loadViewType());
            addObservers(false);
        }
        isFirstLoading = false;
    }


    @Override
    public void reloadRecycleView() {
        if (!isAdded()) return;

        // The list is set up before the adapter is created, because getAdapter attaches a scroll
        // listener to mRecyclerView.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new FadeInLeftAnimator());

        mAdapter = getAdapter(getDB());
        // Listeners are attached before loadUI so the adapter's first callbacks (date, today
        // position, list state) reach this fragment.
        mAdapter.setOnListStateChangedListener(this);
        mAdapter.setPagesDaysAdapterListener(this);

        loadUI();

        // Initial full event sync anchored on today's page date; the flag is then cleared so the
        // onResume that follows does not repeat it.
        mAdapter.syncEvents(EResource.getTodayPageDate(), true);
        syncEventsOnResume = false;
    }


    @Override
    public JournalAdapter getAdapter(Realm db) {
        JournalAdapter adapter = new JournalAdapter(c, getChildFragmentManager(), mRecyclerView, plannerHolder, db, new OnDayClickListener() {
            @Override
            public void onDayClick(long pageDate, boolean editable, View viewClicked) {
                // A day tap opens the page editor for that date, passing the tapped view along.
                PageEditorActivity.start(c, pageDate, editable, viewClicked);
            }
        });

        adapter.setOnDayLongClickListener(new JournalAdapter.OnDayLongClickListener() {
            @Override
            public void onDayLongClick(View view, long pageDate) {
                PageMenu ocm = new PageMenu(getBaseActivity(), view);
                // Looks up the stored page for the long-pressed date and shows the page menu for
                // it.
                EResource oResource = new EPageDAO().findPage(getDB(), pageDate).findFirst();
                ocm.show(oResource, false);
            }
        });

        adapter.enableScrollListener(mRecyclerView);
        return adapter;
    }


    @Override
    public void onCalendarEventsStartUpdate() {
    }

    @Override
    public void onCalendarEventsEndUpdate() {
    }

    @Override
    public void notifyDateChange(long dateInMillis, int itemInset) {
        // The adapter reports the date at the top of the list, and the subtitle follows it;
        // itemInset is not used here.
        setSubtitle(dateInMillis);
    }


    @Override
    public void showFAB() {
        super.showFAB();
        shown = true;
    }

    @Override
    public void hideFab() {
        super.hideFab();
        shown = false;
    }

    @Override
    public void onFabClick(View view) {
        // With today on screen the button opens the footer pickers; otherwise it scrolls the list
        // back to today.
        if (lastTodayPosition == TodayPosition.visible)
            chatBoxView.startPickersView();
        else
            todayClick(view);
    }

    public void setupToolbar() {
        titleViewMng = getTitleView();
        titleViewMng.resetMenuButtons();

        setupDrawerToggle();
        setupTitle();
        setupMenu();
    }


    public void setupDrawerToggle() {
        MainActivity mainActivity = getMainActivity();
    }

    public void setupTitle() {
        // setViewType also calls this, so switching layouts resets the subtitle to the current
        // month.
        setTitle(Strings.get(R.string.planner).toUpperCase());
        setSubtitle(System.currentTimeMillis());
    }


    public void setSubtitle(long dateInMillis) {
        MSDate msd = new MSDate(dateInMillis);
        // Builds "month abbreviation + space + year" in the device locale, then capitalizes the
        // first letter, e.g. "mar" plus the year becomes "Mar" plus the year.
        String text = msd.toString("MMM") + " " + msd.get(Calendar.YEAR);
        setSubtitle(Strings.capitalizingFirstLetter(text));
    }

    public void setupMenu() {
        if (titleViewMng == null) return;

        titleViewMng.setDefaultToolbarMenuButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is only shown once the adapter exists, since its layout items reload
                // the adapter.
                if (mAdapter != null)
                    showMenu(v);
            }
        });
    }

    public void showMenu(View v) {
        List<CustomPopupMenu.Item> items = new ArrayList<>();

        items.add(new CustomPopupMenu.Item(R.string.verticalView, new Runnable() {
            @Override
            public void run() {
                // Each layout item applies the layout first, then stores it so loadUI restores it
                // next time.
                setViewType(JournalAdapter.PlannerViewType.JOURNAL);
                saveViewType(JournalAdapter.PlannerViewType.JOURNAL);
            }
        }));
        items.add(new CustomPopupMenu.Item(R.string.weekly, new Runnable() {
            @Override
            public void run() {
                setViewType(JournalAdapter.PlannerViewType.WEEK);
                saveViewType(JournalAdapter.PlannerViewType.WEEK);
            }
        }));
        items.add(new CustomPopupMenu.Item(R.string.monthly, new Runnable() {
            @Override
            public void run() {
                setViewType(JournalAdapter.PlannerViewType.MONTH);
                saveViewType(JournalAdapter.PlannerViewType.MONTH);
            }
        }));
        items.add(new CustomPopupMenu.Item(R.string.manageCalendars, new Runnable() {
            @Override
            public void run() {
                CalendarsPickerActivity.start(c);
            }
        }));
        items.add(new CustomPopupMenu.Item(Strings.get(R.string.export), new Runnable() {
            @Override
            public void run() {
                export();
            }
        }));

        mPopupMenu = new CustomPopupMenu();

        // The keyboard is closed before the popup is shown so it does not cover the menu.
        KeyboardUtils.closeKeyboard(c);
        mPopupMenu.show(c, v, items);
    }

    @Override
    public void onTodayPositionChange(TodayPosition todayPosition) {
        lastTodayPosition = todayPosition;

        // Restyles the floating button for the new position, in the planner colour with a white
        // add icon for the add mode.
        TodayButtonUtils.set(getFabButton(), todayPosition, Colors.get(R.color.section_planner), Icons.add(Color.WHITE, 23));
    }

    public void todayClick(View v) {
        // Scrolling is skipped while the adapter is missing or its list is empty.
        if (mAdapter != null && mAdapter.mItems.size() > 0) {
            mAdapter.scrollToToday();
        }
    }

    public void export() {
        // Returns early when showPremiumLock returns true.
        if (PremiumUtils.showPremiumLock(c)) return;
        EResourceUtils.selectIntervalIfNeededAndShare(c, "edo#page", false);
    }

    public void setViewType(final JournalAdapter.PlannerViewType viewType) {
        // Runs on the UI thread because it reloads the adapter's views and resets the title.
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null)
                    mAdapter.loadUI(viewType);
                setupTitle();
            }
        });
    }

    public JournalAdapter.PlannerViewType loadViewType() {
        Preferences pref = new Preferences();
        // Falls back to the journal layout when nothing has been stored yet.
        int value = pref.getInt(PREF_KEY_VIEW_TYPE, PREF_VAL_VIEW_TYPE_JOURNAL);

        switch (value) {
            case PREF_VAL_VIEW_TYPE_WEEK:
                return JournalAdapter.PlannerViewType.WEEK;
            case PREF_VAL_VIEW_TYPE_MONTH:
                return JournalAdapter.PlannerViewType.MONTH;
            case PREF_VAL_VIEW_TYPE_JOURNAL:
            default:
                return JournalAdapter.PlannerViewType.JOURNAL;
        }
    }

    public void saveViewType(JournalAdapter.PlannerViewType viewType) {
        // JOURNAL keeps this default; only WEEK and MONTH overwrite it.
        int value = PREF_VAL_VIEW_TYPE_JOURNAL;

        switch (viewType) {
            case WEEK:
                value = PREF_VAL_VIEW_TYPE_WEEK;
                break;
            case MONTH:
                value = PREF_VAL_VIEW_TYPE_MONTH;
                break;
        }

        Preferences pref = new Preferences();
        pref.put(PREF_KEY_VIEW_TYPE, value);
    }


    public void setupFooter() {


        // The footer is tied to the page date at creation time, and its picker title shows that
        // date relative to now.
        final long pageDate = EResource.getTodayPageDate();
        chatBoxView = new ChatBoxView(c, null, pageDate, false, false, true);
        chatBoxView.pickerTitleItem = MSDate.fromUTC(pageDate).toDaysFromNowString();

        // Removes the title and text pickers from the footer's action sheet.
        chatBoxView.itemsToBeRemoved = new ArrayList<>();
        chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.title);
        chatBoxView.itemsToBeRemoved.add(PickersActionSheetView.PickerID.text);


        chatBoxView.setChatBoxEventListener(new ChatBoxView.ChatBoxEventListener() {


            @Override
            public boolean onPickersAppear() {
                // make sure today's page exists before content is added to it
                long pageDate = EResource.getTodayPageDate();
                EResource page = new EPageDAO().findPage(getDB(), pageDate).findFirst();
                // When today's page is missing: if the no-internet dialog is shown, returning true
                // stops the pickers; otherwise the page is created and false lets them open.
                if (page == null) {
                    if (EUIUtils.isInternetOffDialog(c, new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, null))
                        return true;

                    createNewPage(null, pageDate, null);
                }

                return false;
            }

            @Override
            public boolean onChatBoxTapped() {
                // Tapping the box runs the same page check as opening the pickers.
                return onPickersAppear();
            }


            @Override
            public void onPickFileClick() {
                // Opens the PDF picker; the chosen files come back through onFilePicked.
                getBaseActivity().pickFiles(BaseActivity.FileType.PDF, PlannerFragment.this);
            }

            @Override
            public void onPickImageClick() {
                getBaseActivity().pickImageFromCameraOrDevice(PlannerFragment.this);
            }

            @Override
            public void onScanClick() {
                startScan();
            }

            @Override
            public void onNewNoteClick() {
                // Note, task and project creators each read today's page date again instead of the
                // date captured when the footer was built, so they follow the current day.
                long pageDate = EResource.getTodayPageDate();
                TextEditorActivity.start(c, null, null, pageDate, null, null);
            }

            @Override
            public void onNewTitleClick() {

            }

            @Override
            public void onNewTodoListClick() {

            }

            @Override
            public void onNewTaskClick() {
                long pageDate = EResource.getTodayPageDate();
                TaskEditorActivity.start(c, null, null, pageDate, null);
            }

            @Override
            public void onNewProjectClick() {
                long pageDate = EResource.getTodayPageDate();
                ProjectEditorActivity.start(c, null, pageDate, null);
            }

            @Override
            public void onNewTextClick() {

            }

            @Override
            public void onChatAddButtonClick() {

            }


            @Override
            public void onNewContentAddedFromInputBox(Long pageDate, EResource oResource) {
                // Input-box content without a page date is dropped.
                if (pageDate != null)
                    addNewContent(oResource, pageDate, null);
            }

            @Override
            public void onTextBeginEditing() {

            }

            @Override
            public void onNewTextWritten(String text) {

            }

        });
    }

    private void createNewPage(EResource oResource, long pageDate, BaseServerDAO.WebTransaction wt) {
        new EPageDAO().createNewPage(getDB(), oResource, pageDate, wt);
    }


    public void addNewContent(EResource oResource, final Long pageDate, final BaseServerDAO.WebTransaction wt) {
        // Without a page date there is nowhere to attach the content, so nothing is written.
        if (pageDate == null) return;

        // The id is read before the async write so the UI step can look the object up again in its
        // own Realm instance, as Realm objects stay tied to the thread that read them.
        final String oResourceId = oResource.getId();

        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm db) {
                new EPageDAO().addContentToPage(db, -1, oResource, pageDate, new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse response) {
                        if (wt != null)
                            wt.onComplete(response);
                        ThisApp.getInstance().onDatabaseUpdated();
                    }
                });
            }

            @Override
            public void onComplete() {
                // Runs after the local write: the UI Realm is refreshed so the new resource can be
                // found, files get no confirmation message, and the list scrolls to the item.
                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without this refresh the find below could miss the record written on the
                        // background thread.
                        c.getDB().refresh();
                        EResource oResource = new EResourceDAO().find(c.getDB(), oResourceId);
                        if (oResource != null) {
                            if (!oResource.isFile())
                                AgendaUI.showAddedToDayMessage(c, pageDate, oResource);

                            scrollToPageDate(null, pageDate, oResource.getId());
                        }
                    }
                });
            }
        });
    }


    public void scrollToPageDate(View v, long pageDate, String oResourceId) {
        // The scroll is skipped while the adapter is missing or its list is empty.
        if (mAdapter != null && mAdapter.mItems.size() > 0) {
            mAdapter.scrollToPageDate(pageDate, oResourceId);
        }
    }

    public void startScan() {
        // The scanner reports back to this fragment, which is registered as its result target.
        CameraDocumentDetectorActivity.startActivityForResult(c, this);
    }


    @Override
    public void onFilePicked(List<FileInfo> fileInfoList) {
        // A null or empty list returns early; otherwise each file becomes a resource on today's
        // page, and one toast is shown after the loop.
        if (fileInfoList == null || fileInfoList.size() <= 0) return;
        for (FileInfo fileInfo : fileInfoList) {
            long pageDate = EResource.getTodayPageDate();

            EResource oResource = EFiles.create(null, fileInfo);
            addNewContent(oResource, pageDate, null);
        }
        Toasts.show(Strings.get(R.string.uploading), Toasts.Duration.SHORT);
    }


    @Override
    public void loadUITheme(View view) {
        super.loadUITheme(view);
        // Overrides the base theme's button colour with the planner section colour.
        setFabBackgroundColor(Colors.get(R.color.section_planner));
    }

    @Override
    public int getHorizontalDividerHeight() {
        // A height of 0 turns off the horizontal dividers between rows.
        return 0;
    }
}
