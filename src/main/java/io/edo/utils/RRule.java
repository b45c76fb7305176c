/*
 * Holds one iCalendar recurrence rule and converts it between RRULE text, simple UI fields and
 * concrete dates. parse puts the rule text into a minimal calendar document and lets the biweekly
 * parser read it back, while the field constructor builds the same Recurrence through the library
 * builder. The getters turn the Recurrence back into the frequency constants and a Monday-first
 * seven-flag array that the constructor accepts. Both list-returning getOccurrences variants pass
 * a callback to the callback-based getOccurrences, which walks the library's date iterator, skips
 * excluded days and stops when the callback says so. toString serializes through the library and
 * cuts out the RRULE value, and EXDATE strings are comma-joined timestamps.
 */
package io.edo.utils;

import biweekly.Biweekly;
import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.util.ByDay;
import biweekly.util.DayOfWeek;
import biweekly.util.Frequency;
import biweekly.util.Recurrence;
import biweekly.util.com.google.ical.compat.javautil.DateIterator;

import io.edo.edobase.R;
import io.edo.utils.time.MSDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RRule {

    /**
     * Integer codes used by the constructor and getFrequency; any code or library frequency other
     * than daily, monthly or yearly is treated as weekly in both directions.
     */
    public static final int FREQUENCY_DAILY = 0;
    public static final int FREQUENCY_WEEKLY = 1;
    public static final int FREQUENCY_MONTHLY = 2;
    public static final int FREQUENCY_YEARLY = 3;

    public static final String RULE_DAILY = "FREQ=DAILY;INTERVAL=1";

    /**
     * Callback for getOccurrences: it sees each non-excluded occurrence in order and returns true
     * to end the walk.
     */
    private interface EnumerateDates {

        // stop the enumeration if this method returns true
        boolean stopEnumerationOnDate(Date date);

    }

    /**
     * Null until parse succeeds, the field constructor gets a positive interval, or a setter is
     * called; the field getters then return null or defaults.
     */
    private Recurrence mRecurrence;

    public static RRule parse(String rrule) {

        // The rule text becomes the RRULE line of a fixed one-event calendar document so the
        // library parser can read it; only the recurrence is kept from the result.
        String ical = "BEGIN:VCALENDAR\n" +
                "VERSION:2.0\n" +
                "PRODID:-//Michael Angstadt//biweekly 0.6.1//EN\n" +
                "BEGIN:VEVENT\n" +
                "UID:090d903f-495f-4387-8f9a-c79a0dc9cacb\n" +
                "DTSTAMP:20180123T164719Z\n" +
                "SUMMARY;LANGUAGE=en-us:\n" +
                "DTSTART:20180123T164719Z\n" +
                "DURATION:PT1H\n" +
                "RRULE:" + rrule + "\n" +
                "END:VEVENT\n" +
                "END:VCALENDAR\n";

        try {

            // Any parse failure, a missing event or rule, or a rule without a frequency ends in
            // the null return instead of an exception.
            biweekly.ICalendar ical2 = Biweekly.parse(ical).first();
            VEvent event = ical2.getEvents().get(0);

            if (event.getRecurrenceRule() != null) {

                Recurrence rrule2 = event.getRecurrenceRule().getValue();

                if (rrule2 != null && rrule2.getFrequency() != null) {

                    RRule r = new RRule();
                    r.mRecurrence = rrule2;

                    return r;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public RRule() {

    }

    /**
     * Builds a recurrence from UI fields: frequency is one of the FREQUENCY constants,
     * selectedDaysOfWeek holds Monday-first flags, and count wins over untilDate when both are
     * set. With an interval of zero or less nothing is built and the recurrence stays null.
     */
    public RRule(int frequency, int interval, boolean[] selectedDaysOfWeek, Integer count, Long untilDate) {


        Frequency freq = Frequency.WEEKLY;

        // Unknown frequency codes keep the WEEKLY value set just above.
        if (frequency == FREQUENCY_DAILY) freq = Frequency.DAILY;
        else if (frequency == FREQUENCY_MONTHLY) freq = Frequency.MONTHLY;
        else if (frequency == FREQUENCY_YEARLY) freq = Frequency.YEARLY;

        Recurrence.Builder builder = new Recurrence.Builder(freq);

        if (interval > 0) {

            Recurrence.Builder temp = builder.interval(interval);

            // A BYDAY list is added for every non-daily frequency, and for daily rules only when
            // the interval is 7 or more; e.g. daily with interval 3 gets no BYDAY, daily with
            // interval 7 does. The list is empty when no flag is set or the array is shorter than
            // seven.
            if (frequency > RRule.FREQUENCY_DAILY || interval >= 7) {

                List<DayOfWeek> days = new ArrayList<>();

                if (selectedDaysOfWeek != null && selectedDaysOfWeek.length >= 7) {

                    // Index 0 is Monday and 6 is Sunday, the same layout getSelectedDaysOfWeek
                    // returns.
                    if (selectedDaysOfWeek[0]) days.add(DayOfWeek.MONDAY);
                    if (selectedDaysOfWeek[1]) days.add(DayOfWeek.TUESDAY);
                    if (selectedDaysOfWeek[2]) days.add(DayOfWeek.WEDNESDAY);
                    if (selectedDaysOfWeek[3]) days.add(DayOfWeek.THURSDAY);
                    if (selectedDaysOfWeek[4]) days.add(DayOfWeek.FRIDAY);
                    if (selectedDaysOfWeek[5]) days.add(DayOfWeek.SATURDAY);
                    if (selectedDaysOfWeek[6]) days.add(DayOfWeek.SUNDAY);
                }

                temp.byDay(days);
            }

            // A count of zero or less is ignored, so the until date is used instead when present.
            if (count != null && count > 0) {
                temp = temp.count(count);
            } else if (untilDate != null) {
                temp = temp.until(new Date(untilDate));
            }

            mRecurrence = temp.build();
        }
    }

    public void setRecurrence(Recurrence recurrence) {
        mRecurrence = recurrence;
    }

    public Integer getFrequency() {

        // Frequencies other than daily, monthly and yearly are all reported as weekly.
        if (mRecurrence == null || mRecurrence.getFrequency() == null) return null;
        else {

            if (mRecurrence.getFrequency() == Frequency.DAILY) {
                return RRule.FREQUENCY_DAILY;
            } else if (mRecurrence.getFrequency() == Frequency.MONTHLY) {
                return RRule.FREQUENCY_MONTHLY;
            } else if (mRecurrence.getFrequency() == Frequency.YEARLY) {
                return RRule.FREQUENCY_YEARLY;
            } else {
                return RRule.FREQUENCY_WEEKLY;
            }
        }
    }

    public Integer getInterval() {

        if (mRecurrence == null || mRecurrence.getInterval() == null) return null;
        else return mRecurrence.getInterval();
    }

    /**
     * Returns seven flags, Monday at index 0, one set for each weekday named in BYDAY; only the
     * weekday of each entry is checked, so an ordinal entry like 2MO just sets Monday. With no
     * rule or no BYDAY all seven stay false.
     */
    public boolean[] getSelectedDaysOfWeek() {

        boolean[] selected = new boolean[7];
        selected[0] = selected[1] = selected[2] = selected[3] = selected[4] = selected[5] = selected[6] = false;

        if (mRecurrence == null || mRecurrence.getByDay() == null || mRecurrence.getByDay().size() <= 0) {

            // NO selected days

        } else {

            for (ByDay d : mRecurrence.getByDay()) {

                if (d.getDay().equals(DayOfWeek.MONDAY)) selected[0] = true;
                else if (d.getDay().equals(DayOfWeek.TUESDAY)) selected[1] = true;
                else if (d.getDay().equals(DayOfWeek.WEDNESDAY)) selected[2] = true;
                else if (d.getDay().equals(DayOfWeek.THURSDAY)) selected[3] = true;
                else if (d.getDay().equals(DayOfWeek.FRIDAY)) selected[4] = true;
                else if (d.getDay().equals(DayOfWeek.SATURDAY)) selected[5] = true;
                else if (d.getDay().equals(DayOfWeek.SUNDAY)) selected[6] = true;
            }
        }

        return selected;
    }

    public Integer getCount() {

        if (mRecurrence == null || mRecurrence.getCount() == null) return null;
        else return mRecurrence.getCount();
    }

    /**
     * Milliseconds since the epoch, the same form the field constructor takes for untilDate.
     */
    public Long getUntil() {

        if (mRecurrence == null || mRecurrence.getUntil() == null) return null;
        else return mRecurrence.getUntil().getTime();
    }

    public void setmRecurrence(Recurrence mRecurrence) {
        this.mRecurrence = mRecurrence;
    }

    public Recurrence getRecurrence() {
        return mRecurrence;
    }

    /**
     * Requires a recurrence, which mRecurrence is null without. Exclusion dates and occurrences are
     * both truncated to start of day before comparing, so an occurrence on an excluded day is
     * skipped. Iteration uses the device default time zone.
     */
    public void getOccurrences(Date fromDate, List<Date> exDates, EnumerateDates enumerator) {

        // Exclusion days are cut to start of day once up front so each occurrence costs one list
        // lookup; with null or empty exDates nothing is skipped.
        List<Date> exDates2 = new ArrayList<>();
        if (exDates != null && exDates.size() > 0)
            for (Date d : exDates) {
                exDates2.add(new MSDate(d).withTimeAtStartOfDay().toDate());
            }

        // Iteration starts at fromDate and ends when the iterator runs out (count or until
        // reached) or the callback returns true, so a rule with neither count nor until relies on
        // the callback to stop.
        DateIterator dateIterator = mRecurrence.getDateIterator(fromDate, TimeZone.getDefault());
        while (dateIterator.hasNext()) {

            Date date = dateIterator.next();

            if (!exDates2.contains(new MSDate(date).withTimeAtStartOfDay().toDate())) {
                if (enumerator.stopEnumerationOnDate(date)) {
                    break;
                }
            }
        }
    }

    /**
     * Splits a comma-separated EXDATE value and parses each part with dateFrom; parts matching no
     * format are dropped, and null input gives an empty list.
     */
    public static List<Date> parseExDateRule(String exRruleString) {

        if (exRruleString == null) return new ArrayList<>();

        String[] rrules = exRruleString.split(",");

        if (rrules.length > 0) {

            List<Date> dates = new ArrayList<>();

            for (String s : rrules) {
                Date d = dateFrom(s);
                if (d != null) dates.add(d);
            }

            return dates;

        } else return new ArrayList<>();
    }

    /**
     * Inverse of parseExDateRule: formats each date with stringFrom and joins them with commas;
     * returns null when nothing was formatted.
     */
    public static String exDateStringFromDates(List<Date> dates) {

        if (Lists.isNotEmpty(dates)) {

            List<String> datesAsString = new ArrayList<>();

            for (Date d : dates) {

                String s = stringFrom(d);
                if (s != null) datesAsString.add(s);
            }

            if (Lists.isNotEmpty(datesAsString)) {
                return Strings.join(datesAsString, ",");
            }
        }

        return null;
    }

    /**
     * Tries each pattern in order and returns the first successful parse, so patterns with a time
     * of day come before the date-only one; e.g. a value of eight digits fails the time patterns
     * and matches "yyyyMMdd". Returns null if none match.
     */
    public static Date dateFrom(String s) {

        String[] formats = new String[]{
                "yyyyMMdd'T'HHmmss'Z'",
                "yyyyMMdd'T'HHmmssZ",
                "yyyyMMdd'T'HHmmssX",
                "yyyyMMdd'T'HHmmss",
                "'TZID'=VV:yyyyMMdd'T'HHmmss",
                "yyyyMMdd",
        };

        Locale locale = new Locale("en_US_POSIX");

        for (String f : formats) {

            try {
                SimpleDateFormat df = new SimpleDateFormat(f, locale);
                Date d = df.parse(s);
                return d;

            } catch (Exception e) {
                // try the next one
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Uses the first pattern dateFrom tries, so its output parses back through dateFrom.
     */
    public static String stringFrom(Date date) {

        Locale locale = new Locale("en_US_POSIX");
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", locale);

        try {
            return df.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Collects occurrences from fromDate up to and including lastDate; ones before startDate are
     * skipped without stopping the walk, and the first one after lastDate ends it. A null
     * startDate keeps everything from fromDate on.
     */
    public List<Date> getOccurrences(Date fromDate, final Date startDate, final Date lastDate, List<Date> exdates) {

        final List<Date> occurrences = new ArrayList<>();

        getOccurrences(fromDate, exdates, new EnumerateDates() {
            @Override
            public boolean stopEnumerationOnDate(Date date) {
                if (startDate == null || date.getTime() >= startDate.getTime()) {

                    if (date.getTime() > lastDate.getTime()) {
                        // if date is after last date, it stops the enumeration.
                        return true;
                    } else {
                        occurrences.add(date);
                        return false;
                    }

                }

                return false;
            }
        });

        return occurrences;
    }

    /**
     * Collects the first numberOfOccurrences occurrences at or after startDate; if the rule runs
     * out first, the list is shorter.
     */
    public List<Date> getOccurrences(Date fromDate, final Date startDate, final int numberOfOccurrences, List<Date> exdates) {

        final List<Date> occurrences = new ArrayList<>();

        getOccurrences(fromDate, exdates, new EnumerateDates() {
            @Override
            public boolean stopEnumerationOnDate(Date date) {
                if (startDate == null || date.getTime() >= startDate.getTime()) {
                    occurrences.add(date);
                    // Checked right after each add, so the walk stops as soon as the list reaches
                    // the requested size.
                    if (occurrences.size() == numberOfOccurrences) {
                        // I have enough occurrences.
                        return true;
                    }
                }

                return false;
            }
        });

        return occurrences;
    }

    /**
     * Monday-first and index-aligned with getSelectedDaysOfWeek, unlike the Sunday-first arrays in
     * RRuleReadableString.
     */
    public static final int[] daysNamesShortIds = new int[]{R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat, R.string.sun};
    public static final int[] daysNamesIds = new int[]{R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    private List<String> getSelectedWeekDaysNames(boolean shortNames) {

        ArrayList<String> selectedWeekDaysNames = new ArrayList<>();

        // Both arrays have seven entries, so either length bounds the loop; the selected flags are
        // recomputed on each pass.
        for (int i = 0; i < (shortNames ? daysNamesShortIds.length : daysNamesIds.length); i++) {
            if (getSelectedDaysOfWeek()[i]) {
                selectedWeekDaysNames.add(Strings.get(shortNames ? daysNamesShortIds[i] : daysNamesIds[i]));
            }
        }

        return selectedWeekDaysNames;
    }

    /**
     * Null rather than an empty string when no weekday is selected.
     */
    private String getWeekDaysText(boolean shortNames) {

        List<String> selectedWeekDaysNames = getSelectedWeekDaysNames(shortNames);

        if (selectedWeekDaysNames.size() > 0) {
            return Strings.join(selectedWeekDaysNames);

        } else return null;
    }

    /**
     * Wraps the rule in a one-event calendar with the given start so the library writer can
     * serialize it.
     */
    private ICalendar getICal(Date dateStart) {

        ICalendar ical = new ICalendar();
        VEvent event = new VEvent();
        event.setSummary("").setLanguage("en-us");
        event.setDateStart(dateStart);
        event.setRecurrenceRule(mRecurrence);

        ical.addEvent(event);

        return ical;
    }

    public String toString(Date date) {

        ICalendar ical = getICal(date);

        // The writer output uses CRLF line ends and folds long lines with a line break followed by
        // a space or tab; normalizing to LF and removing those fold sequences puts the whole RRULE
        // value back on one line before it is cut out.
        String fullIcal = Biweekly
                .write(ical)
                .go().replace("\r\n", "\n").replace("\n ", "").replace("\n\t", "");

        // The value is the text between "RRULE:" and the next line break; null if the writer
        // produced no RRULE line.
        if (fullIcal.contains("RRULE:") && fullIcal.contains("\n")) {
            return fullIcal.split("RRULE:")[1].split("\n")[0];
        }

        return null;
    }

    /**
     * Uses the current time as the event start.
     */
    public String toString() {
        return toString(new Date());
    }

    public String toHumanReadableString(boolean forceShortForm) {
        return new RRuleReadableString(this).toString(forceShortForm);
    }
}
