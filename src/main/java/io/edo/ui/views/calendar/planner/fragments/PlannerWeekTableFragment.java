/*
 * Shows a week of planner events as a table of day cells, each cell a column of row labels filled
 * with coloured event bars. Events arrive from PlannerWeeklyCalendarImpl on a background thread,
 * are copied into mEvents on the main thread, and the pager is reloaded. The pager then calls
 * onWeekDayLoaded for each cell, which hands its labels to loadCalendarRows. That method picks the
 * day's events, sorts them, keeps multi-day events on the row they used the day before through
 * multidayEventsMap, and styles each row with the make and reset helpers. setEventsHelper must run
 * before refreshEvents, since it creates mCalendar.
 */
package io.edo.ui.views.calendar.planner.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.ui.views.calendar.planner.adapters.PlannerWeekTableGridAdapter;
import io.edo.ui.views.calendar.planner.helpers.PlannerEvent;
import io.edo.ui.views.calendar.planner.helpers.PlannerEventsHelper;
import io.edo.ui.views.calendar.planner.helpers.PlannerFormatter;
import io.edo.ui.views.calendar.planner.helpers.PlannerWeekTablePager;
import io.edo.ui.views.calendar.planner.helpers.PlannerWeeklyCalendar;
import io.edo.ui.views.calendar.planner.helpers.PlannerWeeklyCalendarImpl;
import io.edo.utils.Colors;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Predicate;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Also acts as the pager's listener: page changes update currentWeekTS, taps on a date go to
 * dayClickListener, and each displayed day is drawn through onWeekDayLoaded.
 */
public class PlannerWeekTableFragment extends PlannerFragmentHolderBase implements PlannerWeekTablePager.Listener {

    /* ------ CONSTRUCTORS ------------------------------ */

    public PlannerWeekTableFragment() {}

    /* ------ VARIABLES ------------------------------ */

    private View mView;
    /**
     * Created in onCreateView; goToToday and the events callback use it, so they need the view to
     * exist first.
     */
    private PlannerWeekTablePager eCalendarView;

    /**
     * Replaced only on the main thread by the events callback; getEventsByDay reads it for every
     * day drawn.
     */
    List<PlannerEvent> mEvents = new ArrayList<>();
    HashMap<Integer, PlannerEvent> lockedRowsMap = new HashMap<>();
    /**
     * Survives from one loadCalendarRows call to the next, so a day inherits the rows of the day
     * drawn just before it; only a call with isFirstDay clears it.
     */
    ConcurrentHashMap<PlannerEvent, Integer> multidayEventsMap = new ConcurrentHashMap<PlannerEvent, Integer>(); /* Multi-day events continuing into the next day, mapped to their row.*/

    /**
     * Start of the displayed week in seconds, not milliseconds; refreshEvents and
     * getNewEventDayCode both read it.
     */
    private long currentWeekTS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // We load current week based on current date time.
        currentWeekTS = PlannerFormatter.seconds(PlannerWeekFragmentsHolder.getThisWeekDateTime(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.planner_fragment_week_table, container, false);
        eCalendarView = (PlannerWeekTablePager) mView.findViewById(R.id.eCalendarView);
        // Registers this fragment as the pager's listener, which later receives onPageChanged,
        // onDateSelected and onWeekDayLoaded.
        eCalendarView.load(this);

        return mView;
    }

    @Override
    public void goToToday() {
        // Midnight of the current day in milliseconds, the unit scrollToDate receives.
        eCalendarView.scrollToDate(new MSDate().withTimeAtStartOfDay().toMillis());
    }

    @Override
    public void refreshEvents() {
        // Asks for the events of the week in currentWeekTS; the result comes back through the
        // callback built in setEventsHelper.
        mCalendar.updateWeeklyCalendar(currentWeekTS);
    }

    @Override
    public String getNewEventDayCode() {
        return PlannerFormatter.INSTANCE.getDayCodeFromTS(currentWeekTS);
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        if (dayClickListener != null) {
            // No view is passed, only the selected date in milliseconds.
            dayClickListener.onDayClick(null, calendar.getTimeInMillis());
        }
    }

    @Override
    public void onPageChanged(Calendar calendar) {
        // We keep the page start in seconds
        currentWeekTS = calendar.getTimeInMillis() / 1000;
    }

    /* ------ PLANNER SPECIFICS : Multiple days, week but not month ------ */

    private PlannerWeeklyCalendarImpl mCalendar;

