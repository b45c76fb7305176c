package io.edo.ui.utils;

/**
 * Where today lies compared with what the planner shows.
 */
public enum TodayPosition {
    visible, top, bottom, left, right
}
