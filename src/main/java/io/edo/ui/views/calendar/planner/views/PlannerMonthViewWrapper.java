/*
 * updateDays tears down and rebuilds the whole view tree on every call. It reads a fresh
 * PlannerConfig each time, so colour and grid settings take effect on the next call. newCell
 * builds one day's column from its PlannerDayMonthly, and newRow and newText are the plain view
 * factories it and updateDays share. The grid lines are not drawn; they are the container's
 * background showing through margins between the rows and cells.
 */
package io.edo.ui.views.calendar.planner.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.edo.ui.views.calendar.planner.helpers.PlannerConfig;
import io.edo.ui.views.calendar.planner.helpers.PlannerDayMonthly;
import io.edo.ui.views.calendar.planner.helpers.PlannerEvent;
import io.edo.ui.views.calendar.planner.helpers.PlannerFormatter;
import io.edo.utils.Colors;

import java.util.List;

/**
 * The month grid: a row of week day names, then one row per week of seven day cells. A cell shows
 * the day's number (today in the accent colour, days of other months dimmed) and the titles of
 * its first events, with "+n" for the rest. Tapping a cell reports its day.
 */
public class PlannerMonthViewWrapper extends LinearLayout {

    /**
     * A day with five events shows three titles and then "+2".
     */
    private static final int MAX_EVENTS = 3;

    public interface OnDayClickListener {
        void onDayClick(View view, PlannerDayMonthly day);
    }

    public PlannerMonthViewWrapper(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PlannerMonthViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the grid from days, seven per row, in order.
     */
    public void updateDays(List<PlannerDayMonthly> days, final OnDayClickListener listener) {
        Context context = getContext();
        PlannerConfig config = new PlannerConfig(context);
        // Margin in pixels. When the grid is on, a 1-pixel gap between rows and cells lets the
        // divider-coloured background below show through as lines; when it is off, the gap is 0
        // and the background matches the cells.
        int gap = config.showMonthlyViewGrid() ? 1 : 0;

        // Without this, each call would stack a second header and grid under the first.
        removeAllViews();
        setBackgroundColor(config.showMonthlyViewGrid() ? config.getDividerColor() : config.getBackgroundColor());

        LinearLayout header = newRow(context);
        for (String letter : PlannerFormatter.INSTANCE.getWeekDayLetters(context)) {
            TextView name = newText(context, letter, config.getTextColor(), 12);
            name.setGravity(Gravity.CENTER);
            name.setBackgroundColor(config.getBackgroundColor());
            header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Row is null only until i is 0, and 0 % 7 is 0, so a row always exists before the first
        // cell is added.
        LinearLayout row = null;
        for (int i = 0; i < days.size(); i++) {
            if (i % 7 == 0) {
                row = newRow(context);
                // Zero height with weight 1 makes the week rows split the height left under the
                // header equally, whatever their number.
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
                rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            // A final copy for each iteration, so each cell's click reports its own day rather
            // than the last one.
            final PlannerDayMonthly day = days.get(i);
            View cell = newCell(context, config, day);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDayClick(v, day);
                }
            });
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // The first cell of each row (i = 0, 7, 14, …) gets no left gap, so lines fall only
            // between cells.
            cellParams.leftMargin = i % 7 == 0 ? 0 : gap;
            row.addView(cell, cellParams);
        }
    }

    private View newCell(Context context, PlannerConfig config, PlannerDayMonthly day) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setBackgroundColor(config.getBackgroundColor());

        TextView number = newText(context, String.valueOf(day.getValue()), day.isToday() ? config.getAccentColor() : config.getTextColor(), 13);
        number.setGravity(Gravity.CENTER_HORIZONTAL);
        if (day.isToday())
            number.setTypeface(number.getTypeface(), Typeface.BOLD);
        cell.addView(number);

        List<PlannerEvent> events = day.getDayEvents();
        // A null event list is drawn like an empty one.
        int count = events != null ? events.size() : 0;
        // Titles appear in list order, so the caller's sort decides which events are shown.
        for (int i = 0; i < Math.min(count, MAX_EVENTS); i++) {
            PlannerEvent event = events.get(i);
            // The title is drawn on the event's own colour, with Colors.getVisibleColor choosing
            // its text colour from the two tint colours.
            TextView title = newText(context, event.getTitle(), Colors.getVisibleColor(event.getColor(), Colors.tintColorPrimary, Colors.tintColorSecondary), 10);
            title.setBackgroundColor(event.getColor());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = 1;
            cell.addView(title, params);
        }
        if (count > MAX_EVENTS)
            cell.addView(newText(context, "+" + (count - MAX_EVENTS), config.getTextColor(), 10));

        // The whole cell, titles included, is faded for days outside the target month.
        cell.setAlpha(day.isThisMonth() ? 1f : 0.4f);
        return cell;
    }

    private static LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static TextView newText(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // Long titles are cut with an ellipsis instead of wrapping, so a cell does not grow
        // taller.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }
}