    @Override
    public void setEventsHelper(PlannerEventsHelper eventsHelper) {
        super.setEventsHelper(eventsHelper);

        // We setup PlannerCalendar and use PlannerWeeklyCalendar interface that will be
        // called when the weekly events are loaded
        mCalendar = new PlannerWeeklyCalendarImpl(getContext(), new PlannerWeeklyCalendar() {
            @Override
            public void updateWeeklyCalendar(final List<PlannerEvent> events) {
                // The list is refilled in place, then reload redraws every day through
                // onWeekDayLoaded. eCalendarView must already exist when events arrive.
                // The events come from a background thread: the views change on the main one.
                DispatchQueue.main().async(new Runnable() {
                    public void run() {
                mEvents.clear();
                mEvents.addAll(events);
                eCalendarView.reload();
                    }
                });
            }
        }, eventsHelper);

    }

    /**
     * Routes one cell's row labels to loadCalendarRows; every cell but the sixth is a single day
     * drawn with all its labels.
     */
    @Override
    public void onWeekDayLoaded(
            PlannerWeekTableGridAdapter.DayViewHolder holder,
            int dayOfWeek,
            Calendar dayCalendar, /* Displayed date */
            boolean isVisible,
            boolean isLastWeek,
            boolean isFirstDay) {

        TextView[] dayContent = holder.rowLabels;

        long day = dayCalendar.getTimeInMillis();
        // The sixth cell holds both Saturday and Sunday
        if(dayOfWeek == 5) {
            // Sunday is the displayed day plus one calendar day, kept in milliseconds.
            long sunday = new MSDate(day).add(Calendar.DAY_OF_YEAR, 1).toMillis();
            MSDate sundayDate = new MSDate(sunday);
            boolean sundayIsWeekEnd = MSDate.isWeekEnd(sunday);

            View.OnClickListener listener = new View.OnClickListener() { public void onClick(View v) { } };

            List<TextView> saturdays = new ArrayList<>();
            List<TextView> sundays = new ArrayList<>();

            // The last label is left out and the rest split at the middle: with 10 labels, indexes
            // 0 to 4 go to Saturday, 5 becomes the Sunday date header, 6 to 8 go to Sunday and 9
            // is untouched. Inside loadCalendarRows each half keeps its own last label as its
            // overflow row.
            for(int i = 0; i < dayContent.length - 1; i++) {
                if(i < dayContent.length/2) {
                    saturdays.add(dayContent[i]);
                } else if(i == dayContent.length/2) {
                    dayContent[i].setOnClickListener(listener);
                    dayContent[i].setText(Strings.capitalizingFirstLetter(sundayDate.toString("EEEE d")));
                    PlannerWeekTableGridAdapter.makeDateLabel(holder.itemView, dayContent[i], isVisible, sundayDate.isToday());
                } else {
                    dayContent[i].setOnClickListener(listener);
                    sundays.add(dayContent[i]);
                }
            }

            // Both halves are loaded as first days, so multidayEventsMap is cleared each time and
            // neither half carries rows from the day drawn before it.
            loadCalendarRows(saturdays.toArray(new TextView[saturdays.size()]), isVisible, day, true);
            loadCalendarRows(sundays.toArray(new TextView[sundays.size()]), sundayIsWeekEnd, sunday, true);
        } else {
            loadCalendarRows(dayContent, isVisible, day, isFirstDay);
        }
    }

