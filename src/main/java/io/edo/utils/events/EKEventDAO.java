/*
 * Reads events, recurring-event instances, calendars and attendees from the Android calendar
 * provider, and reports when the provider's data changes. Each asynchronous getter wraps a query
 * in execute, which first asks for READ_CALENDAR through Dexter. It then either runs the query or
 * passes the refusal to the caller's callback. Queries build a ContentResolver cursor from one of
 * the projections, map each row through the EKEvent or EKCalendar loaders and close the cursor.
 * Instances found so far live in the static deviceInstances list, which a provider-change receiver
 * clears before notifying UpdatesManager listeners.
 */
package io.edo.utils.events;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.edo.edobase.App;
import io.edo.ui.utils.eLog;
import io.edo.utils.Strings;
import io.edo.utils.UpdatesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EKEventDAO {

    /**
     * Lazily created by shared(); CalendarReceiver calls eventStoreChanged on this same instance.
     */
    private static EKEventDAO instance;

    public static EKEventDAO shared() {
        if (instance == null) {
            instance = new EKEventDAO();
        }
        return instance;
    }

    public static final String TAG = "CALENDAR_CHANGES";

    /**
     * Set by observeDeviceEvents only when calendar permission is already held; stays null
     * otherwise.
     */
    CalendarReceiver calendarReceiver;

    // Projection array.
    public static final String[] EVENT_PROJECTION = new String[]{
            CalendarContract.Events._ID, // 0
            CalendarContract.Events.CALENDAR_ID, // 1
            CalendarContract.Events.TITLE, // 2
            CalendarContract.Events.DTSTART, // 3
            CalendarContract.Events.DTEND, // 4
            CalendarContract.Events.ALL_DAY, // 5
            CalendarContract.Events.EVENT_LOCATION, // 6
            CalendarContract.Events.EVENT_TIMEZONE, // 7
            CalendarContract.Events.CALENDAR_COLOR, // 8
            CalendarContract.Events.EVENT_COLOR, // 9
            CalendarContract.Events.DESCRIPTION, // 10
            CalendarContract.Events.OWNER_ACCOUNT,
            CalendarContract.Events.HAS_ATTENDEE_DATA,
            CalendarContract.Events.ORGANIZER
    };

    /**
     * Shared cache of instances loaded by findInstances across every queried range. Entries stay
     * until resetCaches clears them, which happens on refresh and on every calendar provider
     * change. A row already present by equals is neither added nor reported again.
     */
    public static List<EKEvent> deviceInstances = new ArrayList<>();

    /**
     * The index comments give each column's position in returned rows, so reordering or inserting
     * a column shifts every index after it.
     */
    public static final String[] INSTANCE_PROJECTION = new String[]{
            CalendarContract.Instances._ID,                      // 0
            CalendarContract.Instances.EVENT_ID,                 // 1
            CalendarContract.Instances.CALENDAR_ID,              // 2
            CalendarContract.Instances.TITLE,                    // 3
            CalendarContract.Instances.BEGIN,                    // 4
            CalendarContract.Instances.END,                      // 5
            CalendarContract.Instances.ALL_DAY,                  // 6
            CalendarContract.Instances.EVENT_TIMEZONE,           // 7
            CalendarContract.Instances.CALENDAR_COLOR,           // 8
            CalendarContract.Instances.EVENT_COLOR,              // 9
    };

    public static final String[] CALENDAR_PROJECTION = new String[]{
            CalendarContract.Calendars._ID,                           // 0
            CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
            CalendarContract.Calendars.OWNER_ACCOUNT,                 // 3
            CalendarContract.Calendars.CALENDAR_COLOR,                // 4
    };

    /**
     * Rows of buildDeviceAttendeesCursorByEvent come back in this order, and the
     * PROJECTION_ATTENDEE_* constants below hold the same positions, so the two must change
     * together.
     */
    public static final String[] ATTENDEE_PROJECTION = new String[]{
            CalendarContract.Attendees._ID,                // 0
            CalendarContract.Attendees.EVENT_ID,           // 1
            CalendarContract.Attendees.CALENDAR_ID,        // 2
            CalendarContract.Attendees.ATTENDEE_IDENTITY,  // 3
            CalendarContract.Attendees.ATTENDEE_EMAIL,     // 4
            CalendarContract.Attendees.ATTENDEE_NAME,      // 5
            CalendarContract.Attendees.SELF_ATTENDEE_STATUS,  // 6
            CalendarContract.Attendees.ATTENDEE_TYPE,  // 7
            CalendarContract.Attendees.ATTENDEE_STATUS  // 8
    };

    // The indices for the attendees projection array above.
    private static final int PROJECTION_ATTENDEE_ID_INDEX = 0;
    private static final int PROJECTION_ATTENDEE_EVENT_ID_INDEX = 1;
    private static final int PROJECTION_ATTENDEE_CALENDAR_ID_INDEX = 2;
    private static final int PROJECTION_ATTENDEE_IDENTITY = 3;
    private static final int PROJECTION_ATTENDEE_EMAIL = 4;
    private static final int PROJECTION_ATTENDEE_NAME = 5;
    private static final int PROJECTION_ATTENDEE_SELF_ATTENDEE_STATUS = 6;
    private static final int PROJECTION_ATTENDEE_TYPE = 7;
    private static final int PROJECTION_ATTENDEE_STATUS = 8;

    /**
     * Static, so all listeners share one notifier whatever DAO instance added them;
     * CalendarReceiver feeds it through eventStoreChanged.
     */
    private static final UpdatesManager<Boolean> updatesManager = new UpdatesManager<>();

    /**
     * Result codes: reminders are always refused with 0. A grant gives true and null. A denial
     * gives 1 if the denial is permanent, otherwise 0. A request that needs a rationale goes on to
     * the system dialog and reports its answer.
     */
    public static void requestAuthorization(Context context, EntityType entityType, final AuthorizationCompletion completion) {
        if (entityType == EntityType.reminder) {
            completion.onResult(false, 0);
        } else {
            Dexter.withContext(context)
                    .withPermission(Manifest.permission.READ_CALENDAR)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            completion.onResult(true, null);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            completion.onResult(false, response.isPermanentlyDenied() ? 1 : 0);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    /**
     * Answers from READ_CALENDAR on the application context alone, whatever entity type is passed.
     */
    public static boolean isAuthorized(EntityType entityType) {
        return ActivityCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the query only after requestAuthorization reports a grant. On refusal the runnable is
     * skipped and completion receives the code, for example 1 for a permanent denial. Permission
     * goes through Dexter on every call and is not cached here.
     */
    private static void execute(Runnable runnable, EntityType entityType, Completion completion) {

        requestAuthorization(App.getInstance(), entityType, new AuthorizationCompletion() {
            @Override
            public void onResult(boolean success, Integer error) {
                if (success) {
                    runnable.run();
                } else {
                    completion.onComplete(error);
                }
            }
        });
    }

    /**
     * Empties the shared instance list so the next findInstances call reports every instance in
     * its range again.
     */
    public void resetCaches() {
        deviceInstances.clear();
    }

    public void refresh() {
        resetCaches();
    }

    /**
     * Builds an unsaved event whose calendar is a new EKCalendar built from the given name;
     * nothing is written to the provider.
     */
    public static EKEvent newEvent(String calendarName) {
        EKEvent newEvent = new EKEvent();
        EKCalendar newCalendar = new EKCalendar(calendarName);
        newEvent.setCalendar(newCalendar);
        return newEvent;
    }

    public static void resetStore() {

    }

    /**
     * Loads one event by provider id after the permission step. On a grant the callback gets the
     * event, or null when no row matches, with a null error. On refusal it gets a null event and
     * the authorization code.
     */
    public static void getEvent(final String identifier, final boolean forcedRefreshes, final EventCompletion eventCompletion) {
        execute(new Runnable() {
            @Override
            public void run() {
                eventCompletion.onResult(findEvent(identifier, forcedRefreshes), null);
            }
        }, EntityType.event, new Completion() {

            @Override
            public void onComplete(Integer error) {
                eventCompletion.onResult(null, error);
            }
        });
    }

    /**
     * Queries directly without requesting permission, so the caller must already hold
     * READ_CALENDAR; a failed query gives null.
     */
    public static EKEvent getEventSync(String identifier, boolean forcedRefreshes) {
        return findEvent(identifier, forcedRefreshes);
    }

    /**
     * Takes only the first matching row and closes the cursor whenever one exists. A null cursor
     * or an empty result gives null. forcedRefreshes is passed on to EKEvent.loadFromCursor.
     */
    private static EKEvent findEvent(String identifier, boolean forcedRefreshes) {
        EKEvent event = null;
        Cursor cursor = buildDeviceEventCursorById(identifier);
        if (cursor != null && cursor.moveToFirst()) {
            event = EKEvent.loadFromCursor(cursor, forcedRefreshes);
        }
        if (cursor != null) {
            cursor.close();
        }
        return event;
    }

    /**
     * Selects by _ID with a bound argument, so the identifier is matched as text; for example "42"
     * finds the event whose _ID is 42. Any exception, such as the SecurityException thrown without
     * calendar permission, becomes a null cursor.
     */
    private static Cursor buildDeviceEventCursorById(String identifier) {
        try {
            ContentResolver contentResolver = App.getInstance().getContentResolver();
            String selection = "(" + CalendarContract.Events._ID + " = ?)";
            String[] selectionArgs = new String[]{identifier};
            return contentResolver.query(CalendarContract.Events.CONTENT_URI, EVENT_PROJECTION, selection, selectionArgs, null);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The Instances URI needs the range as two appended path segments in epoch milliseconds, begin
     * then end, giving .../instances/when/<start>/<end>. The provider expands recurring events
     * into one row per occurrence inside that range, sorted here by BEGIN ascending. Exceptions
     * become a null cursor.
     */
    private static Cursor buildOriginalDeviceInstancesCursor(long startDate, long endDate) {
        try {
            // Construct the query with the desired date range.
            ContentResolver contentResolver = App.getInstance().getContentResolver();
            Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(builder, startDate);
            ContentUris.appendId(builder, endDate);
            return contentResolver.query(builder.build(), INSTANCE_PROJECTION, null, null, CalendarContract.Instances.BEGIN + " ASC");
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Async wrapper for findInstances; on a permission refusal the iterator's onError receives
     * null in place of a code.
     */
    public static void getInstances(final long startDateMillis, final long endDateMillis, final EventsIterator eventCompletion) {
        execute(new Runnable() {
            @Override
            public void run() {
                findInstances(startDateMillis, endDateMillis, eventCompletion);
            }
        }, EntityType.event, new Completion() {

            @Override
            public void onComplete(Integer error) {
                eventCompletion.onError(null);
            }
        });
    }

    public interface Completion {
        void onComplete(Integer error);
    }

    /**
     * Streams each new instance to onNext as rows are read, then returns the whole shared list,
     * which can still hold instances from earlier ranges until resetCaches runs. Example: calling
     * twice for the same range reports its instances only the first time, because on the second
     * pass contains finds each one already in deviceInstances. A null cursor reports nothing and
     * returns the list unchanged.
     */
    public static List<EKEvent> findInstances(long startMillis, long endMillis, EventsIterator eventCompletion) {
        Cursor cursor = buildOriginalDeviceInstancesCursor(startMillis, endMillis);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                EKEvent event = EKEvent.loadFromInstanceCursor(cursor);
                if(!deviceInstances.contains(event)) {
                    deviceInstances.add(event);
                    eventCompletion.onNext(event);
                }
            }
            cursor.close();
        }
        return deviceInstances;
    }

    /**
     * Fetches every calendar on the device with no selection; a query exception is printed and
     * yields null.
     */
    protected static Cursor buildDeviceCalendarsCursor() {
        ContentResolver cr = App.getInstance().getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        Cursor cur;
        try {
            cur = cr.query(uri, CALENDAR_PROJECTION, null, null, null);
            return cur;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Permission is always requested for events, so entityType only reaches the calendar loader; a
     * refusal calls onError with null.
     */
    public static void getCalendars(final EntityType entityType, final CalendarsIterator calendarsIterator) {
        execute(new Runnable() {
            @Override
            public void run() {
                findAllDeviceCalendars(entityType, calendarsIterator);
            }
        }, EntityType.event, new Completion() {

            @Override
            public void onComplete(Integer error) {
                calendarsIterator.onError(null);
            }
        });
    }

    /**
     * Builds a new list on each call, adding one EKCalendar per row and passing each to the
     * iterator when one is given. A null iterator is allowed for synchronous use. A null cursor
     * gives an empty list.
     */
    public static List<EKCalendar> findAllDeviceCalendars(EntityType entityType, CalendarsIterator iterator) {
        List<EKCalendar> calendars = new ArrayList<>();
        Cursor cursor = buildDeviceCalendarsCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                EKCalendar calendar = EKCalendar.loadFromCursor(entityType, cursor);
                calendars.add(EKCalendar.loadFromCursor(entityType, cursor));
                if(iterator != null) {
                    iterator.onNext(calendar);
                }
            }
            cursor.close();
        }
        return calendars;
    }

    /**
     * Sorts the given list in place and returns the same list object, so the caller must pass a
     * mutable list.
     */
    public static List<EKCalendar> sortByAccountName(List<EKCalendar> calendars) {
        Collections.sort(calendars, new Comparator<EKCalendar>() {
            @Override
            public int compare(EKCalendar left, EKCalendar right) {
                return compareByAccountName(left, right);
            }
        });

        return calendars;
    }

    /**
     * Orders by account name and falls back to title only on a tie. For two calendars in account
     * "a" titled "Work" and "Home", the account comparison returns 0, so the result comes from
     * comparing the titles.
     */
    public static int compareByAccountName(EKCalendar left, EKCalendar right) {
        int result = Strings.compare(left.getAccountName(), right.getAccountName());
        if (result != 0) {
            return result;
        }
        return Strings.compare(left.getTitle(), right.getTitle());
    }

    /**
     * Returns the attendee rows for one event in ATTENDEE_PROJECTION order, or null on any
     * exception; the caller must close the cursor.
     */
    public static Cursor buildDeviceAttendeesCursorByEvent(String identifier) {
        try {
            ContentResolver contentResolver = App.getInstance().getContentResolver();
            String selection = "(" + CalendarContract.Attendees.EVENT_ID + " = ?)";
            String[] selectionArgs = new String[]{identifier};
            Cursor cursor = contentResolver.query(CalendarContract.Attendees.CONTENT_URI, ATTENDEE_PROJECTION, selection, selectionArgs, null);
            return cursor;
        } catch (Exception ignored) {
        }
        return null;
    }

    private void resetEventStore() {
    }


    /**
     * Registers only when READ_CALENDAR is already held, and never prompts. The filter matches
     * ACTION_PROVIDER_CHANGED broadcasts whose data is a content URI under the calendar provider
     * authority; the provider sends these when its data changes.
     */
    public void observeDeviceEvents(Context context) {
        if (isAuthorized(EntityType.event)) {
            calendarReceiver = new CalendarReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PROVIDER_CHANGED);
            filter.addDataScheme("content");
            filter.addDataAuthority(CalendarContract.AUTHORITY, null);
            context.registerReceiver(calendarReceiver, filter);
        }
    }

    public void addDeviceEventsObserver(UpdatesManager.Listener<Boolean> listener) {
        updatesManager.addListener(listener);
    }

    public void removeDeviceEventsObserver(UpdatesManager.Listener<Boolean> listener) {
        updatesManager.removeListener(listener);
    }

    /**
     * Clears the cache before notifying, so listeners that reload in response see fresh provider
     * data. Otherwise findInstances would skip instances already in deviceInstances.
     */
    public void eventStoreChanged() {
        resetCaches();
        notifyEventStoreChangedWithDebouncer();
    }

    private void notifyEventStoreChangedWithDebouncer() {
        updatesManager.notifyEventStoreChangedWithDebouncer(true);
    }

    /**
     * Static nested receiver with no reference to a DAO, so it reaches the singleton through
     * shared().
     */
    private static class CalendarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            eLog.d(TAG, "Calendar changed (or the phone just booted)");
            EKEventDAO.shared().eventStoreChanged();
        }
    }

    public enum EntityType { event, reminder }

    public interface ReminderCompletion { void onResult(EKReminder reminder, Integer error); }

    public interface EventCompletion { void onResult(EKEvent event, Integer error); }

    /**
     * onNext fires once for each instance newly added to the cache; onError is used when
     * permission is refused.
     */
    public interface EventsIterator {
        void onNext(EKEvent event);
        void onError(Integer erro);
    }

    public interface CalendarsIterator {
        void onNext(EKCalendar event);
        void onError(Integer erro);
    }

    public interface RemindersCompletion {
        void onNext(EKReminder reminder);
        void onError(Integer error);
    }

    public interface CalendarCompletion {
        void onResult(EKCalendar calendar, Integer error);
    }

    public interface AuthorizationCompletion {
        void onResult(boolean authorized, Integer error);
    }

}
