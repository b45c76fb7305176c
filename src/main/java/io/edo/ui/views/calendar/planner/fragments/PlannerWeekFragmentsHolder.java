package io.edo.ui.views.calendar.planner.fragments;

import android.content.Context;

import io.edo.ui.views.calendar.planner.helpers.PlannerConfig;

import org.joda.time.DateTime;

import java.util.Calendar;

/**
 * Holder of the weekly planner. The week table fragment pages through the weeks itself, so the
 * holder is that fragment.
 */
public class PlannerWeekFragmentsHolder extends PlannerWeekTableFragment {

    /**
     * Local midnight of the first day of the current week, Sunday or Monday as the user chose.
     */
    public static DateTime getThisWeekDateTime(Context context) {
        DateTime today = new DateTime().withTimeAtStartOfDay();
        // Joda numbers Monday 1 to Sunday 7.
        int daysFromStart = new PlannerConfig(context).isSundayFirst() ? today.getDayOfWeek() % 7 : today.getDayOfWeek() - 1;
        return today.minusDays(daysFromStart);
    }

    /** The week's events are loaded when the week is shown and when another week is paged to. */
    @Override
    public void onResume() {
        super.onResume();
        refreshEvents();
    }

    @Override
    public void onPageChanged(Calendar calendar) {
        super.onPageChanged(calendar);
        refreshEvents();
    }
}
