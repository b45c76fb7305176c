/*
 * Holds one calendar attendee with email, name, organizer and optional flags and a response
 * status, built one row at a time from an Android Calendar attendees cursor. loadFromCalendar
 * reads fixed column positions, so the cursor's projection must list columns in the order of the
 * index constants. The organizer flag is not read from the row but derived by comparing the
 * attendee's email with an owner address the caller supplies.
 */
package io.edo.utils.events;

import android.database.Cursor;
import android.provider.CalendarContract;

import io.edo.utils.ObjectId;

public class EKAttendee {
    /**
     * Column positions in the attendee query projection; they must match the order in which that
     * query lists its columns.
     */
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
     * Every new instance gets a fresh ObjectId string, so an attendee built by hand still has an
     * id.
     */
    String id = new ObjectId().toString();
    String email;
    String name;
    boolean isOrganizer;
    boolean isOptional;
    /**
     * Boxed so it can be null when never set; loadFromCalendar always fills it from the row.
     */
    Integer responseStatus;

    public String getId() {
        return id;
    }

    public EKAttendee setId(String id) {
        this.id = id;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public EKAttendee setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getName() {
        return name;
    }

    public EKAttendee setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isOrganizer() {
        return isOrganizer;
    }

    public EKAttendee setOrganizer(boolean organizer) {
        isOrganizer = organizer;
        return this;

    }

    public boolean isOptional() {
        return isOptional;
    }

    public EKAttendee setOptional(boolean optional) {
        isOptional = optional;
        return this;

    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public EKAttendee setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
        return this;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must have moved the cursor to a
     * valid row first; it does not advance or close the cursor.
     */
    public static EKAttendee loadFromCalendar(Cursor cursor, String calendarOwner) {
        EKAttendee attendee = new EKAttendee();
        attendee.setId(new ObjectId().toString());
        attendee.setEmail(cursor.getString(PROJECTION_ATTENDEE_EMAIL));
        attendee.setName(cursor.getString(PROJECTION_ATTENDEE_NAME));
        // An attendee counts as organizer only when its email is non-null and exactly equal, case
        // included, to calendarOwner; a null email or a null owner gives false.
        attendee.setOrganizer(attendee.getEmail() != null && attendee.getEmail().equals(calendarOwner));
        // Only TYPE_OPTIONAL sets the flag, and any other attendee type leaves it false.
        attendee.setOptional(cursor.getInt(PROJECTION_ATTENDEE_TYPE) == CalendarContract.Attendees.TYPE_OPTIONAL);
        // The raw integer status from the row is stored as is, without mapping to other values.
        attendee.setResponseStatus(cursor.getInt(PROJECTION_ATTENDEE_STATUS));
        return attendee;
    }
}
