/*
 * Abstract fragment base for planner holders. It keeps three collaborators that callers inject
 * through setters: the events helper, the day-click listener and the UI callbacks. Subclasses must
 * implement refreshing events, jumping to today and choosing the day code for a new event.
 */
package io.edo.ui.views.calendar.planner.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.edo.ui.views.calendar.planner.helpers.PlannerClickListener;
import io.edo.ui.views.calendar.planner.helpers.PlannerEventsHelper;
import io.edo.ui.views.calendar.planner.helpers.PlannerUICallbacks;

/**
 * Basic class for the planner fragment holders.
 */
public abstract class PlannerFragmentHolderBase extends Fragment {
    public abstract void refreshEvents();
    public abstract void goToToday();
    public abstract String getNewEventDayCode();

    /**
     * These public fields stay null until their setters run, so subclasses must set them before
     * building pages and check them before use.
     */
    public PlannerEventsHelper plannerEventsHelper;

    public PlannerClickListener dayClickListener;

    public PlannerUICallbacks plannerUICallbacks;

    public void setEventsHelper(@NonNull PlannerEventsHelper eventsHelper) {
        plannerEventsHelper = eventsHelper;
    }

    public void setDayClickListener(@NonNull PlannerClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    public void setPlannerUICallbacks(@NonNull PlannerUICallbacks plannerUICallbacks) {
        this.plannerUICallbacks = plannerUICallbacks;
    }
}
