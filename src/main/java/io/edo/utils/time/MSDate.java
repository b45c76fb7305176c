/*
 * Wraps one java.util.Calendar as a date value and adds comparison, day-arithmetic and formatting
 * helpers around it. The add and with methods copy the millis into a fresh Calendar and return a
 * new MSDate, so the receiver keeps its own time. Day tests compare YEAR, DAY_OF_YEAR, MONTH or
 * DAY_OF_WEEK against Calendar instances for the current moment in the default time zone.
 * Start-of-day and week math goes through Joda-Time DateTime built from the same millis. Text
 * output uses SimpleDateFormat with the default locale, patterns from Formats or the current
 * user's preferences, PrettyTime, or app string resources.
 */
package io.edo.utils.time;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.App;
import io.edo.edobase.R;
import io.edo.utils.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.ocpsoft.prettytime.PrettyTime;

/**
 * Utility class for dealing with dates and calendars
 */
public class MSDate {

    /**
     * Millisecond spans computed in int arithmetic and widened to long; the largest, a week, is
     * 604,800,000, which fits in an int.
     */
    public static final long MIN_IN_MILLIS = 1000*60;
    public static final long HOUR_IN_MILLIS = 1000* 60 * 60;
    public static final long DAY_IN_MILLIS = 1000* 60 * 60 * 24;
    public static final long WEEK_IN_MILLIS = 1000* 60 * 60 * 24 * 7;

    /**
     * Starts at the current time; the millis and Date constructors overwrite its time, while the
     * Calendar constructor replaces the object entirely.
     */
    Calendar cal = Calendar.getInstance();

    /**
     * SimpleDateFormat pattern strings, plus helpers that pick a date or time pattern from the
     * device settings.
     */
    public static class Formats {
        public static final String MONTH_NAME = "MMMM";
        public static final String MONTH_NAME_SHORT = "MMM";
        public static final String DAY_MONTH_YEAR = "dd MMM yyyy";
        public static final String MONTH_DAY_YEAR = "MMM dd yyyy";
        public static final String DAY_OF_WEEK_NAME_SHORT = "EEE";
        public static final String DAY_OF_WEEK_NAME = "EEEE";
        public static final String DAY_OF_MONTH = "dd";
        public static final String TIME_24 = "HH:mm";
        public static final String TIME_12 = "hh:mm a";
        public static final String DAYCODE = "yyyyMMdd";
        public static final String MONTH = "MM";
        public static final String YEAR = "yyyy";

        public static boolean is24HourDeviceFormat() {
            return android.text.format.DateFormat.is24HourFormat(App.getInstance());
        }

        public static String getDeviceDateFormat() {
            DateFormat d = android.text.format.DateFormat.getDateFormat(App.getInstance());
            // fall back to the default date instance when the device format has no pattern
            SimpleDateFormat format = d instanceof SimpleDateFormat
                    ? (SimpleDateFormat) d
                    : (SimpleDateFormat) SimpleDateFormat.getDateInstance();
            // Lower-casing lets one check on the first letter tell month-first patterns apart;
            // "M/d/yy" becomes "m/d/yy" and gives MONTH_DAY_YEAR, while "dd.MM.yyyy" or "y-M-d"
            // give DAY_MONTH_YEAR.
            String pattern = format.toLocalizedPattern().toLowerCase();
            if (pattern.startsWith("m")) return MONTH_DAY_YEAR;
            else return DAY_MONTH_YEAR;
        }

        public static String getDeviceTimeFormat() {
            return is24HourDeviceFormat() ? TIME_24 : TIME_12;
        }
    }

    public MSDate(long millis) {
        cal.setTimeInMillis(millis);
    }

    public MSDate(Calendar cal) {
        // Keeps the given Calendar object itself, so later changes made to it through another
        // reference show up in this MSDate.
        this.cal = cal;
    }

    public MSDate(Date date) {
        cal.setTimeInMillis(date.getTime());
    }

