/*
 * Callback that receives the planner events loaded for one week.
 */
package io.edo.ui.views.calendar.planner.helpers;

import java.util.List;

public interface PlannerWeeklyCalendar {
    void updateWeeklyCalendar(List<PlannerEvent> l);
}
