/*
 * Reports a new month as epoch seconds, a new week number, and a TodayPosition value.
 */
package io.edo.ui.views.calendar.planner.helpers;

import io.edo.ui.utils.TodayPosition;

public interface PlannerUICallbacks {
    void currentMonthChanged(long newEpochSeconds);

    void currentWeekChanged(int currentWeek);

    void toggleGoToTodayVisibility(TodayPosition value);
}
