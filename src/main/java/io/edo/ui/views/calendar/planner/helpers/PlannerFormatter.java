/*
 * Converts between epoch seconds, Joda DateTime values, 8-character day codes and 6-character
 * month codes, all in the device's default time zone. It also builds localized month names, short
 * weekday names and the week header order. The header order depends on the user's Sunday-first
 * preference, read through PlannerConfig. The class keeps no state, and INSTANCE is a shared
 * ready-made object.
 */
package io.edo.ui.views.calendar.planner.helpers;

import android.content.Context;

import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PlannerFormatter {
    public static final PlannerFormatter INSTANCE = new PlannerFormatter();

    /**
     * Integer division drops the milliseconds, so the result is the current second rounded down.
     */
    public static final long getNowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static final long seconds(DateTime time) {
        return time.getMillis() / 1000L;
    }

    public static final String YEAR_PATTERN = "YYYY";
    public static final String DAYCODE_PATTERN = "YYYYMMdd";
    public static final String MONTH_PATTERN = "MMMM";
    public static final String DAY_OF_WEEK_NAME = "EEE";

    public final String getTodayCode() {
        return getDayCodeFromTS(getNowSeconds());
    }

    // DayCode	monthCode
    // 20191231	201912

    public String getMonthCodeFromDayCode(String dayCode) {
        // Only an exact 8-character code is cut down. "20191231" gives "201912", and any other
        // length gives an empty string rather than an error.
        if (dayCode.length() == 8) {
            return dayCode.substring(0, 6);
        }
        return "";
    }



    private static final String PATTERN_HOURS_24 = "HH";
    private static final String PATTERN_HOURS_12 = "h a";

    /**
     * "HH" shows 9:00 as "09". "h a" shows it as "9" followed by the locale's AM marker.
     */
    public final String getHourPattern(Context context) {
        return (new PlannerConfig(context)).use24HourFormat() ? PATTERN_HOURS_24 : PATTERN_HOURS_12;
    }

    public final String getHours(Context context, DateTime time) {
        return time.toString(getHourPattern(context));
    }

    /**
     * Parses a day code to local midnight of that day. A malformed code makes Joda's parseDateTime
     * throw IllegalArgumentException.
     */
    public final DateTime getDateTimeFromCode(String day) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(DAYCODE_PATTERN);

        DateTime dateTime = formatter.withZone(DateTimeZone.getDefault()).parseDateTime(day);
        return dateTime;
    }


    public final String getDayCodeFromDateTime(DateTime time) {
        return time.toString(DAYCODE_PATTERN);
    }

    public final DateTime getDateTimeFromTS(long timestamp) {
        DateTime dataTime = new DateTime(timestamp * 1000L , DateTimeZone.getDefault());
        return dataTime;
    }



    /**
     * Formats the second in the default zone, so the same timestamp can fall on different day
     * codes on devices in different zones. An empty format result is replaced by "0".
     */
    public final String getDayCodeFromTS(long seconds) {
        String dayCode = this.getDateTimeFromTS(seconds).toString(DAYCODE_PATTERN);
        if (dayCode.length() <= 0)  {
            return "0";

        } else {
            return dayCode;
        }

    }

    /**
     * Month must be 1 to 12, or Joda rejects it. Year 2000 is only an anchor; only the localized
     * full month name is used.
     */
    public final String getMonthName(int month) {
        String monthName = (new DateTime()).withDate(2000, month, 1).withTime(0, 0, 0, 0).toString(MONTH_PATTERN);
        return monthName;
    }


    /**
     * Uses Joda's ISO numbering, where 1 is Monday and 7 is Sunday. The anchor date only supplies
     * a week to pick the day from, and the three-letter name is then capitalised.
     */
    public final String getDayOfWeekNameShort(int dayOfWeek) {
        String dayName = (new DateTime()).withDate(2000, 1, 1).withDayOfWeek(dayOfWeek).withTime(0, 0, 0, 0).toString(DAY_OF_WEEK_NAME);
        // set first character of a string to uppercase
        String shortWeekDay = Strings.capitalizingFirstLetter(dayName);
        return shortWeekDay;
    }


    public ArrayList<String> getWeekDayLetters( Context context ) {
        ArrayList<String> weekDayList = new ArrayList<>();
        // joda demands from 1 till 7 start from monday
        weekDayList.add(getDayOfWeekNameShort(1));
        weekDayList.add(getDayOfWeekNameShort(2));
        weekDayList.add(getDayOfWeekNameShort(3));
        weekDayList.add(getDayOfWeekNameShort(4));
        weekDayList.add(getDayOfWeekNameShort(5));
        weekDayList.add(getDayOfWeekNameShort(6));
        weekDayList.add(getDayOfWeekNameShort(7));
        // The list is built Monday to Sunday, so Sunday is the last entry, and that is why the
        // last item is moved rather than the first.
        if ( new PlannerConfig(context).isSundayFirst()) {
            Lists.moveLastItemToFront(weekDayList); // if true put sunday first
        }
        return weekDayList;
    }
}
