/*
 * Loads one week's events through PlannerEventsHelper and hands them to a PlannerWeeklyCalendar.
 * In the helper's result listener, updateWeeklyCalendar first stores the list through setEvents
 * and then forwards the same list to the callback. With no helper it returns and does nothing.
 */
package io.edo.ui.views.calendar.planner.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PlannerWeeklyCalendarImpl {
    private final PlannerWeeklyCalendar callback;
    private final Context context;

    /**
     * Starts as an empty list; setEvents stores the given reference.
     */
    private List<PlannerEvent> mEvents;
    PlannerEventsHelper eventsHelper;

    public PlannerWeeklyCalendarImpl(Context context, PlannerWeeklyCalendar callback,PlannerEventsHelper eventsHelper) {
        this.callback = callback;
        this.context = context;
        mEvents = new ArrayList<>();
        this.eventsHelper = eventsHelper;
    }


    public void setEvents(List<PlannerEvent> events) {
        mEvents = events;
    }

    /**
     * For example, 1,000,000 s requests the range from 1,000,000,000 ms to 1,604,800,000 ms.
     */
    public final void updateWeeklyCalendar(long newWeekTimestamp) {
        if (eventsHelper == null) {
            return;
        }
        // timestamp is in seconds; request one week (604800 s) of events in milliseconds
        eventsHelper.getEvents(newWeekTimestamp * 1000L, (newWeekTimestamp + 604800L) * 1000L, new PlannerEventsHelper.OnEventsResultsListener() {
            @Override
            public void onEvents(List<PlannerEvent> events) {
                setEvents(events);
                getCallback().updateWeeklyCalendar(events);
            }
        });
    }

    public final PlannerWeeklyCalendar getCallback() {
        return callback;
    }

    public final Context getContext() {
        return context;
    }
}
