/*
 * Shows a scrollable journal of days and can swap it for a month or week planner hosted in
 * fragments. Each list row stands for one day: the middle row is today, and the other rows are
 * offset from it by whole days, so a row's date comes from its position alone. Binding a row looks
 * up that day's page, events and virtual tasks in Realm query results loaded at construction.
 * Scrolling and planner callbacks report today's visibility and month changes through
 * PagesDaysAdapterListener. They also start debounced, throttled event syncs through EEventDAO.
 * Realm and update observers refresh either the list or the current planner fragment.
 */
package com.galdazo.journey.ui.adapters;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.db.PlannerEventDAO;
import com.galdazo.journey.ui.cells.day.DayViewHolder;
import com.galdazo.journey.ui.content_menu.ContentMenu;
import com.galdazo.journey.ui.utils.OnDayClickListener;
import com.galdazo.journey.utils.AppPreferences;
import com.wang.avi.AVLoadingIndicatorView;

import io.edo.api.edo.EMainSocket;
import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.ECalendarDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EPosition;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ERoutineDAO;
import io.edo.db.ETaskDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.utils.TodayPosition;
import io.edo.ui.utils.eLog;
import io.edo.ui.views.calendar.planner.fragments.PlannerFragmentHolderBase;
import io.edo.ui.views.calendar.planner.fragments.PlannerMonthFragmentsHolder;
import io.edo.ui.views.calendar.planner.fragments.PlannerWeekFragmentsHolder;
import io.edo.ui.views.calendar.planner.helpers.PlannerClickListener;
import io.edo.ui.views.calendar.planner.helpers.PlannerEvent;
import io.edo.ui.views.calendar.planner.helpers.PlannerEventsHelper;
import io.edo.ui.views.calendar.planner.helpers.PlannerUICallbacks;
import io.edo.utils.Cast;
import io.edo.utils.Debouncer;
import io.edo.utils.DispatchQueue;
import io.edo.utils.UpdatesManager;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The Long items are never read; every row derives its date from its position.
 */
public class JournalAdapter extends BaseAdapterRV<Long, DayViewHolder> {

    BaseActivity mActivity;
    Realm mDB;

    /**
     * Live Realm queries created by loadData; startResultsObserver attaches listeners to the first
     * three, so they must be loaded first.
     */
    RealmResults<EResource> pagesResults;
    RealmResults<EResource> calendarsResults;
    RealmResults<EResource> eventsResults;
    RealmResults<EResource> virtualTasksResults;

    OnDayClickListener mOnDayClickListener;
    OnDayLongClickListener mOnDayLongClickListener;
    private PagesDaysAdapterListener mPagesDaysAdapterListener;

    /*CALENDAR*/
    public enum PlannerViewType {
        JOURNAL, WEEK, MONTH
    }
    /**
     * Defaults to JOURNAL; setCalendarView updates it, and the planner's event query reads it.
     */
    public PlannerViewType mViewType = PlannerViewType.JOURNAL;
    public AVLoadingIndicatorView loadingIndicatorView;
    /**
     * Container for planner fragments, set by setupCalendarView; its visibility alone decides
     * whether planner mode is active.
     */
    View mPlannerHolder;
    FragmentManager mFragmentManager;
    /**
     * Planner fragment last handed to setFragment, or null until one is set; refresh and
     * go-to-today calls are forwarded to it.
     */
    PlannerFragmentHolderBase currentFragment;

    /*DAYS*/
    int mPrevMonth = 0;
    /**
     * Last reported today-position state, so the listener only hears about changes.
     */
    TodayPosition lastTodayPosition = TodayPosition.visible;

    /*EVENTS*/
    List<String> hiddenCalendars = null;
    /**
     * Delays event syncs started by scrolling or planner range requests.
     */
    Debouncer syncEventsDebouncer = new Debouncer(3000);
    /**
     * Time of the last started sync, used by syncEvents to skip non-forced syncs within 5000 ms.
     */
    long lastSync = 0;

    public JournalAdapter(final BaseActivity activity, FragmentManager fragmentManager, RecyclerView list, View calendarView, Realm db, OnDayClickListener onDayClickListener) {
        // With 50000 rows today is index 25000, giving about 68 years of days on each side.
        this(activity, fragmentManager, list, calendarView, db, 50000, onDayClickListener, true);
    }

