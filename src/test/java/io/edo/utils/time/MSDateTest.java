/*
 * Checks page-date conversion under several default time zones. convertToPageDate is expected to
 * map any local time of a day to that day's UTC midnight, and MSDate.fromUTC and
 * EResource.getStartDate to map it back to local times. getPageDates is expected to list one page
 * per covered day, and EPreference.initialize to take the first weekday from the default locale.
 * Tests switch the JVM and Joda default zones together and restore both after each test.
 */
package io.edo.utils.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.edo.db.EPreference;
import io.edo.db.EResource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;

/**
 * Page dates: a page is one local day, stored as that day's midnight in UTC (jobs.md §2 D), read
 * the same in zones east and west of UTC.
 */
public class MSDateTest {

    /**
     * Run from UTC+14 in the far east to UTC-11 in the west, where the local 5th begins on the 4th
     * or the 5th in UTC.
     */
    private static final String[] ZONES = {"Pacific/Kiritimati", "Europe/Berlin", "UTC", "America/Los_Angeles", "Pacific/Pago_Pago"};
    /**
     * Captured when the instance is built, before any test changes the defaults; JUnit builds a
     * new instance for each test.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final DateTimeZone savedJodaZone = DateTimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(savedJodaZone);
    }

    private static void useZone(String id) {
        TimeZone.setDefault(TimeZone.getTimeZone(id));
        // Joda keeps its own default zone, separate from the JVM's, so both are set.
        DateTimeZone.setDefault(DateTimeZone.forID(id));
    }

    /**
     * Uses the default zone at the time of the call, so it must run after useZone.
     */
    private static long local(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2030, Calendar.JUNE, day, hour, minute);
        return c.getTimeInMillis();
    }

    private static long utcMidnight(int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(2030, Calendar.JUNE, day);
        return c.getTimeInMillis();
    }

    @Test
    public void aPageDateIsTheLocalDayAtUtcMidnightAndReadsBackAsThatDay() {
        for (String zone : ZONES) {
            useZone(zone);
            // In Kiritimati the 5th at 00:00 is the 4th at 10:00 UTC, yet the page is still the
            // 5th at UTC midnight.
            assertEquals(zone, utcMidnight(5), EResource.convertToPageDate(local(5, 0, 0)).longValue());
            assertEquals(zone, utcMidnight(5), EResource.convertToPageDate(local(5, 23, 30)).longValue());
            // back to the local day: its midnight, and a time of that day
            assertEquals(zone, local(5, 0, 0), MSDate.fromUTC(utcMidnight(5)).toMillis());
            assertEquals(zone, local(5, 0, 0), MSDate.fromUTC(utcMidnight(5)).withTimeAtStartOfDay().toMillis());
            // Local 9:30 on the page's day, whatever the zone.
            assertEquals(zone, local(5, 9, 30), EResource.getStartDate(utcMidnight(5), 9, 30).longValue());
        }
    }

    @Test
    public void anEventIsOnThePageOfEveryDayItCovers() {
        for (String zone : new String[]{"Europe/Berlin", "America/Los_Angeles"}) {
            useZone(zone);
            // From the 5th at 10:00 to the 7th at 9:00: pages for the 5th, 6th and 7th.
            assertEquals(zone, List.of(utcMidnight(5), utcMidnight(6), utcMidnight(7)), pageDates(local(5, 10, 0), local(7, 9, 0)));
            // an all-day event ends at the next midnight, which is not a day of it
            assertEquals(zone, List.of(utcMidnight(5), utcMidnight(6)), pageDates(local(5, 0, 0), local(7, 0, 0)));
            // An end of 0 gives only the start day's page.
            assertEquals(zone, List.of(utcMidnight(5)), pageDates(local(5, 10, 0), 0));
        }
    }

    @Test
    public void aNewPreferenceStartsTheWeekOnTheDeviceLocalesFirstDay() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            // The US locale starts the week on Sunday and the German one on Monday.
            assertTrue(EPreference.initialize().isSundayFirst());
            Locale.setDefault(Locale.GERMANY);
            assertFalse(EPreference.initialize().isSundayFirst());
        } finally {
            Locale.setDefault(saved);
        }
    }

    private static List<Long> pageDates(long start, long end) {
        EResource event = new EResource();
        event.setLocalStartDate(start);
        event.setLocalEndDate(end);
        final List<Long> dates = new ArrayList<>();
        // Collects the pages in the order onNext hands them over.
        event.getPageDates(new EResource.PageDateListener<Long>() {
            @Override
            public void onNext(Long value) {
                dates.add(value);
            }
        });
        return dates;
    }
}
