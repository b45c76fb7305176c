/*
 * Models one calendar event, or one occurrence of it, as read from the Android Calendar provider,
 * together with its calendar, times, color and attendees. Two fixed projections are supported:
 * loadFromCursor reads rows from an events query, and loadFromInstanceCursor reads rows from an
 * instances query, with each index group fixing the column order its query must use. For events,
 * attendees are fetched through EKEventDAO only when the caller asks for detection data and the
 * row reports attendee data. For instances, UTC-based times are converted with MSDate, and a
 * missing event color falls back to the calendar color.
 */
package io.edo.utils.events;

import android.database.Cursor;
import android.provider.CalendarContract;

import io.edo.utils.time.MSDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EKEvent {
    /**
     * Column positions for the events query read by loadFromCursor.
     */
    private static final int PROJECTION_ID_INDEX = 0;
    private static final int PROJECTION_CALENDAR_ID_INDEX = 1;
    private static final int PROJECTION_TITLE_INDEX = 2;
    private static final int PROJECTION_BEGIN_INDEX = 3;
    private static final int PROJECTION_END_INDEX = 4;
    private static final int PROJECTION_ALL_DAY_INDEX = 5;
    private static final int PROJECTION_EVENT_LOCATION_INDEX = 6;
    private static final int PROJECTION_EVENT_TIMEZONE_INDEX = 7;
    private static final int PROJECTION_CALENDAR_COLOR_INDEX = 8;
    private static final int PROJECTION_EVENT_COLOR_INDEX = 9;
    private static final int PROJECTION_DESCRIPTION_INDEX = 10;
    private static final int PROJECTION_OWNER_ACCOUNT_INDEX = 11;
    private static final int PROJECTION_HAS_ATTENDEE_DATA_INDEX = 12;
    private static final int PROJECTION_ORGANIZER_INDEX = 13;


    /**
     * Column positions for the instances query read by loadFromInstanceCursor; this order differs
     * from the events projection, so the two groups cannot be swapped.
     */
    private static final int PROJECTION_INSTANCE_ID_INDEX = 0;
    private static final int PROJECTION_INSTANCE_EVENT_ID_INDEX = 1;
    private static final int PROJECTION_INSTANCE_CALENDAR_ID_INDEX = 2;
    private static final int PROJECTION_INSTANCE_TITLE_INDEX = 3;
    private static final int PROJECTION_INSTANCE_BEGIN_INDEX = 4;
    private static final int PROJECTION_INSTANCE_END_INDEX = 5;
    private static final int PROJECTION_INSTANCE_ALL_DAY_INDEX = 6;
    private static final int PROJECTION_INSTANCE_EVENT_TIMEZONE_INDEX = 7;
    private static final int PROJECTION_INSTANCE_CALENDAR_COLOR_INDEX = 8;
    private static final int PROJECTION_INSTANCE_EVENT_COLOR_INDEX = 9;
    private static final int PROJECTION_INSTANCE_EVENT_LOCATION_INDEX = 10;
    private static final int PROJECTION_INSTANCE_DESCRIPTION_INDEX = 11;
    private static final int PROJECTION_INSTANCE_HAS_ATTENDEE_DATA_INDEX = 12;
    private static final int PROJECTION_INSTANCE_ORGANIZER_INDEX = 13;

    /**
     * For an instance row this is the instance id, while sourceEventId holds the id of the event
     * it belongs to.
     */
    private String id;
    private String sourceEventId;
    private EKCalendar calendar;
    private String title;
    private Long startDate;
    private Long endDate;
    private boolean allDay = false;
    private String location;
    private String timezone;
    private String description;
    private String emailAdresses;
    private String recurrenceRule;
    private String ownerAccount;
    private String organizer;
    /**
     * Defaults that neither loader overwrites: ACCESS_PRIVATE and AVAILABILITY_FREE from
     * CalendarContract.Events.
     */
    private int accessLevel = CalendarContract.Events.ACCESS_PRIVATE;
    private int availability = CalendarContract.Events.AVAILABILITY_FREE;
    private int color;
    /**
     * Starts as an empty list so that loadFromCursor can add attendees to it straight away.
     */
    private List<EKAttendee> attendees = new ArrayList<>();

    public EKEvent() {
    }

    /**
     * Sets the end to the start moved by MSDate.add(Calendar.HOUR_OF_DAY, 1), giving a one-hour
     * default event; a null start leaves startDate null and sets endDate to 0.
     */
    public EKEvent(Long start) {
        this.startDate = start;
        this.endDate = (start != null ? new MSDate(start).add(Calendar.HOUR_OF_DAY, 1).toMillis() : 0L);
    }

    public String getId() {
        return id;
    }

    public EKEvent setId(String id) {
        this.id = id;
        return this;
    }

    public String getSourceEventId() {
        return sourceEventId;
    }

    public EKEvent setSourceEventId(String sourceEventId) {
        this.sourceEventId = sourceEventId;
        return this;
    }

    public EKCalendar getCalendar() {
        return calendar;
    }

    public EKEvent setCalendar(EKCalendar calendar) {
        this.calendar = calendar;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public EKEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public EKEvent setAllDay(boolean allDay) {
        this.allDay = allDay;
        return this;
    }

    public Long getStartDate() {
        return startDate;
    }

    public EKEvent setStartDate(Long startDate) {
        this.startDate = startDate;
        return this;
    }

    public Long getEndDate() {
        return endDate;
    }

    public EKEvent setEndDate(Long endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public EKEvent setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public EKEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getEmailAdresses() {
        return emailAdresses;
    }

    public EKEvent setEmailAdresses(String emailAdresses) {
        this.emailAdresses = emailAdresses;
        return this;
    }

    public String getRecurrenceRule() {
        return recurrenceRule;
    }

    public EKEvent setRecurrenceRule(String recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
        return this;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public EKEvent setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
        return this;
    }

    public int getAvailability() {
        return availability;
    }

    public EKEvent setAvailability(int availability) {
        this.availability = availability;
        return this;
    }

    public int getColor() {
        return color;
    }

    public EKEvent setColor(int color) {
        this.color = color;
        return this;
    }

    public String getTimezone() {
        return timezone;
    }

    public EKEvent setTimezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public EKEvent setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
        return this;
    }

    public String getOrganizer() {
        return organizer;
    }

    public EKEvent setOrganizer(String organizer) {
        this.organizer = organizer;
        return this;
    }

    public List<EKAttendee> getAttendees() {
        return attendees;
    }

    public EKEvent setAttendees(List<EKAttendee> attendees) {
        this.attendees = attendees;
        return this;
    }

    /**
     * Reads the current events row. Without detection data, only the id, calendar id, title,
     * times, all-day flag and event color are filled, so location, timezone, description, owner,
     * organizer and calendar color stay null and attendees stay empty.
     */
    public static EKEvent loadFromCursor(Cursor cursor, boolean hasDetectionData) {
        EKEvent event = new EKEvent();

        event.calendar = new EKCalendar();
        event.id = String.valueOf(cursor.getLong(PROJECTION_ID_INDEX));
        event.calendar.id = String.valueOf(cursor.getLong(PROJECTION_CALENDAR_ID_INDEX));
        event.title = cursor.getString(PROJECTION_TITLE_INDEX);
        event.startDate = cursor.getLong(PROJECTION_BEGIN_INDEX);
        event.endDate = cursor.getLong(PROJECTION_END_INDEX);
        // The provider stores all-day as an integer, and only the value 1 counts as true.
        event.allDay = (cursor.getInt(PROJECTION_ALL_DAY_INDEX) == 1);
        event.color = cursor.getInt(PROJECTION_EVENT_COLOR_INDEX);
        if (hasDetectionData) {
            event.location = cursor.getString(PROJECTION_EVENT_LOCATION_INDEX);
            event.timezone = cursor.getString(PROJECTION_EVENT_TIMEZONE_INDEX);
            event.calendar.color = cursor.getInt(PROJECTION_CALENDAR_COLOR_INDEX);
            event.description = cursor.getString(PROJECTION_DESCRIPTION_INDEX);
            event.ownerAccount = cursor.getString(PROJECTION_OWNER_ACCOUNT_INDEX);
            // Organizer must be read before the attendee loop, because each attendee's organizer
            // flag is computed by comparing its email with this value.
            event.organizer = cursor.getString(PROJECTION_ORGANIZER_INDEX);
            boolean hasAttendee = cursor.getInt(PROJECTION_HAS_ATTENDEE_DATA_INDEX) == 1;
            if (hasAttendee) {
                // A null cursor from the DAO is skipped, leaving the attendee list empty, and a
                // cursor that is opened is closed after its rows are read.
                Cursor attendeesCursor = EKEventDAO.buildDeviceAttendeesCursorByEvent(event.id);
                if (attendeesCursor != null) {
                    // Retrieve attendees from the DB, one per row
                    while (attendeesCursor.moveToNext()) {
                        EKAttendee attendee = EKAttendee.loadFromCalendar(attendeesCursor, event.organizer);
                        event.attendees.add(attendee);
                    }
                    attendeesCursor.close();
                }
            }
        }

        return event;
    }

    /**
     * Reads the current instances row into an event whose id is the instance id and whose
     * sourceEventId is the parent event id. Location, description, organizer and attendees are not
     * read from this projection.
     */
    public static EKEvent loadFromInstanceCursor(Cursor cursor) {
        EKEvent event = new EKEvent();

        event.calendar = new EKCalendar();
        event.calendar.id = String.valueOf(cursor.getLong(PROJECTION_INSTANCE_CALENDAR_ID_INDEX));
        event.id = String.valueOf(cursor.getLong(PROJECTION_INSTANCE_ID_INDEX));
        event.sourceEventId = String.valueOf(cursor.getLong(PROJECTION_INSTANCE_EVENT_ID_INDEX));
        event.title = cursor.getString(PROJECTION_INSTANCE_TITLE_INDEX);

        Long beginDate = cursor.getLong(PROJECTION_INSTANCE_BEGIN_INDEX);
        Long endDate = cursor.getLong(PROJECTION_INSTANCE_END_INDEX);

        event.allDay = (cursor.getInt(PROJECTION_INSTANCE_ALL_DAY_INDEX) == 1);
        event.timezone = cursor.getString(PROJECTION_INSTANCE_EVENT_TIMEZONE_INDEX);
        event.calendar.color = cursor.getInt(PROJECTION_INSTANCE_CALENDAR_COLOR_INDEX);
        int eventColor = cursor.getInt(PROJECTION_INSTANCE_EVENT_COLOR_INDEX);

        // A stored event color of 0 means none was set, so the calendar color is used; for
        // example, an event color of 0 with a calendar color of 5 gives 5. The calendar color is
        // assigned just above, so unboxing it here cannot meet null.
        event.color = eventColor == 0 ? event.calendar.color : eventColor;

        // Matches "UTC" in any letter case, or a timezone text containing "id=UTC", normalizes the
        // field to "UTC", and converts both times with MSDate.convertUTCDateToLocalDate; times in
        // other zones are kept unchanged.
        if (event.timezone != null && (event.timezone.equalsIgnoreCase("UTC") || event.timezone.contains("id=UTC"))) {
            event.timezone = "UTC";

            beginDate = MSDate.convertUTCDateToLocalDate(beginDate);
            endDate = MSDate.convertUTCDateToLocalDate(endDate);
        }

        event.startDate = beginDate;
        event.endDate = endDate;

        return event;
    }
}
