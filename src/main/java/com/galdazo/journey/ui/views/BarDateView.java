/*
 * Shows a page date in a bar as day, weekday, month and an optional year, all drawn in one color.
 * The constructor looks up the four text views in the container. setDate formats the date into
 * them and picks the color from the selection, today and highlight flags.
 */
package com.galdazo.journey.ui.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galdazo.journey.R;

import io.edo.ui.utils.ETheme;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.time.MSDate;

public class BarDateView {
    TextView tvDay;
    TextView tvDayName;
    TextView tvMonthName;
    TextView tvYear;

    public BarDateView(View containerView) {
        tvDay = (TextView) containerView.findViewById(R.id.tv_day);
        tvDayName = (TextView) containerView.findViewById(R.id.tv_day_name);
        tvMonthName = (TextView) containerView.findViewById(R.id.tv_month_name);
        tvYear = (TextView) containerView.findViewById(R.id.tv_year);
    }

    public void setDate(long pageDate, boolean selected, boolean isHighlighted) {
        MSDate date = new MSDate(pageDate);
        // The day, weekday and month views must all exist or nothing is set, while the year view
        // is optional.
        if (tvDay != null && tvDayName != null && tvMonthName != null) {
            TextViews.setDefaultBoldTypeface(tvDay);
            int color = selected ? Color.WHITE : ETheme.barItemTintColor;
            // The highlight color is only used for today
            int highlightColor = isHighlighted ? Colors.get(R.color.edo_red_2) : color;
            // Color rule: a selected item is white and any other item uses the theme tint. The red
            // highlight replaces that only for today. Example: selected, today and not highlighted
            // stays white; today and highlighted turns red either way.
            color = date.isToday() ? highlightColor : color;
            tvDay.setText(date.getDayOfMonthWithZero());
            tvDay.setTextColor(color);
            tvDayName.setText(date.toString("EEEE"));
            tvDayName.setTextColor(color);
            // The month abbreviation is shown in upper case.
            tvMonthName.setText(date.toString("MMM").toUpperCase());
            tvMonthName.setTextColor(color);
            if (tvYear != null) {
                tvYear.setText(date.toString("yyyy"));
                tvYear.setTextColor(color);
            }
        }
    }
}
