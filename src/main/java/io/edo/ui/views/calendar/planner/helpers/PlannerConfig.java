/*
 * Supplies the planner's display settings. Colours come from static ETheme fields and one colour
 * resource. The hour format and first weekday come from the current user's preferences. The grid
 * flags, past-event dimming and weekly hour range are fixed constants.
 */
package io.edo.ui.views.calendar.planner.helpers;

import android.content.Context;

import io.edo.db.support.CurrentUser;
import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.utils.Colors;

public final class PlannerConfig {

    private Context context;

    public PlannerConfig(Context context) {
        this.context = context;
    }

    public final int getTextColor() {
        return ETheme.tintColor;
    }

    public final int getBackgroundColor() {
        return ETheme.backgroundColor;
    }

    public final int getAccentColor() {
        return Colors.get(R.color.edo_red_2);
    }

    public final int getDividerColor() {
        return ETheme.dividerColor;
    }

    /**
     * The preference is read again on every call, not cached, and PlannerFormatter builds a new
     * config for each lookup, so a changed setting takes effect on the next format.
     */
    public final boolean use24HourFormat() {
        return CurrentUser.getPreferences().is24HourFormat();
    }

    public final boolean isSundayFirst() {
        return CurrentUser.getPreferences().isSundayFirst();
    }

    public final boolean dimPastEvents() {
        return false;
    }

    /**
     * With the start hour of 0, the weekly view spans 24 hours, the whole day.
     */
    public final int getEndHourOfWeeklyView() {
        return 24;
    }

    public final int getStartHourOfWeeklyView() {
        return 0;
    }


    public final boolean showMonthlyViewGrid() {
        return true;
    }

    public final boolean showMonthlyViewTopBar() {
        return false;
    }

    public final boolean showMonthlyViewWeekNumbers() {
        return false;
    }

}