    public JournalAdapter(final BaseActivity activity, FragmentManager fragmentManager, RecyclerView list, View calendarView, Realm db, int numDays, OnDayClickListener onDayClickListener, boolean createRealmResults) {
        // Fills the list with numDays nulls; only the count matters.
        super(list, new ArrayList<>(Arrays.asList(new Long[numDays])));
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mDB = db;

        // Queries must exist before any binding or observer registration.
        loadData();

        mOnDayClickListener = onDayClickListener;

        //to check values on scroll
        if (list != null)
            list.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Recomputes today's visibility and the shown month after every scroll step.
                    onListScroll();
                }
            });

        if (calendarView!=null) {
            setupCalendarView(calendarView);

        }

    }

    public void loadUI(PlannerViewType viewType) {
        // Always loads data for the chosen view, then reports the current time with month -1.
        setCalendarView(viewType, true);
        if (mPagesDaysAdapterListener != null)
            mPagesDaysAdapterListener.notifyDateChange(System.currentTimeMillis(), -1);

    }

    /**
     * MONTH and WEEK show the planner and hide the list; anything else shows the list. Requires
     * setupCalendarView to have been called, because mPlannerHolder is used without a null check.
     */
    public void setCalendarView(PlannerViewType viewType, boolean loadData) {
        this.mViewType = viewType;
        if (viewType == PlannerViewType.MONTH) {
            mPlannerHolder.setVisibility(View.VISIBLE);
            getRecyclerView().setVisibility(View.INVISIBLE);

            if (loadData)
                loadCalendarView(viewType);

        } else if (viewType == PlannerViewType.WEEK) {
            mPlannerHolder.setVisibility(View.VISIBLE);
            getRecyclerView().setVisibility(View.INVISIBLE);
            if (loadData)
                loadCalendarView(viewType);

        } else {
            // The holder must be hidden before scrollToTodayWithDelay runs, because
            // isCalendarViewEnabled reads its visibility and would otherwise send the scroll to
            // the planner.
            mPlannerHolder.setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);
            ((ViewGroup) mPlannerHolder).removeAllViews();
            // The list stays invisible while it jumps to today 500 ms later, and it is shown after
            // 1500 ms. onListScroll may show it sooner, once today's row is reached.
            if (loadData) {
                getRecyclerView().setVisibility(View.INVISIBLE);
                getRecyclerView().setAdapter(this);
                scrollToTodayWithDelay();

                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run() {
                        getRecyclerView().setVisibility(View.VISIBLE);

                    }
                }, 1500L);
            }
        }


    }

    @Override
    public DayViewHolder getViewHolder(View v, int viewType) {
        DayViewHolder holder = new DayViewHolder(mActivity, v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DayViewHolder holder, Long value, int position) {
        // The page lookup and date are captured at bind time, so the click handlers act on the
        // bound day and not on a later state.
        final long date = getDateBy(position);
        final EResource page = getPageByDay(date);

        holder.setPage(date, page, getEventsByDay(date), isSelected(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDayClickListener != null) {
                    // Uses the stored page's date when the page still exists in Realm, and
                    // otherwise the row date converted by EResource.convertToPageDate.
                    if (page != null && page.isValid())
                        mOnDayClickListener.onDayClick(page.getPageDate(), false, holder.itemView);
                    else
                        mOnDayClickListener.onDayClick(EResource.convertToPageDate(date), false, holder.itemView);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Only days with a page take long clicks; returning true consumes the event, and
                // false lets the default handling run.
                if (mOnDayLongClickListener != null && page != null) {
                    mOnDayLongClickListener.onDayLongClick(view, page.getPageDate());
                    return true;
                }
                return false;
            }
        });


    }

    private void onListScroll() {
        // Does nothing unless the layout manager is a LinearLayoutManager.
        LinearLayoutManager layoutManager = Cast.object(getRecyclerView().getLayoutManager(), LinearLayoutManager.class);
        if (layoutManager != null) {

            // Despite its name, this holds today's row index, not the item count.
            int itemCount = getTodayIndex();
            int firstCompleteVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompleteVisible = layoutManager.findLastCompletelyVisibleItemPosition();

            // While the list is still hidden after a view switch, it is shown once the first fully
            // visible row reaches today. Today is reported as visible without updating
            // lastTodayPosition.
            if (getRecyclerView().getVisibility() != View.VISIBLE) {
                if (firstCompleteVisible >= itemCount)
                    getRecyclerView().setVisibility(View.VISIBLE);

                notifyTodayPositionChange(TodayPosition.visible);
                return;
            }

            TodayPosition positionState = TodayPosition.visible;
            // Today counts as visible only if its row lies fully inside the completely visible
            // range.
            boolean visible = firstCompleteVisible <= itemCount && lastCompleteVisible >= itemCount;


            if (!visible)
                positionState = firstCompleteVisible < itemCount ? TodayPosition.bottom : TodayPosition.top;

            if (lastTodayPosition != positionState)
                notifyTodayPositionChange(positionState);

            lastTodayPosition = positionState;

            //check change month
            MSDate firstDate = new MSDate();
            // With 50000 rows and today off screen, first fully visible row 24990 gives a date 10
            // days back. With today visible, the current date is used instead.
            if (!visible)
                firstDate = new MSDate(getDateBy(firstCompleteVisible));

            int month = firstDate.get(Calendar.MONTH);
            // mPrevMonth starts at 0, the Calendar.MONTH value for January, and the listener gets
            // the new month index.
            if (mPrevMonth != month) {
                mPrevMonth = month;
                if (mPagesDaysAdapterListener != null) {
                    mPagesDaysAdapterListener.notifyDateChange(firstDate.toMillis(), mPrevMonth);
                }
            }


        }
    }

    public int getTodayIndex() {
        // Integer halving: 50000 rows give 25000, and 5 rows give 2.
        return getItemCount() / 2;
    }


    public void notifyTodayPositionChange(TodayPosition positionState) {
        if (mPagesDaysAdapterListener != null)
            mPagesDaysAdapterListener.onTodayPositionChange(positionState);
    }

    public void scrollToToday() {
        // In planner mode the fragment moves itself to today.
        if (isCalendarViewEnabled()) {
            plannerGoToToday();
            return;
        }


        final int index = mItems.size() / 2;
        if (index >= 0) {
            scrollToIndex(index);
        }
    }

    public void scrollToTodayWithDelay() {
        if (isCalendarViewEnabled()) {
            plannerGoToToday();
            return;
        }

        final int index = mItems.size() / 2;
        if (index >= 0) {
            // Scrolls to the middle row 500 ms later, letting a freshly attached adapter lay out
            // first.
            scrollToIndex(index, 500l);
        }
    }

    public void scrollToPageDate(final long pageDate, final String toContentId) {
        // In planner mode this goes to today, not to pageDate.
        if (isCalendarViewEnabled()) {
            plannerGoToToday();
            return;
        }

        // A negative row means the date lies before the list's first day, so nothing is scrolled.
        final int index = getRowBy(pageDate);
        if (index >= 0) {
            // Posted so the layout manager exists and the list has been laid out before scrolling.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                    // Puts the day's row at the top edge.
                    layoutManager.scrollToPositionWithOffset(index, 0);

                    if (toContentId != null){
                        // After 1000 ms the rows have been bound, so the view tagged with the
                        // content id can be found and scrolled to the top by its offset.
                        getRecyclerView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                View view = getRecyclerView().findViewWithTag(toContentId);
                                if (view != null){

                                    Rect bounds = new Rect();
                                    view.getLocalVisibleRect(bounds);

                                    if (view.getTop() != 0 ) {
                                        getRecyclerView().smoothScrollBy(0, view.getTop());
                                    }
                                }
                            }
                        }, 1000);
                    }


                }
            });
        }
    }

    public void setOnDayLongClickListener(OnDayLongClickListener dayLongClickListener) {
        mOnDayLongClickListener = dayLongClickListener;
    }

    public void setPagesDaysAdapterListener(PagesDaysAdapterListener pagesDaysAdapterListener) {
        mPagesDaysAdapterListener = pagesDaysAdapterListener;
    }

    public void loadData() {
        // Pages are sorted by date; each query is a live RealmResults that updates with the
        // database.
        pagesResults = new EPageDAO().query(mDB).findAll().sort("date");
        calendarsResults = new ECalendarDAO().query(mDB).findAll();
        eventsResults = new EEventDAO().query(mDB).findAll();
        virtualTasksResults = new ERoutineDAO().queryVirtual(mDB).findAll();
    }

    /*PAGES*/
    public EResource getPageByDay(long day) {
        // Finds the first page whose date equals the day converted by EResource.convertToPageDate,
        // or null.
        return pagesResults.where().equalTo("date", EResource.convertToPageDate(day)).findFirst();
    }

    /*EVENTS*/
    public List<EResource> getEventsByDay(long day) {

        // hiddenCalendars is loaded once and reused until notifyDataSetChanging clears it.
        long pageDate = EResource.convertToPageDate(day);

        if (hiddenCalendars == null)
            hiddenCalendars = new ECalendarDAO().findAllHidden();

        // Events from calendars that are not hidden for that date, followed by virtual tasks for
        // the same date.
        List<EResource> list = EEventDAO.filterAllEventsByPageDate(mDB, eventsResults, hiddenCalendars, pageDate);
        list.addAll(ETaskDAO.filterByPageDate(virtualTasksResults, pageDate));
        return list;
    }

    /*ITEM POSITION*/
    public long getDateBy(int position) {
        // Uses this adapter's current item count as the list size.
        return getDateBy(getItemCount(), position);
    }

    public static long getDateBy(int listCount, int position) {

        int I = listCount / 2;
        if (position == I)
            return System.currentTimeMillis();

        MSDate todayDate = new MSDate();
        int diff = position - I;
        MSDate date = todayDate.add(Calendar.DAY_OF_YEAR, diff);
        return date.toMillis();
    }

    /**
     * Works out the row from whole days between the date and today's page date. Two days ahead
     * gives 25002 out of 50000; the cast drops fractions toward zero, so 1.5 days gives +1 and
     * -1.5 gives -1.
     */
    public int getRowBy(long date) {
        int I = getItemCount() / 2;
        long todayDate = EResource.convertToPageDate(System.currentTimeMillis());

        if (MSDate.fromUTC(todayDate).isSameDay(date)) {
            return I;
        }

        // 24 * 3600 * 1000f is one day in milliseconds as a float.
        return I + (int) ((date - todayDate) / (24 * 3600 * 1000f));
    }


    /*LISTENERS*/
    @Override
    public void onListEndScrolling(RecyclerView recyclerView) {
        // Each time scrolling stops, an event sync for the visible days may start.
        super.onListEndScrolling(recyclerView);
        syncVisibleEventsWithDebouncer();
    }


    /**
     * Returns early when the first date to check is already checked. Otherwise it signals the
     * start of an update at once, before the debounced sync runs.
     */
    public void syncVisibleEventsWithDebouncer() {
        if (getFirstDateToCheck(false) == null)
            return;

        if (mPagesDaysAdapterListener != null)
            mPagesDaysAdapterListener.onCalendarEventsStartUpdate();

        syncEventsDebouncer.call(new Runnable() {
            @Override
            public void run() {
                syncVisibleEvents(false);
            }
        });
    }

    /**
     * Always ends with a sync attempt or an end-of-update signal, so a started update indicator is
     * closed.
     */
    public void syncVisibleEvents(boolean forceSync) {

        Long firstDate = getFirstDateToCheck(forceSync);

        if (firstDate != null)
            syncEvents(firstDate, forceSync);
        else if (mPagesDaysAdapterListener != null)
            mPagesDaysAdapterListener.onCalendarEventsEndUpdate();
    }

    /**
     * Non-forced syncs within 5000 ms of the last one signal end and return. lastSync is set
     * before the async work, so a burst of calls starts one sync.
     */
    public void syncEvents(final long pageDate, final boolean forceSync) {

        if (!forceSync && System.currentTimeMillis() - lastSync < 5000) {
            if (mPagesDaysAdapterListener != null)
                mPagesDaysAdapterListener.onCalendarEventsEndUpdate();
            return;
        }

        lastSync = System.currentTimeMillis();

        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {

                final long t = System.currentTimeMillis();

                // getNearPageDate returns whether a server sync started, and calls back once it
                // completes.
                boolean startSync = new EEventDAO().getNearPageDate(realm, pageDate, forceSync, new BaseServerDAO.WebTransaction() {
                    @Override
                    public void onComplete(EResponse eResponse) {
                        getRecyclerView().post(new Runnable() {
                            @Override
                            public void run() {
                                // The result is posted to the list's thread. Code 303 triggers a
                                // full refresh instead of the end signal; any other code ends the
                                // update and logs the elapsed seconds.
                                if (eResponse.code == 303)
                                    notifyDataSetChanging();
                                else {
                                    if (mPagesDaysAdapterListener != null)
                                        mPagesDaysAdapterListener.onCalendarEventsEndUpdate();
                                    eLog.i("EVENTDAO", "ENDS AFTER " + (System.currentTimeMillis() - t) / 1000f);
                                }
                            }
                        });

                    }
                });

                if (startSync && mPagesDaysAdapterListener != null)
                    mPagesDaysAdapterListener.onCalendarEventsStartUpdate();
            }
        });

    }


    /**
     * Picks the reference time: the planner's last requested range midpoint, the first visible
     * row's date, or now. It returns null only when the sync is not forced and EEventDAO reports
     * that time as already checked.
     */
    public Long getFirstDateToCheck(boolean forcedSync) {
        long timeToCheck = System.currentTimeMillis();

        if (isCalendarViewEnabled())
            timeToCheck = plannerLastDateToCheck;

        else if (getRecyclerView() != null)
            timeToCheck = getDateBy(getFirstAndLastVisiblePosition(getRecyclerView())[0]);

        long date = EResource.convertToPageDate(timeToCheck);

        if (!forcedSync) {
            if (EEventDAO.dateAlreadyChecked(timeToCheck))
                return null;
            else
                return date;
        } else
            return date;
    }


    /*SUPPORT*/
    public static EResource getParentFrom(Realm db, EResource page) {

        // A missing or deleted page has no parent.
        if (page == null || !page.isValid())
            return null;

        final EPosition position = page.getFirstPosition();
        // The parent is the page named by the page's first position; other positions are ignored.
        if (position != null && position.getParentId() != null) {
            return new EPageDAO().find(db, position.getParentId());
        }
        return null;
    }


    /*OBSERVERS*/

    RealmChangeListener resultsListener = new RealmChangeListener<RealmResults<EResource>>() {
        @Override
        public void onChange(RealmResults<EResource> eResources) {
            // Realm may report changes while another step runs, so the refresh is dispatched as a
            // separate main-queue task.
            DispatchQueue.main().async(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanging();
                }
            });

        }
    };

    /**
     * Preference, calendar, device event and routine updates all trigger the same refresh.
     */
    UpdatesManager.Listener<Boolean> updatesListener = new UpdatesManager.Listener<Boolean>() {
        @Override
        public void onUpdate(Boolean value) {
            notifyDataSetChanging();
        }
    };


    /*OBSERVER LISTENER*/
    @Override
    public void startResultsObserver(boolean force) {
        // Every listener registered here must be removed in stopResultsObserver, which mirrors
        // this list.
        super.startResultsObserver(force);
        pagesResults.addChangeListener(resultsListener);
        calendarsResults.addChangeListener(resultsListener);
        eventsResults.addChangeListener(resultsListener);

        AppPreferences.addObserver(updatesListener);
        ECalendarDAO.addObserver(updatesListener);
        EEventDAO.addDeviceEventsObserver(updatesListener);
        ERoutineDAO.addObserver(updatesListener);

    }


    @Override
    public void stopResultsObserver() {
        super.stopResultsObserver();
        pagesResults.removeChangeListener(resultsListener);
        calendarsResults.removeChangeListener(resultsListener);
        eventsResults.removeChangeListener(resultsListener);

        AppPreferences.removeObserver(updatesListener);
        ECalendarDAO.removeObserver(updatesListener);
        EEventDAO.removeDeviceEventsObserver(updatesListener);
        ERoutineDAO.removeObserver(updatesListener);

    }

    @Override
    public void notifyDataSetChanging() {
        // Refreshes are skipped while the socket is processing data.
        if (EMainSocket.getInstance().isProcessingData())
            return;

        // Clears the hidden-calendar cache so the next lookup reloads it.
        hiddenCalendars = null;
        if (isCalendarViewEnabled()) {
            plannerDataSetChanging();
        } else
            super.notifyDataSetChanging();
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.list_item_day;
    }






    /*CALENDAR*/

    public void setupCalendarView(View plannerHolder) {
        // Without this call, planner mode stays off and setCalendarView cannot be used.
        mPlannerHolder = plannerHolder;
    }

    /**
     * Planner mode is on only when a holder exists and is VISIBLE.
     */
    public boolean isCalendarViewEnabled() {
        if (mPlannerHolder == null)
            return false;
        return mPlannerHolder.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a fresh planner fragment for the view type, wires its data source and callbacks, and
     * installs it.
     */
    public void loadCalendarView(PlannerViewType viewType) {

        PlannerFragmentHolderBase fragmentsHolder = getFragmentsHolder(viewType);

        fragmentsHolder.setEventsHelper(eventsHelper);

        fragmentsHolder.setDayClickListener(new PlannerClickListener() {
            @Override
            public void onDayClick(View dayView, long date) {
                // mOnDayClickListener is used without a null check, so it must be set before the
                // planner is used.
                mOnDayClickListener.onDayClick(EResource.convertToPageDate(date), false, dayView);
            }

            @Override
            public void onHourClick(View view, long time) {
                // Hour clicks open the day containing that time, without an anchor view.
                mOnDayClickListener.onDayClick(EResource.convertToPageDate(time), false, null);
            }

            @Override
            public void onEventClick(View view, PlannerEvent event) {
                EResourceDAO dao = new EResourceDAO();
                EResource resource = dao.find(mDB, event.getId());
                // Events whose id no longer resolves to a resource are ignored.
                if (resource != null)
                    ContentMenu.open(view.getContext(), resource, view);
            }
        });

        fragmentsHolder.setPlannerUICallbacks(new PlannerUICallbacks() {
            @Override
            public void toggleGoToTodayVisibility(TodayPosition positionState) {
                if (mPagesDaysAdapterListener != null){
                    mPagesDaysAdapterListener.onTodayPositionChange(positionState);
                }
            }

            @Override
            public void currentWeekChanged(int weekNumber) {
            }

            @Override
            public void currentMonthChanged(long month) {
                if (mPagesDaysAdapterListener != null){
                    // Month changes from the planner carry month -1, as in loadUI.
                    mPagesDaysAdapterListener.notifyDateChange(month, -1);
                }
            }
        });

        setFragment(fragmentsHolder);

    }

    public PlannerFragmentHolderBase getFragmentsHolder(PlannerViewType viewType) {
        // Falls through from default to MONTH, so JOURNAL also yields a month holder.
        switch (viewType) {
            default:
            case MONTH:
                return new PlannerMonthFragmentsHolder();
            case WEEK:
                return new PlannerWeekFragmentsHolder();

        }
    }

    /**
     * Ensures the fragment has an arguments bundle and records it as current before committing the
     * replace. If the transaction throws, for example after the manager's state is saved, the
     * previous fragment is restored as current.
     */
    public void setFragment(final PlannerFragmentHolderBase fragmentsHolder) {
        final PlannerFragmentHolderBase previousFragment = currentFragment;
        try {
            if (fragmentsHolder.getArguments() == null)
                fragmentsHolder.setArguments(new Bundle());

            currentFragment = fragmentsHolder;


            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.planner_holder, fragmentsHolder).commit();
        } catch (Exception e) {
            Log.e("JournalAdapter", "Planner fragment commit failed", e);
            if (currentFragment == fragmentsHolder)
                currentFragment = previousFragment;
        }
    }


    /**
     * In planner mode a refresh reloads the fragment's events instead of rebinding list rows.
     */
    public void plannerDataSetChanging() {
        if (currentFragment != null)
            currentFragment.refreshEvents();
    }

    /**
     * Starts at construction time; eventsHelper moves it to the middle of each requested range.
     */
    long plannerLastDateToCheck = System.currentTimeMillis();

    /**
     * Data source for planner fragments: records the range, starts a debounced sync, then queries
     * events in an async transaction.
     */
    private PlannerEventsHelper eventsHelper = new PlannerEventsHelper() {
        @Override
        public void getEvents(final long dateFrom, final long dateTo, final OnEventsResultsListener callback) {

            // For a range from Monday 00:00 to the end of Sunday, the midpoint falls on Thursday,
            // and the start of Thursday is stored.
            plannerLastDateToCheck = new MSDate((dateFrom + dateTo) / 2).withTimeAtStartOfDay().toMillis();
            syncVisibleEventsWithDebouncer();

            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {

                    if (hiddenCalendars == null) {
                        hiddenCalendars = new ECalendarDAO().findAllHidden();
                    }

                    // Results go to the fragment's callback; mViewType is passed along with the
                    // range.
                    PlannerEventDAO.getEventsSync(realm, dateFrom, dateTo, hiddenCalendars, mViewType,callback);

                }
            });





        }



    };

    /**
     * Does nothing until a planner fragment has been set.
     */
    public void plannerGoToToday() {
        if (currentFragment != null)
            currentFragment.goToToday();
    }


    /**
     * Receives the view and page date of a long-pressed day that has a page.
     */
    public interface OnDayLongClickListener {
        void onDayLongClick(View view, long date);
    }


    /**
     * Host callbacks. notifyDateChange gets month -1 from loadUI and planner month changes, and a
     * Calendar.MONTH value from list scrolling; the start and end update calls bracket event
     * syncs.
     */
    public interface PagesDaysAdapterListener {
        void notifyDateChange(long date, int month);

        void onTodayPositionChange(TodayPosition positionState);

        void onCalendarEventsStartUpdate();

        void onCalendarEventsEndUpdate();

    }

}
