package io.edo.ui.views.calendar.planner.helpers;

import android.content.Context;

import io.edo.ui.views.calendar.planner.fragments.PlannerWeekTableFragment;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Builds the 42 days (six weeks) of the month grid around a target date and hands them to the
 * callback, with or without their events.
 */
public class PlannerMonthlyImpl {

    private static final int DAYS_CNT = 42;

    private final Context mContext;
    private final PlannerMonthlyCalendar mCallback;
    private final PlannerEventsHelper mEventsHelper;
    private DateTime mTargetDate;
    private List<PlannerEvent> mEvents = new ArrayList<>();

    public PlannerMonthlyImpl(Context context, PlannerMonthlyCalendar callback, PlannerEventsHelper eventsHelper) {
        mContext = context;
        mCallback = callback;
        mEventsHelper = eventsHelper;
    }

    public void setMTargetDate(DateTime targetDate) {
        mTargetDate = targetDate;
    }

    /**
     * Loads the events of the whole grid for the month of targetDate, then delivers the days with
     * their events. The helper may answer on another thread; without a helper the days come with
     * no events.
     */
    public void updateMonthlyCalendar(DateTime targetDate) {
        mTargetDate = targetDate;
        if (mEventsHelper == null) {
            getDays(true);
            return;
        }
        DateTime first = getFirstGridDay();
        mEventsHelper.getEvents(first.getMillis(), first.plusDays(DAYS_CNT).getMillis(), new PlannerEventsHelper.OnEventsResultsListener() {
            @Override
            public void onEvents(List<PlannerEvent> events) {
                mEvents = events != null ? events : new ArrayList<PlannerEvent>();
                getDays(true);
            }
        });
    }

    /**
     * With markDaysWithEvents false the days carry no events and the callback is told the events
     * were not checked; otherwise each day gets the last loaded events that fall on it.
     */
    public void getDays(boolean markDaysWithEvents) {
        if (mTargetDate == null)
            return;

        DateTime first = getFirstGridDay();
        String todayCode = PlannerFormatter.INSTANCE.getTodayCode();
        List<PlannerEvent> events = mEvents;
        List<PlannerDayMonthly> days = new ArrayList<>(DAYS_CNT);

        for (int i = 0; i < DAYS_CNT; i++) {
            DateTime day = first.plusDays(i);
            String code = PlannerFormatter.INSTANCE.getDayCodeFromDateTime(day);
            ArrayList<PlannerEvent> dayEvents = new ArrayList<>();
            if (markDaysWithEvents) {
                long dayEnd = day.plusDays(1).getMillis();
                for (PlannerEvent event : events) {
                    if (event.appearsIn(day.getMillis(), dayEnd))
                        dayEvents.add(event);
                }
                PlannerWeekTableFragment.sortEvents(dayEvents);
            }
            days.add(new PlannerDayMonthly(day.getDayOfMonth(), day.getMonthOfYear() == mTargetDate.getMonthOfYear(),
                    code.equals(todayCode), code, day.getWeekOfWeekyear(), dayEvents, i));
        }

        mCallback.updateMonthlyCalendar(mContext, getMonthName(), days, markDaysWithEvents, mTargetDate);
    }

    /**
     * The first day of the week holding the 1st of the target month, at local midnight.
     */
    private DateTime getFirstGridDay() {
        DateTime firstOfMonth = mTargetDate.withDayOfMonth(1).withTimeAtStartOfDay();
        // Joda numbers Monday 1 to Sunday 7.
        int daysBefore = new PlannerConfig(mContext).isSundayFirst() ? firstOfMonth.getDayOfWeek() % 7 : firstOfMonth.getDayOfWeek() - 1;
        return firstOfMonth.minusDays(daysBefore);
    }

    /**
     * The month's name, followed by the year when it is not the current year.
     */
    private String getMonthName() {
        String name = Strings.capitalizingFirstLetter(PlannerFormatter.INSTANCE.getMonthName(mTargetDate.getMonthOfYear()));
        return mTargetDate.getYear() != new DateTime().getYear() ? name + " " + mTargetDate.getYear() : name;
    }
}