    public MSDate() {
        this(System.currentTimeMillis());
    }

    public static MSDate fromUTC(long millis) {
        long time = convertUTCDateToLocalDate(millis); // first convert utc to local
        return new MSDate(time);
    }

    public static long convertUTCDateToLocalDate(long utc){
        // Subtracts the default zone's offset at that instant; with an offset of +2h (7,200,000
        // ms) the result is two hours earlier than the input.
        return utc - getDeviceTimezone().getOffset(utc);
    }

    /**
     *
     * @param millis
     * @return will grab day, month, year from the milliseconds and will pick the locale date for it
     */
    public static MSDate fromDay(long millis) {
        // Reads date, month and year in the default zone, then writes them onto a second Calendar
        // with every time field zeroed, giving local midnight of that day.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.DATE, cal.get(Calendar.DATE));
        cal2.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        cal2.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        return new MSDate(cal2.getTimeInMillis());
    }

    public Calendar getCalendar() {
        // Returns the internal Calendar, not a copy, so changing it changes this date.
        return cal;
    }

    public long toMillis() {
        return cal.getTimeInMillis();
    }

    public Date toDate() {
        return new Date(cal.getTimeInMillis());
    }

    public int get(int calendarField) {
        return cal.get(calendarField);
    }

    public boolean isToday() {
        final Calendar calToday = Calendar.getInstance();
        // Compares both year and day-of-year, so the same day number in different years does not
        // match.
        return (calToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && calToday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isToday(long millis) {
        final Calendar calToday = Calendar.getInstance();
        final Calendar calPassedIn = Calendar.getInstance();
        calPassedIn.setTimeInMillis(millis);
        return (calToday.get(Calendar.YEAR) == calPassedIn.get(Calendar.YEAR)
                && calToday.get(Calendar.DAY_OF_YEAR) == calPassedIn.get(Calendar.DAY_OF_YEAR));
    }

    public boolean isBefore(MSDate date){
        return this.toMillis() < date.toMillis();
    }

    public boolean isBeforeTheDayOf(MSDate date){
        // True only when this instant is strictly earlier than 00:00 of the other date's day.
        return this.isBefore(date.withTimeAtStartOfDay());
    }

    public boolean isAfter(MSDate date){
        return this.toMillis() > date.toMillis();
    }

    public boolean isAfterTheDayOf(MSDate date){
        // From the next day's start on, so the last second of the day still belongs to it.
        return !this.isBefore(date.withTimeAtStartOfDay().add(Calendar.DAY_OF_YEAR, 1));
    }

    public boolean isSameDay(long millis){
        final Calendar calPassedIn = Calendar.getInstance();
        calPassedIn.setTimeInMillis(millis);
        return (calPassedIn.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && calPassedIn.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));
    }

    public boolean isYesterday() {
        final Calendar calPrevious = Calendar.getInstance();
        // Shifting a Calendar for now, rather than subtracting from a day number, lets 1 January
        // correctly match 31 December of the previous year.
        calPrevious.add(Calendar.DAY_OF_YEAR, -1);
        return (calPrevious.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && calPrevious.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));
    }

