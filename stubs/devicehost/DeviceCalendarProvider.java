/* Stand-in for the device's calendar provider (authority com.android.calendar, the
   android.provider.CalendarContract tables). The device hosts it, not the app: a run registers
   it, e.g. Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY).
   It holds calendars, events and attendees in an in-memory SQLite database and answers queries
   with their projection, selection, arguments and sort order. Instances are the events that
   overlap the asked range, one per event: recurrence rules are not expanded. A change notifies
   the URI's observers and broadcasts ACTION_PROVIDER_CHANGED, as the device does. */
package devicehost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

public class DeviceCalendarProvider extends ContentProvider {

    private static final int CALENDARS = 1;
    private static final int CALENDAR_ID = 2;
    private static final int EVENTS = 3;
    private static final int EVENT_ID = 4;
    private static final int ATTENDEES = 5;
    private static final int ATTENDEE_ID = 6;
    private static final int INSTANCES = 7;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars/#", CALENDAR_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "attendees", ATTENDEES);
        MATCHER.addURI(CalendarContract.AUTHORITY, "attendees/#", ATTENDEE_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "instances/when/#/#", INSTANCES);
    }

    private static final String[] SCHEMA = {
            "CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
                    + " calendar_displayName TEXT, ownerAccount TEXT, calendar_color INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER NOT NULL, title TEXT,"
                    + " dtstart INTEGER NOT NULL, dtend INTEGER, allDay INTEGER NOT NULL DEFAULT 0, eventLocation TEXT,"
                    + " eventTimezone TEXT, eventColor INTEGER NOT NULL DEFAULT 0, description TEXT, organizer TEXT,"
                    + " hasAttendeeData INTEGER NOT NULL DEFAULT 0, selfAttendeeStatus INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE attendees (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
                    + " attendeeName TEXT, attendeeEmail TEXT, attendeeRelationship INTEGER NOT NULL DEFAULT 0,"
                    + " attendeeType INTEGER NOT NULL DEFAULT 0, attendeeStatus INTEGER NOT NULL DEFAULT 0,"
                    + " attendeeIdentity TEXT)",
            // Events carry their calendar's colour and owner, as the device's Events table does.
            "CREATE VIEW view_events AS SELECT events.*, calendars.calendar_color AS calendar_color,"
                    + " calendars.ownerAccount AS ownerAccount, calendars.account_name AS account_name,"
                    + " calendars.calendar_displayName AS calendar_displayName"
                    + " FROM events LEFT JOIN calendars ON events.calendar_id = calendars._id",
            "CREATE VIEW view_instances AS SELECT _id, _id AS event_id, calendar_id, title, dtstart AS \"begin\","
                    + " IFNULL(dtend, dtstart) AS \"end\", allDay, eventTimezone, calendar_color, eventColor,"
                    + " eventLocation, description, organizer, hasAttendeeData FROM view_events",
            "CREATE VIEW view_attendees AS SELECT attendees.*, events.calendar_id AS calendar_id,"
                    + " events.selfAttendeeStatus AS selfAttendeeStatus"
                    + " FROM attendees LEFT JOIN events ON attendees.event_id = events._id",
    };

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        String view;
        switch (match) {
            case CALENDARS:
            case CALENDAR_ID:
                view = "calendars";
                break;
            case EVENTS:
            case EVENT_ID:
                view = "view_events";
                break;
            case ATTENDEES:
            case ATTENDEE_ID:
                view = "view_attendees";
                break;
            case INSTANCES:
                view = "view_instances";
                // The instances that overlap [begin, end] of the URI.
                selection = DatabaseUtils.concatenateWhere("\"begin\" <= CAST(? AS INTEGER) AND \"end\" >= CAST(? AS INTEGER)", selection);
                selectionArgs = withArgs(selectionArgs, uri.getPathSegments().get(3), uri.getPathSegments().get(2));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (isItem(match)) {
            selection = DatabaseUtils.concatenateWhere("_id = ?", selection);
            selectionArgs = withArgs(selectionArgs, uri.getLastPathSegment());
        }
        Cursor cursor = db.query(view, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** first, then the caller's arguments (which may be null), for a selection put before the caller's. */
    private static String[] withArgs(String[] selectionArgs, String... first) {
        return selectionArgs == null ? first : DatabaseUtils.appendSelectionArgs(first, selectionArgs);
    }

    private static boolean isItem(int match) {
        return match == CALENDAR_ID || match == EVENT_ID || match == ATTENDEE_ID;
    }

    /** The table a URI writes to, or null for one that cannot be written. */
    private static String tableOf(int match) {
        switch (match) {
            case CALENDARS:
            case CALENDAR_ID:
                return "calendars";
            case EVENTS:
            case EVENT_ID:
                return "events";
            case ATTENDEES:
            case ATTENDEE_ID:
                return "attendees";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        String table = tableOf(match);
        if (table == null || isItem(match)) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        // Values go in as given, so only the NOT NULL columns of SCHEMA are checked, and a column
        // SCHEMA lacks, such as duration, makes insertOrThrow throw; the device's provider instead
        // requires eventTimezone and one of dtend or duration for an event, and takes a new
        // calendar only from a sync adapter.
        long id = db.insertOrThrow(table, null, values);
        if (match == ATTENDEES) {
            // An event with attendee rows has attendee data.
            db.execSQL("UPDATE events SET hasAttendeeData = 1 WHERE _id = ?", new Object[]{values.getAsLong(CalendarContract.Attendees.EVENT_ID)});
        }
        changed(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String table = tableOf(match);
        if (table == null) {
            throw new IllegalArgumentException("Cannot update " + uri);
        }
        if (isItem(match)) {
            selection = DatabaseUtils.concatenateWhere("_id = ?", selection);
            selectionArgs = withArgs(selectionArgs, uri.getLastPathSegment());
        }
        int count = db.update(table, values, selection, selectionArgs);
        if (count > 0) {
            changed(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String table = tableOf(match);
        if (table == null) {
            throw new IllegalArgumentException("Cannot delete from " + uri);
        }
        if (isItem(match)) {
            selection = DatabaseUtils.concatenateWhere("_id = ?", selection);
            selectionArgs = withArgs(selectionArgs, uri.getLastPathSegment());
        }
        // Rows go at once, and attendees of a deleted event stay in their table; on the device, an
        // app's delete of an event only marks it deleted and dirty until its sync adapter removes
        // it.
        int count = db.delete(table, selection, selectionArgs);
        if (count > 0) {
            changed(uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        String table = match == INSTANCES ? "instances" : tableOf(match);
        if (table == null) {
            return null;
        }
        return (isItem(match) ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + table;
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
        getContext().sendBroadcast(new Intent(Intent.ACTION_PROVIDER_CHANGED, CalendarContract.CONTENT_URI));
    }
}
