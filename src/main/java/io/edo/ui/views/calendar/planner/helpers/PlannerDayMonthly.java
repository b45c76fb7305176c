/*
 * Holds one cell of the monthly grid: its day number, whether it falls in the shown month, whether
 * it is today, its day code, its week of year, the events on that day, and its position on the
 * month view. Only the event list and the position can change after construction, through their
 * setters. The positional accessors, toString, equals and hashCode all cover the same seven fields
 * in constructor order, the way a data class does.
 */
package io.edo.ui.views.calendar.planner.helpers;

import java.util.ArrayList;
import java.util.Objects;

public class PlannerDayMonthly {

    private final int value;

    public final int getValue() {
        return this.value;
    }

    private final boolean isThisMonth;

    public final boolean isThisMonth() {
        return this.isThisMonth;
    }

    private final boolean isToday;

    public final boolean isToday() {
        return this.isToday;
    }

    // yyyyMMdd -> 20191231
    private final String code;

    public final String getCode() {
        return this.code;
    }

    private final int weekOfYear;

    public final int getWeekOfYear() {
        return this.weekOfYear;
    }

    /**
     * May be null, since the constructor and setter both accept null and equals and hashCode
     * handle it through Objects.
     */
    private ArrayList<PlannerEvent> dayEvents;


    public final ArrayList<PlannerEvent> getDayEvents() {
        return dayEvents;
    }

    /**
     * The raw ArrayList parameter means the compiler does not check that the elements are
     * PlannerEvent items. A wrong element type only fails later, where getDayEvents' typed list is
     * used.
     */
    public final void setDayEvents(ArrayList dayEvents) {
        this.dayEvents = dayEvents;
    }

    private int indexOnMonthView;

    public final int getIndexOnMonthView() {
        return this.indexOnMonthView;
    }

    public final void setIndexOnMonthView(int indexOnMonthView) {
        this.indexOnMonthView = indexOnMonthView;
    }

    public PlannerDayMonthly(int value, boolean isThisMonth, boolean isToday, String code, int weekOfYear, ArrayList dayEvents, int indexOnMonthView) {
        this.value = value;
        this.isThisMonth = isThisMonth;
        this.isToday = isToday;
        this.code = code;
        this.weekOfYear = weekOfYear;
        this.dayEvents = dayEvents;
        this.indexOnMonthView = indexOnMonthView;
    }

    /**
     * component1 to component7 return the fields in constructor parameter order, for positional
     * unpacking.
     */
    public final int component1() {
        return value;
    }

    public final boolean component2() {
        return isThisMonth;
    }

    public final boolean component3() {
        return isToday;
    }

    public final String component4() {
        return code;
    }

    public final int component5() {
        return weekOfYear;
    }

    public final ArrayList component6() {
        return dayEvents;
    }

    public final int component7() {
        return indexOnMonthView;
    }

    @Override
    public String toString() {
        return "PlannerDayMonthly(value=" + value + ", isThisMonth=" + isThisMonth + ", isToday=" + isToday + ", code=" + code + ", weekOfYear=" + weekOfYear + ", dayEvents=" + dayEvents + ", indexOnMonthView=" + indexOnMonthView + ')';
    }

    /**
     * Folds the fields in constructor order with a multiplier of 31, counting booleans as 1 or 0.
     * For example, value 3, isThisMonth true and isToday false give (3*31+1)*31+0 = 2914 before
     * the code is mixed in. The mutable event list and index are included, so setting either one
     * changes the hash. Do not mutate a day while it sits in a hashed collection.
     */
    @Override
    public int hashCode() {
        int result = value;
        int result1 = (result * 31 + (isThisMonth ? 1 : 0)) * 31 + (isToday ? 1 : 0);
        result1 = (result1 * 31 + Objects.hashCode(code)) * 31 + weekOfYear;
        return (result1 * 31 + Objects.hashCode(dayEvents)) * 31 + indexOnMonthView;
    }

    @Override
    public boolean equals(Object o) {
        // Checks the same seven fields in hashCode's order, using Objects.equals for the nullable
        // code and event list. List equality is element by element, so it depends on PlannerEvent
        // equality, which compares ids only.
        if (this != o) {
            if (o instanceof PlannerDayMonthly) {
                PlannerDayMonthly monthly = (PlannerDayMonthly) o;
                if (value == monthly.value) {
                    if (isThisMonth == monthly.isThisMonth) {
                        if (isToday == monthly.isToday) {
                            if (Objects.equals(code, monthly.code)) {
                                if (weekOfYear == monthly.weekOfYear) {
                                    if (Objects.equals(dayEvents, monthly.dayEvents)) {
                                        if (indexOnMonthView == monthly.indexOnMonthView) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
