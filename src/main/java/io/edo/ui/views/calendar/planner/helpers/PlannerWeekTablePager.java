/*
 * Shows a pager of week grids in which 1000 pages stand for weeks, and the middle page is the
 * current week. load must run first. It builds the adapter, adds a page-change listener that
 * reports the first day of the selected week, and opens the center page. Each page's date is
 * worked out from the current time on every call. instantiateItem also records each built page's
 * date in a map, which getCurrentFirstDate reads. Binding and clicks on each day cell go to the
 * Listener.
 */
package io.edo.ui.views.calendar.planner.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.edo.ui.adapters.WrapContentGridLayoutManager;
import io.edo.ui.views.ViewPagerPlus;
import io.edo.ui.views.calendar.planner.adapters.PlannerWeekTableGridAdapter;
import io.edo.utils.time.MSDate;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public class PlannerWeekTablePager extends ViewPagerPlus {
    /**
     * With the center at 500, the pages reach 500 weeks back and 499 weeks forward from the
     * current week.
     */
    private final static int PAGES_COUNT = 1000;

    CalendarPagerAdapter mCalendarPagerAdapter;
    Listener mListener;

    public PlannerWeekTablePager(Context context) {
        super(context);
    }

    public PlannerWeekTablePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds one more page-change listener, because none is removed, and it replaces the
     * adapter.
     */
    public void load(Listener iListener) {
        mListener = iListener;
        mCalendarPagerAdapter = new CalendarPagerAdapter(getContext(), iListener);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // The date is worked out from the position relative to now, not read from the
                    // page cache.
                    calendar.setTimeInMillis(mCalendarPagerAdapter.getFirstDateByPosition(position));
                    mListener.onPageChanged(calendar);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        setAdapter(mCalendarPagerAdapter);
        // The start page is the center page, so the current week shows first.
        setCurrentItem(mCalendarPagerAdapter.getCenterPosition());
    }

    public void scrollToDate(long date) {
        if (mCalendarPagerAdapter == null) {
            return;
        }
        setCurrentItem(mCalendarPagerAdapter.getPositionByDate(date));
    }

    public long getCurrentFirstDate() {
        if (mCalendarPagerAdapter == null) {
            // Before load the current time is returned as it is, not moved to the start of its
            // week.
            return System.currentTimeMillis();
        }
        // The cache holds a page only after instantiateItem has built it, so a page never built
        // gives null and falls back to now.
        Long date = mCalendarPagerAdapter.getCachedFirstDateByPosition(getCurrentItem());
        return date != null ? date.longValue() : System.currentTimeMillis();
    }

    public void reload() {
        if (mCalendarPagerAdapter != null) {
            // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and
            // rebuild every live page, which asks the listener for each day again.
            mCalendarPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public static interface Listener {
        void onWeekDayLoaded(PlannerWeekTableGridAdapter.DayViewHolder h, int position, Calendar d, boolean isToday, boolean isSelected, boolean selectable);

        void onDateSelected(Calendar calendar);

        void onPageChanged(Calendar calendar);
    }

    public static class CalendarPagerAdapter extends PagerAdapter {
        /**
         * Maps each built page's position to the first day of its week in millis; destroyItem
         * never removes entries.
         */
        private ConcurrentHashMap<Integer, Long> positionsDates = new ConcurrentHashMap<>();
        private Context mContext;
        private Listener mListener;

        public CalendarPagerAdapter(Context context, Listener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return PAGES_COUNT;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For example, position 502 gives an offset of +2, so the page shows the week two
            // weeks from today.
            long date = getFirstDateByPosition(position);
            positionsDates.put(position, date);
            RecyclerView pager = new RecyclerView(mContext);
            pager.setLayoutManager(new WrapContentGridLayoutManager(mContext, 2));
            setWeekView(pager, date);
            // Each page takes the container's own layout params.
            pager.setLayoutParams(container.getLayoutParams());
            container.addView(pager);
            return pager;
        }

        public Long getCachedFirstDateByPosition(int position) {
            return positionsDates.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public long getFirstDateByPosition(int position) {
            int centerPosition = getCenterPosition();
            // The offset is negative for pages before the center, meaning earlier weeks.
            position -= centerPosition;
            long time = System.currentTimeMillis();
            WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(mContext, 2);
            RecyclerView pager = new RecyclerView(mContext);
            pager.setLayoutManager(layoutManager);
            // shift today by the page offset in weeks
            MSDate dateToSet = new MSDate(time).add(3, position);
            // Moving to the first day of the week makes any moment inside a week map to the same
            // value.
            return new MSDate(dateToSet.toMillis()).getFirstDayOfWeek().toMillis();
        }

        /**
         * This is the reverse of getFirstDateByPosition. Both dates are moved to their week start
         * before subtracting, and rounding absorbs weeks whose length is off by a clock-change
         * hour. For example, a date three weeks ahead differs by about 1.8144e9 ms, which gives 3
         * weeks and position 503. The result is not limited to 0..999.
         */
        public int getPositionByDate(long dayStartMillis) {
            long time = System.currentTimeMillis();
            int currentViewPosition = getCenterPosition();
            long differenceInMillis = new MSDate(dayStartMillis).getFirstDayOfWeek().toMillis() - new MSDate(time).getFirstDayOfWeek().toMillis();
            // one week in milliseconds
            int weeksInBetween = (int) Math.round((double) differenceInMillis / 6.048E08);
            currentViewPosition = currentViewPosition + weeksInBetween;
            return currentViewPosition;
        }

        public void setWeekView(RecyclerView pager, long date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            // Each bound day is passed to the listener and gets a click handler that reports it as
            // selected. Without a listener the cells get no click handling.
            pager.setAdapter(new PlannerWeekTableGridAdapter(mContext, calendar) {
                @Override
                protected void onDate(DayViewHolder h, int position, Calendar d, boolean isToday, boolean isSelected, boolean selected) {
                    if (mListener != null) {
                        mListener.onWeekDayLoaded(h, position, d, isToday, isSelected, selected);
                        h.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mListener.onDateSelected(d);
                            }
                        });
                    }
                }
            });
        }

        public int getCenterPosition() {
            return PAGES_COUNT / 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager to drop and rebuild every page when the data set
            // changes.
            return POSITION_NONE;
        }
    }
}
