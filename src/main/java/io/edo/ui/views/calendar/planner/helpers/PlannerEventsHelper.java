package io.edo.ui.views.calendar.planner.helpers;

import java.util.HashMap;
import java.util.List;

/**
 * Event helper interface should be implemented in order to fetch events.
 */
public interface PlannerEventsHelper {

    /**
     * Retrieve the relevant information for display given a range.
     * @param startDate  Start of the range
     * @param endDate   End of the range
     * @param callback  Callback for getting events
     */
    void getEvents(long startDate, long endDate, OnEventsResultsListener callback);

    /**
     * Generic callback that should be invoked when events have been retrieved from a range.
     */
    interface OnEventsResultsListener {

        void onEvents(List<PlannerEvent> events);
    }

    /**
     * Delivers the events of several days at once, grouped under a Long key per day.
     */
    interface DaysLoadedListener {

        void onEvents(HashMap<Long, List<PlannerEvent>> eventsPerDay);
    }

}