    public boolean isTomorrow() {
        final Calendar calPrevious = Calendar.getInstance();
        calPrevious.add(Calendar.DAY_OF_YEAR, 1);
        return (calPrevious.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && calPrevious.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isWeekEnd(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return isWeekEnd(cal);
    }

    public static boolean isWeekEnd(Calendar cal) {
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Saturday and Sunday count as the weekend whatever the locale's first day of week is.
        return (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY);
    }

    public boolean isSameMonth(long millis) {
        Calendar calPassedIn = Calendar.getInstance();
        calPassedIn.setTimeInMillis(millis);
        return (calPassedIn.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && calPassedIn.get(Calendar.MONTH) == cal.get(Calendar.MONTH));
    }

    public static boolean isSameMonth(long month1, long month2) {
        Calendar cal1 = Calendar.getInstance(), cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(month1);
        cal2.setTimeInMillis(month2);
        return (cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)
                && cal2.get(Calendar.MONTH) == cal1.get(Calendar.MONTH));
    }

    public boolean isThisYear(){
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Uses the year field of each Calendar, so 31 December and 1 January of the next year
        // differ.
        return thisYear == this.get(Calendar.YEAR);
    }

    /** DAYS' HELPERS **/
    public boolean isMonday() { return cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY; }

    public boolean isTuesday() { return cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY; }

    public boolean isWednesday() {
        return cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY;
    }

    public boolean isThursday() {
        return cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY;
    }

    public boolean isFriday() {
        return cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
    }

    public boolean isSaturday() {
        return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
    }

    public boolean isSunday() {
        return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    public boolean isFirstDayOfWeek(){
        // Follows the user's preference, not the device locale.
        boolean weekStartsOnMonday = CurrentUser.getPreferences().doesWeekStartsOnMonday();
        if (weekStartsOnMonday) return isMonday();
        else return isSunday();
    }

    public MSDate getFirstDayOfWeek() {
        boolean weekStartsSunday = CurrentUser.getPreferences().isSundayFirst();
        DateTime now = new DateTime().withMillis(cal.getTimeInMillis());
        // Joda weeks run Monday to Sunday, so withDayOfWeek(MONDAY) lands on that week's Monday;
        // when the user starts weeks on Sunday, one day back gives the previous Sunday.
        DateTime firstDate = now.withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay().minusDays(weekStartsSunday?1:0);

        // When the week starts on Sunday, a Sunday begins its own week
        if (now.minusDays(7).getMillis() >= firstDate.getMillis()) firstDate = firstDate.plusDays(7);

        return new MSDate(firstDate.getMillis());
    }

    public MSDate getFirstDayOfMonth() {
        DateTime now = new DateTime().withMillis(cal.getTimeInMillis());
        // Only the day changes; 17 March 14:30 becomes 1 March 14:30.
        DateTime firstDate = now.withDayOfMonth(1);

        return new MSDate(firstDate.getMillis());
    }

    /**
     * Returns new date with same day but hour, min, sec and ms set to 0
     */
    public MSDate withTimeAtStartOfDay(){
        DateTime now = new DateTime().withMillis(cal.getTimeInMillis());
        // Joda's withTimeAtStartOfDay gives the first valid instant of that day in the default
        // zone.
        return new MSDate(now.withTimeAtStartOfDay().getMillis());
    }

    public MSDate withTimeAtEndOfDay(){
        DateTime now = new DateTime().withMillis(cal.getTimeInMillis());
        // The day ends at 23:59:59.000.
        return new MSDate(now.withTime(23,59,59,0).getMillis());
    }

    public static TimeZone getDeviceTimezone() {
        return TimeZone.getDefault();
    }

    public static String getDeviceTimezoneId() {
        return MSDate.getDeviceTimezone().getID();
    }

    public static boolean isSundayFirstOnDevice(){
        return Calendar.SUNDAY == Calendar.getInstance(Locale.getDefault()).getFirstDayOfWeek();
    }

    public MSDate add(int type, int qty){
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(cal.getTimeInMillis());
        // Works on a copy so this instance keeps its own time; Calendar.add carries overflow into
        // larger fields, so adding one DAY_OF_YEAR on 31 December moves to 1 January.
        cal1.add(type, qty);
        return new MSDate(cal1);
    }

    public MSDate withDay(int year, int month, int day){
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(cal.getTimeInMillis());
        cal1.set(Calendar.YEAR, year);
        // The month is Calendar's zero-based value, January being 0; a default lenient Calendar
        // rolls an out-of-range day forward, so day 31 with month 1 ends in March.
        cal1.set(Calendar.MONTH, month);
        cal1.set(Calendar.DAY_OF_MONTH, day);
        return new MSDate(cal1);
    }

    public MSDate withMonthOfYear(int month){
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(cal.getTimeInMillis());
        cal1.set(Calendar.MONTH, month);
        return new MSDate(cal1);
    }

    public MSDate withDayOfMonth(int day){
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(cal.getTimeInMillis());
        cal1.set(Calendar.DAY_OF_MONTH, day);
        return new MSDate(cal1);
    }

    public MSDate withYear(int year){
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(cal.getTimeInMillis());
        cal1.set(Calendar.YEAR, year);
        return new MSDate(cal1);
    }

    public MSDate withTimeOf(Date date){
        return withTimeOf(new MSDate(date));
    }

    public MSDate withTimeOf(long millis){
        return withTimeOf(new MSDate(millis));
    }

    public MSDate withTimeOf(MSDate date){
        // Copies only hour and minute; seconds and milliseconds come out as zero from withTime.
        return withTime(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
    }

    public MSDate withTime(int hour, int min){
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(cal.getTimeInMillis());
        cal1.set(Calendar.HOUR_OF_DAY, hour);
        cal1.set(Calendar.MINUTE, min);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        return new MSDate(cal1);
    }

    public static int daysBetween(long start, long end) {
        // Joda counts whole days between the two instants in the default zone, dropping partial
        // days; the count is negative when end precedes start.
        return Days.daysBetween(new DateTime(start), new DateTime(end)).getDays();
    }

    public String toString(String format){
        DateFormat formatter = getSimpleDateFormatter(format);
        return formatter.format(cal.getTimeInMillis());
    }

    public String getTimeString() {
        // Formats with the time pattern stored in the user's preferences.
        return toString(CurrentUser.getPreferences().getTF());
    }

    @Override
    public String toString(){
        // Uses the user's date pattern and upper-cases the first character, so a pattern starting
        // with a weekday name produces a capitalized word.
        return Strings.capitalizingFirstLetter(toString(CurrentUser.getPreferences().getDF()));
    }

    public String toString(boolean includeTime){
        return toString() + (includeTime?" "+getTimeString():"");
    }

    public String toSocialString() {
        // PrettyTime renders the gap between this instant and now as relative wording.
        return new PrettyTime().format(new Date(cal.getTimeInMillis()));
    }

    public String toDaysFromNowString() {
        // The checks run today, then tomorrow, then yesterday; any other day falls back to the
        // full date text.
        if (isToday()) return App.getInstance().getString(R.string.today);
        if (isTomorrow()) return App.getInstance().getString(R.string.tomorrow);
        if (isYesterday()) return App.getInstance().getString(R.string.yesterday);
        return toString();
    }

    public String toStringOrToday(){
        if (isToday()) return App.getInstance().getString(R.string.today);
        return toString();
    }

    public static DateFormat getSimpleDateFormatter(String format) {
        try {
            // An invalid pattern makes the constructor throw; the catch returns the locale's
            // default date format, which ignores the requested pattern.
            return new SimpleDateFormat(format, Locale.getDefault());
        } catch(Exception e) {
            e.printStackTrace();
            return SimpleDateFormat.getDateInstance();
        }
    }

    public String getDayOfMonthWithZero(){
        //we need to add 0 for smaller numbers
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return addZeroIfLowerThan10(day);
    }

    public static String addZeroIfLowerThan10(int number){
        // Values 0 to 9 gain one leading zero: 7 gives "07" while 12 stays "12".
        if (number<10) return "0" + number;
        else return ""+number;
    }

    /**
     * @return i.e., "America/Montevideo"
     */
    public static String getLocalTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MSDate msDate = (MSDate) o;
        // Equality depends only on the instant in milliseconds, so two dates with Calendars in
        // different zones but the same millis are equal.
        return toMillis() == msDate.toMillis();
    }

    @Override
    public int hashCode() {
        // Hashes the same millis that equals compares, keeping the two consistent.
        return Objects.hash(toMillis());
    }
}
