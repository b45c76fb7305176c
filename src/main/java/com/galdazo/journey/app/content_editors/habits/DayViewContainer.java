/*
 * Holds one day cell of the habit calendar and sends taps on it to the owning HabitHistoryFragment
 * as a picked date.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.os.Build;
import android.view.View;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.galdazo.journey.R;

import io.edo.ui.views.circular.RoundTextView;

class DayViewContainer extends ViewContainer {
    /**
     * The fragment's DayBinder sets this on every bind, so a reused cell's click uses the day it
     * currently shows.
     */
    public CalendarDay day;
    public RoundTextView textView;
    final HabitHistoryFragment fragment;

    public DayViewContainer(HabitHistoryFragment fragment, View view, CalendarView calendarView) {
        super(view);
        this.fragment = fragment;
        textView = view.findViewById(R.id.tv_cv_custom_day);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // java.time.LocalDate needs API level 26, so on older devices a tap does nothing.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    fragment.onDatePicked(fragment.toDate(day.getDate()));
                }
            }
        });
    }
}
