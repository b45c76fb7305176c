package io.edo.ui.views.calendar.planner.helpers;

import android.view.View;

/**
 * Taps in the planner views. Dates are epoch milliseconds; the view may be null when the tap does
 * not come from a single view.
 */
public interface PlannerClickListener {
    void onDayClick(View view, long date);

    void onHourClick(View view, long time);

    void onEventClick(View view, PlannerEvent event);
}
