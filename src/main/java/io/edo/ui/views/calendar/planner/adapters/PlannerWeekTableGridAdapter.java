/*
 * Fills six RecyclerView cells with consecutive days, starting from a given first day, and styles
 * each cell's header. For each bind, the cell's date is found by offsetting that first day by the
 * cell's position. MSDate then flags whether the date is today or a weekend day, and the view
 * holder writes and styles the header. The time is then cut to midnight, and the date goes to the
 * abstract onDate, where subclasses fill the cell's row labels. Styling is held in public static
 * fields shared by every instance, and each constructor call resets them from ETheme.
 */
package io.edo.ui.views.calendar.planner.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.edo.edobase.R;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.UIUtils;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.util.Calendar;

public abstract class PlannerWeekTableGridAdapter extends RecyclerView.Adapter<PlannerWeekTableGridAdapter.DayViewHolder> {

    /**
     * Start of the range; getCalendar only reads its millis, so binding never changes it.
     */
    private Calendar mFirstDayOfWeek;
    private Calendar mCalendarToday;

    /**
     * Overwrites the shared static style fields, so any values set before an adapter is built are
     * lost. todayTextColor ends as edo_red_2 because that assignment comes after the theme accent.
     */
    public PlannerWeekTableGridAdapter(Context context, Calendar firstDayOfWeek) {
        dayBackgroundColor = ETheme.backgroundColorStateList;
        daySelectedBackgroundColor = ETheme.backgroundColorStateList;
        todayBackgroundColor = Colors.getColorStateListFrom(ETheme.tintColorAccent);
        todayTextColor = ETheme.tintColorAccent;
        dayTextColor = ETheme.tintColor;
        daySelectedTextColor = ETheme.tintColor;
        otherMonthTextColor =   ETheme.tintColorVeryLight;
        otherMonthBackgroundColor =   ETheme.backgroundColorStateList;

        mFirstDayOfWeek = firstDayOfWeek;
        // Get today
        mCalendarToday = Calendar.getInstance();

        todayTextColor = Colors.get(R.color.edo_red_2);
    }

    /**
     * Works on a fresh copy of the first day. DAY_OF_YEAR addition rolls across month and year
     * ends, so position 3 from a Monday gives that Thursday, even into the next month. Position 0
     * returns an unchanged copy.
     */
    private Calendar getCalendar(int position) {
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(mFirstDayOfWeek.getTimeInMillis());
        if (position > 0)
            result.add(Calendar.DAY_OF_YEAR, position);
        return result;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_day_of_week, null);
        return new DayViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        Calendar calendar = getCalendar(position);
        // Today and weekend are tested on the full timestamp, before the time is cleared below.
        boolean isToday = MSDate.isToday(calendar.getTimeInMillis());
        boolean isWeekEnd = MSDate.isWeekEnd(calendar);

        // True for positions 0, 2 and 4, so subclasses can shade alternate cells.
        boolean zebraLines = position % 2 == 0;

        // setDay reads the millis at once, so clearing the time afterwards does not change the
        // header.
        holder.setDay(calendar, isWeekEnd, isToday);

