package io.edo.ui.views.calendar.planner.views;

/**
 * Moves the planner one page back (left) or forward (right).
 */
public interface PlannerNavigationListener {
    void goLeft();

    void goRight();
}
