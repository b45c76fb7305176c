/*
 * Lets an implementer receive a month name, its day cells, a checked-events flag and a filter
 * date.
 */
package io.edo.ui.views.calendar.planner.helpers;

import android.content.Context;

import java.util.List;

import org.joda.time.DateTime;

public interface PlannerMonthlyCalendar {
    void updateMonthlyCalendar(Context context, String currMonthName, List<PlannerDayMonthly> days, boolean checkedEvents, DateTime filterDate);
}
