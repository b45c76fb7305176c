/*
 * A horizontally scrolling day picker built on RecyclerView, showing seven day cells across the
 * view's measured width. Construction calls defaultInit, which calls init; init posts the adapter,
 * snap helper and scroll-state listener so they are built after layout. The adapter holds one Day
 * per date, starting offset days before today, so today sits at index offset. Tapping a cell goes
 * through OnItemClickedListener to onDateSelected, which moves the selected flag and reports the
 * new date to DatePickerListener. Drag start and stop are reported to HorizontalPickerListener,
 * and setSelectedDate centres a computed position with CenterSmoothScroller.
 */
package io.edo.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.utils.Colors;
import io.edo.utils.time.MSDate;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class HorizontalCalendarView extends RecyclerView {

    /**
     * Sentinel for an unset int. Colours compared with it treat -1, which as an ARGB int is opaque
     * white, as not given.
     */
    private static final int NO_SETTED = -1;
    private HorizontalPickerListener listener;
    /**
     * Number of days before today that the list starts at, which is also today's index.
     * defaultInit runs after field initialisers, so on the first call it still reads NO_SETTED and
     * uses 100.
     */
    private int offset = NO_SETTED;
    private float itemWidth;
    private HorizontalPickerAdapter adapter;
    /**
     * Index of the currently selected cell. It starts at 0, so the first selection clears the flag
     * on item 0.
     */
    private int lastPosition;
    private LinearLayoutManager layoutManager;
    private OnScrollListener onScrollListener;

    public HorizontalCalendarView(Context context) {
        super(context);
        // Maps scroll states to the picker listener: IDLE reports a stop and DRAGGING reports a
        // drag. SETTLING, the fling after a drag, reports nothing.
        onScrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if(listener != null) {
                            listener.onStopDraggingPicker();
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if(listener != null) {
                            listener.onDraggingPicker();
                        }
                        break;
                }
            }
        };

        defaultInit();
    }


    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onScrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if(listener != null) {
                            listener.onStopDraggingPicker();
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if(listener != null) {
                            listener.onDraggingPicker();
                        }
                        break;
                }
            }
        };
        defaultInit();
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onScrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if(listener != null) {
                            listener.onStopDraggingPicker();
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if(listener != null) {
                            listener.onDraggingPicker();
                        }
                        break;
                }
            }
        };
        defaultInit();
    }

    public void defaultInit(){
        // With offset unset this gives 100 past days. The call below asks for 1000 days in all, so
        // the list runs from 100 days before today to 899 days after it.
        int _dateHistoryToPlus = offset == NO_SETTED ? 100 : offset;
        int _dateSelectedColor = ETheme.accentColor;
        int _dateSelectedTextColor = ETheme.accentColor;
        int _todayDateTextColor = Colors.get(R.color.edo_red_2);
        int _dayOfWeekTextColor = ETheme.tintColor;
        int _unselectedDayTextColor = ETheme.tintColor;
        int _monthYearTextColor = ETheme.valueColor;
        this.setBackgroundColor(ETheme.widgetBackgroundColor);
        init(getContext(), 1000, _dateHistoryToPlus, Color.TRANSPARENT, _dateSelectedColor,
                _dateSelectedTextColor, _todayDateTextColor,Color.TRANSPARENT, _dayOfWeekTextColor,
                _unselectedDayTextColor, _monthYearTextColor);
    }
    public void init(Context context, int daysToPlus, int dateHistoryToPlus, int dateBackgroundColor,
                     int dateSelectedColor, int dateSelectedTextColor, int todayDateTextColor,
                     int todayDateBackgroundColor, int dayOfWeekTextColor,
                     int unselectedDayTextColor, int monthYearTextColor) {
        offset = dateHistoryToPlus;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Posted so that getMeasuredWidth returns the laid-out width instead of 0. Adapter
        // creation therefore happens after the current layout pass, not inside init.
        post(new Runnable() {
            @Override
            public void run() {

                // Integer division, since both operands are int: a 1080 px wide view gives 154 px
                // per cell, leaving 2 px unused.
                itemWidth = getMeasuredWidth() / 7;

                adapter = new HorizontalPickerAdapter(getContext(), ((int) itemWidth), new OnItemClickedListener() {
                    @Override
                    public void onDateClicked(View view, int position) {
                        onDateSelected(view, position);
                    }
                }, daysToPlus, dateHistoryToPlus, dateBackgroundColor, dateSelectedColor,
                        dateSelectedTextColor,todayDateTextColor, todayDateBackgroundColor,
                        dayOfWeekTextColor, unselectedDayTextColor, monthYearTextColor);
                setAdapter(adapter);

                // LinearSnapHelper installs itself as the fling listener and throws if one is
                // already set. The check lets init run more than once without attaching a second
                // helper.
                if (HorizontalCalendarView.this.getOnFlingListener() == null) {
                    SnapHelper snapHelper = new LinearSnapHelper();
                    snapHelper.attachToRecyclerView(HorizontalCalendarView.this);
                }

                //Remove and add scroll listener

                HorizontalCalendarView.this.removeOnScrollListener(onScrollListener);
                // Removing first means a repeated init leaves exactly one registration of the same
                // listener.
                HorizontalCalendarView.this.addOnScrollListener(onScrollListener);

            }
        });
    }

    /**
     * Returns 0 when the background is not a plain ColorDrawable, for example when it is null or
     * an image.
     */
    public int getBackgroundColor(){
        Drawable drawable = getBackground();
        if(drawable instanceof ColorDrawable)
            return((ColorDrawable)drawable).getColor();
        else return 0;

    }

    /**
     * notifyItemChanged makes the cell rebind, so onBindViewHolder redraws it from the new flag.
     * Only selection, not deselection, reaches datePickerListener, with the date at midnight.
     */
    private void selectItem(boolean selected, int position) {
        adapter.getItem(position).setSelected(selected);
        adapter.notifyItemChanged(position);
        if (selected && datePickerListener != null)
            datePickerListener.onDateSelected(adapter.getItem(position).getDate());
    }

    public void setHorizontalPickerListener(HorizontalPickerListener listener) {
        this.listener = listener;
    }

    /**
     * The new cell is selected before the old one is cleared, so datePickerListener fires while
     * both flags are set. Tapping the already selected cell does nothing.
     */
    private void onDateSelected(View view, int pos) {
        if (pos != lastPosition) {
            selectItem(true, pos);
            selectItem(false, lastPosition);
            lastPosition = pos;
        }

    }

    @Override
    public void smoothScrollToPosition(int position) {
        // The scroller centres the target instead of aligning it to an edge. Starting it in a
        // posted Runnable queues it after the Runnable that init posted, so layoutManager and the
        // adapter exist by the time it runs.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(getContext());
        centerSmoothScroller.setTargetPosition(position);
        final CenterSmoothScroller smoothScroller = centerSmoothScroller;
        post(new Runnable() {
            @Override public void run() {
                layoutManager.startSmoothScroll(smoothScroller);
            }
        });
    }

    /**
     * Both dates are truncated to midnight so that the time of day does not affect the day count.
     * The result is added to offset because today is at index offset.
     */
    public void setSelectedDate(DateTime date) {
        DateTime now = new DateTime().withTime(0,0,0,0);
        int days = Days.daysBetween(date.withTime(0,0,0,0), now).getDays();

        days *= date.getYear() < now.getMillis() ? -1 : 1;
        int pos = offset + days;

        smoothScrollToPosition(pos);
    }

    /**
     * Builds its Day list once in the constructor; getItemCount is simply that list's size.
     * Colours are fixed at construction, so changing them means building a new adapter.
     */
    public class HorizontalPickerAdapter extends RecyclerView.Adapter<HorizontalPickerAdapter.ViewHolder> {

        private final static long DAY_MILLIS = 24 * 60 * 60 * 1000;
        private final OnItemClickedListener listener;
        private ArrayList<Day> items = new ArrayList<>();
        private int itemWidth;
        private final int mDateSelectedTextColor;
        private final int mDateSelectedColor;
        private final int mTodayDateTextColor;
        private final int mTodayDateBackgroundColor;
        private final int mDayOfWeekTextColor;
        private final int mUnselectedDayTextColor;
        private final int mMonthYearTextColor;
        private final int mBackgroundColor;

        public HorizontalPickerAdapter(Context context, int itemWidth, OnItemClickedListener listener,
                                       int daysToPlus, int dateHistoryToPlus, int dateBackgroundColor, int dateSelectedColor,
                                       int dateSelectedTextColor, int todayDateTextColor, int todayDateBackgroundColor,
                                       int dayOfWeekTextColor, int unselectedDayTextColor, int monthYearTextColor) {

            this.itemWidth = itemWidth;
            this.listener = listener;
            DateTime dateTime = new DateTime();
            // Reads the outer offset, which init has already set to dateHistoryToPlus. The start
            // date keeps the current time of day; Day.getDate strips it later.
            DateTime initialDate = dateTime.minusDays(offset);
            generateDays(daysToPlus, initialDate.getMillis(), false);
            // An unset background falls back to the app's backgroundColor resource. This value is
            // only used by getDaySelectedBackground when no selected colour is given.
            this.mBackgroundColor = dateBackgroundColor == NO_SETTED ? Colors.get(R.color.backgroundColor) : dateBackgroundColor;
            this.mDateSelectedTextColor = dateSelectedTextColor;
            this.mDateSelectedColor = dateSelectedColor;
            this.mTodayDateTextColor = todayDateTextColor;
            this.mTodayDateBackgroundColor = todayDateBackgroundColor;
            this.mDayOfWeekTextColor = dayOfWeekTextColor;
            this.mUnselectedDayTextColor = unselectedDayTextColor;
            this.mMonthYearTextColor = monthYearTextColor;
        }

        /**
         * Appends daysToPlus consecutive days starting at initalDate. Without clear the new days
         * are added after the existing ones; with daysToPlus of 0 or less nothing is added.
         */
        public void generateDays(int daysToPlus, long initalDate, boolean clear) {
            if (clear)
                items.clear();
            for (int i = 0; i < daysToPlus; i++) {
                DateTime date = new DateTime(initalDate).plusDays(i);
                Day day = new Day(date);
                items.add(day);
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(R.layout.horizontal_date_picker_day, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Day data = getItem(position);
            holder.tvDay.setText(data.getDay());
            holder.tvWeekDay.setText(data.getWeekDay());
            holder.tvWeekDay.setTextColor(mDayOfWeekTextColor);
            holder.tvMonthName.setText(data.getMonth());
            holder.tvMonthName.setTextColor(mMonthYearTextColor);
            // Order of checks: selected wins over today, and today wins over plain. So a selected
            // today shows the selected colours, and the selector is made visible only for the
            // selected cell.
            if (data.isSelected()) {
                holder.selectorView.setVisibility(VISIBLE);
                holder.selectorView.setBackgroundColor(getDaySelectedBackground());
                holder.tvDay.setBackgroundColor(Color.TRANSPARENT);
                holder.tvDay.setTextColor(mDateSelectedTextColor);
            } else if (data.isToday()) {
                holder.selectorView.setVisibility(INVISIBLE);
                holder.tvDay.setBackgroundColor(Color.TRANSPARENT);
                holder.tvDay.setTextColor(mTodayDateTextColor);
            } else {
                holder.selectorView.setVisibility(INVISIBLE);
                holder.tvDay.setBackgroundColor(Color.TRANSPARENT);
                holder.tvDay.setTextColor(mUnselectedDayTextColor);
            }
        }

        /**
         * With the defaults from defaultInit this returns ETheme.accentColor, because that colour
         * is passed in as dateSelectedColor.
         */
        private int getDaySelectedBackground() {
            if (mDateSelectedColor != NO_SETTED)
                return mDateSelectedColor;
            else
                return mBackgroundColor;
        }

        private int getDayTodayBackground() {
            if (mTodayDateBackgroundColor != NO_SETTED)
                return mTodayDateBackgroundColor;
            else
                return mBackgroundColor;
        }


        /**
         * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
         */
        public Day getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

            TextView tvDay;
            TextView tvWeekDay;
            TextView tvMonthName;
            View selectorView;
            public ViewHolder(View itemView) {
                super(itemView);
                this.tvDay = (TextView) itemView.findViewById(R.id.tv_day);
                this.tvWeekDay = (TextView) itemView.findViewById(R.id.tv_weekDay);
                this.tvMonthName = (TextView) itemView.findViewById(R.id.tv_monthName);
                selectorView = itemView.findViewById(R.id.selectorView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Forwards the holder's current adapter position, not the position it was bound
                // with, so the index stays correct if items shift after binding.
                listener.onDateClicked(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickedListener {
        void onDateClicked(View view, int position);
    }

    public interface HorizontalPickerListener {

        void onDraggingPicker();

        void onStopDraggingPicker();
    }

    private DatePickerListener datePickerListener;

    public void setListener(DatePickerListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }

    public interface DatePickerListener {

        void onDateSelected(DateTime dateSelected);

    }

    /**
     * One picker cell's date and selection flag. Formatting uses the default locale on every call,
     * so text follows locale changes on rebind.
     */
    public class Day {

        private DateTime date;
        private boolean selected;

        private String monthPattern = "MMMM YY"; //Replaced by a non-empty pattern passed to getMonth(String)

        public Day(DateTime date) {
            this.date = date;
        }

        public String getDay() {
            return MSDate.addZeroIfLowerThan10(date.getDayOfMonth());
        }

        public String getWeekDay() {
            return date.toString("EEE", Locale.getDefault()).toUpperCase();
        }

        public String getMonth() {
            return getMonth("");
        }

        /**
         * A non-empty pattern is stored and stays in effect for later calls to getMonth(), while
         * an empty pattern reuses the stored one.
         */
        public String getMonth(String pattern) {
            if(!pattern.isEmpty()) monthPattern = pattern;
            String monthName = date.toString(monthPattern, Locale.getDefault());
            return monthName;
        }

        /**
         * Returns a copy set to midnight in the date's zone. The stored date keeps its time of
         * day.
         */
        public DateTime getDate() {
            return date.withTime(0, 0, 0, 0);
        }

        /**
         * Both sides are at midnight, so two instants on the same calendar day compare equal
         * whatever their times.
         */
        public boolean isToday() {
            DateTime today = new DateTime().withTime(0, 0, 0, 0);
            DateTime date = getDate();
            return date.getMillis() == today.getMillis();
        }

        public void setSelected(boolean isSelected) {
            this.selected = isSelected;
        }

        public boolean isSelected() {
            return selected;
        }
    }
    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        //This method decides where the snap position is (on the edges or the center)
        @Override public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance between the box centre and the view centre. With a box of 0 to
            // 1080 (centre 540) and a view of 700 to 854 (centre 777), it returns -237, which
            // moves the view left until it is centred.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
