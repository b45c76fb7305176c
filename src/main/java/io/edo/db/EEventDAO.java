/*
 * Keeps calendar events available per day page from two sources: server events stored in Realm and
 * events read from the device calendar. Static fields remember the date range already requested
 * from the server. getRangeToCheckWithDate compares a requested date with that range to pick the
 * next span to load. getNearPageDate reloads routines for that span, records it, then asks the
 * server for events. Device events are cached per page date in static maps, filled by
 * findDeviceEventsByPageDate or loadDeviceEventsCache and cleared by resetCheckedDays or
 * refreshDeviceItems.
 */
package io.edo.db;

import com.google.gson.JsonElement;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.DBManager;
import io.edo.db.support.EOperationParams;
import io.edo.edobase.App;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.Lists;
import io.edo.utils.ObjectId;
import io.edo.utils.UpdatesManager;
import io.edo.utils.events.EKAttendee;
import io.edo.utils.events.EKCalendar;
import io.edo.utils.events.EKEvent;
import io.edo.utils.events.EKEventDAO;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EEventDAO extends BaseDAO<EResource> {
    @Override
    public Class<EResource> getModelClass() {
        return EResource.class;
    }

    public EEventDAO() { }
    public EEventDAO(boolean isLocal){
        super(isLocal);
    }

    @Override
    public synchronized RealmQuery<EResource> query(Realm db){
        // Every query of this DAO is limited to resources of kind edo#event, so finds and deletes
        // here touch only events.
        return super.query(db).equalTo("kind", "edo#event");
    }

    @Override
    public synchronized void dropAllLocal(final Realm db, boolean resetSyncDate) {
        // Clears the remembered range first, so the next getNearPageDate fetches again. The device
        // caches are kept.
        this.resetCheckedDays(false);
        super.dropAllLocal(db, resetSyncDate);
    }

    public synchronized void dropAllAndRegetNearToday(final Realm db, BaseServerDAO.WebTransaction transaction) {
        // Local events are dropped first, so the refetch rebuilds them from the server for the
        // span around today.
        this.dropAllLocal(db);
        this.getNearToday(db, transaction);
    }

    public synchronized void dropAllAndRegetNear(final Realm db,
                                                 long pageDate,
                                                 BaseServerDAO.WebTransaction transaction) {
        this.dropAllLocal(db);
        this.getNearPageDate(db, pageDate, true, transaction);
    }

    // DATE MANAGEMENTS:
    public static long daysCheckedStart = 0;
    /**
     * daysCheckedStart and daysCheckedEnd are millisecond bounds of the range already requested. A
     * 0 in either means nothing has been checked yet.
     */
    public static long daysCheckedEnd = 0;
    /**
     * Width of the window loaded around a date: half of it before the date and the rest after it,
     * see getRangeToCheckWithDate.
     */
    public static int  MAX_MONTHS_CACHED = 6;
    /**
     * Only widens the remembered range: a lower start or a higher end replaces the stored bound.
     */
    public static void setRangeChecked(long start, long end){

        if(daysCheckedStart == 0 || daysCheckedStart > start)
        {   daysCheckedStart = start;   }
        if(daysCheckedStart == 0 || daysCheckedEnd < end)
        {   daysCheckedEnd = end;   }
    }
    /**
     * Returns the span to fetch for date, or null when no fetch is needed. With MAX_MONTHS_CACHED
     * 6, the full window runs from the first day reached by stepping -3 in MSDate field 2 to one
     * millisecond before the first day reached by stepping +7. The current window runs from step
     * -1 to just before step +2.
     */
    public static long[] getRangeToCheckWithDate(long date, boolean preload)
    {
        long startLimit = new MSDate(date)
                .add(2, -(MAX_MONTHS_CACHED/2))
                .getFirstDayOfMonth()
                .withTimeAtStartOfDay()
                .toMillis();

        long endLimit = new MSDate(date)
                .add(2, (MAX_MONTHS_CACHED+1))
                .getFirstDayOfMonth()
                .withTimeAtStartOfDay()
                .toMillis() - 1;

        long currentMonthStart = new MSDate(date)
                .add(2, -1)
                .getFirstDayOfMonth()
                .withTimeAtStartOfDay()
                .toMillis();
        long currentMonthEnd = new MSDate(date)
                .add(2, 2)
                .getFirstDayOfMonth()
                .withTimeAtStartOfDay()
                .toMillis() - 1;

        long[] monthsRange = { startLimit, endLimit };

        // With nothing recorded, meaning either bound is zero, the full window is returned.
        if( daysCheckedStart != 0 && daysCheckedEnd != 0)
        {
            // If the current window is already covered, a preload refetches the full window and a
            // plain check returns null. A window lying wholly before the checked range fetches
            // from startLimit up to daysCheckedStart.
            if( daysCheckedStart <= currentMonthStart &&
                currentMonthEnd <= daysCheckedEnd)
            {
                if(preload){ return monthsRange; }
                else return null;
            } else if (currentMonthEnd <= daysCheckedStart) {
                // Preload before limit
                return new long[] {
                    startLimit,
                    daysCheckedStart
                };
            } else if(currentMonthStart < daysCheckedStart  &&
                      daysCheckedStart < currentMonthEnd )
            {
                // The checked range starts inside the current window, so the span extends
                // backwards: from the first day reached by stepping -6 from daysCheckedStart, up
                // to daysCheckedStart.
                long start = new MSDate(daysCheckedStart)
                        .add(2, -MAX_MONTHS_CACHED)
                        .getFirstDayOfMonth()
                        .withTimeAtStartOfDay()
                        .toMillis();
                return new long[] {
                    start,
                    daysCheckedStart
                };
            } else if(currentMonthStart < daysCheckedEnd &&
                      daysCheckedEnd < currentMonthEnd )
            {
                // The checked range ends inside the window, so the span runs from daysCheckedEnd
                // to the first day reached by stepping +7 from it.
                long end = new MSDate(daysCheckedEnd)
                        .add(2, MAX_MONTHS_CACHED+1)
                        .getFirstDayOfMonth()
                        .withTimeAtStartOfDay()
                        .toMillis();
                return new long[] {
                    daysCheckedEnd,
                    end
                };
            } else if (currentMonthStart >= daysCheckedEnd) {
                // The window lies wholly after the checked range, so the span runs from its end to
                // endLimit.
                return new long[] {
                    daysCheckedEnd,
                    endLimit
                };
            }
        }
        return monthsRange;
    }


    /**
     * Inside the recorded range, that range itself is returned, even when it is narrower than a
     * full window; otherwise a preload span is computed. With nothing recorded, no non-negative
     * date matches.
     */
    public static long[] getCurrentRangeToCheck(long date){
        if(daysCheckedStart <= date &&
                date < daysCheckedEnd){
            return new long[] { daysCheckedStart, daysCheckedEnd };
        }
        return getRangeToCheckWithDate(date, true);
    }

    public static EOperationParams getParamsFromRange(long[] range){

        long startDate  = range[0];
        long endDate    = range[1];

        int limit = MSDate.daysBetween(startDate, endDate);

        eLog.w("EVENT_LOADER",
                "PARAMS: \n"
                        + "-localDate:" + new MSDate(startDate).toString(true)
                        + "\n-startDate:" + new MSDate(startDate).toString(true)
                        + "\n-endDate:" + new MSDate(endDate).toString(true)

        );

        EOperationParams params = new EOperationParams();
        params.date = EResource.convertToPageDate(startDate);
        params.offset = -1;
        // One more than daysBetween, so the last day is included: bounds 30 days apart give limit
        // 31.
        params.limit = limit + 1;
        params.timezone = MSDate.getDeviceTimezoneId();
        eLog.w("EVENT_LOADER",
                "PARAMS: \n"
                        + "-date: " + MSDate.fromUTC(params.date).toString(true)
                        + "\n-offset: " + params.offset
                        + " = " + MSDate.fromUTC(params.date).add(6, params.offset).toString(true)
                        + "\n-limit: " + params.limit
                        + " = " + MSDate.fromUTC(params.date).add(6, params.limit).toString(true)
        );
        
        return params;
    }
    public static boolean dateAlreadyChecked(long date){
        // True only when the current window around date is already covered, because only that case
        // returns null without preload.
        return (getRangeToCheckWithDate(date, false) == null);
    }

    /**
     * resetDeviceDB also empties both device caches in place. The server range is cleared either
     * way.
     */
    public static void resetCheckedDays(boolean resetDeviceDB) {
        daysCheckedStart = 0;
        daysCheckedEnd = 0;
        if(resetDeviceDB){
            deviceEventsCache.clear();
            deviceCalendarsCache.clear();
        }
    }

    public synchronized void getOriginalFrom(EResource item, final BaseServerDAO.WebTransaction transaction){
        // For a recurring instance, the series id (recurrenceId) is requested instead of the
        // instance id.
        String id = item.getRecurrenceId() != null ? item.getRecurrenceId() : item.getId();
        EActivity activity = EActivity.findActivity(id, item.getKind());
        activity.setEntity(item);
        activity.setEntityId(id);
        // transaction is called without a null check, so callers must supply one.
        ERequest.asyncExecute(activity, new ERequest.ResponseListener() {
            @Override
            public void onResponse(EResponse response) {
                transaction.onComplete(response);
            }
        });
    }


    public synchronized void getNearToday(final Realm db, final BaseServerDAO.WebTransaction transaction) {
        this.getNearPageDate(db, EResource.getTodayPageDate(), true, transaction);
    }

    public synchronized boolean getNearPageDate(final Realm db, long pageDate, boolean preload, final BaseServerDAO.WebTransaction transaction){

        // 303 is sent in both outcomes below: when the range is already covered, and when local
        // data has been prepared ahead of the server fetch.
        long transactionCode = 303;

        // pageDate is UTC-based and is converted to local time before it is compared with the
        // recorded range.
        long[] rangeToCheck = getRangeToCheckWithDate(
            MSDate.convertUTCDateToLocalDate(pageDate), preload);

        if(rangeToCheck == null) {
            if (transaction != null) {
                transaction.onComplete(new EResponse( (int) transactionCode ));
            }
            // false means no server request was sent; true is returned only after one is queued.
            return false;
        }

        EOperationParams filter = getParamsFromRange(rangeToCheck);
        long min = rangeToCheck[0];
        long max = rangeToCheck[1];

        // Routines and calendar duplicates are refreshed locally before the fetch. The range is
        // recorded now, so it counts as checked even if the device is offline or the request
        // fails.
        new ERoutineDAO().reload(min, max, false, false, false);
        new ECalendarDAO().hideDuplicatedCalendars(db);
        setRangeChecked(min, max);

        if(transaction != null) {
            // The transaction can complete twice: here with 303, and later with the server
            // response.
            transaction.onComplete(new EResponse((int)transactionCode));
        }


        // Offline calls stop after the local refresh and return false.
        if(!AndroidOS.isInternetOn( App.getInstance() )) { return false; }

        EActivity activity = EActivity.findAllActivity("edo#event");
        activity.setFilter(filter);
        this.executeRequestAsync(activity, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete(final EResponse response) {
                if(response != null){
                    String reason = response.getReason();
                    // This reason turns off external calendar sync in a separate DBManager
                    // transaction. The response is still forwarded afterwards.
                    if(reason != null &&
                            reason.equals("Insufficient Permission"))  {
                        DBManager.sync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm db) {
                                EUserDAO userDAO = new EUserDAO();
                                userDAO.setExternalCalendarSync(db, false);
                            }
                        });
                    }
                }
                if(transaction != null){
                    transaction.onComplete(response);
                }
            }
        });
        return true;

    }

    public List<EResource> findAllEventsByPageDate(Realm db, List<String> avoidItemsIds, long pageDate){
        // Runs the day filter over every stored event, then adds the device events for the same
        // day.
        return filterAllEventsByPageDate(db, query(db).findAll(), avoidItemsIds, pageDate);
    }

    /**
     * Server events come first, then device events. Ids in avoidItemsIds remove events whose first
     * position's parent matches one of them.
     */
    public static List<EResource> filterAllEventsByPageDate(final Realm db, final RealmResults<EResource> items, List<String> avoidItemsIds, long pageDate){
        List<EResource> events = new ArrayList<>();

        RealmResults<EResource> list = filterByPageDate (items, pageDate);

        if(Lists.size(list) > 0){
            events.addAll(list);
        }
        events.addAll( findDeviceEventsByPageDate(pageDate));

        if(avoidItemsIds != null && avoidItemsIds.size() > 0){
            List<EResource> list2 = new ArrayList<>();
            for (EResource event : events) {

                boolean insert = true;

                // Events without positions or without a parent id are kept; only the first
                // position is checked.
                if(Lists.size(event.getPositions()) > 0
                        && event.getPositions().get(0).getParentId() != null
                        && avoidItemsIds.contains(event.getPositions().get(0).getParentId()))
                {
                    insert = false;
                }

                if(insert){
                    list2.add(event);
                }
            }
            events = list2;
        }

        return events;

    }

    private static RealmResults<EResource> filterByPageDate(final RealmResults<EResource> items,
                                                           long pageDate){
        // The day runs from the local midnight of pageDate for DAY_IN_MILLIS.
        long startDate = MSDate.convertUTCDateToLocalDate(pageDate);
        long endDate = startDate + MSDate.DAY_IN_MILLIS;

        // An event qualifies if it starts before endDate - 1 and ends after startDate, so one that
        // ends exactly at the day's start is left out. Deleted events are excluded.
        return items.where()

                .notEqualTo("status", "deleted")

                .beginGroup()
                .lessThan("startDate", endDate - 1)
                .and()
                .greaterThan("endDate", startDate)
                .endGroup()

                .findAll();
    }

    @Override
    public synchronized void upsert(final Realm db, final EResource event, boolean force, BaseServerDAO.WebTransaction transaction) {
        // Here db and force are ignored: the event goes to the server through upsertToServer.
        upsertToServer(event, transaction);
    }

    /**
     * Only server DAOs send the update; on a local DAO nothing runs and the transaction is not
     * called.
     */
    public void update(final Realm db, final EResource item, BaseServerDAO.WebTransaction transaction){

        // Update server:
        if(!local) {
            EActivity activity = EActivity.updateActivity(item, null);
            executeRequestAsync(activity, transaction);
        }
    }

    // Delete all Events occurrences:
    public void deleteAllOccurrences(Realm db, String recurrenceId, JsonElement event, BaseServerDAO.WebTransaction transaction){
        // Local rows are removed first, so the series and its instances disappear before the
        // server answers.
        deleteLocalByRecurrenceId(db, recurrenceId);
        EActivity activity = EActivity.deleteActivity(null);
        activity.setEntityId(recurrenceId);
        activity.setEntityKind("edo#event");
        activity.setEntity(event);
        executeRequestAsync(activity, transaction);
    }


    public void deleteLocalByRecurrenceId(final Realm db, String recurrenceId){
        // Matches the series record by _id and every instance whose recurrenceId points at it.
        delete(db, true,
                query(db).equalTo("_id", recurrenceId).or().equalTo("recurrenceId", recurrenceId), null);
    }

    // <editor-fold description="Local Events Management">
    public static List<EKCalendar> deviceCalendarsCache = new ArrayList<>();
    /**
     * Keys are page dates; values are the device events shown on that day.
     */
    public static Map<java.lang.Long, List<EResource>> deviceEventsCache = new HashMap<>();

    /**
     * A cached list is reused only when it is non-empty, so a day with no device events is queried
     * again on each call. Calendars are loaded whenever the calendar cache is empty.
     */
    public static List<EResource> findDeviceEventsByPageDate(final long pageDate){

        List<EResource> cachedItems = deviceEventsCache.get(pageDate);

        if(Lists.isNotEmpty(cachedItems)){
            return cachedItems;
        }

        final long startDate    = MSDate.convertUTCDateToLocalDate(pageDate);
        final long endDate      = startDate + MSDate.DAY_IN_MILLIS;

        if(Lists.size(deviceCalendarsCache) == 0){
            deviceCalendarsCache = EKEventDAO.findAllDeviceCalendars(EKEventDAO.EntityType.event, null);
        }

        final List<EResource> devEvents = new ArrayList<>();

        // endDate + 1 widens the instance query by a millisecond. appearsIn then keeps only events
        // on this day, and contains skips duplicates.
        EKEventDAO.getInstances(startDate, endDate + 1, new EKEventDAO.EventsIterator() {
            @Override
            public void onNext(EKEvent event) {
                EResource devEvent = EEventDAO.convertToEResource(event);

                if(devEvent.appearsIn(startDate, endDate)
                        && !devEvents.contains(devEvent)){
                    devEvents.add(devEvent);
                }
            }

            @Override
            public void onError(Integer event) {

            }
        });

        // The result is stored under pageDate even when it is empty.
        deviceEventsCache.put(pageDate, devEvents);
        return devEvents;
    }

    /**
     * Fills the per-day cache for every page date in the given span, spreading each device event
     * over all the days it covers.
     */
    public static void loadDeviceEventsCache(final long startDate, final long endDate){

        if(Lists.size(deviceCalendarsCache) == 0){
            deviceCalendarsCache =
                    EKEventDAO.findAllDeviceCalendars(EKEventDAO.EntityType.event, null);
        }

        final long start = EResource.convertToPageDate(startDate);
        final long end = EResource.convertToPageDate(endDate);

        // Only the lowest and highest cached keys are compared, so any request within that span
        // returns early.
        if(deviceEventsCache.size()>0) {
            final Set<java.lang.Long> keys = deviceEventsCache.keySet();
            long localStart = Collections.min(keys);
            long localEnd = Collections.max(keys);
            if (localStart <= start
                    && end <= localEnd) {
                return;
            }
        }

        final List<EResource> devEvents = new ArrayList<>();

        EKEventDAO.getInstances(startDate, endDate + 1, new EKEventDAO.EventsIterator() {
            @Override
            public void onNext(EKEvent event) {
                final EResource devEvent = EEventDAO.convertToEResource(event);

                if(devEvent.appearsIn(startDate, endDate)
                        && !devEvents.contains(devEvent)){
                    devEvents.add(devEvent);
                }

                // Each page date the event spans, within [start, end], gets the event once. A day
                // with no list yet gets a new one.
                devEvent.getPageDates(new EResource.PageDateListener<java.lang.Long>() {
                    @Override
                    public void onNext(java.lang.Long date) {
                        if(start <= date && end >= date){
                            List<EResource> cachedItems = deviceEventsCache.get(date);
                            if(cachedItems == null){
                                cachedItems = new ArrayList<>();
                            }
                            if(!cachedItems.contains(devEvent)){
                                cachedItems.add(devEvent);
                            }
                            deviceEventsCache.put(date, cachedItems);
                        }
                    }
                });

            }

            @Override
            public void onError(Integer event) {

            }
        });

    }

    public static void refreshDeviceItems(){
        // New objects replace the caches instead of clearing them. Observers are then told that
        // the device store changed.
        deviceEventsCache = new HashMap<>();
        deviceCalendarsCache = new ArrayList<>();

        EEventDAO.postDeviceEventsNotification();
    }

    public static void findDeviceEventById(String eventId, final CompletionListener<EResource> completion){
        EKEventDAO.getEvent(eventId, true, new EKEventDAO.EventCompletion() {
            @Override
            public void onResult(EKEvent event, Integer reason) {

                // A missing event is reported to the completion as null.
                if(event != null){
                    completion.onComplete(convertToEResource(event));
                }else{
                    completion.onComplete(null);
                }
            }
        });
    }

    public static EResource convertToEResource(EKEvent event){

        // The id combines the device event with its start, so each occurrence of a repeating
        // device event gets its own id.
        String devResourceId = resourceIdForDevice(event, event.getStartDate());

                EResource resource = EEvents.create(
                        event.getTitle(),
                        event.getStartDate(),
                        event.getEndDate(),
                        event.isAllDay(),
                        null,
                        Colors.toHex(event.getColor())
                );

                resource.setId(devResourceId);

                resource.setOutsource(true);
                resource.setStatus("local");
                resource.setLocation(event.getLocation());
                resource.setText(event.getDescription());
                resource.setCreatorId(event.getOrganizer());
                resource.setTimezone(event.getTimezone());

                EPosition position = new EPosition();
                EResource parent = new EResource();

                // Parent is the device calendar of the event
                String calendarId = ECalendarDAO.resourceIdForDevice(event.getCalendar());
                parent.setId(calendarId);
                parent.setKind("edo#calendar");

                position.setParent(parent, null);

                List<EPosition> positions = new ArrayList<>();
                positions.add(position);
                resource.setPositions(positions);

                // Attendees are appended to the list the resource already holds.
                if(Lists.isNotEmpty(event.getAttendees())){
                    for (EKAttendee attendee : event.getAttendees()) {
                        resource.getAttendees().add(convertToEResourceContact(attendee));
                    }
                }

                return resource;
    }

    /**
     * A source event id, when present, replaces the event's own id, and a null start becomes 0. An
     * id X starting at 1000 gives X, the separator, then 1000.
     */
    static String resourceIdForDevice(EKEvent device, java.lang.Long startDate) {
        EKEvent eventSafe = device;
        java.lang.Long startDateSafe = (startDate == null) ? (long) 0 : startDate;


        String identifier =  eventSafe.getId();

        if( eventSafe.getSourceEventId() != null)
        {   identifier =  eventSafe.getSourceEventId();  }

        return identifier + EResource.DEVICE_RESOURCE_IDENTIFIER_SEPARATOR + startDateSafe;
    }

    public static EKEvent convertToEKEvent(EResource resource){

        // Reloads the stored device event by its id. Start and end are overridden only when the
        // resource has local values; everything else stays as stored on the device.
        EKEvent event = EKEventDAO.getEventSync(resource.getDeviceEventId(), true);

        java.lang.Long startDate = resource.getLocalStartDate();
        if(startDate != null){
            event.setStartDate(startDate);
        }

        java.lang.Long endDate = resource.getLocalEndDate();
        if(endDate != null){
            event.setEndDate(endDate);
        }
        return event;
    }



    public static EResourceContact convertToEResourceContact(EKAttendee attendee){
        EResourceContact contact = new EResourceContact();

        // Each call makes a new ObjectId, so converting the same attendee twice gives two
        // different ids.
        contact.setId(new ObjectId().toString());
        contact.setEmail(attendee.getEmail());
        contact.setDisplayName(attendee.getName());
        contact.setOrganizer(attendee.isOrganizer());
        contact.setOptional(attendee.isOptional());

        String response;
        int status = attendee.getResponseStatus();
        // Maps the device status code: 1 is accepted, 2 declined, 0 tentative, and any other value
        // needsAction.
        switch (status)
        {
            case 1:
                response = "accepted";
                break;
            case 2:
                response = "declined";
                break;
            case 0:
                response = "tentative";
                break;
            default:
                response = "needsAction";
                break;
        }
        contact.setResponseStatus(response);

        return contact;
    }

    /**
     * Observers register with the shared EKEventDAO. postDeviceEventsNotification reaches them
     * through eventStoreChanged.
     */
    public static void addDeviceEventsObserver(UpdatesManager.Listener<Boolean> listener){
        EKEventDAO.shared().addDeviceEventsObserver(listener);
    }
    public static void removeDeviceEventsObserver(UpdatesManager.Listener<Boolean> listener){
        EKEventDAO.shared().removeDeviceEventsObserver(listener);
    }
    public static void postDeviceEventsNotification(){
        EKEventDAO.shared().eventStoreChanged();
    }

    // </editor-fold>
}
