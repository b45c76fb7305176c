/*
 * Registers a calendar content provider under the platform calendar authority and grants
 * read-calendar permission, so EEventDAO's reads of device events reach rows the test inserts
 * itself. Each test inserts one calendar in setUp, then events and attendees through the
 * ContentResolver. It reads them back either by event id, with the result handed to a
 * CompletionListener that has run once the main looper is idled, or as a list by page date. All
 * events are placed relative to one fixed local start time.
 */
package io.edo.db;

import com.galdazo.journey.TestBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import devicehost.DeviceCalendarProvider;
import io.edo.utils.CompletionListener;

/** The device's calendar read through the program's DAOs, with the device's provider registered as the device hosts it. */
@RunWith(RobolectricTestRunner.class)
public class EEventDAODeviceCalendarTest {

    /**
     * The resolver the test writes through; calendar queries made through the application's
     * resolver reach the same provider.
     */
    private ContentResolver resolver;
    /**
     * Row id of the calendar inserted in setUp; every event refers to it.
     */
    private long calendarId;
    /**
     * Start time of the first event, in milliseconds, in the default time zone.
     */
    private long start;

    @Before
    public void setUp() {
        TestBackend.forgetOpenPermissionRequest();
        Application app = RuntimeEnvironment.getApplication();
        // Registering under CalendarContract.AUTHORITY makes queries on the standard calendar URIs
        // reach this provider.
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        // Read permission is granted before any lookup, since a device calendar read needs it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // the caches of device items are static: start from what the device holds now
        EEventDAO.refreshDeviceItems();
        resolver = app.getContentResolver();

        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "ann@example.com");
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Work");
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, "ann@example.com");
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF3366CC);
        // parseId takes the numeric id at the end of the returned row URI.
        calendarId = ContentUris.parseId(resolver.insert(CalendarContract.Calendars.CONTENT_URI, calendar));

        Calendar c = Calendar.getInstance();
        // The time is set in local time at 10:00:00.
        c.set(2024, Calendar.MAY, 14, 10, 0, 0);
        // set() leaves the milliseconds of the current moment in place, so they are cleared to
        // keep start exact.
        c.set(Calendar.MILLISECOND, 0);
        start = c.getTimeInMillis();
    }

    /**
     * Returns the new event's row id, which is used for attendees and for the lookup by id.
     */
    private long insertEvent(String title, long begin, long end) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, begin);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.EVENT_LOCATION, "Room 4");
        // The organizer has the same address as the first attendee added in the first test, and
        // that test expects that attendee to be marked as organizer.
        event.put(CalendarContract.Events.ORGANIZER, "ann@example.com");
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Europe/Madrid");
        return ContentUris.parseId(resolver.insert(CalendarContract.Events.CONTENT_URI, event));
    }

    /**
     * type and status take the CalendarContract.Attendees constants, which the test expects to
     * become optional flags and status words.
     */
    private void insertAttendee(long eventId, String name, String email, int type, int status) {
        ContentValues attendee = new ContentValues();
        attendee.put(CalendarContract.Attendees.EVENT_ID, eventId);
        attendee.put(CalendarContract.Attendees.ATTENDEE_NAME, name);
        attendee.put(CalendarContract.Attendees.ATTENDEE_EMAIL, email);
        attendee.put(CalendarContract.Attendees.ATTENDEE_TYPE, type);
        attendee.put(CalendarContract.Attendees.ATTENDEE_STATUS, status);
        resolver.insert(CalendarContract.Attendees.CONTENT_URI, attendee);
    }

    @Test
    public void aDeviceEventIsReadWithItsAttendees() {
        // The event lasts one hour: 3600000 ms.
        long eventId = insertEvent("Planning", start, start + 3600000L);
        insertAttendee(eventId, "Ann", "ann@example.com", CalendarContract.Attendees.TYPE_REQUIRED, CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED);
        insertAttendee(eventId, "Bob", "bob@example.com", CalendarContract.Attendees.TYPE_OPTIONAL, CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED);

        final List<EResource> found = new ArrayList<>();
        // Device event ids are passed as the string form of the row id.
        EEventDAO.findDeviceEventById(String.valueOf(eventId), new CompletionListener<EResource>() {
            @Override
            public void onComplete(EResource resource) {
                found.add(resource);
            }
        });
        // Idling the main looper lets any work the lookup posted there run, so the listener has
        // been called before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(1, found.size());
        EResource event = found.get(0);
        assertNotNull(event);
        assertEquals("Planning", event.getTitle());
        assertEquals("Room 4", event.getLocation());
        assertEquals(2, event.getAttendees().size());
        // Attendees come back in the order they were inserted: Ann, then Bob.
        EResourceContact ann = event.getAttendees().get(0);
        EResourceContact bob = event.getAttendees().get(1);
        assertEquals("ann@example.com", ann.getEmail());
        assertTrue(ann.isOrganizer());
        // The accepted status constant is read back as "accepted", and declined as "declined"
        // below.
        assertEquals("accepted", ann.getResponseStatus());
        assertEquals("Bob", bob.getDisplayName());
        assertFalse(bob.isOrganizer());
        // TYPE_OPTIONAL marks Bob as optional, and he is not the organizer.
        assertTrue(bob.isOptional());
        assertEquals("declined", bob.getResponseStatus());
    }

    @Test
    public void aMissingDeviceEventGivesNothing() {
        final List<EResource> found = new ArrayList<>();
        // No row has id 999.
        EEventDAO.findDeviceEventById("999", new CompletionListener<EResource>() {
            @Override
            public void onComplete(EResource resource) {
                found.add(resource);
            }
        });
        ShadowLooper.idleMainLooper();

        // The listener is still called exactly once, and with null, so callers always get an
        // answer.
        assertEquals(1, found.size());
        assertEquals(null, found.get(0));
    }

    @Test
    public void theDaysDeviceEventsJoinItsPage() {
        insertEvent("Planning", start, start + 3600000L);
        // 86400000 ms is 24 hours, so the second event starts on the next day's page.
        insertEvent("Next day", start + 86400000L, start + 86400000L + 3600000L);

        // The list is returned directly; the looper is idled afterwards only so that any posted
        // work runs.
        List<EResource> today = EEventDAO.findDeviceEventsByPageDate(EResource.convertToPageDate(start));
        ShadowLooper.idleMainLooper();

        assertEquals(1, today.size());
        assertEquals("Planning", today.get(0).getTitle());
        // Only the event on start's page is returned, and its local start equals the DTSTART that
        // was inserted.
        assertEquals(start, (long) today.get(0).getLocalStartDate());
        // the event hangs from its device calendar
        assertEquals(calendarId + EResource.DEVICE_RESOURCE_IDENTIFIER_SEPARATOR, today.get(0).getPositions().get(0).getParentId());
    }
}
