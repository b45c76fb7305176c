/*
 * Stores start and end as epoch seconds and converts to milliseconds or Calendar objects on
 * demand, using the default time zone. The day-boundary and range checks compare those seconds,
 * times 1000, against millisecond bounds. Identity is the id alone, so copies and differently
 * timed events with the same id are equal. The two-argument-shorter constructor makes up a random
 * id.
 */
package io.edo.ui.views.calendar.planner.helpers;

import io.edo.utils.time.MSDate;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Random;

// The internal (UI) representation of an event

public class PlannerEvent implements Serializable {

    private String id;
    private long startTS;
    private long endTS;
    private String title;

    boolean isAllDay;
    private int color;

    private boolean isFake = false;

    /**
     * A null end collapses the event to a single instant at its start, so the end-based checks
     * still have a value.
     */
    public PlannerEvent(String id, long startTS, Long endTS, boolean isAllDay, String title, int color, boolean isFake) {
        this.id = id;
        this.startTS = startTS;

        if (endTS != null)
            this.endTS = endTS;
        else
            this.endTS = startTS;

        this.isAllDay = isAllDay;
        this.title = title;
        this.color = color;
        this.isFake = isFake;
    }

    /**
     * The id is a random long in decimal, possibly negative, for example "-42". Nothing checks it
     * against ids that already exist.
     */
    public PlannerEvent(long startTS, Long endTS, boolean isAllDay, String title, int color, boolean isFake) {
        this("" + new Random().nextLong(), startTS, endTS, isAllDay, title, color, isFake);
    }

    /**
     * The copy keeps the same id, so it equals and hashes like the original, but later setter
     * changes on one do not affect the other.
     */
    public PlannerEvent copyEvent() {
        return new PlannerEvent(id, startTS, endTS, isAllDay, title, color, isFake);
    }

    /**
     * Both sides are in whole seconds. An event whose end is the current second does not count as
     * past yet.
     */
    public final boolean isPastEvent() {
        return this.endTS < System.currentTimeMillis() / 1000L;
    }


    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final long getStartDateInSeconds() {
        return this.startTS;
    }

    public final Calendar getStartDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.startTS * 1000L);
        return cal;
    }

    /**
     * Division truncates toward zero, so 1500 ms is stored as 1 s and the sub-second part is lost.
     */
    public final void setStartDateInMillis(long millis) {
        this.startTS = millis / 1000L;
    }

    public final long getEndDateInSeconds() {
        return this.endTS;
    }

    public final Calendar getEndDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.endTS * 1000L);
        return cal;
    }

    public final void setEndDateInMillis(long millis) {
        this.endTS = millis / 1000L;
    }


    /**
     * Compares against local midnight at the start of the given day, despite the variable's name.
     * It is true only for events that begin on an earlier day.
     */
    public boolean startsBeforeDayInMillis(long dayInMillis) {

        Calendar dayEnd = Calendar.getInstance();
        dayEnd.setTimeInMillis(dayInMillis);
        dayEnd.set(Calendar.HOUR_OF_DAY, 0);
        dayEnd.set(Calendar.MINUTE, 0);
        dayEnd.set(Calendar.SECOND, 0);
        dayEnd.set(Calendar.MILLISECOND, 0);
        return this.startsBeforeMillis(dayEnd.getTimeInMillis());
    }

    public boolean startsBeforeMillis(long millis) {
        // A start of 0 is treated as unset and never counts as starting before anything.
        return this.startTS != 0L && this.startTS * 1000L < millis;
    }

    /**
     * The bound is 23:59:59.000 local time. An event ending at the next midnight, or at 23:59:59
     * plus any later second, counts as ending after the day. One ending exactly at 23:59:59 does
     * not.
     */
    public boolean endsAfterDayInMillis(long dayInMillis) {

        Calendar dayEnd = Calendar.getInstance();

        dayEnd.setTimeInMillis(dayInMillis);
        dayEnd.set(Calendar.HOUR_OF_DAY, 23);
        dayEnd.set(Calendar.MINUTE, 59);
        dayEnd.set(Calendar.SECOND, 59);
        dayEnd.set(Calendar.MILLISECOND, 0);
        return this.endsAfterMillis(dayEnd.getTimeInMillis());
    }

    public boolean endsAfterMillis(long millis) {
        return this.endTS != 0L && this.endTS * 1000L > millis;
    }

    /**
     * Strict overlap on both sides, so touching intervals do not count. An event from 10:00 to
     * 11:00 does not appear in a frame from 11:00 to 12:00, because 11:00 < 11:00 is false.
     */
    public boolean appearsIn(long timeFrameStartInMillis, long timeFrameEndInMillis) {
        long eventStartInMillis = this.getStartDateInSeconds() * 1000L;
        long eventEndInMillis = this.getEndDateInSeconds() * 1000L;

        return eventStartInMillis < timeFrameEndInMillis && timeFrameStartInMillis < eventEndInMillis;
    }

    /**
     * Never returns null. A null title reads as an empty string, which copyMonthViewEvent relies
     * on.
     */
    public final String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public boolean isFake() {
        return isFake;
    }
    public void setFake(boolean isFake) {
        this.isFake = isFake;
    }

    public void setAllDay(boolean b) {
        isAllDay = b;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    public boolean isToday() {
        return MSDate.isToday(getStartDateInSeconds() * 1000);
    }

    // Events are considered equal when they share the same id
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PlannerEvent event = (PlannerEvent) o;

        // Requires a non-null id. A null id here, or in hashCode, raises NullPointerException.
        // Changing the id with setId changes both equality and hash.
        return id.equals(event.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