        // Cutting to midnight gives onDate the start of the day, which suits day-range lookups.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        onDate(holder, position, calendar, isWeekEnd, isToday, zebraLines);
    }

    /**
     * Subclasses fill holder.rowLabels for the given midnight date.
     */
    protected abstract void onDate(DayViewHolder holder, int position, Calendar calendar, boolean isWeekEnd, boolean isToday, boolean zebraLines);

    /**
     * Static, so a change here restyles labels in every adapter built afterwards.
     */
    public static Typeface dayFont = Typeface.defaultFromStyle(Typeface.BOLD);
    public static float dayFontSize = 13;
    public static Typeface dayDescFont = Typeface.defaultFromStyle(Typeface.NORMAL);
    public static float dayDescFontSize = 11;

    public static ColorStateList dayBackgroundColor = ETheme.backgroundColorStateList;
    public static ColorStateList daySelectedBackgroundColor = ETheme.backgroundColorStateList;
    public static int dayTextColor;
    public static int daySelectedTextColor;


    public static Typeface todayFont = Typeface.defaultFromStyle(Typeface.BOLD);
    public static float todayFontSize = 14;
    public static ColorStateList todayBackgroundColor = Colors.getColorStateListFrom(ETheme.tintColorAccent);
    public static int todayTextColor;
        public static int otherMonthTextColor;
    public static ColorStateList otherMonthBackgroundColor = ETheme.backgroundColorStateList;

    /**
     * Today takes priority over weekend. Weekend days use the other-month colours, and plain
     * weekdays get a drawable background instead of a tint. Centred alignment is only applied on
     * API 17 and above.
     */
    public static void makeDateLabel(View contentView, TextView tvDate, boolean isWeekEnd, boolean isToday) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvDate.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        if (isToday) {
            Views.setBackgroundTintList(contentView, todayBackgroundColor);
            tvDate.setTypeface(todayFont);
            tvDate.setTextSize(todayFontSize);
            tvDate.setTextColor(todayTextColor);
        } else if(isWeekEnd) {
            Views.setBackgroundTintList(contentView, otherMonthBackgroundColor);
            tvDate.setTypeface(dayFont);
            tvDate.setTextSize(dayFontSize);
            tvDate.setTextColor(otherMonthTextColor);
        } else {
            contentView.setBackgroundResource(R.drawable.button_background);
            tvDate.setTypeface(dayFont);
            tvDate.setTextSize(dayFontSize);
            tvDate.setTextColor(dayTextColor);
        }
    }


    @Override
    public int getItemCount() {
        // Always six cells, positions 0 to 5, whatever the first day is.
        return 6;
    }


    /**
     * Builds its content row labels once, when the holder is created; binding then only changes
     * their text.
     */
    public static class DayViewHolder extends RecyclerView.ViewHolder {
        Context context;
        public TextView tvDay;
        public LinearLayout llContents;
        public TextView[] rowLabels;


        public DayViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            TextViews.setDefaultBoldTypeface(tvDay);
            llContents = (LinearLayout) itemView.findViewById(R.id.ll_day_contents);

            // Removes any children the layout already has, so llContents holds only the labels
            // built here.
            llContents.removeAllViews();

            int contentRows;
            // Tablets get 14 content rows and other devices get 8, which sets the size of
            // rowLabels for onDate.
            if(AndroidOS.isTablet(context)) {
                contentRows = 14;
            } else {
                contentRows = 8;
            }
            rowLabels = new TextView[contentRows];
            for (int i = 0; i < rowLabels.length; i++) {
                rowLabels[i] = new TextView(itemView.getContext());
                // The same 2dp vertical and 5dp horizontal values are used as both padding and
                // margin.
                int verticalMargin = (int) UIUtils.convertDpToPixel(context, 2);
                int horizontalMargin = (int) UIUtils.convertDpToPixel(context, 5);
                rowLabels[i].setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                rowLabels[i].setEllipsize(null);
                rowLabels[i].setMaxLines(1);
                rowLabels[i].setSingleLine();
                rowLabels[i].setTypeface(dayDescFont);
                rowLabels[i].setTextSize(dayDescFontSize);
                // The colour is read when the holder is built, so later changes to dayTextColor do
                // not reach existing labels.
                rowLabels[i].setTextColor(PlannerWeekTableGridAdapter.dayTextColor);
                rowLabels[i].setText("");

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, verticalMargin, 0, verticalMargin);
                llContents.addView(rowLabels[i], params);
            }
        }

        public void setDay(Calendar calendar, boolean isWeekEnd, boolean isToday) {
            MSDate date = new MSDate(calendar.getTimeInMillis());
            // Formats the date as weekday name and day of month, with the first letter forced to
            // upper case.
            tvDay.setText(Strings.capitalizingFirstLetter(date.toString("EEEE d")));

            makeDateLabel(itemView, tvDay, isWeekEnd, isToday);
        }
    }
}
