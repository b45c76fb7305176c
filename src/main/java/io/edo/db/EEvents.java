package io.edo.db;

import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.util.Calendar;

public class EEvents {

    public static final String DEFAULT_EVENT_COLOR_HEX = "#c9daf8";

    public static EResource create(String name, Long start, Long end, boolean allDay, String recurrence, String hexColor) {

        EResource eEvent = new EResource();
        eEvent.setKind("edo#event");
        eEvent.setName(name);

        eEvent.setLocalStartDate(start);
        eEvent.setLocalEndDate(end);
        eEvent.setAllDay(allDay);

        eEvent.setHexColor(hexColor);
        eEvent.setRecurrence(recurrence);

        eEvent.setcDate(System.currentTimeMillis());
        eEvent.setmDate(System.currentTimeMillis());
        eEvent.setTimezone(MSDate.getDeviceTimezoneId()); // add timezone

        return eEvent;
    }

    public static EResource fixDates(EResource event) {
        if(event.isAllDay()) {
            if(event.getLocalStartDate() != null && event.getLocalEndDate() != null) {
                // all-day events end at the start of the day after the last day
                MSDate lastDay = new MSDate(event.getLocalEndDate());
                // The end moves one day later and is then cut to midnight, so it marks the start
                // of the day after the last day. For example, an end of 14:00 on the 5th becomes
                // 00:00 on the 6th.
                Long endDate = lastDay.add(Calendar.DAY_OF_YEAR, 1).toMillis();
                event.setLocalStartDate(new MSDate(event.getLocalStartDate()).withTimeAtStartOfDay().toMillis());
                event.setLocalEndDate(new MSDate(endDate).withTimeAtStartOfDay().toMillis());
            }
        }

        return event;
    }

    /**
     * This undoes the exclusive end set by fixDates for display. A stored end of 00:00 on the 6th
     * shows as 23:59 on the 5th. Timed events and null ends are returned unchanged.
     */
    public static Long getEndDateForUI(EResource event) {
        if(event.isAllDay() && event.getLocalEndDate() != null) {
            // show all-day events as ending one minute before the stored end
            return new MSDate(event.getLocalEndDate()).add(Calendar.MINUTE, -1).toMillis();
        }

        return event.getLocalEndDate();
    }

    /**
     * @return a negative integer, zero, or a positive integer as left is
     *         less than, equal to, or greater than right.
     */
    public static int compareWithTasks(EResource left, EResource right) {
        // events before tasks

        if(left.isTask() && right.isTask()) {
            return ETasks.compareFull(left, right);
        }

        // Boolean.compare puts false before true, so non-tasks (events) sort ahead of tasks.
        int res = Boolean.compare(left.isTask(), right.isTask());
        if(res != 0) return res;

        return compare(left, right);
    }

    /**
     * @return a negative integer, zero, or a positive integer as left is
     *         less than, equal to, or greater than right.
     */
    public static int compare(EResource left, EResource right) {

        // all-day first
        int res = Boolean.compare(left.isAllDay(), right.isAllDay());
        // The result is negated because Boolean.compare puts true after false; negating it puts
        // all-day events first.
        if(res != 0) return -res;

        // Both start dates must be set, because Long.compare unboxes them and a null throws
        // NullPointerException.
        return Long.compare(left.getLocalStartDate(), right.getLocalStartDate());
    }

    /**
     * @return a negative integer, zero, or a positive integer as left is
     *         less than, equal to, or greater than right.
     */
    public static int compareCalendars(EResource left, EResource right) {

        // Calendars sort by account name first, then by name within the account.
        int res = Strings.compare(left.getAccountName(), right.getAccountName());
        if(res != 0) return res;

        return Strings.compare(left.getName(), right.getName());
    }

}