    /**
     * Fills dayContent for the day containing day: every label but the last holds one event or one
     * carried multi-day bar, and the last is kept for a "..." marker when events do not fit.
     */
    public void loadCalendarRows(TextView[] dayContent, boolean isVisible, long day, boolean isFirstDay) {
        long day_start = new MSDate(day).withTimeAtStartOfDay().toMillis();
        long day_end = new MSDate(day).withTimeAtEndOfDay().toMillis();

        List<PlannerEvent> todayEvents;
        int todayEventsIdx = 0;
        int calRowCount = dayContent.length;
        int rowIndex = 0;

        todayEvents = getEventsByDay(day_start, day_end);

        HashMap<Integer, PlannerEvent> locks = new HashMap<Integer, PlannerEvent>();

        // On a first day, multi-day events from the previous day are not kept
        boolean reset = isFirstDay;
        PlannerEvent holder;
        PlannerEvent multidayEvent;

        // Sorted before rows are handed out, so rows follow the order of sortEvents.
        sortEvents(todayEvents);

        // Keep locks
        if (!reset && multidayEventsMap.size() > 0 && todayEvents.size() > 0) {
            for (PlannerEvent storedMultiDayEvent : multidayEventsMap.keySet()) {
                int position = multidayEventsMap.get(storedMultiDayEvent);
                int eventIndex = todayEvents.indexOf(storedMultiDayEvent);
                if (eventIndex >= 0) {
                    todayEvents.remove(eventIndex);
                    locks.put(position, storedMultiDayEvent);
                }
            }
        }

        // Cleared only after the carry step, which a reset already skips; events stored in the
        // walk below start the new chain.
        if (reset) multidayEventsMap.clear();

        int marked = 0;
        rowIndex = -1;
        // Walks every label but the last. A pinned row shows a bar without title; otherwise the
        // next sorted event takes the row, and with none left the row is cleared. Events still
        // running after day_end are stored with their row for the next day.
        for (int rowCount = 0; rowCount < calRowCount - 1; rowCount++) {
            multidayEvent = locks.get(rowCount);
            if (multidayEvent != null) {
                TextView arrayItem = dayContent[rowCount];
                arrayItem.setAlpha(isVisible ? 0.3f : 1);

                int color = multidayEvent.getColor();
                boolean multiday = multidayEvent.endsAfterDayInMillis(day_end);

                if (multiday) multidayEventsMap.put(multidayEvent, rowCount);

                makeCalendarLine(arrayItem, color, multiday);
                marked++;
                rowIndex = rowCount;
            } else if (todayEventsIdx < todayEvents.size()) {
                holder = todayEvents.get(todayEventsIdx);
                TextView arrayItem = dayContent[rowCount];

                arrayItem.setAlpha(isVisible ? 0.3f : 1);

                boolean prev = holder.startsBeforeMillis(day_start);
                boolean multiday = holder.endsAfterMillis(day_end);
                int color = holder.getColor();

                if (multiday) multidayEventsMap.put(holder, rowCount);

                String title = holder.getTitle();
                makeCalendarEvent(arrayItem, color, multiday);

                // The start is stored in seconds, so it is scaled to milliseconds for MSDate.
                long startTS = holder.getStartDateInSeconds() * 1000;
                MSDate startDate = new MSDate(startTS);

                String dateStamp = startDate.getTimeString();

                // Event title, prefixed with its bold start time
                if (title != null) {
                    arrayItem.setText(title);
                    // With a time string, the title is replaced by time plus title with the time
                    // in bold: time T and title X show "T X" with T bold.
                    if (dateStamp != null) {
                        arrayItem.setText(Strings.boldSubString(dateStamp+" "+title, dateStamp));
                    }
                }
                marked++;
                rowIndex = rowCount;
                todayEventsIdx++;
            } else {
                resetCalendarContent(dayContent[rowCount]);
            }
        }

        // Counts what did not fit: today's unpinned events plus pinned rows, minus rows drawn.
        // Example: 5 labels give 4 event rows; with 6 events and no pins, marked is 4, rowIndex is
        // 3 and remaining is 2, so label 4 shows "...". Pinned rows beyond the walked labels also
        // count as not fitting.
        int eventsToMark = todayEvents.size();
        int remainingEvents = eventsToMark + locks.size() - marked;

        if (remainingEvents > 0) {
            // The marker goes just below the last drawn row; with nothing drawn rowIndex is -1, so
            // it lands on label 0.
            TextView arrayItem = dayContent[rowIndex + 1];
            arrayItem.setAlpha(isVisible ? 0.3f : 1);
            arrayItem.setText("...");
            makeCalendarContent(arrayItem);
        } else {
            // Clears the label after the last drawn row and then the last label; the check avoids
            // clearing the last label twice. With nothing drawn this clears label 0 and the last
            // label.
            if ((rowIndex + 1) != (calRowCount - 1)) {
                resetCalendarContent(dayContent[rowIndex + 1]);
            }
            resetCalendarContent(dayContent[calRowCount - 1]);
        }
    }

    /**
     * Returns the events of mEvents for which appearsIn holds within the given millisecond bounds;
     * with no events it returns a new empty list. loadCalendarRows sorts the result and removes
     * from it.
     */
    public List<PlannerEvent> getEventsByDay(long day_start_millis, long day_end_millis) {
        List<PlannerEvent> selectedEvents = new ArrayList<>();

        if (Lists.size(mEvents) > 0) {
            selectedEvents = Lists.filter(mEvents, new Predicate<PlannerEvent>() {
                @Override
                public boolean test(PlannerEvent plannerEvent) {
                    return plannerEvent.appearsIn(day_start_millis, day_end_millis);
                }
            });
        }

        return selectedEvents;
    }

