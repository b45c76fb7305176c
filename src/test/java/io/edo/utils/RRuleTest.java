package io.edo.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Recurrence rules as the recurrence editor writes them and the routines read them back. */
public class RRuleTest {

    private static Date day(int dayOfMonth, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2030, Calendar.JUNE, dayOfMonth, hour, 0);
        return c.getTime();
    }

    @Test
    public void aBuiltRuleIsWrittenAndParsedBackTheSame() {
        boolean[] monWed = {true, false, true, false, false, false, false};
        RRule weekly = RRule.parse(new RRule(RRule.FREQUENCY_WEEKLY, 2, monWed, 5, null).toString(day(3, 9)));
        assertEquals(Integer.valueOf(RRule.FREQUENCY_WEEKLY), weekly.getFrequency());
        assertEquals(Integer.valueOf(2), weekly.getInterval());
        assertEquals(Integer.valueOf(5), weekly.getCount());
        assertArrayEquals(monWed, weekly.getSelectedDaysOfWeek());

        // daily: no weekdays; an until date instead of a count
        RRule daily = RRule.parse(new RRule(RRule.FREQUENCY_DAILY, 1, monWed, null, day(20, 0).getTime()).toString(day(3, 9)));
        assertEquals(Integer.valueOf(RRule.FREQUENCY_DAILY), daily.getFrequency());
        assertNull(daily.getCount());
        assertEquals(day(20, 0).getTime(), daily.getUntil().longValue());
        assertArrayEquals(new boolean[7], daily.getSelectedDaysOfWeek());

        assertNull(RRule.parse("INTERVAL=2"));
    }

    @Test
    public void aWeeklyRuleOnEveryDayUntilADateIsWrittenWhole() {
        // its RRULE line is longer than an iCalendar line may be
        boolean[] everyDay = {true, true, true, true, true, true, true};
        RRule rule = RRule.parse(new RRule(RRule.FREQUENCY_WEEKLY, 1, everyDay, null, day(20, 0).getTime()).toString(day(3, 9)));
        assertEquals(Integer.valueOf(RRule.FREQUENCY_WEEKLY), rule.getFrequency());
        assertEquals(day(20, 0).getTime(), rule.getUntil().longValue());
        assertArrayEquals(everyDay, rule.getSelectedDaysOfWeek());
    }

    @Test
    public void occurrencesRunFromTheAnchorToTheLastDateSkippingExcludedDays() {
        // exclusion dates are written and read back as the same instants
        List<Date> exDates = RRule.parseExDateRule(RRule.exDateStringFromDates(Lists.newList(day(5, 15), day(12, 8))));
        assertEquals(Lists.newList(day(5, 15), day(12, 8)), exDates);

        // daily from the 3rd at midnight, kept from the 4th up to the 7th: the 5th is excluded
        // whatever the time of its exclusion date
        List<Date> dates = RRule.parse(RRule.RULE_DAILY).getOccurrences(day(3, 0), day(4, 0), day(7, 0), exDates);
        assertEquals(Lists.newList(day(4, 0), day(6, 0), day(7, 0)), dates);

        // every other Monday (June 3rd 2030 is a Monday)
        dates = RRule.parse("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO").getOccurrences(day(3, 0), null, day(30, 0), null);
        assertEquals(Lists.newList(day(3, 0), day(17, 0)), dates);
    }

    @Test
    public void anExcludedDayIsSkippedForARuleAtAnHourOfTheDay() {
        // daily at 9:00 from the 3rd; the occurrence of the 5th is excluded
        List<Date> exDates = RRule.parseExDateRule(RRule.exDateStringFromDates(Lists.newList(day(5, 9))));
        List<Date> dates = RRule.parse(RRule.RULE_DAILY).getOccurrences(day(3, 9), null, day(6, 9), exDates);
        assertEquals(Lists.newList(day(3, 9), day(4, 9), day(6, 9)), dates);
    }
}
