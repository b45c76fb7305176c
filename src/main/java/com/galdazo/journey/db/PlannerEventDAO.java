/*
 * Builds planner entries for a range of days from pages, events and routines in a Realm database,
 * and caches them per day for a planner view. The static getEventsSync walks the range day by day,
 * collects resources through getDBEventsSync, turns each into a PlannerEvent with convert, and
 * hands the whole list to a listener before returning. An instance keeps a requested window,
 * startDateChecked to endDateChecked, and a map from day-start millis to that day's events.
 * loadEvents widens the window and runs loadData, which splits the results by day into the map and
 * reports the map to the DaysLoadedListener. getEventsForDate only reads the map and triggers
 * loading, so callers get newly loaded days through that listener.
 */
package com.galdazo.journey.db;

import com.galdazo.journey.ui.adapters.JournalAdapter;

import io.edo.db.ECalendarDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.ERoutineDAO;
import io.edo.db.ETaskDAO;
import io.edo.db.support.DBManager;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.calendar.planner.helpers.PlannerEvent;
import io.edo.ui.views.calendar.planner.helpers.PlannerEventsHelper;
import io.edo.utils.Lists;
import io.edo.utils.Predicate;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class PlannerEventDAO {


    public static final int MAX_FAKE_EVENTS = 1;
    PlannerEventsHelper.DaysLoadedListener daysLoadedListener;
    /**
     * Width in days of a loaded window; half of it is taken on each side of a requested date, by
     * integer division, so 15 gives 7. The constructor replaces the default.
     */
    int PREFILLED_DAYS = 14;

    /**
     * Bounds in millis of the range already requested; 0 in either one means nothing is loaded
     * yet, which loadEvents treats as a first load. They are moved before the load itself runs.
     */
    long startDateChecked = 0;
    long endDateChecked = 0;
    /**
     * Cache keyed by the millis of each day's start, as produced by stepping whole days from a
     * load's start date; every read and write locks on the map itself.
     */
    HashMap<Long, List<PlannerEvent>> data = new HashMap<>();
    /**
     * Passed to every load, so it decides which view rules convert and getEventsSync apply.
     */
    JournalAdapter.PlannerViewType plannerViewType = JournalAdapter.PlannerViewType.WEEK;

    /**
     * Builds events for each whole day in [start, end); a partial last day is dropped, so a range
     * of 14.5 days gives 14. Static synchronized, so calls from all instances
     * run one at a time. A null hiddenCalendarsIds means the hidden calendars are read from
     * ECalendarDAO.
     */
    public static synchronized void getEventsSync(Realm db, long start, long end, List<String> hiddenCalendarsIds, JournalAdapter.PlannerViewType viewType, PlannerEventsHelper.OnEventsResultsListener onEventsResultsListener){
        long plannerDays = Days.daysBetween(new DateTime(start), new DateTime(end)).getDays();
        // All pages, events and virtual routines are queried once here and passed to each day's
        // filter, instead of being queried per day.
        RealmResults<EResource> pages = new EPageDAO().query(db).findAll();
        RealmResults<EResource> events = new EEventDAO().query(db).findAll();
        RealmResults<EResource> tasks = new ERoutineDAO().queryVirtual(db).findAll();
        if (hiddenCalendarsIds == null)
            hiddenCalendarsIds = new ECalendarDAO().findAllHidden();
        List<PlannerEvent> plannerEvents = new ArrayList<>();
        // Ids already emitted anywhere in the range, so a resource that matches several days, such
        // as a multi-day event, is added only on the first day it appears.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < plannerDays ; i++) {
            int countFake = 0;
            // Calendar days, so days stay on local midnight if start does, across DST changes too.
            long day = new DateTime(start).plusDays(i).getMillis();
            List<EResource> resources = getDBEventsSync(db, day, pages, events, tasks, hiddenCalendarsIds);
           for (EResource result : resources){
               if (ids.contains(result.getId()))
                   continue;
               // Done items are kept only in the journal view.
               if (result.isDone()&& viewType != JournalAdapter.PlannerViewType.JOURNAL)
                   continue;
               PlannerEvent event = convert(result, day, viewType);
               // Outside the journal at most one placeholder is kept per day: the first fake event
               // is swapped for a "..." placeholder and the counter jumps to 2, so every later
               // fake on that day hits the skip.
               if (viewType != JournalAdapter.PlannerViewType.JOURNAL && event.isFake()){
                    countFake ++;
                    if (countFake > 1)
                        continue;
                    if (countFake == 1) {
                        event = getFakeEvent("...",day, viewType);

                        countFake ++;
                    }
                }
                plannerEvents.add(event);
                // The id recorded is the source resource's even when a placeholder took its place,
                // so that resource is not converted again on a later day.
                ids.add(result.getId());
            }
        }
        // The listener runs on the caller's thread before this method returns, with one flat list
        // for the whole range.
        onEventsResultsListener.onEvents(plannerEvents);
    }

    /**
     * Gathers a day's candidates in this order: events filtered with the hidden calendar ids, then
     * routines, then the contents of that date's page if one exists. One resource can come back
     * from several sources or days; getEventsSync drops the repeats.
     */
    public static synchronized List<EResource> getDBEventsSync(Realm db, long day, RealmResults<EResource> pages, RealmResults<EResource> events, RealmResults<EResource> tasks, List<String> hiddenCalendarsIds){
        // The day is converted once, and the result is used both by the filters and to match the
        // page's "date" field below.
        long date = EResource.convertToPageDate(day);
        List<EResource> resources = new ArrayList<>();
        List<EResource> eventsSet1 = EEventDAO.filterAllEventsByPageDate(db, events, hiddenCalendarsIds, date);
        List<EResource> eventsSet2 = ETaskDAO.filterByPageDate(tasks, date);
        resources.addAll(eventsSet1);
        resources.addAll(eventsSet2);

        EResource page = pages.where().equalTo("date", date).findFirst();
        if (page != null){
            RealmResults<EResource> contents = page.getContents(false);
            if (Lists.size(contents) > 0){
                resources.addAll(contents);
            }
        }
        return resources;
    }

    /**
     * Maps a resource to a PlannerEvent, or to a JournalContent in the journal view. A reference
     * is shown through its first content; a missing content, or an undated content outside the
     * journal, becomes a placeholder from getFakeEvent. Times come back in whole seconds.
     */
    public static PlannerEvent convert(EResource resource, long day, JournalAdapter.PlannerViewType viewType){
        EResource content;
        if (resource.isReference())
            content = resource.getFirstContent();
        else
            content = resource;
        if (content == null)
            return getFakeEvent("...",day, viewType);

        long start;
        long end;
        boolean isAllDay = content.isAllDay();
        boolean isFake = false;

        if (content.getLocalStartDate() != null){
            start = content.getLocalStartDate();
            // With an end, the event stops one second before it, so a stored end of 11:00:00 gives
            // 10:59:59; with no end it lasts one hour, 3,600,000 ms.
            if (content.getLocalEndDate() != null)
                end = content.getLocalEndDate() - 1000;
            else
                end = start + (3600000L);
        } else {
            // Undated contents appear only in the journal, as a zero-length slot near the end of
            // their day flagged fake; other views get a placeholder instead.
            if (viewType == JournalAdapter.PlannerViewType.JOURNAL){
                isAllDay = viewType == JournalAdapter.PlannerViewType.WEEK;
                isFake = true;

                // offset before the end of the day, depending on the content kind
                long priority =  4000;
                // A larger offset puts a kind earlier in the day, so tasks come first, then task
                // lists, projects, habits, text and the rest; a task starts 6,000 ms before an
                // item with the default 4,000.
                if (content.isTask()) priority = 10000;
                else if (content.isTaskList()) priority = 9000;
                else if (content.isProject()) priority = 8000;
                else if (content.isHabit()) priority = 7000;
                else if (content.isTextContent()) priority = 6000;
                // For a task this is the day's start plus MSDate.DAY_IN_MILLIS minus 10,000 ms,
                // and start equals end.
                start = new DateTime().withMillis(day).withTimeAtStartOfDay().getMillis() + MSDate.DAY_IN_MILLIS - priority;
                end = start;
            } else {
                return getFakeEvent("...", day, viewType);
            }

        }
        // Both times become seconds by integer division, dropping leftover millis: 10,999 ms gives
        // 10 s.
        start = start/1000;
        end = end/1000;

        if (viewType == JournalAdapter.PlannerViewType.JOURNAL) {
            // Journal rows carry extra fields: kind, a "note" type for notes, thumbnail, flags and
            // a description that is plain text for text contents. The reference flag comes from
            // the original resource, not from its content.
            JournalContent journalContent = new JournalContent(content.getId(), start, end, isAllDay, content.getTitle(), content.getUIColor(ETheme.itemBackgroundColor), isFake);
            journalContent.setKind(content.getKind());
            journalContent.setType(content.isNote() ? "note" : content.getType());
            journalContent.setPreviewUrl(content.getThumbnail());
            journalContent.setIsReference(resource.isReference());
            journalContent.setDone(content.isDone());
            journalContent.setHasAlarms(content.hasAlarms());
            journalContent.setHasAttachments(content.hasAttachments());
            journalContent.setDescription(content.isTextContent() ? content.getPlainText() : content.getDescription());
            journalContent.setIsRecurrent(content.isRecurrent());
            journalContent.setPriority(content.getPriority());
            return journalContent;
        } else {
            return new PlannerEvent(content.getId(), start, end, isAllDay, content.getTitle(), content.getUIColor(ETheme.itemBackgroundColor), isFake);
        }

    }

    /**
     * Creates a placeholder with a random numeric id whose start and end are both 2,000 ms before
     * the day's start plus MSDate.DAY_IN_MILLIS, in seconds. It is all-day only in the week view
     * and is always flagged fake.
     */
    public static PlannerEvent getFakeEvent(String title, long date, JournalAdapter.PlannerViewType viewType){
        long end = new DateTime().withMillis(date).withTimeAtStartOfDay().getMillis() + MSDate.DAY_IN_MILLIS - 2000;
        end = end / 1000;
        return new PlannerEvent(""+new Random().nextLong(), end, end, viewType == JournalAdapter.PlannerViewType.WEEK, title, ETheme.itemBackgroundColor, true);
    }

    public void setDaysLoadedListener(PlannerEventsHelper.DaysLoadedListener listener){
        daysLoadedListener = listener;
    }

    /**
     * daysToPrefillOnLoad sets the window width that loadEvents uses.
     */
    public PlannerEventDAO (JournalAdapter.PlannerViewType plannerViewType, int daysToPrefillOnLoad) {
        this.plannerViewType = plannerViewType;
        PREFILLED_DAYS = daysToPrefillOnLoad;
    }

    /**
     * Looks up the cached events for the calendar's day start. A missing or empty day gives a new
     * empty list even when forceLoadMissing starts a load, synchronous or not; loaded days reach
     * callers through the DaysLoadedListener.
     */
    public List<PlannerEvent> getEventsForDate(Calendar cal, boolean forceLoadMissing){
        long dayStart = new MSDate(cal).withTimeAtStartOfDay().toMillis();
        List<PlannerEvent> events;
        synchronized (data) {
            events = data.get(dayStart);
        }
        if (Lists.size(events)>0)
            return events;
        else
            if (forceLoadMissing)
                loadEvents(dayStart, true);
        return new ArrayList<>();
    }

    public void loadEvents(long _date, boolean async){
        final long date = _date; // the date we need to load
        // Dates inside the requested window do nothing, including days that loaded with no events.
        if (date < startDateChecked || date > endDateChecked){
            final long startDate;
            final long endDate;
            long calculatedStart = new DateTime(date).minusDays(PREFILLED_DAYS / 2).getMillis();
            long calculatedEnd = new DateTime(date).plusDays(PREFILLED_DAYS / 2).getMillis();
            // First load: a window centred on the date, so PREFILLED_DAYS 14 gives seven days on
            // each side.
            if (startDateChecked == 0 || endDateChecked == 0) {
                startDate = calculatedStart;
                endDate = calculatedEnd;
                startDateChecked = startDate;
                endDateChecked = endDate;
            } else {
                if (startDateChecked < calculatedStart && endDateChecked > calculatedEnd)
                    return;
                // Date is past the loaded end: load from the current end one full window on, or
                // up to the date's own half window when that lies further. For example, with an
                // end on day 20 and PREFILLED_DAYS 14, days 20 to 34 are loaded for day 25, and
                // days 20 to 67 for day 60.
                if (endDateChecked < calculatedEnd){ // in the past so add more future
                    startDate = endDateChecked;
                    endDate = Math.max(new DateTime(endDateChecked).plusDays(PREFILLED_DAYS).getMillis(), calculatedEnd);
                    endDateChecked = endDate;
                } else if (startDateChecked > calculatedStart){ // in the future so add more past
                    endDate = startDateChecked;
                    startDate = Math.min(new DateTime(startDateChecked).minusDays(PREFILLED_DAYS).getMillis(), calculatedStart);
                    startDateChecked = startDate;
                } else {
                    startDate = calculatedStart;
                    endDate = calculatedEnd;
                }
            }
            // The bounds were widened above before the transaction runs, so a repeat request in
            // the same range returns without loading again.
            if (!async) {
                DBManager.sync(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        loadData(db, startDate, endDate);
                    }
                });
            } else {
                DBManager.async(new DBManager.Transaction() {
                    @Override
                    public void execute(Realm db) {
                        loadData(db, startDate, endDate);
                    }
                });
            }
        }
    }

    /**
     * Loads events for [startDate, endDate) with hidden calendars read from the database, then
     * files them into the map by day.
     */
    private void loadData(Realm db, long startDate, long endDate){
        final long finalStartDate = startDate;
        final long finalEndDate = endDate;
        getEventsSync(db, finalStartDate, finalEndDate, null, plannerViewType, new PlannerEventsHelper.OnEventsResultsListener() {
            @Override
            public void onEvents(List<PlannerEvent> newEvents) {
                // If the range gave no events at all, no day is written and older entries stay as
                // they were.
                if (Lists.size(newEvents) > 0){
                    long plannerDays = Days.daysBetween(new DateTime(finalStartDate), new DateTime(finalEndDate)).getDays();
                    for (int i = 0; i < plannerDays ; i++) {
                        final long day = new DateTime(finalStartDate).plusDays(i).getMillis();
                        final long dayEnd = new DateTime(day).plusDays(1).getMillis();
                        // An event goes into every day it overlaps: it starts before the next
                        // day's start and ends after this day's start, compared in millis. An
                        // event from 10:00 on day 1 to 10:00 on day 3 lands in days 1, 2 and 3; a
                        // day with no match gets an empty list, replacing any older entry.
                        List<PlannerEvent> eventsInDay = Lists.filter(newEvents, new Predicate<PlannerEvent>() {
                            @Override
                            public boolean test(PlannerEvent object) {
                                return  ((object.getStartDateInSeconds() * 1000L) < dayEnd) && (object.getEndDateInSeconds() * 1000L) > day; // test if the day is inside the event
                            }
                        });
                        synchronized (data) {
                            data.put(day, eventsInDay);
                        }
                    }
                }
                // The listener gets the live map, not a copy, and is called even when nothing was
                // added.
                if (daysLoadedListener != null){
                    daysLoadedListener.onEvents(data);
                }
            }
        });
    }

    /**
     * Zeroing both bounds makes loadEvents take its first-load branch, so the new window is
     * centred on centerDate rather than extending the old one.
     */
    public void resetAndReloadNear(long centerDate, boolean async){ // empty days list and reload events based on center
        startDateChecked = 0;
        endDateChecked = 0;
        synchronized (data) {
            data.clear();
        }
        loadEvents(centerDate, async);
    }
}
