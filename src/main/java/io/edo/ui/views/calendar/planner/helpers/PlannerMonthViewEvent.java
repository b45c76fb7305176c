/*
 * Extends a planner event with three integer indices that month-view layout code can read and
 * change. The indices take no part in equality, which stays by id as defined in PlannerEvent.
 * Copies of this class are built only through its own copy method.
 */
package io.edo.ui.views.calendar.planner.helpers;

public class PlannerMonthViewEvent extends PlannerEvent {

    private int startDayIndex;
    private int daysCnt;
    private int originalStartDayIndex;

    /**
     * The long end is boxed into PlannerEvent's Long parameter and is never null, so the end never
     * falls back to the start here.
     */
    public PlannerMonthViewEvent(String id, String title, long startTS, long endTS, int color, int startDayIndex, int daysCnt, int originalStartDayIndex, boolean isAllDay, boolean isFake) {
        super( id, startTS, endTS, isAllDay, title, color, isFake);
        this.startDayIndex = startDayIndex;
        this.daysCnt = daysCnt;
        this.originalStartDayIndex = originalStartDayIndex;
    }

    public void setStartDayIndex(int startDayIndex) {
        this.startDayIndex = startDayIndex;
    }

    public int getStartDayIndex() {
        return startDayIndex;
    }

    public void setDaysCnt(int daysCnt) { this.daysCnt = daysCnt; }

    public int getDaysCnt() {
        return daysCnt;
    }

    public void setOriginalStartDayIndex(int originalStartDayIndex) {
        this.originalStartDayIndex = originalStartDayIndex;
    }

    public int getOriginalStartDayIndex() {
        return originalStartDayIndex;
    }


    /**
     * Rebuilds the event through its getters, so a null title becomes an empty string in the copy.
     * The id and the three indices are carried over as they are.
     */
    public PlannerMonthViewEvent copyMonthViewEvent() {
        return new PlannerMonthViewEvent( getId(), getTitle(), getStartDateInSeconds(), getEndDateInSeconds(),
                                            getColor(), startDayIndex,  daysCnt,originalStartDayIndex, isAllDay(), isFake() );
    }
}
