/*
 * Extends the text editor adapter for a page's contents with a header that lists the calendar
 * events on the page's day. The constructors pick the contents to display through
 * getContentsToShow. When a day is known, they build a PageEventsHeader, which queries all events,
 * filters them to that day and renders one row per event. The adapter exposes the header only
 * while the day has at least one event, and the header's change callback calls onListStateChanged
 * so the list can add or drop it. startResultsObserver and stopResultsObserver switch the
 * adapter's own results and the header's Realm and device-event listeners on and off together.
 */
package com.galdazo.journey.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.ui.cells.day.DayViewHolder;
import com.galdazo.journey.ui.cells.day.EventRowViewHolder;
import com.galdazo.journey.utils.AppPreferences;

import io.edo.db.ECalendarDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.ETheme;
import io.edo.utils.Lists;
import io.edo.utils.UpdatesManager;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import javax.annotation.Nullable;

public class PageEditorAdapter extends TextEditorAdapter {

    Realm mDB;
    Long mPageDate;
    EResource mPage;
    PageEventsHeader pageEventsHeader;

    /*
     * Constructor
     */
    public PageEditorAdapter(BaseActivity activity, SwipeRefreshLayout refreshLayout,
                             RecyclerView recyclerView, @Nullable EResource page) {
        this(activity, refreshLayout, recyclerView, page, null);
        mPageDate = (page != null ? page.getPageDate() : null);
        notesBorders = false;
    }

    /*
     * Constructor
     */
    public PageEditorAdapter(BaseActivity activity, SwipeRefreshLayout refreshLayout,
                             RecyclerView recyclerView, @Nullable EResource page,
                             @Nullable Long pageDate) {

        // The superclass receives all of the page's contents alongside the filtered subset to
        // display; with no page, both are empty results from the activity's database.
        super(activity, refreshLayout, recyclerView, page,
                (page != null ? DBManager.toRealmResults(page.getContents()) :
                        DBManager.newRealmResults(activity.getDB(), EResource.class)),
                getContentsToShow(activity, page, pageDate));

        this.mDB = activity.getDB();
        this.mPage = page;
        // An explicit date takes precedence over the page's own date, and only a date given here
        // reaches getContentsToShow as a filter.
        this.mPageDate = (pageDate != null ? pageDate : (page != null ? page.getPageDate() : null));
        this.notesBorders = false;

        // Only day pages get an events header, so a project page built through this constructor
        // has none even when a date is passed.
        if (page != null && page.isPage())
            loadEventsHeader();
    }

    /*
     * Constructor without a page
     */
    public PageEditorAdapter(BaseActivity activity, SwipeRefreshLayout refreshLayout,
                             RecyclerView recyclerView) {
        this(activity, refreshLayout, recyclerView, (Long) null);
    }

    /*
     * Constructor without a page, for a given page date
     */
    public PageEditorAdapter(BaseActivity activity, SwipeRefreshLayout refreshLayout,
                             RecyclerView recyclerView, @Nullable Long pageDate) {
        // Without a page, the full and displayed contents both start empty, and only the events
        // header for pageDate can give the list rows.
        super(activity, refreshLayout, recyclerView,
                DBManager.newRealmResults(activity.getDB(), EResource.class),
                DBManager.newRealmResults(activity.getDB(), EResource.class));

        this.mDB = activity.getDB();
        this.mPageDate = pageDate;
        this.notesBorders = false;

        loadEventsHeader();
    }

    public boolean isPageEditorAdapter() {
        return true;
    }

    /**
     * Narrows a page's contents to what the editor lists. A given pageDate filters by that date
     * and leaves completed tasks in. Without a date, day pages and projects each follow their own
     * hide-completed preference, and projects also pass filterForProjectsUI; for example, a
     * project with the preference on keeps only entries not marked done. A null page gives empty
     * results.
     */
    public static RealmResults<EResource> getContentsToShow(BaseActivity activity, EResource page,
                                                            Long pageDate) {
        if (page == null) {
            return DBManager.newRealmResults(activity.getDB(), EResource.class);
        }

        RealmResults<EResource> contents = DBManager.toRealmResults(page.getContents());
        // Unarchived pages read their contents through getContents(false); archived pages keep the
        // full contents list taken above.
        if (!page.isArchived()) {
            contents = page.getContents(false);
        }

        boolean hideCompleted = false;

        if (pageDate != null) {
            contents = EResourceDAO.filterByPageDate(contents, pageDate);

        } else {
            if (page.isPage()) {
                hideCompleted = AppPreferences.hideDayPagesCompletedTasks();

            } else if (page.isProject()) {
                hideCompleted = AppPreferences.hideProjectsCompletedTasks();
                contents = EResourceDAO.filterForProjectsUI(contents);
            }
        }

        if (hideCompleted) {
            contents = EResourceDAO.filterByDone(contents, false);
        }

        return contents;
    }

    /*
     * On start resources observers
     */
    @Override
    public void startResultsObserver(boolean showUI) {
        super.startResultsObserver(showUI);

        if (pageEventsHeader != null) {
            pageEventsHeader.addResultsObserver();
        }
    }

    /*
     * Stop resources observers
     */
    @Override
    public void stopResultsObserver() {
        super.stopResultsObserver();

        if (pageEventsHeader != null) {
            pageEventsHeader.removeResultsObserver();
        }
    }