    /**
     * Orders real events before fake ones, since false sorts before true, then all-day events
     * first, then by start and by end in seconds, and last by title. Example: two timed events
     * starting together and ending at 10 and 11 keep that order, and an all-day event goes ahead
     * of both.
     */
    public static void sortEvents(List<PlannerEvent> events) {
        Collections.sort(events, new Comparator<PlannerEvent>() {
            @Override
            public int compare(PlannerEvent even1, PlannerEvent even2) {
                int compare;

                compare = Boolean.compare(even1.isFake(), even2.isFake());
                if (compare != 0) return compare;

                // All day events first
                compare = -Boolean.compare(even1.isAllDay(), even2.isAllDay());
                if (compare != 0) return compare;

                compare = Long.compare(even1.getStartDateInSeconds(), even2.getStartDateInSeconds());
                if (compare != 0) return compare;

                compare = Long.compare(even1.getEndDateInSeconds(), even2.getEndDateInSeconds());
                if (compare != 0) return compare;

                return even1.getTitle().compareTo(even2.getTitle());
            }
        });
    }

    /**
     * Styles the first row of an event bar: event colour behind, text colour chosen by
     * Colors.getVisibleColor for that background. A multi-day event gets no right margin so the
     * bar reaches the cell edge toward the next day.
     */
    public void makeCalendarEvent(TextView txt, int color, boolean multiDay) {
        txt.setBackgroundColor(color);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            txt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START); }

        txt.setTextColor(Colors.getVisibleColor(color, Colors.tintColorPrimary, Colors.tintColorSecondary));

        // The cast expects the label inside a LinearLayout; without layout params the margins stay
        // as they are.
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) txt.getLayoutParams();

        if(parms != null){
            parms.setMargins(dayHorizontalMargin, dayVerticalMargin, multiDay ? 0 : dayHorizontalMargin, dayVerticalMargin);
            txt.setLayoutParams(parms);
        }
    }

    /**
     * Draws the continuation of a multi-day bar: no left margin, and no right margin while the
     * event goes on past this day, so bars of consecutive days touch.
     */
    public void makeCalendarLine(TextView txt, int color, boolean multiDayRemaining) {
        // We do not show event name in those days if it's a multi-day
        txt.setText("");
        txt.setBackgroundColor(color);
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) txt.getLayoutParams();

        if(parms != null){
            parms.setMargins(0, dayVerticalMargin, multiDayRemaining ? 0 : dayHorizontalMargin, dayVerticalMargin);
            txt.setLayoutParams(parms);
        }
    }

    /**
     * Applies the same styling as makeCalendarEvent.
     */
    public void makeCalendarTask(TextView txt, int color, boolean multiday) {
        txt.setBackgroundColor(color);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            txt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START); }

        txt.setTextColor(Colors.getVisibleColor(color, Colors.tintColorPrimary, Colors.tintColorSecondary));
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) txt.getLayoutParams();

        if(parms != null) {
            parms.setMargins(dayHorizontalMargin, dayVerticalMargin, multiday ? 0 : dayHorizontalMargin, dayVerticalMargin);
            txt.setLayoutParams(parms);
        }
    }

    /**
     * Styles the overflow "..." label with the theme's item background and full margins on every
     * side.
     */
    public void makeCalendarContent(TextView txt) {
        int color = ETheme.itemBackgroundColor;

        txt.setBackgroundColor(color);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            txt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START); }

        txt.setTextColor(Colors.getVisibleColor(color, Colors.tintColorPrimary, Colors.tintColorSecondary));
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) txt.getLayoutParams();

        if(parms != null){
            parms.setMargins(dayHorizontalMargin, dayVerticalMargin, dayHorizontalMargin, dayVerticalMargin);
            txt.setLayoutParams(parms);
        }
    }

    /**
     * Returns a label to its empty state: no text, transparent background, theme tint text and
     * full margins. A label that gets no event is cleared here so it does not keep what an earlier
     * pass drew.
     */
    public void resetCalendarContent(TextView txt) {
        txt.setText("");
        txt.setBackgroundColor(Color.TRANSPARENT);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            txt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START); }

        txt.setTextColor(ETheme.tintColor);
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) txt.getLayoutParams();

        if(parms != null) {
            parms.setMargins(dayHorizontalMargin, dayVerticalMargin, dayHorizontalMargin, dayVerticalMargin);
            txt.setLayoutParams(parms);
        }
    }

    /* Visual variables ------------------------------ */

    int dayHorizontalMargin = 10;
    /**
     * Both are pixel values, the unit setMargins takes, shared by all the styling helpers.
     */
    int dayVerticalMargin = 20;

}
