/*
 * Holds the set of distinct event colours for one day of the yearly view. addColor writes into the
 * set it was given, so the caller's set and this object share state. Equality and hashing depend
 * only on that set.
 */
package io.edo.ui.views.calendar.planner.helpers;

import java.util.HashSet;
import java.util.Objects;

public class PlannerDayYearly {

    private HashSet<Integer> eventColors;

    /**
     * Precondition: eventColors must be non-null, because add is called on it directly. Returns
     * false when the colour is already present, since the set keeps no duplicates.
     */
    public final boolean addColor(int color) {
        HashSet<Integer> colors = this.eventColors;
        return colors.add(color);
    }

    public final HashSet<Integer> getEventColors() {
        return this.eventColors;
    }

    public final void setEventColors(HashSet eventColors) {
        this.eventColors = eventColors;
    }

    public PlannerDayYearly(HashSet<Integer> eventColors) {
        this.eventColors = eventColors;
    }

    @Override
    public String toString() {
        return "PlannerDayYearly(eventColors=" + eventColors + ")";
    }

    /**
     * A null set hashes to 0, which matches equals treating two null sets as equal.
     */
    @Override
    public int hashCode() {
        HashSet<Integer> colors = eventColors;
        return colors != null ? colors.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PlannerDayYearly) {
                PlannerDayYearly yearly = (PlannerDayYearly) o;
                if (Objects.equals(eventColors, yearly.eventColors)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