    /*
     * Header container
     */
    @Override
    public boolean hasHeader() {
        // True exactly while getHeaderViewHolder returns the header, that is while the day has at
        // least one event.
        return (getHeaderViewHolder() != null);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder() {
        // eventsCount runs the day query again on each call, so this follows the current events
        // rather than the last rendered rows.
        if (pageEventsHeader != null &&
                pageEventsHeader.eventsCount() > 0) {
            return pageEventsHeader;
        } else {
            return null;
        }
    }

    /*
     * Count events
     */
    public int eventsCount() {
        if (pageEventsHeader != null) {
            return pageEventsHeader.eventsCount();
        }
        // Without a header, a throwaway one is built just to count. It inflates its layout and
        // queries the day but adds no listeners, and a null or zero mPageDate yields 0.
        return new PageEventsHeader(mActivity, null, mPageDate, null).eventsCount();
    }

    public void loadEventsHeader() {
        if (mPageDate != null) {
            // The callback runs on every change to the events. Posting onListStateChanged to the
            // UI thread lets the list re-check hasHeader, because the header appears or disappears
            // as the count moves between zero and non-zero.
            pageEventsHeader = new PageEventsHeader(mActivity, null, mPageDate, new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onListStateChanged(getItemCount());
                        }
                    });
                }
            });
            // This first call only arms reloadEvents and attaches the listeners, since the
            // header's constructor has just rendered the rows.
            pageEventsHeader.addResultsObserver();
        }
    }

    /**
     * A view holder that owns its data: it queries every event once, keeps those Realm results
     * live through realmChangeListener, and rebuilds its rows in loadEventsUI whenever events
     * change.
     */
    public static class PageEventsHeader extends RecyclerView.ViewHolder {

        BaseActivity activity;

        RealmResults<EResource> allEvents;
        List<EResource> filteredEvents;
        Long mPageDate;
        RealmChangeListener realmChangeListener;

        LinearLayout header;
        LinearLayout containerView;

        public PageEventsHeader(BaseActivity activity, View view, Long pageDate,
                                Runnable onEventsUpdated) {
            // When no view is supplied, the layout is inflated from the application context with
            // no parent; this adapter always passes null.
            super(view == null ?
                    LayoutInflater.from(ThisApp.getInstance()).inflate(R.layout.editor_header, null, false) :

                    view);

            this.activity = activity;
            this.mPageDate = pageDate;
            this.containerView = (LinearLayout) itemView.findViewById(R.id.ll_container);
            this.header = (LinearLayout) itemView.findViewById(R.id.ll_header);

            itemView.findViewById(R.id.separator).setBackgroundColor(ETheme.dividerColor);

            // Covers events on every day; filtering to the page's day happens in getEventsByDay,
            // so the listener also fires for changes on other days.
            allEvents = new EEventDAO().query(activity.getDB()).findAll();
            realmChangeListener = new RealmChangeListener<RealmResults<EResource>>() {
                @Override
                public void onChange(RealmResults<EResource> element) {
                    loadEventsUI();
                    if (onEventsUpdated != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onEventsUpdated.run();
                            }
                        });
                    }
                }
            };

            loadEventsUI();
        }

        public void loadEventsUI() {
            // Old rows are removed first so repeated loads do not append duplicates.
            this.containerView.removeAllViews();

            // A null or zero date hides the whole header, itemView included, so it takes no space
            // in the list.
            if (mPageDate == null || mPageDate == 0) {
                header.setVisibility(View.GONE);
                containerView.setVisibility(View.GONE);
                this.itemView.setVisibility(View.GONE);
                return;
            }

            filteredEvents = getEventsByDay(mPageDate);

            if (filteredEvents.size() > 0) {
                header.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.VISIBLE);
                this.itemView.setVisibility(View.VISIBLE);

                for (EResource event : filteredEvents) {
                    // The page date is held in UTC and converted to local time for each row added
                    // to containerView.
                    EventRowViewHolder.set(activity, MSDate.convertUTCDateToLocalDate(mPageDate), event,
                            containerView, true);
                }
            } else {
                header.setVisibility(View.GONE);
                containerView.setVisibility(View.GONE);
                this.itemView.setVisibility(View.GONE);
            }
        }

        public List<EResource> getEventsByDay(long dayStamp) {
            EEventDAO eEventDAO = new EEventDAO();
            List<EResource> dayEvents = eEventDAO.filterAllEventsByPageDate(
                    activity.getDB(), allEvents,
                    new ECalendarDAO().findAllHidden(),
                    dayStamp);

            // The sort result is not used, so the list is ordered in place before it is returned.
            DayViewHolder.sortEvents(dayEvents);
            return dayEvents;
        }

        /*
         * Add Realm results observers
         */
        boolean reloadEvents = false;

        /**
         * Calls after the first, such as a restart after stopResultsObserver, reload the rows
         * before reattaching, since changes made while detached were not seen.
         */
        public void addResultsObserver() {
            if (reloadEvents) {
                loadEventsUI();
            } else {
                reloadEvents = true;
            }

            allEvents.addChangeListener(realmChangeListener);
            EEventDAO.addDeviceEventsObserver(updatesListener);
        }

        /*
         * Remove Realm results observers
         */
        public void removeResultsObserver() {
            // Drops every listener on allEvents, not only realmChangeListener.
            allEvents.removeAllChangeListeners();
            EEventDAO.removeDeviceEventsObserver(updatesListener);
        }

        /*
         * Count filtered events
         */
        public int eventsCount() {
            if (mPageDate != null && mPageDate != 0) {
                // Runs the day query again instead of using filteredEvents, so the count is
                // current even before loadEventsUI runs.
                return Lists.size(getEventsByDay(mPageDate));
            } else {
                return 0;
            }
        }

        UpdatesManager.Listener<Boolean> updatesListener = new UpdatesManager.Listener<Boolean>() {
            @Override
            public void onUpdate(Boolean update) {
                // Device events are announced from a background thread; the rows are views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadEventsUI();
                    }
                });
            }
        };
    }

}
